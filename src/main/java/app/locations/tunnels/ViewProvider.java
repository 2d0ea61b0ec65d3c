package app.locations.tunnels;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Returns null for every point; this method does not read the stored inflater.
 */
public class ViewProvider implements b.b.a.a.j.c_2.a_2 {


    public View view = null;
    public LayoutInflater inflater = null;

    public ViewProvider(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View a(b.b.a.a.j.b.b_2 point) {
        return null;
    }
}
