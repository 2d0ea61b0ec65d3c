/*
 * Serialises a CameraUpdateParcelable as three numbered fields (version code, type, params bundle)
 * and rebuilds it from a Parcel. writeCameraUpdate frames the fields with a begin/finish header
 * pair. createFromParcel reads until the frame end and rejects a parcel whose position has run
 * past it. The ids on both sides must stay in step.
 */
package map.model.bridge;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;
import common.text.MessageFormatter;

import compat.parcel.ParcelReader;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.internal.CameraUpdateParcelable;

public class CameraUpdateCreator
    implements Parcelable.Creator
{

    public CameraUpdateCreator()
    {
    }

    /**
     * Takes no flags, because none of the three fields is written as a nested Parcelable.
     */
    public static void writeCameraUpdate(CameraUpdateParcelable cameraUpdate, Parcel parcel)
    {
        int begin = AppUtil.beginHeader(parcel);
        AppUtil.writeFixedInt(parcel, 1, cameraUpdate.getVersionCode());
        AppUtil.writeFixedInt(parcel, 2, cameraUpdate.getType());
        AppUtil.writeBundle(parcel, 3, cameraUpdate.getParams(), false);
        AppUtil.finishHeader(parcel, begin);
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        int end = ParcelReader.readObjectEnd(parcel);
        int type = 0;
        int versionCode = 0;
        Bundle params = null;
        // Fields may arrive in any order. Unknown ids are skipped, and missing ones leave the ints
        // at 0 and params null.
        while(parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            // The id comes from the low 16 bits of the header. Ids 1 and 2 are both ints, so
            // swapping them on either side would silently exchange versionCode and type rather
            // than fail.
            switch((char)header)
            {
            default:
                ParcelReader.skipUnknownField(parcel, header);
                break;

            case 1: // '\001'
                versionCode = ParcelReader.readInt(parcel, header);
                break;

            case 2: // '\002'
                type = ParcelReader.readInt(parcel, header);
                break;

            case 3: // '\003'
                params = ParcelReader.readBundle(parcel, header);
                break;
            }
        }

        // A position past end means a field read overran the frame. The exception carries end and
        // the parcel instead of returning a partly read object.
        if(parcel.dataPosition() != end)
        {
            throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", end), parcel);
        } else
        {
            return new CameraUpdateParcelable(versionCode, type, params);
        }
    }

    @Override
    public Object[] newArray(int size)
    {
        return new CameraUpdateParcelable[size];
    }
}
