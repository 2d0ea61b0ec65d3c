// Stand-in for the Play-services maps type CameraUpdateParcelable; the project's CameraUpdateCreator
// parcels it.
package com.google.android.gms.maps.model.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import map.model.bridge.CameraUpdateCreator;

/**
 * Holds a version code, an update type and a parameter Bundle; CameraUpdateCreator builds it from
 * parcels and writes it.
 */
public class CameraUpdateParcelable implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<CameraUpdateParcelable> CREATOR = new CameraUpdateCreator();

    private final int versionCode;
    private final int type;
    private final Bundle params;

    public CameraUpdateParcelable(int versionCode, int type, Bundle params) {
        this.versionCode = versionCode;
        this.type = type;
        this.params = params;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getType() {
        return type;
    }

    public Bundle getParams() {
        return params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        CameraUpdateCreator.writeCameraUpdate(this, parcel);
    }
}
