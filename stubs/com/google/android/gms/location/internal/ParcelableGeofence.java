// Stand-in for the Play-services location type ParcelableGeofence (a circular region); the
// project's ParcelableGeofenceCreator parcels it.
package com.google.android.gms.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.location.internal.ParcelableGeofenceCreator;

public class ParcelableGeofence implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<ParcelableGeofence> CREATOR = new ParcelableGeofenceCreator();

    private final int versionCode;
    private final String requestId;
    private final int transitionTypes;
    private final short type;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final long expirationTime;
    private final int notificationResponsiveness;
    private final int loiteringDelay;

    public ParcelableGeofence(int versionCode, String requestId, int transitionTypes, short type, double latitude,
            double longitude, float radius, long expirationTime, int notificationResponsiveness, int loiteringDelay) {
        this.versionCode = versionCode;
        this.requestId = requestId;
        this.transitionTypes = transitionTypes;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.expirationTime = expirationTime;
        this.notificationResponsiveness = notificationResponsiveness;
        this.loiteringDelay = loiteringDelay;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public short getType() {
        return type;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getTransitionTypes() {
        return transitionTypes;
    }

    public int getNotificationResponsiveness() {
        return notificationResponsiveness;
    }

    public int getLoiteringDelay() {
        return loiteringDelay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelableGeofenceCreator.writeToParcel(this, parcel);
    }
}
