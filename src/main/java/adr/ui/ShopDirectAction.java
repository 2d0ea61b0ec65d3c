/*
 * Confirm callback that, when the user confirms, hands the OUTCOME-action_shop_direct outcome to
 * the application controller.
 */
package adr.ui;

import app.ui.dialog.DialogCallback;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;

public class ShopDirectAction extends DialogCallback {

	public ShopDirectAction(ShopDownloadDialog dialog) {
	}

	@Override
	public void onConfirm() {
		MBApplicationController.instance.handleOutcome(new MBOutcome("OUTCOME-action_shop_direct", null));
	}
	
}
