/*
 * Serialises a PlayLoggerContext as nine numbered fields and rebuilds it. The writer emits ids 1
 * to 9 in order: ints for version code, package version code and log source, strings for package
 * name, upload account, logging id and log source name, and booleans for logAndroidId and
 * isAnonymous. The reader accepts fields in any order and skips unknown ids. It checks that it
 * stopped exactly at the frame end, then passes the values to the constructor.
 */
package playlog.internal;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;
import common.text.MessageFormatter;

import compat.parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.playlog.internal.PlayLoggerContext;

public class PlayLoggerContextCreator
    implements Parcelable.Creator
{

    public PlayLoggerContextCreator()
    {
    }

    /**
     * Fields are read straight from the context object. Ids 1 to 9 must match the switch cases in
     * createFromParcel: swapping ids 5 and 6 here would put the logging id into uploadAccountName
     * on read, with no error, since both are strings.
     */
    public static void writePlayLoggerContext(PlayLoggerContext loggerContext, Parcel parcel)
    {
        int begin = AppUtil.beginHeader(parcel);
        AppUtil.writeFixedInt(parcel, 1, loggerContext.versionCode);
        AppUtil.writeString(parcel, 2, loggerContext.packageName, false);
        AppUtil.writeFixedInt(parcel, 3, loggerContext.packageVersionCode);
        AppUtil.writeFixedInt(parcel, 4, loggerContext.logSource);
        AppUtil.writeString(parcel, 5, loggerContext.uploadAccountName, false);
        AppUtil.writeString(parcel, 6, loggerContext.loggingId, false);
        AppUtil.writeBoolean(parcel, 7, loggerContext.logAndroidId);
        AppUtil.writeString(parcel, 8, loggerContext.logSourceName, false);
        AppUtil.writeBoolean(parcel, 9, loggerContext.isAnonymous);
        AppUtil.finishHeader(parcel, begin);
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        // end marks where this object's fields stop.
        int end = ParcelReader.readObjectEnd(parcel);
        String packageName = null;
        String uploadAccountName = null;
        String loggingId = null;
        String logSourceName = null;
        int versionCode = 0;
        int packageVersionCode = 0;
        int logSource = 0;
        // Defaults to true, unlike the other fields. A parcel without field 7 yields logAndroidId
        // true, while a missing field 9 leaves isAnonymous false.
        boolean logAndroidId = true;
        boolean isAnonymous = false;
        while(parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the id, so case 9 matches any header
            // whose low half is 9, whatever its upper half holds.
            switch((char)header)
            {
            default:
                ParcelReader.skipUnknownField(parcel, header);
                break;

            case 1: // '\001'
                versionCode = ParcelReader.readInt(parcel, header);
                break;

            case 2: // '\002'
                packageName = ParcelReader.readString(parcel, header);
                break;

            case 3: // '\003'
                packageVersionCode = ParcelReader.readInt(parcel, header);
                break;

            case 4: // '\004'
                logSource = ParcelReader.readInt(parcel, header);
                break;

            case 5: // '\005'
                uploadAccountName = ParcelReader.readString(parcel, header);
                break;

            case 6: // '\006'
                loggingId = ParcelReader.readString(parcel, header);
                break;

            case 7: // '\007'
                logAndroidId = ParcelReader.readBoolean(parcel, header);
                break;

            case 8: // '\b'
                logSourceName = ParcelReader.readString(parcel, header);
                break;

            case 9: // '\t'
                isAnonymous = ParcelReader.readBoolean(parcel, header);
                break;
            }
        }

        // Position past end means a field read overran the frame, so the exception is thrown
        // instead of building a context from partly read data.
        if(parcel.dataPosition() != end)
        {
            throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", end), parcel);
        } else
        {
            // Constructor arguments follow field ids 1 through 9 in order.
            return new PlayLoggerContext(versionCode, packageName, packageVersionCode, logSource, uploadAccountName, loggingId, logAndroidId, logSourceName, isAnonymous);
        }
    }

    @Override
    public Object[] newArray(int size)
    {
        return new PlayLoggerContext[size];
    }
}
