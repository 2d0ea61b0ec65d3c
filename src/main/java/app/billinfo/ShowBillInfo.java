/*
 * Posts the bill info dialog to the UI thread through the view manager and returns a null outcome.
 */
package app.billinfo;

import app.feedback.DocumentAction;
import app.client.mobile.framework.core.action.OutcomeHandler;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class ShowBillInfo 	extends DocumentAction
							implements OutcomeHandler {
	@Override
	public MBOutcome execute(MBDocument doc, String action) {
		MBViewManager.instance.runOnUiThread(new BillInfoDialog(this));
		
		return null;
	}

}
