/*
 * Converts ClientIdentity to and from the tagged parcel layout. writeToParcel stores uid as id 1,
 * the version code as id 1000 and the package name as id 2. createFromParcel reads those ids back
 * in any order until the object end before building the identity.
 */
package app.location.internal;

import compat.parcel.ParcelReader;

import android.os.Parcel;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;

import common.text.MessageFormatter;

import com.google.android.gms.location.internal.ClientIdentity;

public class ClientIdentityCreator implements android.os.Parcelable.Creator
{

	public ClientIdentityCreator()
	{
	}

	public static void writeToParcel(ClientIdentity identity, Parcel parcel)
	{
		int begin = AppUtil.beginHeader(parcel);
		AppUtil.writeFixedInt(parcel, 1, identity.uid);
		// Id 1000 is written between ids 1 and 2. The reader matches fields by id, so the write
		// order does not have to follow the numbers.
		AppUtil.writeFixedInt(parcel, 1000, identity.getVersionCode());
		AppUtil.writeString(parcel, 2, identity.packageName, false);
		AppUtil.finishHeader(parcel, begin);
	}

	@Override
	public Object createFromParcel(Parcel parcel)
	{
		String packageName;
		int versionCode;
		int end;
		int uid;
		packageName = null;
		end = ParcelReader.readObjectEnd(parcel);
		uid = 0;
		versionCode = 0;
		while(parcel.dataPosition() < end){
			int header = parcel.readInt();
			int fieldId = 0xffff & header;
			// Any id other than 1, 2 or 1000 is skipped. Absent fields leave uid, packageName and
			// versionCode at 0, null and 0.
			if (fieldId != 1) {
				if (fieldId != 2) {
					if (fieldId != 1000) {
						ParcelReader.skipUnknownField(parcel, header);
					} else {
						versionCode = ParcelReader.readInt(parcel, header);
					}
				} else {
					packageName = ParcelReader.readString(parcel, header);
				}
			} else {
				uid = ParcelReader.readInt(parcel, header);
			}
		}
		// After the loop the position can only equal end or lie past it, so this catches overreads.
		if(parcel.dataPosition() != end){
			throw new OverreadException(MessageFormatter.concat("Overread allowed size end=", end), parcel);
		}
		// The constructor takes the version code first, then uid and package name, which differs
		// from the write order.
		return new ClientIdentity(versionCode, uid, packageName);
	}

	@Override
	public Object[] newArray(int size)
	{
		return new ClientIdentity[size];
	}
}
