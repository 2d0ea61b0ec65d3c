// Stand-in for the Play-services play-logging type LogEvent (one logged event); the project's
// LogEventCreator parcels it.
package com.google.android.gms.playlog.internal;

import android.os.Bundle;

public class LogEvent {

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
}
