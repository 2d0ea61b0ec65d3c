/*
 * Serialises a MarkerOptionsParcelable as an int version code (field 1) and a nested
 * BitmapDescriptorParcelable (field 2), and rebuilds it from a Parcel. The writer frames both
 * fields with a begin/finish header. The reader walks headers until the frame end and parses field
 * 2 through BitmapDescriptorParcelable.CREATOR. Missing fields leave the version code 0 and the
 * descriptor null.
 */
package map.model.bridge;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;
import common.text.MessageFormatter;

import compat.parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.internal.BitmapDescriptorParcelable;
import com.google.android.gms.maps.model.internal.MarkerOptionsParcelable;

public class MarkerOptionsCreator
    implements Parcelable.Creator
{

    public MarkerOptionsCreator()
    {
    }

    /**
     * Field 1 is an int, and field 2 is a nested BitmapDescriptorParcelable written with the
     * caller's flags. Ids must match createFromParcel.
     */
    public static void writeMarkerOptions(MarkerOptionsParcelable markerOptions, Parcel parcel, int flags)
    {
        int begin = AppUtil.beginHeader(parcel);
        AppUtil.writeFixedInt(parcel, 1, markerOptions.getVersionCode());
        AppUtil.writeParcelable(parcel, 2, markerOptions.getBitmapDescriptor(), flags, false);
        AppUtil.finishHeader(parcel, begin);
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        // end bounds the loop, and the check after it must find the position exactly there.
        int end = ParcelReader.readObjectEnd(parcel);
        int versionCode = 0;
        BitmapDescriptorParcelable bitmapDescriptor = null;
        while(parcel.dataPosition() < end) 
        {
            int header = parcel.readInt();
            // The case is chosen from the header's low 16 bits. Unknown ids are skipped, so extra
            // fields from a newer writer do not break parsing.
            switch((char)header)
            {
            default:
                ParcelReader.skipUnknownField(parcel, header);
                break;

            case 1: // '\001'
                versionCode = ParcelReader.readInt(parcel, header);
                break;

            case 2: // '\002'
                bitmapDescriptor = ParcelReader.readParcelable(parcel, header, com.google.android.gms.maps.model.internal.BitmapDescriptorParcelable.CREATOR);
                break;
            }
        }
        // The position being past end means some field read crossed the frame boundary, so no
        // object is built.
        if(parcel.dataPosition() != end)
            throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", end), parcel);
        else
            return new MarkerOptionsParcelable(versionCode, bitmapDescriptor);
    }

    @Override
    public Object[] newArray(int size)
    {
        return new MarkerOptionsParcelable[size];
    }
}
