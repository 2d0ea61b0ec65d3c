/*
 * Binder interface for a tile provider delegate. asInterface returns the in-process implementation
 * when the binder has one under this descriptor, and otherwise a Proxy that exposes only asBinder.
 */
package map.model.bridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ITileProviderDelegate extends IInterface
{
public static abstract class Stub extends Binder
    implements ITileProviderDelegate
{

    /**
     * Returns null for a null binder.
     */
    public static ITileProviderDelegate asInterface(IBinder ibinder)
    {
        if(ibinder == null)
            return null;
        IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
        if(iinterface != null && iinterface instanceof ITileProviderDelegate)
            return (ITileProviderDelegate)iinterface;
        else
            return new Proxy(ibinder);
    }

    private static class Proxy
        implements ITileProviderDelegate
    {

        @Override
        public IBinder asBinder()
        {
            return remote;
        }

        public IBinder remote;

        public Proxy(IBinder ibinder)
        {
            remote = ibinder;
        }
    }

}
}
