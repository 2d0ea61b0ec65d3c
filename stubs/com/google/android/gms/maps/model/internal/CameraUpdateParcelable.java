// Stand-in for the Play-services maps type CameraUpdateParcelable; the project's CameraUpdateCreator
// parcels it.
package com.google.android.gms.maps.model.internal;

import android.os.Bundle;

public class CameraUpdateParcelable {

    private final int versionCode;
    private final int type;
    private final Bundle params;

    public CameraUpdateParcelable(int versionCode, int type, Bundle params) {
        this.versionCode = versionCode;
        this.type = type;
        this.params = params;
    }

    public int c() {
        return versionCode;
    }

    public int b() {
        return type;
    }

    public Bundle a() {
        return params;
    }
}
