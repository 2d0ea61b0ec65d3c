/*
 * Converts CopresenceApiOptions to and from a field-tagged parcel layout, reading through
 * ParcelReader and writing through AppUtil. writeToParcel stores the version code, the flag and
 * the identifier under ids 1 to 3 between beginHeader and finishHeader. createFromParcel reads
 * tagged fields by id until the object end, then rebuilds the options from whatever it found.
 */
package app.location.copresence;

import compat.parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;

import common.text.MessageFormatter;

import com.google.android.gms.location.copresence.internal.CopresenceApiOptions;

public class CopresenceApiOptionsCreator implements Parcelable.Creator{
	public static void writeToParcel(CopresenceApiOptions options, Parcel parcel)
	{
		int begin = AppUtil.beginHeader(parcel);
		AppUtil.writeFixedInt(parcel, 1, options.versionCode);
		AppUtil.writeBoolean(parcel, 2, options.useRealClientApiKey);
		AppUtil.writeString(parcel, 3, options.zeroPartyIdentifier, false);
		// finishHeader takes the position that beginHeader returned, so the two calls must enclose
		// every field write.
		AppUtil.finishHeader(parcel, begin);
	}
	@Override
	public Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.readObjectEnd(parcel);
        int versionCode = 0;
        String zeroPartyIdentifier = null;
        boolean useRealClientApiKey = false;
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// Only the low 16 bits select the field, but the whole header is passed to each
			// reader. A repeated id overwrites the earlier value, and absent fields keep 0, false
			// and null.
			switch (0xFFFF & header) {
			default:
				ParcelReader.skipUnknownField(parcel, header);
				break;
			case 1:
				versionCode = ParcelReader.readInt(parcel, header);
				break;
			case 2:
				useRealClientApiKey = ParcelReader.readBoolean(parcel, header);
				break;
			case 3:
				zeroPartyIdentifier = ParcelReader.readString(parcel, header);
			}
		}
		// The loop stops once the position reaches end, so a mismatch here means a field read past
		// the object's end.
		if (parcel.dataPosition() != end) {
			throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", end),
					parcel);
		}
		return new CopresenceApiOptions(versionCode, useRealClientApiKey, zeroPartyIdentifier);
	}
	@Override
	public Object[] newArray(int size) {
		return new CopresenceApiOptions[size];
	}

}
