// Stand-in for the Play-services maps type MarkerOptionsParcelable (a version code and a nested bitmap
// descriptor); the project's MarkerOptionsCreator parcels it.
package com.google.android.gms.maps.model.internal;

import android.os.Parcel;
import android.os.Parcelable;

import map.model.bridge.MarkerOptionsCreator;

/**
 * Holds a version code and a bitmap descriptor; MarkerOptionsCreator builds it from parcels and
 * writes it, receiving the flags.
 */
public class MarkerOptionsParcelable implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<MarkerOptionsParcelable> CREATOR = new MarkerOptionsCreator();

    private final int versionCode;
    private final BitmapDescriptorParcelable bitmapDescriptor;

    public MarkerOptionsParcelable(int versionCode, BitmapDescriptorParcelable bitmapDescriptor) {
        this.versionCode = versionCode;
        this.bitmapDescriptor = bitmapDescriptor;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public BitmapDescriptorParcelable getBitmapDescriptor() {
        return bitmapDescriptor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        MarkerOptionsCreator.writeMarkerOptions(this, parcel, flags);
    }
}
