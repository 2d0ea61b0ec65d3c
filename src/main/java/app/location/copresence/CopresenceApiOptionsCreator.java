package app.location.copresence;

import compat.parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;

import common.text.MessageFormatter;

import com.google.android.gms.location.copresence.internal.CopresenceApiOptions;

/**
 * Converts CopresenceApiOptions to and from tagged parcel fields. Field ids 1, 2 and 3 must match
 * between writeToParcel and createFromParcel.
 */
public class CopresenceApiOptionsCreator implements Parcelable.Creator{
	public static void writeToParcel(CopresenceApiOptions options, Parcel parcel)
	{
		// Every field write must sit between beginHeader and finishHeader, and finishHeader needs
		// the value returned here.
		int i = AppUtil.beginHeader(parcel);
		AppUtil.writeFixedInt(parcel, 1, options.versionCode);
		AppUtil.writeBoolean(parcel, 2, options.useRealClientApiKey);
		AppUtil.writeString(parcel, 3, options.zeroPartyIdentifier, false);
		AppUtil.finishHeader(parcel, i);
	}
	@Override
	public Object createFromParcel(Parcel parcel) {
		int i = ParcelReader.readObjectEnd(parcel);
        int j = 0;
        String s = null;
        boolean z = false;
		while (parcel.dataPosition() < i) {
			int k = parcel.readInt();
			// The low 16 bits of each header are the field id. Unknown ids are skipped, so absent
			// fields keep 0, false and null.
			switch (0xFFFF & k) {
			default:
				ParcelReader.skipUnknownField(parcel, k);
				break;
			case 1:
				j = ParcelReader.readInt(parcel, k);
				break;
			case 2:
				z = ParcelReader.readBoolean(parcel, k);
				break;
			case 3:
				s = ParcelReader.readString(parcel, k);
			}
		}
		// The loop stops once the position reaches i, so a mismatch here means a field read past
		// the object's end.
		if (parcel.dataPosition() != i) {
			throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", i),
					parcel);
		}
		return new CopresenceApiOptions(j, z, s);
	}
	@Override
	public Object[] newArray(int size) {
		return new CopresenceApiOptions[size];
	}

}
