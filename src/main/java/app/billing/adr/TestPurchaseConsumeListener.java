/*
 * Receives the result of consuming the test purchase started in BillingManager.onPurchaseFinished;
 * it only logs, whatever the result.
 */
package app.billing.adr;

import android.util.Log;

import app.inappbilling.BillingClient;
import app.inappbilling.BillingResult;
import app.inappbilling.Purchase;

public class TestPurchaseConsumeListener implements BillingClient.ConsumeListener {
	public TestPurchaseConsumeListener(BillingManager manager) {
	}

	public void onConsumeFinished(Purchase purchase, BillingResult result) {
		Log.i("ADR", "consumed test purchase");
	}
}
