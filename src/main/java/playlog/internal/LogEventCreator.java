package playlog.internal;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;
import common.text.MessageFormatter;

import compat.parcel.ParcelReader;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.playlog.internal.LogEvent;

public class LogEventCreator
    implements Parcelable.Creator
{

    public LogEventCreator()
    {
    }

    /**
     * Five fields with ids 1 to 5. Each id must match a case label in createFromParcel, and the
     * types must agree; field 2 is a long.
     */
    public static void writeLogEvent(LogEvent logevent, Parcel parcel)
    {
        int i = AppUtil.beginHeader(parcel);
        AppUtil.writeFixedInt(parcel, 1, logevent.versionCode);
        AppUtil.writeLong(parcel, 2, logevent.eventTime);
        AppUtil.writeString(parcel, 3, logevent.tag, false);
        AppUtil.writeByteArray(parcel, 4, logevent.source, false);
        AppUtil.writeBundle(parcel, 5, logevent.keyValues, false);
        AppUtil.finishHeader(parcel, i);
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        int i = ParcelReader.readObjectEnd(parcel);
        Bundle bundle = null;
        byte abyte0[] = null;
        String s = null;
        long l = 0L;
        int j = 0;
        while(parcel.dataPosition() < i)
        {
            int k = parcel.readInt();
            // Unknown ids are skipped. Missing fields leave j and l at zero and the string, byte
            // array and bundle null.
            switch((char)k)
            {
            default:
                ParcelReader.skipUnknownField(parcel, k);
                break;

            case 1: // '\001'
                j = ParcelReader.readInt(parcel, k);
                break;

            case 2: // '\002'
                l = ParcelReader.readLong(parcel, k);
                break;

            case 3: // '\003'
                s = ParcelReader.readString(parcel, k);
                break;

            case 4: // '\004'
                abyte0 = ParcelReader.readByteArray(parcel, k);
                break;

            case 5: // '\005'
                bundle = ParcelReader.readBundle(parcel, k);
                break;

            }
        }

        // Throws unless the read stopped exactly at the recorded end.
        if(parcel.dataPosition() != i)
        {
            throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", i), parcel);
        } else
        {
            // Constructor argument order follows field ids 1 to 5.
            return new LogEvent(j, l, s, abyte0, bundle);
        }
    }

    @Override
    public Object[] newArray(int i)
    {
        return new LogEvent[i];
    }
}
