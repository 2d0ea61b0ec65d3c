// Stand-in for the Play-services maps GoogleMap (scrambled name): keeps the markers, the camera, the
// own-location flag, the UI settings and the info-window adapter, and asks its MapView to redraw.
package b.b.a.a.j;

import android.view.View;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    /**
     * InfoWindowAdapter: returns the view to show for a tapped marker, or null for the default bubble.
     */
    public interface a_2 {
        View a(b.b.a.a.j.b.b_2 marker);
    }

    public final List<b.b.a.a.j.b.b_2> markers = new ArrayList<>();
    public final UiSettings uiSettings = new UiSettings();
    public CameraTarget camera;
    public boolean myLocationEnabled;
    public a_2 infoWindowAdapter;
    private final View view;

    public c_2(View view) {
        this.view = view;
    }

    public void a(boolean myLocationEnabled) {
        this.myLocationEnabled = myLocationEnabled;
        view.invalidate();
    }

    public b.b.a.a.j.b.b_2 a(MarkerOptions options) {
        b.b.a.a.j.b.b_2 marker = new b.b.a.a.j.b.b_2(options.getPosition(), options.getTitle(), options.getSnippet(),
                options.getIcon());
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void a(b.b.a.a.j.a_2 cameraUpdate) {
        camera = (CameraTarget) b.b.a.a.d.d.j.unwrap(cameraUpdate.remoteObject);
        view.invalidate();
    }

    public void a(a_2 adapter) {
        this.infoWindowAdapter = adapter;
    }

    public UiSettings a() {
        return uiSettings;
    }
}
