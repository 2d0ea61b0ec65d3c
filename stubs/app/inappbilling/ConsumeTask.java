// Stand-in for the store billing library's background consume job.
package app.inappbilling;

import android.os.Handler;

import java.util.List;

public class ConsumeTask implements Runnable {
	public final BillingClient client;
	public final List<Purchase> purchases;
	public final BillingClient.ConsumeListener listener;
	public final Handler handler;

	public ConsumeTask(BillingClient client, List<Purchase> purchases, BillingClient.ConsumeListener listener, Handler handler) {
		this.client = client;
		this.purchases = purchases;
		this.listener = listener;
		this.handler = handler;
	}

	@Override
	public void run() {
		BillingResult result = null;
		for (Purchase purchase : purchases) {
			try {
				// Since consume is empty in this stub, each purchase yields response 0.
				client.consume(purchase);
				result = new BillingResult(0, "Successful consume of sku " + purchase.sku);
			} catch (BillingQueryException e) {
				result = new BillingResult(e.responseCode, e.getMessage());
			}
		}
		client.flagEndAsync();
		final BillingResult finalResult = result;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onConsumeFinished(purchases.get(0), finalResult);
			}
		});
	}
}
