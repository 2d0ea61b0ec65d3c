/*
 * Reads and writes a GroundOverlayOptionsParcelable as two numbered fields: an int version code
 * and a nested BitmapDescriptorParcelable. The writer brackets both fields with a begin/finish
 * header. The reader loops over headers until the frame end and hands field 2 to
 * BitmapDescriptorParcelable.CREATOR, so the nested record is parsed by that type's own creator. A
 * parcel without field 2 yields a null descriptor.
 */
package map.model.bridge;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;
import common.text.MessageFormatter;

import compat.parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.internal.BitmapDescriptorParcelable;
import com.google.android.gms.maps.model.internal.GroundOverlayOptionsParcelable;

public class GroundOverlayOptionsCreator
    implements Parcelable.Creator
{

    public GroundOverlayOptionsCreator()
    {
    }

    /**
     * Field 2 nests a BitmapDescriptorParcelable, and flags is passed through unchanged to that nested
     * write. Ids must match createFromParcel.
     */
    public static void writeGroundOverlayOptions(GroundOverlayOptionsParcelable groundOverlayOptions, Parcel parcel, int flags)
    {
        int begin = AppUtil.beginHeader(parcel);
        AppUtil.writeFixedInt(parcel, 1, groundOverlayOptions.getVersionCode());
        AppUtil.writeParcelable(parcel, 2, groundOverlayOptions.getBitmapDescriptor(), flags, false);
        AppUtil.finishHeader(parcel, begin);
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        // Fields may come in any order, and unknown ids are skipped rather than rejected, so a
        // parcel carrying extra fields still parses.
        int end = ParcelReader.readObjectEnd(parcel);
        int versionCode = 0;
        BitmapDescriptorParcelable bitmapDescriptor = null;
        while(parcel.dataPosition() < end) 
        {
            int header = parcel.readInt();
            // Only the low 16 bits of the header select the case.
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
        // Fails when reading stopped past end rather than exactly on it.
        if(parcel.dataPosition() != end)
            throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", end), parcel);
        else
            return new GroundOverlayOptionsParcelable(versionCode, bitmapDescriptor);
    }

    @Override
    public Object[] newArray(int size)
    {
        return new GroundOverlayOptionsParcelable[size];
    }
}
