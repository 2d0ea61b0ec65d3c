// Stand-in part of the Play-services maps camera: the position and zoom a camera update moves to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraTarget {

    public final LatLng target;
    public final float zoom;

    public CameraTarget(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
