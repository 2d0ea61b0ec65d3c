// Stand-in for the Play-services maps type GroundOverlayOptionsParcelable (a version code and a nested bitmap
// descriptor); the project's GroundOverlayOptionsCreator parcels it.
package com.google.android.gms.maps.model.internal;

import android.os.Parcel;
import android.os.Parcelable;

import map.model.bridge.GroundOverlayOptionsCreator;

/**
 * Holds a version code and a bitmap descriptor; GroundOverlayOptionsCreator builds it from parcels
 * and writes it, receiving the flags.
 */
public class GroundOverlayOptionsParcelable implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<GroundOverlayOptionsParcelable> CREATOR = new GroundOverlayOptionsCreator();

    private final int versionCode;
    private final BitmapDescriptorParcelable bitmapDescriptor;

    public GroundOverlayOptionsParcelable(int versionCode, BitmapDescriptorParcelable bitmapDescriptor) {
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
        GroundOverlayOptionsCreator.writeGroundOverlayOptions(this, parcel, flags);
    }
}
