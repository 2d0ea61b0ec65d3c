/*
 * Puts the public recipients, subject and body into an ACTION_SEND intent and starts it. If
 * starting throws, it posts a ShowMessageDialog that shows the localized title and error text. Set
 * the fields before calling execute.
 */
package app.feedback;

import android.content.Intent;

import app.client.mobile.framework.core.action.OutcomeHandler;
import app.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

/**
 * Base class for an action that sends an email
 * 
 */
public abstract class EmailAction extends DocumentAction implements OutcomeHandler {
    
    /**
     * Both texts are looked up once, when the instance is built, so later lookups do not change
     * them.
     */
    public String messageTitle = Localizer.getInstance().getText("Message");
    public String sendErrorText = Localizer.getInstance().getText("SendEmailError");

    public String[] recipients;
    public String subject;
    public String body;

    @Override
    public MBOutcome execute(MBDocument doc, String path) {
	final Intent email = new Intent(Intent.ACTION_SEND);
	email.setType("plain/text");
	email.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
	email.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
	email.putExtra(android.content.Intent.EXTRA_TEXT, body);
	// Any exception from startActivity is caught here, and the dialog is posted to the UI thread
	// instead.
	try {
		MBViewManager.instance.startActivity(email);
	} catch (Exception e) {
	    MBViewManager.instance.runOnUiThread(new ShowMessageDialog(this));
	}
	// Returns no outcome in both cases.
	return null;
    }
}
