package app.location.places;

import compat.parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;

import common.text.MessageFormatter;

import com.google.android.gms.location.places.AutocompleteFilter;

import java.util.ArrayList;

/**
 * Reads and writes AutocompleteFilter as fields 1, 2 and 1000. Ids must match on both sides.
 */
public class AutocompleteFilterCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		int i = ParcelReader.readObjectEnd(parcel);
        boolean flag = false;
        ArrayList<Integer> list = null;
        // Without their fields, j is 0, flag is false and list is null.
        int j = 0;
		while(parcel.dataPosition() < i){
			int header = parcel.readInt();
			switch(0xffff & header) {
			default:
				ParcelReader.skipUnknownField(parcel, header);
				break;
			case 1:
				flag = ParcelReader.readBoolean(parcel, header);
				break;
			case 2:
				list = ParcelReader.readIntList(parcel, header);
				break;
			case 1000:
				j = ParcelReader.readInt(parcel, header);
				break;
			}
		}
		if(parcel.dataPosition() != i){
			throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", i), parcel);
		} else {
			// Field 1000 goes first, then fields 1 and 2.
			AutocompleteFilter autocompletefilter = new AutocompleteFilter(j, flag, list);
			return autocompletefilter;
		}
	}

	@Override
	public Object[] newArray(int size) {
		return new AutocompleteFilter[size];
	}
	
	public static void writeToParcel(AutocompleteFilter autocompletefilter, Parcel parcel)
	{
		int i = AppUtil.beginHeader(parcel);
		AppUtil.writeBoolean(parcel, 1, autocompletefilter.isRestrictToPlaces());
		AppUtil.writeFixedInt(parcel, 1000, autocompletefilter.versionCode);
		AppUtil.writeIntList(parcel, 2, autocompletefilter.placeTypes, false);
		AppUtil.finishHeader(parcel, i);
	}

}
