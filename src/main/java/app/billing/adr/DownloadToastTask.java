/*
 * Shows a long toast of the localized Downloading text followed by the product title; AdrManager
 * posts it to the UI thread before each download.
 */
package app.billing.adr;

import android.widget.Toast;

import app.core.services.Localizer;
import app.core.util.task.AsyncTask;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

public class DownloadToastTask extends AsyncTask {
	public final String message;

	public DownloadToastTask(AdrManager manager, String message) {
		this.message = message;
	}

	@Override
	public void runTask() {
		Toast.makeText(MBViewManager.instance, Localizer.getInstance().getText("Downloading") + message, Toast.LENGTH_LONG).show();
	}
}
