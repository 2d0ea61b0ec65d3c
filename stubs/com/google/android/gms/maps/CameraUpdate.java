// Stand-in for the Play-services maps CameraUpdate: the wrapped CameraTarget the
// camera update factory hands back.
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.IObjectWrapper;

public class CameraUpdate {

    public final IObjectWrapper remoteObject;

    public CameraUpdate(IObjectWrapper remoteObject) {
        this.remoteObject = remoteObject;
    }
}
