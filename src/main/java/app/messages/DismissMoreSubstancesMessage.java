/*
 * Records that the user dismissed the 'more substances' message: sets its show flag to false in
 * the stored ApplicationState document, logs this, and returns a null outcome.
 */
package app.messages;

import android.util.Log;

import app.feedback.DocumentAction;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class DismissMoreSubstancesMessage extends DocumentAction implements OutcomeHandler {

	@Override
	public MBOutcome execute(MBDocument document, String path) {
		MBDocument applicationState = DocumentStore.getInstance().loadDocument("ApplicationState");
		// Only the first Configuration element is changed, and the store call below hands the
		// edited document back.
		applicationState.setValue(false, "/Configuration[0]/@showMoreSubstancesWithUnNumberMessage");
		DocumentStore.getInstance().storeDocument(applicationState);

		Log.i("ADR", "Message 'More substances available' will never be displayed again");

		return null;
	}
}
