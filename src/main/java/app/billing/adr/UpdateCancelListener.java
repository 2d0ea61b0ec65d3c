/*
 * Close-button handler for the update dialog; it changes nothing, so the product keeps its current
 * version.
 */
package app.billing.adr;

import android.content.DialogInterface;

public class UpdateCancelListener implements DialogInterface.OnClickListener {
	public UpdateCancelListener(UpdateDialogTask task) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
}
