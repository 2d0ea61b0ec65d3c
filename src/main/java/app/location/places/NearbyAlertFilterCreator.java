/*
 * Converts NearbyAlertFilter to and from the tagged parcel layout. Place ids are a string list
 * under id 1, place types an int list under id 2, user data types a UserDataType list under id 3
 * and the version id 1000. createFromParcel reads these in any order until the object end.
 */
package app.location.places;

import compat.parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;

import common.text.MessageFormatter;

import com.google.android.gms.location.places.NearbyAlertFilter;
import com.google.android.gms.location.places.UserDataType;

import java.util.ArrayList;

public class NearbyAlertFilterCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.readObjectEnd(parcel);
        ArrayList<String> placeIds = null;
        int versionCode=0;
        ArrayList<Integer> placeTypes = null;
        // userDataTypes is a raw ArrayList filled through UserDataType.CREATOR. Like the other
        // lists, it stays null when its id is absent.
        ArrayList userDataTypes = null;
		while(parcel.dataPosition() < end){
			int header = parcel.readInt();
			switch(0xffff & header) {
			default:
				ParcelReader.skipUnknownField(parcel, header);
				break;
			case 1:
				placeIds = ParcelReader.readStringList(parcel, header);
				break;
			case 2:
				placeTypes = ParcelReader.readIntList(parcel, header);
				break;
			case 3:
				userDataTypes = ParcelReader.readParcelableList(parcel, header, UserDataType.CREATOR);
				break;
			case 1000:
				versionCode = ParcelReader.readInt(parcel, header);
				break;
			}
		}
		// A position past end means a field was read beyond the object, and the exception carries
		// the parcel.
		if(parcel.dataPosition() != end){
			throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", end), parcel);
		} else {
			return new NearbyAlertFilter(versionCode, placeIds, placeTypes, userDataTypes);
		}
	}

	@Override
	public Object[] newArray(int size) {
		return new NearbyAlertFilter[size];
	}

	public static void writeToParcel(NearbyAlertFilter filter, Parcel parcel)
	{
		int begin = AppUtil.beginHeader(parcel);
		// The reader expects the same ids.
		AppUtil.writeStringList(parcel, 1, filter.placeIds, false);
		AppUtil.writeFixedInt(parcel, 1000, filter.versionCode);
		AppUtil.writeIntList(parcel, 2, filter.placeTypes, false);
		AppUtil.writeParcelableList(parcel, 3, filter.userDataTypes, false);
		AppUtil.finishHeader(parcel, begin);
	}
}
