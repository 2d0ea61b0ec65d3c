// Stand-in for the Play-services play-logging type LogEvent (one logged event); the project's
// LogEventCreator parcels it.
package com.google.android.gms.playlog.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import playlog.internal.LogEventCreator;

public class LogEvent implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<LogEvent> CREATOR = new LogEventCreator();

    public final int a;
    public final long b_4;
    public final String c;
    public final byte[] d;
    public final Bundle e;

    public LogEvent(int versionCode, long eventTime, String tag, byte[] source, Bundle keyValues) {
        this.a = versionCode;
        this.b_4 = eventTime;
        this.c = tag;
        this.d = source;
        this.e = keyValues;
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
