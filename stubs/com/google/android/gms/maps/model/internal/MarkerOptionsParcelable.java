// Stand-in for the Play-services maps type MarkerOptionsParcelable (a version code and a nested bitmap
// descriptor); the project's MarkerOptionsCreator parcels it.
package com.google.android.gms.maps.model.internal;

public class MarkerOptionsParcelable {

    private final int versionCode;
    private final BitmapDescriptorParcelable bitmapDescriptor;

    public MarkerOptionsParcelable(int versionCode, BitmapDescriptorParcelable bitmapDescriptor) {
        this.versionCode = versionCode;
        this.bitmapDescriptor = bitmapDescriptor;
    }

    public int a() {
        return versionCode;
    }

    public BitmapDescriptorParcelable b() {
        return bitmapDescriptor;
    }
}
