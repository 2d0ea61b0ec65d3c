package app.locations.tunnels;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Returns null for every marker; this method does not read the stored inflater.
 */
public class ViewProvider implements GoogleMap.InfoWindowAdapter {


    public View view = null;
    public LayoutInflater inflater = null;

    public ViewProvider(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }
}
