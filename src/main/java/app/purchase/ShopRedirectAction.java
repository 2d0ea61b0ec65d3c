/*
 * Handles a shop redirect by posting a FreeVersionDialogAction to the UI thread and returning no
 * outcome, so navigation waits for the user's answer. The nested ShopNavigationCommand runs on
 * confirm and sends OUTCOME-page_shop, tagged with origin action ACTION-shop, to the application
 * controller.
 */
package app.purchase;

import app.client.mobile.framework.core.action.OutcomeHandler;
import app.feedback.DocumentAction;
import app.ui.dialog.DialogCallback;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class ShopRedirectAction extends DocumentAction implements OutcomeHandler {

	@Override
	public MBOutcome execute(MBDocument document, String path) {
		MBViewManager.instance
				.runOnUiThread(new FreeVersionDialogAction(this));
		return null;
	}

	public static class ShopNavigationCommand extends DialogCallback {
		@Override
		public void onConfirm() {
			MBOutcome outcome = new MBOutcome("OUTCOME-page_shop", null);
			outcome.setOrigin(new MBOutcome.Origin().setActionName("ACTION-shop"));
			MBApplicationController.instance.handleOutcome(outcome);
		}
	}
}
