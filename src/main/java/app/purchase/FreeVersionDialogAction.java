/*
 * Task that, when run, shows a confirm dialog on the view manager's activity. Its confirm callback
 * is a ShopNavigationCommand, which sends the user to the shop page.
 */
package app.purchase;

import app.billing.util.AppUtil;
import app.core.util.task.AsyncTask;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

public class FreeVersionDialogAction extends AsyncTask {

	public FreeVersionDialogAction(ShopRedirectAction action) {
	}

	@Override
	public void runTask() {
		AppUtil
				.createConfirmDialog(
						MBViewManager.instance,
						"FunctionalityNotAvailableInFreeVersionTitleAdr",
						"FunctionalityNotAvailableInFreeVersionMessage",
						"DownloadFromShop",
						"Cancel",
						new ShopRedirectAction.ShopNavigationCommand()).show();
	}

}
