// Stand-in for the Play-services places type PlacesParams (who calls the places service); the
// project's PlacesParamsCreator parcels it.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import places.internal.parcel.PlacesParamsCreator;

public class PlacesParams implements Parcelable {

    public static final Parcelable.Creator<PlacesParams> CREATOR = new PlacesParamsCreator();

    public final int a;
    public final String b_4;
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final int g_2;

    public PlacesParams(int versionCode, String service, String clientApplicationId, String versionName,
            String sdkVersionName, String locale, int clientVersion) {
        this.a = versionCode;
        this.b_4 = service;
        this.c = clientApplicationId;
        this.d = versionName;
        this.e = sdkVersionName;
        this.f = locale;
        this.g_2 = clientVersion;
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
