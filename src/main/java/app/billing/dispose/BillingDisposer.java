/*
 * Tears down the shared billing client when the app disposes its services. It clears setupDone,
 * unbinds the service connection when both a connection and a context exist, marks the client
 * disposed and drops its references. Clearing BillingManager.instance makes the next getInstance
 * create a fresh client.
 */
package app.billing.dispose;

import android.content.Context;
import android.util.Log;

import app.billing.adr.BillingManager;
import app.inappbilling.BillingClient;
import app.core.controller.BaseDisposer;

public class BillingDisposer extends BaseDisposer {

	@Override
	public void disposeBilling() {
		BillingClient helper = BillingManager.getInstance().billingHelper;
		if (helper.debugLogging) {
			Log.d(helper.debugTag, "Disposing.");
		}
		helper.setupDone = false;
		if (helper.serviceConnection != null) {
			if (helper.debugLogging) {
				Log.d(helper.debugTag, "Unbinding from service.");
			}
			Context context = helper.context;
			if (context != null) {
				context.unbindService(helper.serviceConnection);
			}
		}
		helper.disposed = true;
		helper.context = null;
		helper.serviceConnection = null;
		helper.service = null;
		helper.purchaseListener = null;
		BillingManager.instance = null;
	}
}
