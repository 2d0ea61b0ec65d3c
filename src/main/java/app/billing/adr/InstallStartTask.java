/*
 * Runs on the UI thread before installing. It dismisses any earlier progress dialog and stores a
 * new indeterminate, non-cancelable one, showing Installing plus the title, in the manager, where
 * InstallDoneTask later finds it.
 */
package app.billing.adr;

import android.app.ProgressDialog;

import app.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

public class InstallStartTask implements Runnable {
	public final AdrManager installer;
	public final String title;

	public InstallStartTask(AdrManager installer, String title) {
		this.installer = installer;
		this.title = title;
	}

	@Override
	public void run() {
		if (installer.progressDialog != null) {
			installer.progressDialog.dismiss();
		}
		installer.progressDialog = ProgressDialog.show(MBViewManager.instance, null, Localizer.getInstance().getText("Installing") + title, true, false);
	}
	
}
