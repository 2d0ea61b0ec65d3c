// Stand-in for the store's in-app billing client. It answers unpaid: setup succeeds, details come
// back for the SKUs asked, nothing is owned and a purchase attempt is refused (response 3, billing
// unavailable). Only a test's own call to markBought makes a SKU owned.
package app.inappbilling;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.Log;

import app.billing.ProductDetails;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {

	public interface SetupListener {
		void onSetupFinished(BillingResult result);
	}

	public interface BillingListener {
		void onPurchaseFinished(BillingResult result, Purchase info);
	}

	public interface ConsumeListener {
		void onConsumeFinished(Purchase purchase, BillingResult result);
	}

	/**
	 * SKUs a test has marked bought; for tests only.
	 */
	private static final Set<String> boughtSkus = new HashSet<>();

	public Context context;
	public final String publicKey;
	public boolean debugLogging = false;
	public String debugTag = "InAppBilling";
	public boolean setupDone = false;
	public boolean disposed = false;
	public ServiceConnection serviceConnection;
	public BillingService service;
	public int requestCode = -1;
	public String purchasingItemType;
	public BillingListener purchaseListener;
	private String asyncOperation;

	public BillingClient(Context context, String publicKey) {
		this.context = context;
		this.publicKey = publicKey;
	}

	/**
	 * For tests only: the next inventory query reports the SKU as owned.
	 */
	public static void markBought(String sku) {
		boughtSkus.add(sku);
	}

	/**
	 * For tests only: nothing is owned again.
	 */
	public static void forgetBought() {
		boughtSkus.clear();
	}

	public void startSetup(SetupListener listener) {
		checkNotDisposed();
		if (setupDone) {
			throw new IllegalStateException("Billing client is already set up.");
		}
		// The stub binds no remote service: serviceConnection stays null, and the in-process
		// service answers response code 3 for any SKU.
		service = new BillingService() {
			@Override
			public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
				Bundle bundle = new Bundle();
				bundle.putInt("RESPONSE_CODE", 3);
				return bundle;
			}
		};
		setupDone = true;
		// Unlike the real client, which reports only once its service connects, this stub calls
		// the listener synchronously before startSetup returns.
		listener.onSetupFinished(new BillingResult(0, "Setup successful."));
	}

	public Inventory queryInventory(boolean querySkuDetails, List<String> skus) throws BillingQueryException {
		checkNotDisposed();
		checkSetupDone("queryInventory");
		Inventory inventory = new Inventory();
		for (String sku : skus) {
			if (sku == null) {
				continue;
			}
			if (querySkuDetails) {
				// Details are built from the SKU and two empty strings; no store data is read.
				inventory.productDetails.put(sku, new ProductDetails(sku, "", ""));
			}
			// boughtSkus is static, so a SKU marked in one test stays owned for every client and
			// every later test until forgetBought is called.
			if (boughtSkus.contains(sku)) {
				inventory.purchases.put(sku, new Purchase(sku));
			}
		}
		return inventory;
	}

	/**
	 * In this stub the call does nothing and never throws.
	 */
	public void consume(Purchase purchase) throws BillingQueryException {
	}

	public void checkNotDisposed() {
		if (disposed) {
			throw new IllegalStateException("Billing client was disposed of, so it cannot be used.");
		}
	}

	public void checkSetupDone(String operation) {
		if (!setupDone) {
			logError("Illegal state for operation (" + operation + "): billing client is not set up.");
			throw new IllegalStateException("billing client is not set up. Can't perform operation: " + operation);
		}
	}

	public void flagStartAsync(String operation) {
		if (asyncOperation != null) {
			throw new IllegalStateException("Can't start async operation (" + operation + ") because another async operation(" + asyncOperation + ") is in progress.");
		}
		asyncOperation = operation;
		logDebug("Starting async operation: " + operation);
	}

	public void flagEndAsync() {
		logDebug("Ending async operation: " + asyncOperation);
		asyncOperation = null;
	}

	public int getResponseCodeFromBundle(Bundle bundle) {
		Object o = bundle.get("RESPONSE_CODE");
		if (o == null) {
			logDebug("Bundle with null response code, assuming OK (known issue)");
			return 0;
		} else if (o instanceof Integer) {
			return (Integer) o;
		} else if (o instanceof Long) {
			return (int) ((Long) o).longValue();
		} else {
			logError("Unexpected type for bundle response code.");
			throw new RuntimeException("Unexpected type for bundle response code: " + o.getClass().getName());
		}
	}

	public static String getResponseDescription(int code) {
		switch (code) {
			case 0: return "0:OK";
			case 1: return "1:User Canceled";
			case 3: return "3:Billing Unavailable";
			case 7: return "7:Item Already Owned";
			case -1001: return "-1001:Remote exception during initialization";
			case -1002: return "-1002:Bad response received";
			case -1003: return "-1003:Purchase signature verification failed";
			case -1004: return "-1004:Send intent failed";
			case -1005: return "-1005:User cancelled";
			case -1006: return "-1006:Unknown purchase response";
			case -1008: return "-1008:Null purchase data or signature";
			default: return "Unknown response " + code;
		}
	}

	public void logDebug(String msg) {
		if (debugLogging) {
			Log.d(debugTag, msg);
		}
	}

	public void logInfo(String msg) {
		if (debugLogging) {
			Log.i(debugTag, msg);
		}
	}

	public void logWarning(String msg) {
		Log.w(debugTag, "In-app billing warning: " + msg);
	}

	public void logError(String msg) {
		Log.e(debugTag, "In-app billing error: " + msg);
	}
}
