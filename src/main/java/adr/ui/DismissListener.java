/*
 * Dialog button handler that resets the rate-dialog flag through AppUtil, then dismisses the
 * dialog.
 */
package adr.ui;

import android.content.DialogInterface;

import app.billing.util.AppUtil;

public final class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtil.resetRateDialogFlag();
		dialog.dismiss();
	}
}
