// Stand-in for the Play-services copresence type CopresenceApiOptions; the project's
// CopresenceApiOptionsCreator parcels it.
package com.google.android.gms.location.copresence.internal;

public class CopresenceApiOptions {

    public final int a;
    public final boolean b_4;
    public final String c;

    public CopresenceApiOptions(int versionCode, boolean useRealClientApiKey, String zeroPartyIdentifier) {
        this.a = versionCode;
        this.b_4 = useRealClientApiKey;
        this.c = zeroPartyIdentifier;
    }
}
