// Stand-in for the Play-services maps ICameraUpdateFactoryDelegate, with its Stub and the Stub's
// Proxy, of which the app calls newLatLngZoom.
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

/**
 * This interface does not declare newLatLngZoom; only Proxy has it, so callers must hold the Proxy
 * type. The library interface declares its camera-update methods itself.
 */
public interface ICameraUpdateFactoryDelegate extends IInterface {

    String DESCRIPTOR = "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate";

    int TRANSACTION_NEW_LAT_LNG_ZOOM = 9;

    abstract class Stub extends Binder implements ICameraUpdateFactoryDelegate {

        public static ICameraUpdateFactoryDelegate asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }
            IInterface iinterface = ibinder.queryLocalInterface(DESCRIPTOR);
            if (iinterface instanceof ICameraUpdateFactoryDelegate) {
                return (ICameraUpdateFactoryDelegate) iinterface;
            }
            return new Proxy(ibinder);
        }

        public static class Proxy implements ICameraUpdateFactoryDelegate {

            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (latLng != null) {
                        data.writeInt(1);
                        latLng.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeFloat(zoom);
                    remote.transact(TRANSACTION_NEW_LAT_LNG_ZOOM, data, reply, 0);
                    reply.readException();
                    return IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
