// Stand-in for the store's in-app billing service interface (the bound remote service).
package app.inappbilling;

import android.os.Bundle;
import android.os.RemoteException;

public interface BillingService {
	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;
}
