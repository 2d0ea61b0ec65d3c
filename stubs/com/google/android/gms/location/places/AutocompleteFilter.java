// Stand-in for the Play-services places type AutocompleteFilter; the project's
// AutocompleteFilterCreator parcels it.
package com.google.android.gms.location.places;

import java.util.List;

public class AutocompleteFilter {

    public final int a;
    private final boolean restrictToPlaces;
    public final List<Integer> c;

    public AutocompleteFilter(int versionCode, boolean restrictToPlaces, List<Integer> placeTypes) {
        this.a = versionCode;
        this.restrictToPlaces = restrictToPlaces;
        this.c = placeTypes;
    }

    public boolean a() {
        return restrictToPlaces;
    }
}
