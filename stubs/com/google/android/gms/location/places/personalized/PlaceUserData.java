// Stand-in for the Play-services places type PlaceUserData (a user's data sets, aliases and here
// contents for one package and account); the project's PlaceUserDataCreator parcels it.
package com.google.android.gms.location.places.personalized;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.personalized.internal.TestDataImpl;

import java.util.List;

import places.personalized.parcel.PlaceUserDataCreator;

public class PlaceUserData implements Parcelable {

    public static final Parcelable.Creator<PlaceUserData> CREATOR = new PlaceUserDataCreator();

    public final int versionCode;
    private final String packageName;
    private final String accountName;
    private final List<TestDataImpl> dataSets;
    private final List<PlaceAlias> placeAliases;
    private final List<HereContent> hereContents;

    public PlaceUserData(int versionCode, String packageName, String accountName, List<TestDataImpl> dataSets,
            List<PlaceAlias> placeAliases, List<HereContent> hereContents) {
        this.versionCode = versionCode;
        this.packageName = packageName;
        this.accountName = accountName;
        this.dataSets = dataSets;
        this.placeAliases = placeAliases;
        this.hereContents = hereContents;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAccountName() {
        return accountName;
    }

    public List<TestDataImpl> getDataSets() {
        return dataSets;
    }

    public List<PlaceAlias> getPlaceAliases() {
        return placeAliases;
    }

    public List<HereContent> getHereContents() {
        return hereContents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PlaceUserDataCreator.writeToParcel(this, parcel);
    }
}
