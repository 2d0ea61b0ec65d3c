/*
 * Converts ParcelableGeofence to and from the tagged parcel layout. writeToParcel stores the
 * request id, expiration, type, latitude, longitude, radius, transition types, notification
 * responsiveness and loitering delay under ids 1 to 9, plus the version under 1000.
 * createFromParcel reads them back in any order until the object end. Fields that are absent keep
 * the defaults set before the loop.
 */
package app.location.internal;

import compat.parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;

import common.text.MessageFormatter;

import com.google.android.gms.location.internal.ParcelableGeofence;

public class ParcelableGeofenceCreator implements Parcelable.Creator {
    public ParcelableGeofenceCreator(){
    }

    public static void writeToParcel(ParcelableGeofence geofence, Parcel parcel) {
        int begin = AppUtil.beginHeader(parcel);
        AppUtil.writeString(parcel, 1, geofence.getRequestId(), false);
        AppUtil.writeFixedInt(parcel, 1000, geofence.getVersionCode());
        AppUtil.writeLong(parcel, 2, geofence.getExpirationTime());
        // The type is written by hand as a header for id 3 with size 4, followed by the raw int,
        // rather than through a typed AppUtil call. The reader checks that size before reading.
        AppUtil.writeHeader(parcel, 3, 4);
        parcel.writeInt(geofence.getType());
        AppUtil.writeDouble(parcel, 4, geofence.getLatitude());
        AppUtil.writeDouble(parcel, 5, geofence.getLongitude());
        AppUtil.writeFloat(parcel, 6, geofence.getRadius());
        AppUtil.writeFixedInt(parcel, 7, geofence.getTransitionTypes());
        AppUtil.writeFixedInt(parcel, 8, geofence.getNotificationResponsiveness());
        AppUtil.writeFixedInt(parcel, 9, geofence.getLoiteringDelay());
        AppUtil.finishHeader(parcel, begin);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
    	int end = ParcelReader.readObjectEnd(parcel);
        String requestId = null;
        long expirationTime = 0L;
        // type is a short, although the parcel carries a four-byte int for it.
        short type = 0;
        double latitude = 0.0D;
        double longitude = 0.0D;
        float radius = 0.0F;
        int transitionTypes = 0;
        int notificationResponsiveness = 0;
        // loiteringDelay (field 9) defaults to -1 when absent. Every other numeric field defaults to 0.
        int loiteringDelay = -1;
        int versionCode = 0;
        int header;
        while(parcel.dataPosition() < end){
        	header = parcel.readInt();
        	switch(0xffff & header){
	            case 1:
	            	requestId = ParcelReader.readString(parcel, header);
	            	break;
	            case 2:
	            	expirationTime = ParcelReader.readLong(parcel, header);
	            	break;
	            case 3:
	            	// The header's size is checked against 4 bytes before the raw readInt consumes
	            	// the value.
	            	ParcelReader.assertFieldSize(parcel, header, 4);
	            	// The cast keeps only the low 16 bits. A written 70000 comes back as 4464
	            	// (70000 - 65536), and 40000 comes back as -25536.
	            	type = (short) parcel.readInt();
	            	break;
	            case 4:
	            	latitude = ParcelReader.readDouble(parcel, header);
	            	break;
	            case 5:
	            	longitude = ParcelReader.readDouble(parcel, header);
	            	break;
	            case 6:
	            	radius = ParcelReader.readFloat(parcel, header);
	            	break;
	            case 7:
	            	transitionTypes = ParcelReader.readInt(parcel, header);
	            	break;
	            case 8:
	            	notificationResponsiveness = ParcelReader.readInt(parcel, header);
	            	break;
	            case 9:
	            	loiteringDelay = ParcelReader.readInt(parcel, header);
	            	break;
	            case 1000:
	            	versionCode = ParcelReader.readInt(parcel, header);
	            	break;
	            default:
	            	ParcelReader.skipUnknownField(parcel, header);
        	}
        }
        if(parcel.dataPosition() != end){
            throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", end), parcel);
        } else{
            // The constructor order differs from the ids: transition types come before type, and
            // expiration sits between radius and responsiveness.
            return new ParcelableGeofence(versionCode, requestId, transitionTypes, type, latitude, longitude, radius, expirationTime, notificationResponsiveness, loiteringDelay);
        }
    }

	@Override
	public Object[] newArray(int size) {
        return new ParcelableGeofence[size];
	}
}
