// Stand-in for the Play-services maps BitmapDescriptor (scrambled name): the marker image, as the
// wrapped drawable resource id the bitmap descriptor factory hands back.
package b.b.a.a.j.b;

import remote.wrapper.RemoteObject;

public class a_2 {

    public final RemoteObject remoteObject;

    public a_2(RemoteObject remoteObject) {
        this.remoteObject = remoteObject;
    }
}
