// Stand-in for the Play-services location type LocationRequestUpdateData; the project's
// LocationRequestUpdateDataCreator parcels it.
package com.google.android.gms.location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.location.internal.LocationRequestUpdateDataCreator;

public class LocationRequestUpdateData implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<LocationRequestUpdateData> CREATOR = new LocationRequestUpdateDataCreator();

    private final int versionCode;
    public final int operation;
    public final LocationRequestInternal request;
    private final IBinder locationListener;
    public final PendingIntent pendingIntent;
    private final IBinder callback;

    public LocationRequestUpdateData(int versionCode, int operation, LocationRequestInternal request,
            IBinder locationListener, PendingIntent pendingIntent, IBinder callback) {
        this.versionCode = versionCode;
        this.operation = operation;
        this.request = request;
        this.locationListener = locationListener;
        this.pendingIntent = pendingIntent;
        this.callback = callback;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public IBinder getLocationListener() {
        return locationListener;
    }

    public IBinder getCallback() {
        return callback;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        LocationRequestUpdateDataCreator.writeToParcel(this, parcel, flags);
    }
}
