// Stand-in for the Play-services maps service process: an in-process binder that answers the ICreator
// transactions with a camera update factory and a bitmap descriptor factory. Neither factory attaches
// its descriptor, so the callers' asInterface wraps them in their Proxy classes, as for a remote
// service.
package b.b.a.a.j.a;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import b.b.a.a.d.d.j;
import b.b.a.a.j.CameraTarget;

import com.google.android.gms.maps.model.LatLng;

public class MapsServiceBinder extends Binder {

    private static final String BITMAP_DESCRIPTOR_FACTORY =
            "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate";

    private static final int TRANSACTION_FROM_RESOURCE = 1;

    private final Binder cameraUpdateFactory = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != a_2.TRANSACTION_NEW_LAT_LNG_ZOOM) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(a_2.DESCRIPTOR);
            LatLng latLng = data.readInt() != 0 ? LatLng.CREATOR.createFromParcel(data) : null;
            float zoom = data.readFloat();
            reply.writeNoException();
            reply.writeStrongBinder(new j(new CameraTarget(latLng, zoom), null));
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
            reply.writeStrongBinder(new j(resourceId, null));
            return true;
        }
    };

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != i.TRANSACTION_NEW_CAMERA_UPDATE_FACTORY && code != i.TRANSACTION_NEW_BITMAP_DESCRIPTOR_FACTORY) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(i.DESCRIPTOR);
        reply.writeNoException();
        reply.writeStrongBinder(code == i.TRANSACTION_NEW_CAMERA_UPDATE_FACTORY ? cameraUpdateFactory : bitmapDescriptorFactory);
        return true;
    }
}
