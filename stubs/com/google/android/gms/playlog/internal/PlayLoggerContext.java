// Stand-in for the Play-services play-logging type PlayLoggerContext (who logs, and how); the
// project's PlayLoggerContextCreator parcels it.
package com.google.android.gms.playlog.internal;

import android.os.Parcel;
import android.os.Parcelable;

import playlog.internal.PlayLoggerContextCreator;

public class PlayLoggerContext implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<PlayLoggerContext> CREATOR = new PlayLoggerContextCreator();

    public final int a;
    public final String b_4;
    public final int c;
    public final int d;
    public final String e;
    public final String f;
    public final boolean g;
    public final String h;
    public final boolean i;

    public PlayLoggerContext(int versionCode, String packageName, int packageVersionCode, int logSource,
            String logSourceName, String uploadAccount, boolean loggingId, String logAndroidId, boolean isAnonymous) {
        this.a = versionCode;
        this.b_4 = packageName;
        this.c = packageVersionCode;
        this.d = logSource;
        this.e = logSourceName;
        this.f = uploadAccount;
        this.g = loggingId;
        this.h = logAndroidId;
        this.i = isAnonymous;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PlayLoggerContextCreator.writePlayLoggerContext(this, parcel);
    }
}
