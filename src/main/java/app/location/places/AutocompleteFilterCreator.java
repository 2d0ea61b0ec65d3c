/*
 * Converts AutocompleteFilter to and from the tagged parcel layout. The restrict flag is id 1, the
 * place type list is id 2 and the version is id 1000, and the reader takes them back in any order
 * until the object end.
 */
package app.location.places;

import compat.parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;

import common.text.MessageFormatter;

import com.google.android.gms.location.places.AutocompleteFilter;

import java.util.ArrayList;

public class AutocompleteFilterCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.readObjectEnd(parcel);
        boolean restrictToPlaces = false;
        ArrayList<Integer> placeTypes = null;
        // Without their fields, versionCode is 0, restrictToPlaces is false and placeTypes is null.
        int versionCode = 0;
		while(parcel.dataPosition() < end){
			int header = parcel.readInt();
			switch(0xffff & header) {
			default:
				ParcelReader.skipUnknownField(parcel, header);
				break;
			case 1:
				restrictToPlaces = ParcelReader.readBoolean(parcel, header);
				break;
			case 2:
				// A later id 2 replaces an earlier list instead of merging with it.
				placeTypes = ParcelReader.readIntList(parcel, header);
				break;
			case 1000:
				versionCode = ParcelReader.readInt(parcel, header);
				break;
			}
		}
		if(parcel.dataPosition() != end){
			throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", end), parcel);
		} else {
			return new AutocompleteFilter(versionCode, restrictToPlaces, placeTypes);
		}
	}

	@Override
	public Object[] newArray(int size) {
		return new AutocompleteFilter[size];
	}
	
	public static void writeToParcel(AutocompleteFilter filter, Parcel parcel)
	{
		int begin = AppUtil.beginHeader(parcel);
		AppUtil.writeBoolean(parcel, 1, filter.isRestrictToPlaces());
		AppUtil.writeFixedInt(parcel, 1000, filter.versionCode);
		// The list is read straight from the placeTypes field while the flag comes from a getter.
		// Both land on the ids the reader expects.
		AppUtil.writeIntList(parcel, 2, filter.placeTypes, false);
		AppUtil.finishHeader(parcel, begin);
	}

}
