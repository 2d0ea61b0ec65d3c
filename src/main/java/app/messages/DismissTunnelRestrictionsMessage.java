/*
 * Sets the tunnel restrictions message flag in the ApplicationState document to false and stores
 * it, mirroring DismissMoreSubstancesMessage for a different attribute, then logs and returns a
 * null outcome.
 */
package app.messages;

import android.util.Log;

import app.feedback.DocumentAction;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class DismissTunnelRestrictionsMessage extends DocumentAction implements OutcomeHandler {

	@Override
	public MBOutcome execute(MBDocument document, String path) {
		// Disable the showing of this messages, the user has dismissed it
		MBDocument applicationState = DocumentStore.getInstance().loadDocument("ApplicationState");
		applicationState.setValue(false, "/Configuration[0]/@showTunnelRestrictionsRulesMessage");
		// The flag is written before storing, so the stored document carries the change.
		DocumentStore.getInstance().storeDocument(applicationState);

		Log.i("ADR", "Message 'Tunnel restrictions info' will never be displayed again");

		return null;
	}
}
