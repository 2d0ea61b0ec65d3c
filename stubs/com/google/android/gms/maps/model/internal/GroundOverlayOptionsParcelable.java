// Stand-in for the Play-services maps type GroundOverlayOptionsParcelable (a version code and a nested bitmap
// descriptor); the project's GroundOverlayOptionsCreator parcels it.
package com.google.android.gms.maps.model.internal;

public class GroundOverlayOptionsParcelable {

    private final int versionCode;
    private final BitmapDescriptorParcelable bitmapDescriptor;

    public GroundOverlayOptionsParcelable(int versionCode, BitmapDescriptorParcelable bitmapDescriptor) {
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
