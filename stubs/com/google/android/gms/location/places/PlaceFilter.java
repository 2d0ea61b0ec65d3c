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

    public final int versionCode;
    public final List<Integer> placeTypes;
    public final boolean requireOpenNow;
    public final List<UserDataType> userDataTypes;
    public final List<String> placeIds;

    public PlaceFilter(int versionCode, List<Integer> placeTypes, boolean requireOpenNow, List<String> placeIds,
            List<UserDataType> userDataTypes) {
        this.versionCode = versionCode;
        this.placeTypes = placeTypes;
        this.requireOpenNow = requireOpenNow;
        this.placeIds = placeIds;
        this.userDataTypes = userDataTypes;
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
