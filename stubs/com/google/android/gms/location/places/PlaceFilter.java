// Stand-in for the Play-services places type PlaceFilter; it parcels through the project's
// PlaceFilterCreator.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.location.places.PlaceFilterCreator;

public class PlaceFilter implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<PlaceFilter> CREATOR = new PlaceFilterCreator();

    public final int a;
    public final List<Integer> b_4;
    public final boolean c;
    public final List<UserDataType> d_3;
    public final List<String> e;

    public PlaceFilter(int versionCode, List<Integer> placeTypes, boolean requireOpenNow, List<String> placeIds,
            List<UserDataType> userDataTypes) {
        this.a = versionCode;
        this.b_4 = placeTypes;
        this.c = requireOpenNow;
        this.e = placeIds;
        this.d_3 = userDataTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PlaceFilterCreator.writeToParcel(this, parcel);
    }
}
