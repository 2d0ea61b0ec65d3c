/*
 * Converts a BitmapDescriptorParcelable to and from a Parcel as a framed record of numbered
 * fields. The static writer emits ids 1 to 4 (type, kind, params bundle, bitmap). createFromParcel
 * reads headers until the recorded end, dispatches on each id, and rebuilds the object from
 * whatever fields it found. Both sides must agree on the id-to-field mapping.
 */
package map.model.bridge;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;
import common.text.MessageFormatter;

import compat.parcel.ParcelReader;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.internal.BitmapDescriptorParcelable;

public class BitmapDescriptorCreator
    implements Parcelable.Creator
{

    public BitmapDescriptorCreator()
    {
    }

    /**
     * The field ids written here are the ones createFromParcel matches on. flags is forwarded only
     * to the nested bitmap write.
     */
    public static void writeBitmapDescriptor(BitmapDescriptorParcelable bitmapDescriptor, Parcel parcel, int flags)
    {
        // begin is the position handed back to finishHeader, so every field write must sit between
        // these two calls.
        int begin = AppUtil.beginHeader(parcel);
        AppUtil.writeFixedInt(parcel, 1, bitmapDescriptor.getType());
        AppUtil.writeByte(parcel, 2, bitmapDescriptor.getKind());
        AppUtil.writeBundle(parcel, 3, bitmapDescriptor.getParams(), false);
        AppUtil.writeParcelable(parcel, 4, bitmapDescriptor.getBitmap(), flags, false);
        AppUtil.finishHeader(parcel, begin);
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        // end is the position where this object's fields stop, and the loop keeps reading headers
        // until dataPosition reaches it.
        int end = ParcelReader.readObjectEnd(parcel);
        Bundle params = null;
        int type = 0;
        byte kind = 0;
        Bitmap bitmap = null;
        for(; parcel.dataPosition() < end;)
        {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id, for example
            // 0x00050004 becomes 4. The full header still goes to each reader.
            switch((char)header)
            {
            default:
                ParcelReader.skipUnknownField(parcel, header);
                break;

            case 1: // '\001'
                type = ParcelReader.readInt(parcel, header);
                break;

            case 2: // '\002'
                kind = ParcelReader.readByte(parcel, header);
                break;

            case 3: // '\003'
                params = ParcelReader.readBundle(parcel, header);
                break;

            case 4: // '\004'
                bitmap = ParcelReader.readParcelable(parcel, header, android.graphics.Bitmap.CREATOR);
                break;
            }
        }

        // The loop exits only once the position is at or past end, so any mismatch means a field
        // read ran beyond this object's frame.
        if(parcel.dataPosition() != end)
        {
            throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", end), parcel);
        } else
        {
            return new BitmapDescriptorParcelable(type, kind, params, bitmap);
        }
    }

    @Override
    public Object[] newArray(int size)
    {
        return new BitmapDescriptorParcelable[size];
    }
}
