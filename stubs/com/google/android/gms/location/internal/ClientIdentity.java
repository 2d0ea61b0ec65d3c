// Stand-in for the Play-services location type ClientIdentity (uid and package of a client); it
// parcels through the project's ClientIdentityCreator.
package com.google.android.gms.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.location.internal.ClientIdentityCreator;

/**
 * Equality here is object identity, unlike the Play-services class, whose equals compares the uid
 * and the package name.
 */
public class ClientIdentity implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<ClientIdentity> CREATOR = new ClientIdentityCreator();

    private final int versionCode;
    public final int uid;
    public final String packageName;

    public ClientIdentity(int versionCode, int uid, String packageName) {
        this.versionCode = versionCode;
        this.uid = uid;
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ClientIdentityCreator.writeToParcel(this, parcel);
    }
}
