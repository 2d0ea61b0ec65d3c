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

    public final int versionCode;
    public final List<String> placeIds;
    public final List<Integer> placeTypes;
    public final List<UserDataType> userDataTypes;

    public NearbyAlertFilter(int versionCode, List<String> placeIds, List<Integer> placeTypes,
            List<UserDataType> userDataTypes) {
        this.versionCode = versionCode;
        this.placeIds = placeIds;
        this.placeTypes = placeTypes;
        this.userDataTypes = userDataTypes;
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
