package adr.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.billing.util.AppUtil;

public final class MarketRateListener implements DialogInterface.OnClickListener {
	
	public final Context context;
	
	public MarketRateListener(Context context) {
		this.context = context;
	}

	/**
	 * Dismisses first, then opens the store page for this app's own package and resets the
	 * rate-dialog flag.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		context.startActivity(new Intent(
				Intent.ACTION_VIEW, uri));
		AppUtil.resetRateDialogFlag();
	}
}
