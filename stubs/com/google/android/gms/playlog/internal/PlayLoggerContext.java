// Stand-in for the Play-services play-logging type PlayLoggerContext (who logs, and how); the
// project's PlayLoggerContextCreator parcels it.
package com.google.android.gms.playlog.internal;

import android.os.Parcel;
import android.os.Parcelable;

import playlog.internal.PlayLoggerContextCreator;

/**
 * Holds nine logging-context fields as public finals; PlayLoggerContextCreator builds it from
 * parcels and writes it, and writeToParcel does not pass the flags on.
 */
public class PlayLoggerContext implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<PlayLoggerContext> CREATOR = new PlayLoggerContextCreator();

    public final int versionCode;
    public final String packageName;
    public final int packageVersionCode;
    public final int logSource;
    public final String uploadAccountName;
    public final String loggingId;
    public final boolean logAndroidId;
    public final String logSourceName;
    public final boolean isAnonymous;

    public PlayLoggerContext(int versionCode, String packageName, int packageVersionCode, int logSource,
            String uploadAccountName, String loggingId, boolean logAndroidId, String logSourceName, boolean isAnonymous) {
        this.versionCode = versionCode;
        this.packageName = packageName;
        this.packageVersionCode = packageVersionCode;
        this.logSource = logSource;
        this.uploadAccountName = uploadAccountName;
        this.loggingId = loggingId;
        this.logAndroidId = logAndroidId;
        this.logSourceName = logSourceName;
        this.isAnonymous = isAnonymous;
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
