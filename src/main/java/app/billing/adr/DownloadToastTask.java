package app.billing.adr;

import android.widget.Toast;

import app.core.data.Localizer;
import app.core.util.task.AsyncTask;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

/**
 * Shows the localized "Downloading" text followed by message. The manager argument is not kept.
 */
public class DownloadToastTask extends AsyncTask {
	public final String message;

	public DownloadToastTask(AdrManager manager, String message) {
		this.message = message;
	}

	@Override
	public void execute() {
		Toast.makeText(MBViewManager.r, Localizer.localize("Downloading") + message, Toast.LENGTH_LONG).show();
	}
}
