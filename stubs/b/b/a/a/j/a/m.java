// Stand-in for the Play-services maps creator loader (scrambled name): b(Context) hands out the
// ICreator proxy of the in-process maps service.
package b.b.a.a.j.a;

import android.content.Context;

public class m {

    private static final MapsServiceBinder SERVICE = new MapsServiceBinder();

    public static i b(Context context) throws b.b.a.a.d.a_2 {
        return new i.a_2.a_3(SERVICE);
    }
}
