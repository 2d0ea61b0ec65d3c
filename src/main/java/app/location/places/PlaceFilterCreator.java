/*
 * Converts PlaceFilter to and from the tagged parcel layout. Place types are id 1, the open-now
 * flag id 3, user data types id 4, place ids id 6 and the version id 1000. Neither method uses ids
 * 2 and 5, so the reader skips them as unknown when it meets them.
 */
package app.location.places;

import compat.parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;

import common.text.MessageFormatter;

import com.google.android.gms.location.places.PlaceFilter;
import com.google.android.gms.location.places.UserDataType;

import java.util.ArrayList;

public class PlaceFilterCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.readObjectEnd(parcel);
        ArrayList<Integer> placeTypes = null;
        boolean requireOpenNow = false;
        ArrayList userDataTypes = null;
        ArrayList<String> placeIds = null;
        int versionCode = 0;
		while(parcel.dataPosition() < end){
			int header = parcel.readInt();
			switch(0xffff & header) {
			default:
				ParcelReader.skipUnknownField(parcel, header);
				break;
			case 1:
				placeTypes = ParcelReader.readIntList(parcel, header);
				break;
			// Case 6 is listed before case 3, but matching is by value, so the order of the cases
			// does not matter.
			case 6:
				placeIds = ParcelReader.readStringList(parcel, header);
				break;
			case 3:
				requireOpenNow = ParcelReader.readBoolean(parcel, header);
				break;
			case 4:
				userDataTypes = ParcelReader.readParcelableList(parcel, header, UserDataType.CREATOR);
				break;
			case 1000:
				versionCode = ParcelReader.readInt(parcel, header);
				break;
			}
		}
		if(parcel.dataPosition() != end){
			throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", end), parcel);
		} else {
			// Absent lists stay null and an absent flag stays false. The constructor takes place
			// ids before user data types, the reverse of their ids.
			return new PlaceFilter(versionCode, placeTypes, requireOpenNow, placeIds, userDataTypes);
		}
	}

	@Override
	public Object[] newArray(int size) {
		return new PlaceFilter[size];
	}

	
	public static void writeToParcel(PlaceFilter filter, Parcel parcel)
	{
		int begin = AppUtil.beginHeader(parcel);
		// The ids here must match the reader.
		AppUtil.writeIntList(parcel, 1, filter.placeTypes, false);
		AppUtil.writeFixedInt(parcel, 1000, filter.versionCode);
		AppUtil.writeBoolean(parcel, 3, filter.requireOpenNow);
		AppUtil.writeParcelableList(parcel, 4, filter.userDataTypes, false);
		AppUtil.writeStringList(parcel, 6, filter.placeIds, false);
		AppUtil.finishHeader(parcel, begin);
	}

}
