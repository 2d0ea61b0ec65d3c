// Stand-in for the Play-services dynamic ObjectWrapper (scrambled name): a binder that carries an
// object of this process across the maps bridge. Field a is the wrapped object.
package b.b.a.a.d.d;

import remote.wrapper.RemoteObject;

public class j extends RemoteObject.Stub {

    public final Object a;

    public j(Object wrapped, Object unused) {
        this.a = wrapped;
    }

    /**
     * Returns the object a wrapper of this process carries, or null for any other RemoteObject.
     */
    public static Object unwrap(RemoteObject remoteObject) {
        if (remoteObject == null || !(remoteObject.asBinder() instanceof j)) {
            return null;
        }
        return ((j) remoteObject.asBinder()).a;
    }
}
