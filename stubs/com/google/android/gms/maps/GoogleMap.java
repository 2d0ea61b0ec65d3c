// Stand-in for the Play-services maps GoogleMap: keeps the markers, the camera, the
// own-location flag, the UI settings and the info-window adapter, and asks its MapView to redraw.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    /**
     * Returns the view to show for a tapped marker, or null for the default bubble.
     */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
    }

    public final List<Marker> markers = new ArrayList<>();
    public final UiSettings uiSettings = new UiSettings();
    public CameraTarget camera;
    public boolean myLocationEnabled;
    public InfoWindowAdapter infoWindowAdapter;
    private final View view;

    public GoogleMap(View view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean myLocationEnabled) {
        this.myLocationEnabled = myLocationEnabled;
        view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle(), options.getSnippet(),
                options.getIcon());
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void moveCamera(CameraUpdate cameraUpdate) {
        camera = (CameraTarget) ObjectWrapper.unwrap(cameraUpdate.remoteObject);
        view.invalidate();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }
}
