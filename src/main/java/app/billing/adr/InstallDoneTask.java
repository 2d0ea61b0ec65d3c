/*
 * Runs on the UI thread after the install outcome. It dismisses the progress dialog left by
 * InstallStartTask and shows an alert of the localized Installed text plus the title. Without a
 * progress dialog it shows nothing.
 */
package app.billing.adr;

import android.app.AlertDialog;

import app.billing.util.AppUtil;
import app.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

public class InstallDoneTask implements Runnable {
	public final AdrManager installer;
	public final String title;

	public InstallDoneTask(AdrManager installer, String title) {
		this.installer = installer;
		this.title = title;
	}

	@Override
	public void run() {
		if (installer.progressDialog != null) {
			installer.progressDialog.dismiss();
			AlertDialog alert = AppUtil.createOutcomeDialog(MBViewManager.instance, null, Localizer.getInstance().getText("Installed") + title, null).create();
			alert.show();
		}
	}
}
