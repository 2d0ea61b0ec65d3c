// Stand-in for the Play-services copresence type CopresenceApiOptions; the project's
// CopresenceApiOptionsCreator parcels it.
package com.google.android.gms.location.copresence.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.location.copresence.CopresenceApiOptionsCreator;

public class CopresenceApiOptions implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<CopresenceApiOptions> CREATOR = new CopresenceApiOptionsCreator();

    public final int versionCode;
    public final boolean useRealClientApiKey;
    public final String zeroPartyIdentifier;

    public CopresenceApiOptions(int versionCode, boolean useRealClientApiKey, String zeroPartyIdentifier) {
        this.versionCode = versionCode;
        this.useRealClientApiKey = useRealClientApiKey;
        this.zeroPartyIdentifier = zeroPartyIdentifier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        CopresenceApiOptionsCreator.writeToParcel(this, parcel);
    }
}
