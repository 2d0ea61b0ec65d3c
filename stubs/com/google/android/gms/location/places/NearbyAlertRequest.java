// Stand-in for the Play-services places type NearbyAlertRequest; the project's
// NearbyAlertRequestCreator parcels it.
package com.google.android.gms.location.places;

public class NearbyAlertRequest {

    private final int versionCode;
    private final int transitionTypes;
    private final int loiteringTimeMillis;
    private final PlaceFilter placeFilter;
    private final NearbyAlertFilter nearbyAlertFilter;

    public NearbyAlertRequest(int versionCode, int transitionTypes, int loiteringTimeMillis, PlaceFilter placeFilter,
            NearbyAlertFilter nearbyAlertFilter) {
        this.versionCode = versionCode;
        this.transitionTypes = transitionTypes;
        this.loiteringTimeMillis = loiteringTimeMillis;
        this.placeFilter = placeFilter;
        this.nearbyAlertFilter = nearbyAlertFilter;
    }

    public int a() {
        return versionCode;
    }

    public int b() {
        return transitionTypes;
    }

    public int c() {
        return loiteringTimeMillis;
    }

    public PlaceFilter d() {
        return placeFilter;
    }

    public NearbyAlertFilter e() {
        return nearbyAlertFilter;
    }
}
