/*
 * Builds and shows an alert with the given action's title and error text; it is a Runnable so
 * EmailAction can post it with runOnUiThread.
 */
package app.feedback;

import android.app.AlertDialog;

import app.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

public class ShowMessageDialog implements Runnable {

    public final EmailAction action;

    public ShowMessageDialog(EmailAction action) {
	this.action = action;
    }

    @Override
    public void run() {
	AlertDialog.Builder builder = new AlertDialog.Builder(MBViewManager.instance.getCurrentContext());
	// A null listener leaves OK just to dismiss the dialog.
	builder.setNeutralButton(Localizer.getInstance().getText("OK"), null);
	builder.setMessage(this.action.sendErrorText);
	builder.setTitle(this.action.messageTitle);
	builder.show();
    }
}
