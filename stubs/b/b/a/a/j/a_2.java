// Stand-in for the Play-services maps CameraUpdate (scrambled name): the wrapped CameraTarget the
// camera update factory hands back.
package b.b.a.a.j;

import remote.wrapper.RemoteObject;

public class a_2 {

    public final RemoteObject remoteObject;

    public a_2(RemoteObject remoteObject) {
        this.remoteObject = remoteObject;
    }
}
