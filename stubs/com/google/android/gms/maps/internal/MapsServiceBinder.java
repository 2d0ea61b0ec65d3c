// Stand-in for the Play-services maps service process: an in-process binder that answers the ICreator
// transactions with a camera update factory and a bitmap descriptor factory. Neither factory attaches
// its descriptor, so the callers' asInterface wraps them in their Proxy classes, as for a remote
// service.
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraTarget;
import com.google.android.gms.maps.model.LatLng;

public class MapsServiceBinder extends Binder {

    private static final String BITMAP_DESCRIPTOR_FACTORY =
            "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate";

    private static final int TRANSACTION_FROM_RESOURCE = 1;

    private final Binder cameraUpdateFactory = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != ICameraUpdateFactoryDelegate.TRANSACTION_NEW_LAT_LNG_ZOOM) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(ICameraUpdateFactoryDelegate.DESCRIPTOR);
            LatLng latLng = data.readInt() != 0 ? LatLng.CREATOR.createFromParcel(data) : null;
            float zoom = data.readFloat();
            reply.writeNoException();
            reply.writeStrongBinder(new ObjectWrapper(new CameraTarget(latLng, zoom)));
            return true;
        }
    };

    private final Binder bitmapDescriptorFactory = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_FROM_RESOURCE) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(BITMAP_DESCRIPTOR_FACTORY);
            int resourceId = data.readInt();
            reply.writeNoException();
            reply.writeStrongBinder(new ObjectWrapper(resourceId));
            return true;
        }
    };

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only the camera update and bitmap descriptor factories are served here. Other ICreator
        // codes fall to Binder's default, which returns false, whereas the Play-services creator
        // also hands out map view and map fragment delegates.
        if (code != ICreator.TRANSACTION_NEW_CAMERA_UPDATE_FACTORY && code != ICreator.TRANSACTION_NEW_BITMAP_DESCRIPTOR_FACTORY) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(ICreator.DESCRIPTOR);
        reply.writeNoException();
        reply.writeStrongBinder(code == ICreator.TRANSACTION_NEW_CAMERA_UPDATE_FACTORY ? cameraUpdateFactory : bitmapDescriptorFactory);
        return true;
    }
}
