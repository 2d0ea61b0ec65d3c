// Stand-in for the Play-services places type NearbyAlertFilter; it parcels through the project's
// NearbyAlertFilterCreator.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.location.places.NearbyAlertFilterCreator;

public class NearbyAlertFilter implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<NearbyAlertFilter> CREATOR = new NearbyAlertFilterCreator();

    public final int a;
    public final List<String> b_4;
    public final List<Integer> c;
    public final List<UserDataType> d_3;

    public NearbyAlertFilter(int versionCode, List<String> placeIds, List<Integer> placeTypes,
            List<UserDataType> userDataTypes) {
        this.a = versionCode;
        this.b_4 = placeIds;
        this.c = placeTypes;
        this.d_3 = userDataTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        NearbyAlertFilterCreator.writeToParcel(this, parcel);
    }
}
