/*
 * Starts an in-app purchase for the product element at the payload path. The element's internalId
 * is matched to a store productId through the AdrManager product list. BillingManager is then
 * given that id and a timestamp payload. The buy intent is requested directly from the billing
 * client's service and launched on the current activity, with BillingManager registered as
 * purchase listener so it receives the result. If a step fails before launch, the async flag is
 * cleared and BillingManager.onPurchaseFinished gets an error result with a null purchase.
 */
package app.purchase;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

import app.billing.adr.AdrManager;
import app.billing.adr.BillingManager;
import app.billing.adr.ProductList;
import app.inappbilling.BillingClient;
import app.inappbilling.BillingResult;
import app.billing.util.AppUtil;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.client.mobile.framework.core.config.AppConfig;
import app.feedback.DocumentAction;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

public class InAppPurchaseAction extends DocumentAction implements OutcomeHandler {

	@Override
	public MBOutcome execute(MBDocument pDocument, String pPayload) {
		MBElement item = (MBElement) pDocument.getValueForPath(pPayload);
		String internalId = item.getValueForAttribute("internalId");

		ProductList productList = AdrManager.getInstance().productList;
		String productId = null;
		// Without a loaded product list document, or without a matching internalId, productId
		// stays null.
		if (productList.document != null) {
			for (MBElement product : productList.getProducts()) {
				if (internalId.equals(product.getValueForAttribute("internalId"))) {
					productId = product.getValueForAttribute("productId");
					break;
				}
			}
		}

		BillingManager manager = BillingManager.getInstance();
		// This is set before the development override below, so BillingManager keeps the real id
		// even when the test product is bought.
		manager.productId = productId;
		manager.payload = String.valueOf(System.currentTimeMillis());

		// in development the static test product is bought instead of the real one
		boolean inDevelopment = AppUtil.parseBoolean(AppConfig.getInstance().getString("inDevelopment"));
		if (inDevelopment) {
			productId = "android.test.purchased";
		}

		BillingClient billingClient = manager.billingHelper;
		Activity activity = MBViewManager.instance;
		String payload = manager.payload;
		// These checks must pass before flagStartAsync. Each failure path below calls
		// flagEndAsync, so the async flag is not left set.
		billingClient.checkNotDisposed();
		billingClient.checkSetupDone("launchPurchaseFlow");
		billingClient.flagStartAsync("launchPurchaseFlow");
		try {
			billingClient.logDebug("Constructing buy intent for " + productId + ", item type: inapp");
			// The arguments are API version 3, the package name, the product id, item type "inapp"
			// and the developer payload kept in BillingManager.
			Bundle buyIntentBundle = billingClient.service.getBuyIntent(3,
					billingClient.context.getPackageName(), productId, "inapp", payload);
			int response = billingClient.getResponseCodeFromBundle(buyIntentBundle);
			// A nonzero code is reported through onPurchaseFinished and no intent is launched.
			if (response != 0) {
				billingClient.logError("Unable to buy item, Error response: "
						+ BillingClient.getResponseDescription(response));
				billingClient.flagEndAsync();
				manager.onPurchaseFinished(new BillingResult(response, "Unable to buy item"), null);
				return null;
			}
			PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
			billingClient.logDebug("Launching buy intent for " + productId + ". Request code: 0");
			// Request code 0, the listener and the item type are stored before launch so the
			// billing client holds this flow's state when the result comes back. The same code 0
			// is passed to startIntentSenderForResult.
			billingClient.requestCode = 0;
			billingClient.purchaseListener = manager;
			billingClient.purchasingItemType = "inapp";
			activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 0, new Intent(), 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			billingClient.logError("SendIntentException while launching purchase flow for sku " + productId);
			e.printStackTrace();
			billingClient.flagEndAsync();
			manager.onPurchaseFinished(new BillingResult(-1004, "Failed to send intent."), null);
		} catch (RemoteException e) {
			billingClient.logError("RemoteException while launching purchase flow for sku " + productId);
			e.printStackTrace();
			billingClient.flagEndAsync();
			manager.onPurchaseFinished(new BillingResult(-1001, "Remote exception while starting purchase flow"), null);
		}
		// Both return paths give null. The purchase result arrives later through the listener, not
		// through this return value.
		return null;
	}
}
