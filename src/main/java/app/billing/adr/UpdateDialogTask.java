package app.billing.adr;

import android.app.AlertDialog;

import app.core.data.Localizer;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBElement;

/**
 * Builds and shows a dialog, so it must run on the UI thread. The productStore argument is not
 * kept.
 */
public class UpdateDialogTask implements Runnable {
	public final MBElement element;
	public final String version;

	public UpdateDialogTask(ProductStore productStore, MBElement element, String version) {
		this.element = element;
		this.version = version;
	}

	@Override
	public void run() {
		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MBViewManager.r);
		AlertDialog dialog = dialogBuilder.create();
		dialog.setMessage(Localizer.localize("UpdatedVersionAvailable"));
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, Localizer.localize("closeButtonTitle"), new UpdateCancelListener(this));
		// Positive resets the download flag, stores the new version and redownloads; negative
		// changes nothing.
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, Localizer.localize("DownloadUpdate"), new UpdateDownloadListener(this));
		dialog.show();
	}
}
