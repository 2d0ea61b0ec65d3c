// Stand-in for the Play-services play-logging type LogEvent (one logged event); the project's
// LogEventCreator parcels it.
package com.google.android.gms.playlog.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import playlog.internal.LogEventCreator;

/**
 * Holds one event's fields as public finals; LogEventCreator builds it from parcels and writes it,
 * without the flags.
 */
public class LogEvent implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<LogEvent> CREATOR = new LogEventCreator();

    public final int versionCode;
    public final long eventTime;
    public final String tag;
    public final byte[] source;
    public final Bundle keyValues;

    public LogEvent(int versionCode, long eventTime, String tag, byte[] source, Bundle keyValues) {
        this.versionCode = versionCode;
        this.eventTime = eventTime;
        this.tag = tag;
        this.source = source;
        this.keyValues = keyValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        LogEventCreator.writeLogEvent(this, parcel);
    }
}
