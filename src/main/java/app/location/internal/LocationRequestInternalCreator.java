package app.location.internal;

import compat.parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;

import common.text.MessageFormatter;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.internal.ClientIdentity;
import com.google.android.gms.location.internal.LocationRequestInternal;

import java.util.List;

public class LocationRequestInternalCreator implements Parcelable.Creator{
	/**
	 * The flags in i are handed on to the nested LocationRequest written as field 1.
	 */
	public static void writeToParcel(LocationRequestInternal internal, Parcel parcel, int i) {
		int h = AppUtil.beginHeader(parcel);
		AppUtil.writeParcelable(parcel, 1, internal.c, i, false);
		AppUtil.writeFixedInt(parcel, 1000, internal.a());
		AppUtil.writeBoolean(parcel, 2, internal.d);
		AppUtil.writeBoolean(parcel, 3, internal.e);
		AppUtil.writeBoolean(parcel, 4, internal.f);
		// Each list element is written as a parcelable and read back with ClientIdentity.CREATOR
		// in field 5.
		AppUtil.writeParcelableList(parcel, 5, internal.g, false);
		AppUtil.writeString(parcel, 6, internal.h, false);
		AppUtil.finishHeader(parcel, h);
	}
	@Override
	public Object createFromParcel(Parcel parcel) {
        int k = ParcelReader.readObjectEnd(parcel);
        LocationRequest locationrequest = null;
        // The flag names do not follow the ids: firstFlag holds field 2, secondFlag field 3 and
        // thirdFlag field 4. Without their fields, fields 3 and 4 default to true and field 2 to
        // false.
        boolean secondFlag = true;
        boolean firstFlag = false;
        boolean thirdFlag = true;
        // If field 5 is absent, the list falls back to LocationRequestInternal.a rather than null.
        List list = LocationRequestInternal.a;
        String str = null;
        int i = 0;
        int l;
        while (parcel.dataPosition() < k) {
        	l = parcel.readInt();
        	switch(0xffff & l){
        		case 1:
        			locationrequest = ParcelReader.readParcelable(parcel, l, LocationRequest.CREATOR);
        			break;
        		case 2:
        			firstFlag = ParcelReader.readBoolean(parcel, l);
        			break;
        		case 3:
        			secondFlag = ParcelReader.readBoolean(parcel, l);
        			break;
        		case 4:
        			thirdFlag = ParcelReader.readBoolean(parcel, l);
        			break;
        		case 5:
        			list = ParcelReader.readParcelableList(parcel, l, ClientIdentity.CREATOR);
        			break;
        		case 6:
        			str = ParcelReader.readString(parcel, l);
        			break;
        		case 1000:
        			i = ParcelReader.readInt(parcel, l);
        			break;
        		default:
        			ParcelReader.skipUnknownField(parcel, l);
        	}
        }
        if(parcel.dataPosition() != k){
            throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", k), parcel);
        } else{
            // Field 1000 is passed first, then fields 1 to 6 in id order.
            return new LocationRequestInternal(i, locationrequest, firstFlag, secondFlag, thirdFlag, list, str);
        }
    }

	@Override
	public Object[] newArray(int size) {
        return new LocationRequestInternal[size];
	}

}
