/*
 * Task that, when run, builds and shows a confirm dialog with the given message and
 * ShopDirectAction as its confirm callback. AdrNotifier.showNotice schedules it through the view
 * manager's runOnUiThread.
 */
package adr.ui;

import app.billing.util.AppUtil;
import app.core.util.task.AsyncTask;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

public final class ShopDownloadDialog extends AsyncTask {

	public final MBViewManager manager;
	public final String message;
	
	public ShopDownloadDialog(MBViewManager manager, String message) {
		super();
		this.manager = manager;
		this.message = message;
	}

	@Override
	public void runTask() {
		AppUtil.createConfirmDialog(
				manager,
				"ValidationMessageTitle",
				message,
				"DownloadFromShop",
				"closeButtonTitle",
				new ShopDirectAction(this)
		).show();
	}

}
