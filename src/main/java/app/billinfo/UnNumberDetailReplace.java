/*
 * Returns the outcome for replacing the UN number detail page, passing the incoming document
 * through untouched; RemoveSubstance returns the same outcome after its edit.
 */
package app.billinfo;

import app.feedback.DocumentAction;
import app.client.mobile.framework.core.action.OutcomeHandler;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class UnNumberDetailReplace extends DocumentAction implements OutcomeHandler {

	@Override
	public MBOutcome execute(MBDocument document, String action) {
		return new MBOutcome("OUTCOME-page_un_number_detail_replace", document);
	}
}
