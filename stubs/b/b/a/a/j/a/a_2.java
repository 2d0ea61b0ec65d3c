// Stand-in for the Play-services maps ICameraUpdateFactoryDelegate (scrambled name): a_3 is its
// Stub, a_3.a_4 the Proxy whose a(LatLng, float) is newLatLngZoom.
package b.b.a.a.j.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import remote.wrapper.RemoteObject;

public interface a_2 extends IInterface {

    String DESCRIPTOR = "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate";

    int TRANSACTION_NEW_LAT_LNG_ZOOM = 9;

    abstract class a_3 extends Binder implements a_2 {

        public static a_2 a(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }
            IInterface iinterface = ibinder.queryLocalInterface(DESCRIPTOR);
            if (iinterface instanceof a_2) {
                return (a_2) iinterface;
            }
            return new a_4(ibinder);
        }

        public static class a_4 implements a_2 {

            private final IBinder remote;

            public a_4(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public RemoteObject a(LatLng latLng, float zoom) throws RemoteException {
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
                    return RemoteObject.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
