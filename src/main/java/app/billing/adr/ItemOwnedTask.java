/*
 * Background task that handles an already owned item like a new purchase, passing the manager's
 * productId to AdrManager.onProductPurchased.
 */
package app.billing.adr;

import app.core.util.task.AsyncTask;

public class ItemOwnedTask extends AsyncTask {
	public final BillingManager manager;
	
	public ItemOwnedTask(BillingManager manager) {
		this.manager = manager;
	}

	@Override
	public void runTask() {
		AdrManager.getInstance().onProductPurchased(BillingManager.getProductId(manager));
	}
}
