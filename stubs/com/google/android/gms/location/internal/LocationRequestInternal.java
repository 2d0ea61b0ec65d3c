// Stand-in for the Play-services location type LocationRequestInternal; it parcels through the
// project's LocationRequestInternalCreator.
package com.google.android.gms.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.Collections;
import java.util.List;

import app.location.internal.LocationRequestInternalCreator;

public class LocationRequestInternal implements Parcelable {

    public static final List<ClientIdentity> a = Collections.emptyList();

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<LocationRequestInternal> CREATOR = new LocationRequestInternalCreator();

    private final int versionCode;
    public final LocationRequest c;
    public final boolean d;
    public final boolean e;
    public final boolean f;
    public final List<ClientIdentity> g;
    public final String h;

    public LocationRequestInternal(int versionCode, LocationRequest request, boolean requestNlpDebugInfo,
            boolean restorePendingIntentListeners, boolean triggerUpdate, List<ClientIdentity> clients, String tag) {
        this.versionCode = versionCode;
        this.c = request;
        this.d = requestNlpDebugInfo;
        this.e = restorePendingIntentListeners;
        this.f = triggerUpdate;
        this.g = clients;
        this.h = tag;
    }

    public int a() {
        return versionCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        LocationRequestInternalCreator.writeToParcel(this, parcel, flags);
    }
}
