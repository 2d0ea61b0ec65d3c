// Stand-in for the Play-services maps BitmapDescriptor: the marker image, as the
// wrapped drawable resource id the bitmap descriptor factory hands back.
package com.google.android.gms.maps.model;

import com.google.android.gms.dynamic.IObjectWrapper;

public class BitmapDescriptor {

    public final IObjectWrapper remoteObject;

    public BitmapDescriptor(IObjectWrapper remoteObject) {
        this.remoteObject = remoteObject;
    }
}
