// Stand-in for the Play-services maps ICreator (scrambled name): a_2 is its Stub, a_2.a_3 the Proxy
// whose a() is newCameraUpdateFactoryDelegate. AppUtil.initMaps sends transaction 5 (the bitmap
// descriptor factory) itself through the public binder field a.
package b.b.a.a.j.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface i extends IInterface {

    String DESCRIPTOR = "com.google.android.gms.maps.internal.ICreator";

    int TRANSACTION_NEW_CAMERA_UPDATE_FACTORY = 4;

    int TRANSACTION_NEW_BITMAP_DESCRIPTOR_FACTORY = 5;

    abstract class a_2 extends Binder implements i {

        public static class a_3 implements i {

            public IBinder a;

            public a_3(IBinder remote) {
                this.a = remote;
            }

            @Override
            public IBinder asBinder() {
                return a;
            }

            public b.b.a.a.j.a.a_2 a() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    a.transact(TRANSACTION_NEW_CAMERA_UPDATE_FACTORY, data, reply, 0);
                    reply.readException();
                    return b.b.a.a.j.a.a_2.a_3.a(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
