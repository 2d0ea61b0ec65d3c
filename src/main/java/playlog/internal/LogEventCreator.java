/*
 * Serialises a LogEvent into five numbered fields (version code, event time as a long, tag string,
 * source byte array and key-values bundle) and rebuilds it. The writer reads the object's fields
 * directly and frames them with a begin/finish header pair. createFromParcel collects each field
 * by id until the recorded end. It then passes them to the LogEvent constructor in the order the
 * writer emitted them.
 */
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
     * Takes no flags, because none of the five fields is written as a nested Parcelable. Ids 1 to
     * 5 must line up with the cases in createFromParcel.
     */
    public static void writeLogEvent(LogEvent logEvent, Parcel parcel)
    {
        int begin = AppUtil.beginHeader(parcel);
        AppUtil.writeFixedInt(parcel, 1, logEvent.versionCode);
        AppUtil.writeLong(parcel, 2, logEvent.eventTime);
        AppUtil.writeString(parcel, 3, logEvent.tag, false);
        AppUtil.writeByteArray(parcel, 4, logEvent.source, false);
        AppUtil.writeBundle(parcel, 5, logEvent.keyValues, false);
        AppUtil.finishHeader(parcel, begin);
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        // end is the position where this event's fields stop, and reading continues until
        // dataPosition reaches it.
        int end = ParcelReader.readObjectEnd(parcel);
        Bundle keyValues = null;
        byte source[] = null;
        String tag = null;
        long eventTime = 0L;
        int versionCode = 0;
        while(parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            // Unknown ids are skipped. Missing fields leave versionCode and eventTime at zero and the
            // string, byte array and keyValues null.
            switch((char)header)
            {
            default:
                ParcelReader.skipUnknownField(parcel, header);
                break;

            case 1: // '\001'
                versionCode = ParcelReader.readInt(parcel, header);
                break;

            case 2: // '\002'
                eventTime = ParcelReader.readLong(parcel, header);
                break;

            case 3: // '\003'
                tag = ParcelReader.readString(parcel, header);
                break;

            case 4: // '\004'
                source = ParcelReader.readByteArray(parcel, header);
                break;

            case 5: // '\005'
                keyValues = ParcelReader.readBundle(parcel, header);
                break;

            }
        }

        // Reading that ends past end rather than exactly on it throws instead of returning a
        // partial event.
        if(parcel.dataPosition() != end)
        {
            throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", end), parcel);
        } else
        {
            return new LogEvent(versionCode, eventTime, tag, source, keyValues);
        }
    }

    @Override
    public Object[] newArray(int size)
    {
        return new LogEvent[size];
    }
}
