package app.location.internal;

import compat.parcel.ParcelReader;

import android.os.Parcel;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;

import common.text.MessageFormatter;

import com.google.android.gms.location.internal.ClientIdentity;

/**
 * Reads and writes ClientIdentity as fields 1, 2 and 1000. The reader accepts them in any order.
 */
public class ClientIdentityCreator implements android.os.Parcelable.Creator
{

	public ClientIdentityCreator()
	{
	}

	public static void writeToParcel(ClientIdentity identity, Parcel parcel)
	{
		int i = AppUtil.beginHeader(parcel);
		AppUtil.writeFixedInt(parcel, 1, identity.uid);
		// Field 1000 is written second but is the first constructor argument on the read side.
		AppUtil.writeFixedInt(parcel, 1000, identity.getVersionCode());
		AppUtil.writeString(parcel, 2, identity.packageName, false);
		AppUtil.finishHeader(parcel, i);
	}

	@Override
	public Object createFromParcel(Parcel parcel)
	{
		String s;
		int i;
		int j;
		int k;
		s = null;
		j = ParcelReader.readObjectEnd(parcel);
		k = 0;
		i = 0;
		while(parcel.dataPosition() < j){
			int l = parcel.readInt();
			int fieldId = 0xffff & l;
			// Any id other than 1, 2 or 1000 is skipped. Absent fields leave k, s and i at 0, null
			// and 0.
			if (fieldId != 1) {
				if (fieldId != 2) {
					if (fieldId != 1000) {
						ParcelReader.skipUnknownField(parcel, l);
					} else {
						i = ParcelReader.readInt(parcel, l);
					}
				} else {
					s = ParcelReader.readString(parcel, l);
				}
			} else {
				k = ParcelReader.readInt(parcel, l);
			}
		}
		// After the loop the position can only equal j or lie past it, so this catches overreads.
		if(parcel.dataPosition() != j){
			throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", j), parcel);
		}
		return new ClientIdentity(i, k, s);
	}

	@Override
	public Object[] newArray(int i)
	{
		return new ClientIdentity[i];
	}
}
