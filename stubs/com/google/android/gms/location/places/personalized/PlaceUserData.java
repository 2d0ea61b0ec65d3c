// Stand-in for the Play-services places type PlaceUserData (a user's data sets, aliases and here
// contents for one package and account); the project's PlaceUserDataCreator parcels it.
package com.google.android.gms.location.places.personalized;

import com.google.android.gms.location.places.personalized.internal.TestDataImpl;

import java.util.List;

public class PlaceUserData {

    public final int a;
    private final String packageName;
    private final String accountName;
    private final List<TestDataImpl> dataSets;
    private final List<PlaceAlias> placeAliases;
    private final List<HereContent> hereContents;

    public PlaceUserData(int versionCode, String packageName, String accountName, List<TestDataImpl> dataSets,
            List<PlaceAlias> placeAliases, List<HereContent> hereContents) {
        this.a = versionCode;
        this.packageName = packageName;
        this.accountName = accountName;
        this.dataSets = dataSets;
        this.placeAliases = placeAliases;
        this.hereContents = hereContents;
    }

    public String b() {
        return packageName;
    }

    public String a() {
        return accountName;
    }

    public List<TestDataImpl> e() {
        return dataSets;
    }

    public List<PlaceAlias> c() {
        return placeAliases;
    }

    public List<HereContent> d() {
        return hereContents;
    }
}
