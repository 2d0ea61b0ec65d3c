// Stand-in for the Play-services places type PlaceAlias (one alias string); it parcels through the
// project's PlaceAliasCreator.
package com.google.android.gms.location.places.personalized;

import android.os.Parcel;
import android.os.Parcelable;

import places.personalized.parcel.PlaceAliasCreator;

public class PlaceAlias implements Parcelable {

    public static final Parcelable.Creator<PlaceAlias> CREATOR = new PlaceAliasCreator();

    public final int versionCode;
    private final String alias;

    public PlaceAlias(int versionCode, String alias) {
        this.versionCode = versionCode;
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PlaceAliasCreator.writeToParcel(this, parcel);
    }
}
