/*
 * Client-side binder interface for a bitmap descriptor factory. Stub.asInterface returns the local
 * implementation when the binder is in the same process. Otherwise it wraps the binder in a Proxy,
 * whose fromResource writes a resource id into transaction 1 and unwraps the returned binder as an
 * IObjectWrapper. Both ends must use the same descriptor string and transaction code.
 */
package map.model.bridge;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBitmapDescriptorFactoryDelegate extends IInterface
{
public static abstract class Stub extends Binder
    implements IBitmapDescriptorFactoryDelegate
{

    /**
     * Returns null for a null binder. The instanceof check keeps a local interface of another
     * type, registered under the same descriptor, from being cast.
     */
    public static IBitmapDescriptorFactoryDelegate asInterface(IBinder ibinder)
    {
        if(ibinder == null)
            return null;
        IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        if(iinterface != null && iinterface instanceof IBitmapDescriptorFactoryDelegate)
            return (IBitmapDescriptorFactoryDelegate)iinterface;
        else
            return new Proxy(ibinder);
    }

    public static class Proxy
        implements IBitmapDescriptorFactoryDelegate
    {

        @Override
        public IBinder asBinder()
        {
            return remote;
        }

        public IObjectWrapper fromResource(int resourceId)
            throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
                data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                data.writeInt(resourceId);
                // Flags 0 makes this a blocking call that waits for the reply. readException
                // rethrows any exception the remote side wrote before the result is read.
                remote.transact(1, data, reply, 0);
                reply.readException();
                return IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
            }
            finally
            {
                // Both parcels come from obtain and are recycled in finally, so they are returned
                // even when transact or readException throws.
                reply.recycle();
                data.recycle();
            }
        }

        public IBinder remote;

        public Proxy(IBinder ibinder)
        {
            remote = ibinder;
        }
    }

}
}
