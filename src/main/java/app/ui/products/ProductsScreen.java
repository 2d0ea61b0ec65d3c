package app.ui.products;

import android.os.Bundle;

import app.billing.adr.AdrManager;
import app.billing.PurchaseResultController;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

/**
 * Handles dynamic products of the page.
 */
public class ProductsScreen extends PurchaseResultController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If we don't have a product list, try to reload
        if(!AdrManager.getInstance().hasInventory()) {
            // The dialog is queued on the UI thread before the fetch starts, so it appears even if
            // the reload later succeeds.
            MBViewManager.instance.runOnUiThread(new NoProductsDialog());
            AdrManager adrManager = AdrManager.getInstance();
            adrManager.fetchProductList(adrManager);
        }
    }

}
