/*
 * Loads the shop's product list, asks the billing client which of the listed SKUs are owned, and
 * builds a ShopCatalog from both. It then downloads and installs purchased product files that have
 * not been downloaded yet. One shared instance holds the state: productList, inventory,
 * productStore, and the install progressDialog, which InstallStartTask and InstallDoneTask read
 * and replace. onSuccess must run before hasInventory or onProductPurchased see a store. After a
 * purchase, onProductPurchased marks the product, saves the store, shows the shop page and starts
 * the download; FileDownloadCallback then calls markDownloaded and installProduct.
 */
package app.billing.adr;

import android.app.ProgressDialog;
import android.util.Log;

import app.billing.util.AppUtil;
import app.shop.download.ProductDownloader;
import adr.ui.RestRequestType;

import common.text.MessageFormatter;
import app.inappbilling.BillingClient;
import app.inappbilling.Inventory;
import app.inappbilling.BillingQueryException;
import app.core.services.DocumentStore;
import core.services.handlers.RestRequestHandler;
import app.core.data.request.CachedDocumentListener;
import app.core.data.request.CachedDocumentRequest;
import com.loopj.android.http.AsyncHttpClient;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AdrManager implements CachedDocumentListener {
	
	/**
	 * Shared instance, created by getInstance on first use.
	 */
	public static AdrManager instance = null;
	
	public AdrManager() {
	}
	
	public static AdrManager getInstance() {
		if (instance == null) {
			instance = new AdrManager();
		}
		return instance;
	}
	
	/**
	 * True only when a store exists and has at least one product. onProductPurchased
	 * ignores purchases while this is false.
	 */
	public boolean hasInventory() {
		return (productStore != null) && (!productStore.getAllProducts().isEmpty()); 
	}
	
	/**
	 * Reads the purchased attribute of the product with this internal id. It returns false when no
	 * product is found, and the catch also turns a null productStore (before onSuccess has run)
	 * into false.
	 */
	public boolean isPurchased(String productInternalId) {
		boolean result;
		try {
			MBElement find = productStore.findProduct(productInternalId);
			result = find != null && find.getBooleanForAttribute("purchased");
		}
		catch (NullPointerException e) { result = false; }
		
		return result;
	}
	
	/**
	 * Set by onSuccess; onProductPurchased scans it to map a store SKU to an internal id.
	 */
	public ProductList productList;
	/**
	 * Result of the billing query in onSuccess; it is null when the query failed, and the catalog
	 * is then built with a null inventory.
	 */
	public Inventory inventory;
	/**
	 * Catalog combining productList and inventory; it is saved after each attribute change made
	 * here.
	 */
	public ShopCatalog productStore;
	/**
	 * Shared with the install tasks: InstallStartTask replaces it, and InstallDoneTask dismisses
	 * it and only then shows the installed alert.
	 */
	public ProgressDialog progressDialog;
	
	@Override
	public void onSuccess(MBDocument document) {
		productList = new ProductList(document);
		List<MBElement> products = productList.getProducts();
		// Collects each listed product's productId as the SKU list for the inventory query; the
		// list is empty when the document has no Product elements.
		List<String> skuList = new ArrayList<>(products.size());
		for (MBElement product : products) {
			skuList.add(product.getValueForAttribute("productId"));
		}
        BillingClient h = BillingManager.getInstance().billingHelper;
        try {
        	// On BillingQueryException the inventory becomes null and loading continues with the
        	// catalog.
        	inventory = h.queryInventory(true, skuList);
        }
        catch (BillingQueryException e) {
        	Log.w("ADR", "Error during query inventory");
        	inventory = null;
        }
        
		productStore = new ShopCatalog(productList, inventory);
		// Every product in the new store is offered to downloadProduct, which skips unpurchased or
		// already downloaded ones, so files that failed before are fetched again here.
		List<MBElement> pending = productStore.getAllProducts();
		for (MBElement product : pending) {
			downloadProduct(product);
		}
	}

	@Override
	public void onError(Exception e) {
		Log.w("ADR", "Unable to download products. Trying to display the old version", e);
	}
	
	/**
	 * Builds a productList request document with GET as its HTTP method and starts it through the
	 * handler registered for ProductList documents; the listener receives onSuccess or onError.
	 */
	public final void fetchProductList(CachedDocumentListener listener) {
		MBDocument forRequest = RestRequestType.productList.createDocument();
		forRequest.setValue("GET", "/Operation[0]/@httpMethod");
		RestRequestHandler handler = (RestRequestHandler) DocumentStore.getInstance().getHandlerForDocument("ProductList");
        CachedDocumentRequest request = handler.createRequest("ProductList", forRequest);
        request.listener = listener;
        request.start();
	}
	
	/**
	 * Returns the file name only for a purchased product whose fileDownloaded is present and not
	 * "true". For example, purchased with fileName "a.zip" and fileDownloaded "false" gives
	 * "a.zip", while a blank fileDownloaded gives null.
	 */
	public String getPendingFileName(MBElement product) {
		String internalId = product.getValueForAttribute("internalId");
		if (!AppUtil.isNotBlank(internalId) || !isPurchased(internalId)) {
			return null;
		}
		String downloaded = product.getValueForAttribute("fileDownloaded");
		String fileName = product.getValueForAttribute("fileName");
		if (AppUtil.isNotBlank(fileName) && AppUtil.isNotBlank(downloaded) && !Boolean.parseBoolean(downloaded)) {
			return fileName;
		}
		return null;
	}
	
	public void downloadProduct(MBElement product) {
		String fileName = getPendingFileName(product);
		if (fileName == null) {
			return;
		}
		// The downloader and its HTTP client are created together on first use.
		if(ProductDownloader.instance == null){
			ProductDownloader.instance = new ProductDownloader();
			ProductDownloader.client = new AsyncHttpClient();
		}
        File file = ProductDownloader.instance.getTargetFile(product);
        // An existing file at the target path is deleted first; the log records whether the delete
        // succeeded, and the download goes ahead either way.
        if (file.exists()) {
        	Log.d("ADR", MessageFormatter.newBuilder("Deleting existing file ").append(file.getName()).append("; success = ").append(file.delete()).append(" . Redownloading!").toString());
        }
        
        String title = product.getValueForAttribute("localizedTitle");
        MBViewManager.instance.runOnUiThread(new DownloadToastTask(this, title));
        
        if(ProductDownloader.instance == null){
        	ProductDownloader.instance = new ProductDownloader();
        	ProductDownloader.client = new AsyncHttpClient();
        }
        
        // The library's response handler needs a thread with a Looper, and this method is also reached from
        // background tasks (PurchaseSuccessTask, RetryDownloadTask), so the request starts on the UI thread.
        MBViewManager.instance.runOnUiThread(() -> {
        ProductDownloader.instance.downloadProduct(product, new FileDownloadCallback(this, file, product));
        });
	}
	
	/**
	 * Setting fileDownloaded to true makes getPendingFileName return null for this product from
	 * now on; the whole store is then saved.
	 */
	public void markDownloaded(MBElement element) {
		element.setAttributeValue(true, "fileDownloaded");
		productStore.save();
	}
	
	/**
	 * Posts the progress dialog, runs the install outcome synchronously, and then posts the done
	 * dialog, so the dialogs bracket the install. It then resets the controller and replaces the
	 * page with the menu.
	 */
	public final void installProduct(MBElement element) {
		String title = element.getValueForAttribute("localizedTitle");
		MBViewManager.instance.runOnUiThread(new InstallStartTask(this, title));
		MBOutcome outcome = new MBOutcome("OUTCOME-action_install_adr", null);
		MBApplicationController.instance.handleOutcomeSynchronously(outcome);
		MBViewManager.instance.runOnUiThread(new InstallDoneTask(this, title));
		MBApplicationController.instance.resetController();
		outcome = new MBOutcome("OUTCOME-page_menu_replace", null);
		MBApplicationController.instance.handleOutcome(outcome);
	}
	
	/**
	 * Maps the store productId to an internal id through productList, marks that product purchased
	 * and saves. A full version bundle SKU marks all products. Otherwise, once every single
	 * product is purchased, internal id "1" is marked too. Example: with singles A and B, A
	 * already owned and B just bought, all stays true and "1" is marked.
	 */
	public void onProductPurchased(String productId) {
		
		if (hasInventory()) {
			String productInternalId = null;
			for (MBElement elem : productList.getProducts()) {
				if (productId.equals(elem.getValueForAttribute("productId"))) {
					productInternalId = elem.getValueForAttribute("internalId");
					break;
				}
			}
			MBElement productElement = productStore.findProduct(productInternalId);
			productElement.setAttributeValue(true, "purchased");
			
			boolean all;
			if ("com.bva.adr.iap.full_version_bundle".equals(productId) || "com.bva.adn.iap.full_version_bundle".equals(productId)) {
				// the full version bundle includes the other products, so mark them as purchased, too
				productStore.markAllPurchased();
			}
			else {
				all = false;
				List<MBElement> products = productStore.getSingleProducts();
				// An empty single-product list leaves all false, so nothing extra is marked.
				if (!products.isEmpty()) {
					all = true;
					for (MBElement product : products) {
						if (!product.getBooleanForAttribute("purchased")) {
							all = false;
							break;
						}
					}
				}
		
				if (all) { // all products are purchased now, so mark product 1 as purchased, too
					productStore.findProduct("1").setAttributeValue(true, "purchased");
				}
			}
			productStore.save();
			MBOutcome outcome = new MBOutcome("OUTCOME-page_shop", null);
			// The shop page is shown with ACTION-buy-product as the origin's action name.
			outcome.setOrigin(new MBOutcome.Origin().setActionName("ACTION-buy-product"));
			MBApplicationController.instance.handleOutcome(outcome);
			
			// A download starts only when the bought product has a pending file.
			String fileName = getPendingFileName(productElement);
			if (fileName != null) {
				downloadProduct(productElement);
			}
		}
	}
}
