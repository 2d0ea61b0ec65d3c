// Stand-in for the Play-services places type NearbyAlertRequest; the project's
// NearbyAlertRequestCreator parcels it.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import app.location.places.NearbyAlertRequestCreator;

public class NearbyAlertRequest implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<NearbyAlertRequest> CREATOR = new NearbyAlertRequestCreator();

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

    public int getVersionCode() {
        return versionCode;
    }

    public int getTransitionTypes() {
        return transitionTypes;
    }

    public int getLoiteringTimeMillis() {
        return loiteringTimeMillis;
    }

    public PlaceFilter getPlaceFilter() {
        return placeFilter;
    }

    public NearbyAlertFilter getNearbyAlertFilter() {
        return nearbyAlertFilter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        NearbyAlertRequestCreator.writeToParcel(this, parcel, flags);
    }
}
