// Stand-in for the Play-services places type AutocompleteFilter; the project's
// AutocompleteFilterCreator parcels it.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.location.places.AutocompleteFilterCreator;

public class AutocompleteFilter implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<AutocompleteFilter> CREATOR = new AutocompleteFilterCreator();

    public final int versionCode;
    private final boolean restrictToPlaces;
    public final List<Integer> placeTypes;

    public AutocompleteFilter(int versionCode, boolean restrictToPlaces, List<Integer> placeTypes) {
        this.versionCode = versionCode;
        this.restrictToPlaces = restrictToPlaces;
        this.placeTypes = placeTypes;
    }

    public boolean isRestrictToPlaces() {
        return restrictToPlaces;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AutocompleteFilterCreator.writeToParcel(this, parcel);
    }
}
