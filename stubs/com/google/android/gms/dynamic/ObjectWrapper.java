// Stand-in for the Play-services dynamic ObjectWrapper: a binder that carries an object of this
// process across the maps bridge.
package com.google.android.gms.dynamic;

public class ObjectWrapper extends IObjectWrapper.Stub {

    public final Object wrappedObject;

    public ObjectWrapper(Object wrapped) {
        this.wrappedObject = wrapped;
    }

    /**
     * Returns the object a wrapper of this process carries, or null for any other IObjectWrapper.
     */
    public static Object unwrap(IObjectWrapper remoteObject) {
        if (remoteObject == null || !(remoteObject.asBinder() instanceof ObjectWrapper)) {
            return null;
        }
        return ((ObjectWrapper) remoteObject.asBinder()).wrappedObject;
    }
}
