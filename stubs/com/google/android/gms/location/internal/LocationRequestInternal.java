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

    public static final List<ClientIdentity> DEFAULT_CLIENTS = Collections.emptyList();

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<LocationRequestInternal> CREATOR = new LocationRequestInternalCreator();

    private final int versionCode;
    public final LocationRequest request;
    public final boolean requestNlpDebugInfo;
    public final boolean restorePendingIntentListeners;
    public final boolean triggerUpdate;
    public final List<ClientIdentity> clients;
    public final String tag;

    public LocationRequestInternal(int versionCode, LocationRequest request, boolean requestNlpDebugInfo,
            boolean restorePendingIntentListeners, boolean triggerUpdate, List<ClientIdentity> clients, String tag) {
        this.versionCode = versionCode;
        this.request = request;
        this.requestNlpDebugInfo = requestNlpDebugInfo;
        this.restorePendingIntentListeners = restorePendingIntentListeners;
        this.triggerUpdate = triggerUpdate;
        this.clients = clients;
        this.tag = tag;
    }

    public int getVersionCode() {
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
