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
     * Field ids 1 to 3 must match the case labels in createFromParcel below.
     */
    public static void writeCameraUpdate(CameraUpdateParcelable cameraupdateparcelable, Parcel parcel)
    {
        int i = AppUtil.beginHeader(parcel);
        AppUtil.writeFixedInt(parcel, 1, cameraupdateparcelable.c());
        AppUtil.writeFixedInt(parcel, 2, cameraupdateparcelable.b());
        AppUtil.writeBundle(parcel, 3, cameraupdateparcelable.a(), false);
        AppUtil.finishHeader(parcel, i);
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        int i = ParcelReader.readObjectEnd(parcel);
        int j = 0;
        int k = 0;
        Bundle bundle = null;
        // Fields may arrive in any order. Unknown ids are skipped, and missing ones leave j and k
        // at 0 and bundle null.
        while(parcel.dataPosition() < i)
        {
            int i1 = parcel.readInt();
            switch((char)i1)
            {
            default:
                ParcelReader.skipUnknownField(parcel, i1);
                break;

            case 1: // '\001'
                k = ParcelReader.readInt(parcel, i1);
                break;

            case 2: // '\002'
                j = ParcelReader.readInt(parcel, i1);
                break;

            case 3: // '\003'
                bundle = ParcelReader.readBundle(parcel, i1);
                break;
            }
        }

        // A read that ends anywhere but the recorded end throws.
        if(parcel.dataPosition() != i)
        {
            throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", i), parcel);
        } else
        {
            // Field 1 lands in k and goes first, field 2 lands in j and goes second, mirroring c()
            // and b() on the write side.
            return new CameraUpdateParcelable(k, j, bundle);
        }
    }

    @Override
    public Object[] newArray(int i)
    {
        return new CameraUpdateParcelable[i];
    }
}
