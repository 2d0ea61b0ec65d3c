package app.ui.products;

import app.core.util.task.AsyncTask;
import app.billing.util.AppUtil;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

/**
 * Shows a dialog when no products are found.
 */
public class NoProductsDialog extends AsyncTask {
    /**
     * The dialog is built from MBViewManager.instance when the task runs.
     */
    @Override
    public void runTask() {
        AppUtil.createOutcomeDialog(MBViewManager.instance, "NoProductsFoundTitle", "NoProductsFound", null).show();
    }

}
