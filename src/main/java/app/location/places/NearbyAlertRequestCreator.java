/*
 * Converts NearbyAlertRequest to and from the tagged parcel layout. writeToParcel stores
 * transition types as id 1, loitering time as id 2, a nested PlaceFilter as id 3, a nested
 * NearbyAlertFilter as id 4 and the version as 1000. createFromParcel reads them back in any order
 * until the object end, decoding the nested filters with their CREATORs.
 */
package app.location.places;

import compat.parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;

import common.text.MessageFormatter;

import com.google.android.gms.location.places.NearbyAlertFilter;
import com.google.android.gms.location.places.NearbyAlertRequest;
import com.google.android.gms.location.places.PlaceFilter;

public class NearbyAlertRequestCreator implements Parcelable.Creator{
	@Override
	public Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.readObjectEnd(parcel);
        NearbyAlertFilter nearbyAlertFilter = null;
        PlaceFilter placeFilter = null;
        int transitionTypes=0;
        int versionCode=0;
        // loiteringTimeMillis (field 2) defaults to -1 when absent, while transitionTypes (field 1)
        // and versionCode (field 1000) default to 0.
        int loiteringTimeMillis=-1;
		while(parcel.dataPosition() < end){
			int header = parcel.readInt();
			// The low 16 bits select the field, and the full header goes to the reader. Ids
			// without a case, such as 5, are skipped.
			switch(0xffff & header) {
			default:
				ParcelReader.skipUnknownField(parcel, header);
				break;
			case 1:
				transitionTypes = ParcelReader.readInt(parcel, header);
				break;
			case 2:
				loiteringTimeMillis = ParcelReader.readInt(parcel, header);
				
				break;
			case 3:
				// placeFilter and nearbyAlertFilter stay null when ids 3 and 4 are absent.
				placeFilter = 
			ParcelReader.readParcelable(parcel, header, PlaceFilter.CREATOR);
				break;
			case 4:
				nearbyAlertFilter = ParcelReader.readParcelable
				(parcel, header, NearbyAlertFilter.CREATOR);
				break;
				
			case 1000:
				versionCode = ParcelReader.readInt(parcel, header);
				break;
			}
		}
		if(parcel.dataPosition() != end){
			throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", end), parcel);
		} else {
			// The constructor order is version, transition types and loitering time, then
			// PlaceFilter before NearbyAlertFilter, matching ids 3 and 4.
			return new NearbyAlertRequest(versionCode, transitionTypes, loiteringTimeMillis, placeFilter, nearbyAlertFilter);
		}
	}

	

	@Override
	public Object[] newArray(int size) {
		return new NearbyAlertRequest[size];
	}

	
	/**
	 * The flags are passed to the nested PlaceFilter and NearbyAlertFilter in fields 3 and 4.
	 */
	public static void writeToParcel(NearbyAlertRequest request, Parcel parcel, int flags)
	{
		int begin = AppUtil.beginHeader(parcel);
		AppUtil.writeFixedInt(parcel, 1, request.getTransitionTypes());
		AppUtil.writeFixedInt(parcel, 1000, request.getVersionCode());
		AppUtil.writeFixedInt(parcel, 2, request.getLoiteringTimeMillis());
		AppUtil.writeParcelable(parcel, 3, request.getPlaceFilter(), flags, false);
		AppUtil.writeParcelable(parcel, 4, request.getNearbyAlertFilter(), flags, false);
		AppUtil.finishHeader(parcel, begin);
	}

}
