/*
 * Turns notifications on by setting the enabled flag of the first Notifications element in
 * ApplicationState to true, storing it, and posting a confirming toast to the UI thread; returns a
 * null outcome.
 */
package app.notifications;

import app.client.mobile.framework.core.action.OutcomeHandler;
import app.core.services.DocumentStore;

import app.feedback.DocumentAction;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class EnableNotifications 	extends DocumentAction
									implements OutcomeHandler {
	@Override
	public MBOutcome execute(MBDocument doc, String path) {
		MBDocument applicationState = DocumentStore.getInstance().loadDocument("ApplicationState");
		applicationState.setValue(true, "/Notifications[0]/@enabled");
		DocumentStore.getInstance().storeDocument(applicationState);

		MBViewManager.instance.runOnUiThread(new NotificationsEnabledToast());
		return null;
	}
}
