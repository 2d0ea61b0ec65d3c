/*
 * Converts AddPlaceRequest to and from the tagged parcel layout. createFromParcel reads the name,
 * location, address, place types, phone number and website under ids 1 to 6 and the version under
 * 1000, in any order up to the object end. LatLng and Uri are decoded by their own CREATORs.
 * writeToParcel writes the same ids, so the two methods must change together.
 */
package app.location.places;

import compat.parcel.ParcelReader;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;

import common.text.MessageFormatter;

import com.google.android.gms.location.places.AddPlaceRequest;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class AddPlaceRequestCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.readObjectEnd(parcel);
        String name = null;
        LatLng latLng = null;
        String address = null;
        ArrayList<Integer> placeTypes = null;
        String phoneNumber = null;
        Uri websiteUri = null;
        int versionCode = 0;
		while(parcel.dataPosition() < end){
			int header = parcel.readInt();
			// The default branch sits first but only matches ids that have no case. A repeated id
			// overwrites its earlier value.
			switch(0xffff & header) {
			default:
				ParcelReader.skipUnknownField(parcel, header);
				break;
			case 1:
				name = ParcelReader.readString(parcel, header);
				break;
			case 2:
				latLng = ParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
				break;
			case 3:
				address = ParcelReader.readString(parcel, header);
				break;
			case 4:
				// placeTypes is an ArrayList of Integer read from one field. When id 4 is absent
				// it stays null rather than becoming an empty list.
				placeTypes = ParcelReader.readIntList(parcel, header);
				break;
			case 5:
				phoneNumber = ParcelReader.readString(parcel, header);
				break;
			case 6:
				websiteUri = ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
				break;
			case 1000:
				versionCode = ParcelReader.readInt(parcel, header);
				break;
			}
		}
		if(parcel.dataPosition() != end){
			throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", end), parcel);
		} else {
			return new AddPlaceRequest(versionCode, name, latLng, address, placeTypes, phoneNumber, websiteUri);
		}
	}

	@Override
	public Object[] newArray(int size) {
		return new AddPlaceRequest[size];
	}

	/**
	 * flags is passed to the nested LatLng and Uri. The name is field 1 and the address field 3.
	 */
	public static void writeToParcel(AddPlaceRequest request, Parcel parcel, int flags)
	{
		int begin = AppUtil.beginHeader(parcel);
		AppUtil.writeString(parcel, 1, request.getName(), false);
		AppUtil.writeFixedInt(parcel, 1000, request.versionCode);
		AppUtil.writeParcelable(parcel, 2, request.getLatLng(), flags, false);
		AppUtil.writeString(parcel, 3, request.getAddress(), false);
		// The place types are written as an int list under id 4, which matches readIntList in the
		// reader.
		AppUtil.writeIntList(parcel, 4, request.getPlaceTypes(), false);
		AppUtil.writeString(parcel, 5, request.getPhoneNumber(), false);
		AppUtil.writeParcelable(parcel, 6, request.getWebsiteUri(), flags, false);
		AppUtil.finishHeader(parcel, begin);
	}
}
