// Stand-in for the Play-services dynamic-object interface IObjectWrapper: a binder that carries an
// object across the maps bridge.
package remote.wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface RemoteObject extends IInterface {

    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class Stub extends Binder implements RemoteObject {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteObject asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }
            IInterface iinterface = ibinder.queryLocalInterface(DESCRIPTOR);
            if (iinterface instanceof RemoteObject) {
                return (RemoteObject) iinterface;
            }
            return new Proxy(ibinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements RemoteObject {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
