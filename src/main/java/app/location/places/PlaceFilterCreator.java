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

/**
 * Reads and writes PlaceFilter using ids 1, 3, 4, 6 and 1000. There are no fields 2 or 5.
 */
public class PlaceFilterCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		int i = ParcelReader.readObjectEnd(parcel);
        ArrayList<Integer> intList = null;
        boolean flag = false;
        ArrayList userDataTypes = null;
        ArrayList<String> stringList = null;
        int j = 0;
		while(parcel.dataPosition() < i){
			int header = parcel.readInt();
			// Cases appear out of id order, which does not matter. Ids 2 and 5 are skipped like
			// unknown ones.
			switch(0xffff & header) {
			default:
				ParcelReader.skipUnknownField(parcel, header);
				break;
			case 1:
				intList = ParcelReader.readIntList(parcel, header);
				break;
			case 6:
				stringList = ParcelReader.readStringList(parcel, header);
				break;
			case 3:
				flag = ParcelReader.readBoolean(parcel, header);
				break;
			case 4:
				userDataTypes = ParcelReader.readParcelableList(parcel, header, UserDataType.CREATOR);
				break;
			case 1000:
				j = ParcelReader.readInt(parcel, header);
				break;
			}
		}
		if(parcel.dataPosition() != i){
			throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", i), parcel);
		} else {
			// Field 6 is passed before field 4. The order is 1000, 1, 3, 6, 4.
			PlaceFilter placefilter = new PlaceFilter(j, intList, flag, stringList, userDataTypes);
			return placefilter;
		}
	}

	@Override
	public Object[] newArray(int size) {
		return new PlaceFilter[size];
	}

	
	public static void writeToParcel(PlaceFilter placefilter, Parcel parcel)
	{
		int i = AppUtil.beginHeader(parcel);
		// The ids here must match the reader.
		AppUtil.writeIntList(parcel, 1, placefilter.placeTypes, false);
		AppUtil.writeFixedInt(parcel, 1000, placefilter.versionCode);
		AppUtil.writeBoolean(parcel, 3, placefilter.requireOpenNow);
		AppUtil.writeParcelableList(parcel, 4, placefilter.userDataTypes, false);
		AppUtil.writeStringList(parcel, 6, placefilter.placeIds, false);
		AppUtil.finishHeader(parcel, i);
	}

}
