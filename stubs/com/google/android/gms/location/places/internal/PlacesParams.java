// Stand-in for the Play-services places type PlacesParams (who calls the places service); the
// project's PlacesParamsCreator parcels it.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import places.internal.parcel.PlacesParamsCreator;

public class PlacesParams implements Parcelable {

    public static final Parcelable.Creator<PlacesParams> CREATOR = new PlacesParamsCreator();

    public final int versionCode;
    public final String service;
    public final String clientApplicationId;
    public final String versionName;
    public final String sdkVersionName;
    public final String locale;
    public final int clientVersion;

    public PlacesParams(int versionCode, String service, String clientApplicationId, String versionName,
            String sdkVersionName, String locale, int clientVersion) {
        this.versionCode = versionCode;
        this.service = service;
        this.clientApplicationId = clientApplicationId;
        this.versionName = versionName;
        this.sdkVersionName = sdkVersionName;
        this.locale = locale;
        this.clientVersion = clientVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PlacesParamsCreator.writeToParcel(this, parcel);
    }
}
