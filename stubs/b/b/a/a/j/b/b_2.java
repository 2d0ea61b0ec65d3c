// Stand-in for the Play-services maps Marker (scrambled name): one pin on the map.
package b.b.a.a.j.b;

import com.google.android.gms.maps.model.LatLng;

public class b_2 {

    public final LatLng position;
    public final String title;
    public final String snippet;
    public final a_2 icon;

    public b_2(LatLng position, String title, String snippet, a_2 icon) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        this.icon = icon;
    }
}
