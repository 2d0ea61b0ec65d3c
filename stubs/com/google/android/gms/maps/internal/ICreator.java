// Stand-in for the Play-services maps ICreator, with its Stub and the Stub's Proxy, of which the app
// calls newCameraUpdateFactoryDelegate. AppUtil.initMaps sends transaction 5 (the bitmap
// descriptor factory) itself through the public binder field remote.
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICreator extends IInterface {

    String DESCRIPTOR = "com.google.android.gms.maps.internal.ICreator";

    int TRANSACTION_NEW_CAMERA_UPDATE_FACTORY = 4;

    int TRANSACTION_NEW_BITMAP_DESCRIPTOR_FACTORY = 5;

    abstract class Stub extends Binder implements ICreator {

        public static class Proxy implements ICreator {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public ICameraUpdateFactoryDelegate newCameraUpdateFactoryDelegate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_NEW_CAMERA_UPDATE_FACTORY, data, reply, 0);
                    reply.readException();
                    return ICameraUpdateFactoryDelegate.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
