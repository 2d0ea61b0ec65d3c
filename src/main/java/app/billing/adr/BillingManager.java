/*
 * Owns the one billing client, built with the public key from configuration, and reacts to its
 * setup and purchase callbacks. startSetup binds the client and registers a BillingDisposer; a
 * successful setup fetches the product list through AdrManager. A finished purchase with a
 * matching payload starts PurchaseSuccessTask, and code 7 starts ItemOwnedTask. Both pass
 * productId to AdrManager.onProductPurchased, so payload and productId must be set before a
 * purchase completes. The disposer clears the static instance, so the next getInstance builds a
 * new client.
 */
package app.billing.adr;

import android.app.AlertDialog;
import android.os.Handler;
import android.util.Log;

import common.text.MessageFormatter;
import app.inappbilling.BillingClient;
import app.inappbilling.BillingResult;
import app.inappbilling.ConsumeTask;
import app.inappbilling.Purchase;
import app.client.mobile.framework.core.config.AppConfig;
import app.billing.dispose.BillingDisposer;
import app.core.controller.BaseDisposer;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

import java.util.ArrayList;
import java.util.List;

public final class BillingManager implements BillingClient.SetupListener, BillingClient.BillingListener {
	
    public final BillingClient billingHelper;
    /**
     * Expected developer payload, compared with the purchase's own; it must be set before
     * onPurchaseFinished is reached with a purchase.
     */
    public String payload;
    /**
     * Read once, when the class is initialized, from the billing-public-key config entry.
     */
    public static final String publicKey = AppConfig.getInstance().getString("billing-public-key");
    
    public static BillingManager instance = null;

    public BillingManager() {
        billingHelper = new BillingClient(MBApplicationController.instance.getBaseContext(), publicKey);
    }
    /**
     * SKU of the purchase in progress; the purchase tasks read it through getProductId.
     */
    public String productId;
    
    public void startSetup() {
        try {
        	billingHelper.startSetup(this);
        	// The disposer is registered only when startSetup did not throw.
        	BaseDisposer.registered.add(new BillingDisposer());
        }
        catch (IllegalStateException e) {
    		Log.d("ADR", MessageFormatter.newBuilder("An error occurred during setup: ").append(e.getMessage()).toString(), e);
        }
    }
    
	public static BillingManager getInstance() {
		if (instance == null) {
			instance = new BillingManager();
		}
		return instance;
	}
    
    public void onPurchaseFinished(BillingResult result, Purchase info) {
        if (result != null && info != null) {
            if (result.responseCode == 0 && payload.equals(info.developerPayload))
            {
            	// The test SKU is consumed on its own thread after the client's checks and async
            	// flag; the success task below still runs for it.
            	if ("android.test.purchased".equals(info.sku)) {
            		// consume the test purchase asynchronously
            		BillingClient helper = billingHelper;
            		TestPurchaseConsumeListener listener = new TestPurchaseConsumeListener(this);
            		helper.checkNotDisposed();
            		helper.checkSetupDone("consume");
            		List<Purchase> purchases = new ArrayList<>();
            		purchases.add(info);
            		// The Handler is bound to the calling thread, so ConsumeTask can post its
            		// result back there.
            		Handler handler = new Handler();
            		helper.flagStartAsync("consume");
            		new Thread(new ConsumeTask(helper, purchases, listener, handler)).start();
            	}
            	PurchaseSuccessTask task = new PurchaseSuccessTask(this);
            	task.start();
            }
        } else if (result != null && result.responseCode == 7) {
        	ItemOwnedTask task = new ItemOwnedTask(this); 
            task.start();
        } else if (result != null) {
            // these response codes need no error dialog
            switch (result.responseCode) {
	    		case 0: return;
	    		case 1: return;
	    		case -1005: return;
	    		// Any other code falls through to logging and the alert.
	    		default: break;
            }
    		Log.e("ADR", result.message);
    		// A refused purchase attempt is reported on the outcome thread, so the dialog is built on the UI thread.
    		MBViewManager.instance.runOnUiThread(() -> {
    		new AlertDialog.Builder(MBViewManager.instance.getCurrentContext()).setMessage(result.message).setPositiveButton(android.R.string.ok, null).show();
    		});
        }
    }
    
    public void onSetupFinished(BillingResult result) {
        boolean success = result.responseCode == 0;
        if (success) {
            Log.i("ADR", "In App Billing setup finished");
            
            // Only a successful setup loads products; after a failed one nothing is fetched.
            AdrManager.getInstance().fetchProductList(new AdrSetupCallback(this));
        }
        else {
            Log.w("ADR", "In App Billing setup failed");
        }
    }
    
	public static String getProductId(BillingManager billingManager) {
		return billingManager.productId;
	}
}
