/*
 * Shows an alert dialog with a localized title, a localized HTML message and one neutral OK
 * button, run as a Runnable that callers post to the UI thread.
 */
package app.billinfo;

import android.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;

import app.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

public class BillInfoDialog implements Runnable {
	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				MBViewManager.instance.getCurrentContext());

		builder.setNeutralButton(Localizer.getInstance().getText("OK"), null);

		String dialogMessage = Localizer.getInstance().getText("calroTiaInfoMessageAndroid");
		// The localized text is parsed as HTML, so markup in it renders as styled text.
		Spanned messageSpan = Html.fromHtml(dialogMessage);
		builder.setMessage(messageSpan);

		builder.setTitle(Localizer.getInstance().getText("calroTiaInfoTitle"));

		builder.show();
	}

	public BillInfoDialog(ShowBillInfo action) {}
}
