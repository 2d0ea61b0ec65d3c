/*
 * Shows, on the UI thread, a dialog offering an updated version of a product file, with all texts
 * taken from the Localizer. The element and the new version are kept so that the Download button's
 * UpdateDownloadListener can reset fileDownloaded, set the version and start the download again.
 * The Close button does nothing.
 */
package app.billing.adr;

import android.app.AlertDialog;

import app.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBElement;

public class UpdateDialogTask implements Runnable {
	public final MBElement element;
	public final String version;

	public UpdateDialogTask(ShopCatalog productStore, MBElement element, String version) {
		this.element = element;
		this.version = version;
	}

	@Override
	public void run() {
		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MBViewManager.instance);
		AlertDialog dialog = dialogBuilder.create();
		dialog.setMessage(Localizer.getInstance().getText("UpdatedVersionAvailable"));
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, Localizer.getInstance().getText("closeButtonTitle"), new UpdateCancelListener(this));
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, Localizer.getInstance().getText("DownloadUpdate"), new UpdateDownloadListener(this));
		dialog.show();
	}
}
