/*
 * Converts LocationRequestInternal to and from the tagged parcel layout. writeToParcel nests the
 * LocationRequest as id 1, stores three flags under ids 2 to 4, the client list as id 5, the tag
 * as id 6 and the version as id 1000. createFromParcel walks the tagged fields until the object
 * end. It decodes the nested request with LocationRequest.CREATOR and each client with
 * ClientIdentity.CREATOR, then passes everything to the constructor. An unknown id is skipped, so
 * a parcel carrying extra fields still reads.
 */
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
	 * The flags are handed on to the nested LocationRequest written as field 1.
	 */
	public static void writeToParcel(LocationRequestInternal internal, Parcel parcel, int flags) {
		int begin = AppUtil.beginHeader(parcel);
		AppUtil.writeParcelable(parcel, 1, internal.request, flags, false);
		AppUtil.writeFixedInt(parcel, 1000, internal.getVersionCode());
		AppUtil.writeBoolean(parcel, 2, internal.requestNlpDebugInfo);
		AppUtil.writeBoolean(parcel, 3, internal.restorePendingIntentListeners);
		AppUtil.writeBoolean(parcel, 4, internal.triggerUpdate);
		// The client list holds ClientIdentity elements, which the reader decodes with
		// ClientIdentity.CREATOR. Unlike the nested request, this call gets no flags.
		AppUtil.writeParcelableList(parcel, 5, internal.clients, false);
		AppUtil.writeString(parcel, 6, internal.tag, false);
		AppUtil.finishHeader(parcel, begin);
	}
	@Override
	public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        LocationRequest request = null;
        // Without their fields, fields 3 and 4 default to true and field 2 to false.
        boolean restorePendingIntentListeners = true;
        boolean requestNlpDebugInfo = false;
        boolean triggerUpdate = true;
        // If field 5 is absent, the list is LocationRequestInternal.DEFAULT_CLIENTS rather than null.
        List clients = LocationRequestInternal.DEFAULT_CLIENTS;
        String tag = null;
        int versionCode = 0;
        int header;
        while (parcel.dataPosition() < end) {
        	header = parcel.readInt();
        	// A repeated id replaces the earlier value. For id 5, a list that is read replaces
        	// DEFAULT_CLIENTS entirely.
        	switch(0xffff & header){
        		case 1:
        			request = ParcelReader.readParcelable(parcel, header, LocationRequest.CREATOR);
        			break;
        		case 2:
        			requestNlpDebugInfo = ParcelReader.readBoolean(parcel, header);
        			break;
        		case 3:
        			restorePendingIntentListeners = ParcelReader.readBoolean(parcel, header);
        			break;
        		case 4:
        			triggerUpdate = ParcelReader.readBoolean(parcel, header);
        			break;
        		case 5:
        			clients = ParcelReader.readParcelableList(parcel, header, ClientIdentity.CREATOR);
        			break;
        		case 6:
        			tag = ParcelReader.readString(parcel, header);
        			break;
        		case 1000:
        			versionCode = ParcelReader.readInt(parcel, header);
        			break;
        		default:
        			ParcelReader.skipUnknownField(parcel, header);
        	}
        }
        // If the position is past end, the last field was read beyond the object, and the values
        // built so far are dropped by the throw.
        if(parcel.dataPosition() != end){
            throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", end), parcel);
        } else{
            // The argument order differs from the id order: the version comes first, then the
            // request, the flags in id order, the clients and the tag.
            return new LocationRequestInternal(versionCode, request, requestNlpDebugInfo, restorePendingIntentListeners, triggerUpdate, clients, tag);
        }
    }

	@Override
	public Object[] newArray(int size) {
        return new LocationRequestInternal[size];
	}

}
