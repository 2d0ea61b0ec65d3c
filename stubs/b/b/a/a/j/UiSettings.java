// Stand-in for the Play-services maps UiSettings: the map's one UI switch the app sets, kept as a
// flag.
package b.b.a.a.j;

public class UiSettings {

    public boolean enabled = true;

    public void a(boolean enabled) {
        this.enabled = enabled;
    }
}
