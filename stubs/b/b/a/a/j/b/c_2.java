// Stand-in for the Play-services maps RuntimeRemoteException (scrambled name): a RemoteException
// rethrown unchecked.
package b.b.a.a.j.b;

import android.os.RemoteException;

public class c_2 extends RuntimeException {

    public c_2(RemoteException cause) {
        super(cause);
    }
}
