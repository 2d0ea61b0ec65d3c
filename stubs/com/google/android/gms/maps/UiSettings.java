// Stand-in for the Play-services maps UiSettings: the map's one UI switch the app sets, the zoom
// controls, kept as a flag.
package com.google.android.gms.maps;

public class UiSettings {

    public boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
}
