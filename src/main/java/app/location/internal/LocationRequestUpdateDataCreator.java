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
     * The flags in i are passed on to the nested parcelables in fields 2 and 4.
     */
    public static void writeToParcel(LocationRequestUpdateData data, Parcel parcel, int i){
        int j = AppUtil.beginHeader(parcel);
        AppUtil.writeFixedInt(parcel, 1, data.b_4);
        AppUtil.writeFixedInt(parcel, 1000, data.a());
        AppUtil.writeParcelable(parcel, 2, data.c, i, false);
        // Fields 3 and 5 carry binders from data.b() and data.c(). They come back as firstBinder
        // and secondBinder.
        AppUtil.writeBinder(parcel, 3, data.b(), false);
        AppUtil.writeParcelable(parcel, 4, data.e, i, false);
        AppUtil.writeBinder(parcel, 5, data.c(), false);
        AppUtil.finishHeader(parcel, j);
    }

    @Override
    public Object createFromParcel(Parcel parcel){
    	int i = ParcelReader.readObjectEnd(parcel);
        LocationRequestInternal locationrequestinternal = null;
        IBinder firstBinder = null;
        PendingIntent pendingintent = null;
        IBinder secondBinder = null;
        int j = 0;
        // k holds field 1 and defaults to 1 when absent. j, field 1000, defaults to 0.
        int k = 1;
        int l;
        while(parcel.dataPosition() < i){
        	l = parcel.readInt();
        	switch(0xffff & l){
	        	case 1:
	        		k = ParcelReader.readInt(parcel, l);
	        		break;
	        	case 2:
	        		locationrequestinternal = ParcelReader.readParcelable(parcel, l, LocationRequestInternal.CREATOR);
	        		break;
	        	case 3:
	        		firstBinder = ParcelReader.readBinder(parcel, l);
	        		break;
	        	case 4:
	        		pendingintent = ParcelReader.readParcelable(parcel, l, PendingIntent.CREATOR);
	        		break;
	        	case 5:
	        		secondBinder = ParcelReader.readBinder(parcel, l);
	        		break;
	        	case 1000:
	        		j = ParcelReader.readInt(parcel, l);
	        		break;
	        	default:
	        		ParcelReader.skipUnknownField(parcel, l);
        	}
        }
        if(parcel.dataPosition() != i){
            throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", i), parcel);
        } else{
            // Field 1000 goes first and field 1 second. This is the reverse of the order in which
            // writeToParcel emits them.
            return new LocationRequestUpdateData(j, k, locationrequestinternal, firstBinder, pendingintent, secondBinder);
        }
    }

    @Override
	public Object[] newArray(int size) {
        return new LocationRequestUpdateData[size];
	}
}
