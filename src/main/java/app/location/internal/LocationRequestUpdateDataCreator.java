/*
 * Converts LocationRequestUpdateData to and from the tagged parcel layout. writeToParcel stores
 * the operation as id 1, the version as id 1000, a nested LocationRequestInternal as id 2, a
 * location listener binder as id 3, a PendingIntent as id 4 and a callback binder as id 5.
 * createFromParcel reads those ids in any order up to the object end. It decodes the nested
 * objects with their CREATORs and passes the binders on as plain IBinder values.
 */
package app.location.internal;

import compat.parcel.ParcelReader;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;

import common.text.MessageFormatter;

import com.google.android.gms.location.internal.LocationRequestInternal;
import com.google.android.gms.location.internal.LocationRequestUpdateData;

public class LocationRequestUpdateDataCreator implements Parcelable.Creator{
    public LocationRequestUpdateDataCreator(){
    }

    /**
     * The flags are passed on to the nested parcelables in fields 2 and 4.
     */
    public static void writeToParcel(LocationRequestUpdateData data, Parcel parcel, int flags){
        int begin = AppUtil.beginHeader(parcel);
        AppUtil.writeFixedInt(parcel, 1, data.operation);
        AppUtil.writeFixedInt(parcel, 1000, data.getVersionCode());
        AppUtil.writeParcelable(parcel, 2, data.request, flags, false);
        // The listener and the callback go out as binders taken from their getters, and the reader
        // gets them back as IBinder objects.
        AppUtil.writeBinder(parcel, 3, data.getLocationListener(), false);
        AppUtil.writeParcelable(parcel, 4, data.pendingIntent, flags, false);
        AppUtil.writeBinder(parcel, 5, data.getCallback(), false);
        AppUtil.finishHeader(parcel, begin);
    }

    @Override
    public Object createFromParcel(Parcel parcel){
    	int end = ParcelReader.readObjectEnd(parcel);
        LocationRequestInternal request = null;
        IBinder locationListener = null;
        PendingIntent pendingIntent = null;
        IBinder callback = null;
        int versionCode = 0;
        // The operation, field 1, defaults to 1 when absent.
        int operation = 1;
        int header;
        while(parcel.dataPosition() < end){
        	header = parcel.readInt();
        	// Only the low 16 bits pick the field, and the full header goes to the reader. A later
        	// duplicate overwrites an earlier one, and any other id is skipped.
        	switch(0xffff & header){
	        	case 1:
	        		operation = ParcelReader.readInt(parcel, header);
	        		break;
	        	case 2:
	        		request = ParcelReader.readParcelable(parcel, header, LocationRequestInternal.CREATOR);
	        		break;
	        	case 3:
	        		locationListener = ParcelReader.readBinder(parcel, header);
	        		break;
	        	case 4:
	        		pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
	        		break;
	        	case 5:
	        		callback = ParcelReader.readBinder(parcel, header);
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
            // Any of the four object fields whose id was absent reaches the constructor as null.
            return new LocationRequestUpdateData(versionCode, operation, request, locationListener, pendingIntent, callback);
        }
    }

    @Override
	public Object[] newArray(int size) {
        return new LocationRequestUpdateData[size];
	}
}
