// Stand-in for the Play-services places type AddPlaceRequest (a place to add); the project's
// AddPlaceRequestCreator parcels it.
package com.google.android.gms.location.places;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import app.location.places.AddPlaceRequestCreator;

public class AddPlaceRequest implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<AddPlaceRequest> CREATOR = new AddPlaceRequestCreator();

    public final int versionCode;
    private final String name;
    private final LatLng latLng;
    private final String address;
    private final List<Integer> placeTypes;
    private final String phoneNumber;
    private final Uri websiteUri;

    public AddPlaceRequest(int versionCode, String name, LatLng latLng, String address, List<Integer> placeTypes,
            String phoneNumber, Uri websiteUri) {
        this.versionCode = versionCode;
        this.name = name;
        this.latLng = latLng;
        this.address = address;
        this.placeTypes = placeTypes;
        this.phoneNumber = phoneNumber;
        this.websiteUri = websiteUri;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getAddress() {
        return address;
    }

    public List<Integer> getPlaceTypes() {
        return placeTypes;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Uri getWebsiteUri() {
        return websiteUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AddPlaceRequestCreator.writeToParcel(this, parcel, flags);
    }
}
