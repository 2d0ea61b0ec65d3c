package adr.ui;

import android.content.Context;
import android.content.DialogInterface;

import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

public final class RateCounterListener implements DialogInterface.OnClickListener {
	
	public final Context context;
	
	public RateCounterListener(Context context) {
		this.context = context;
	}

	/**
	 * Stores the ApplicationState with its appStartedCounter reset to "0"; unlike the other listeners,
	 * this leaves the rate-dialog flag as it is.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		MBDocument state = DocumentStore.getInstance().loadDocument("ApplicationState");
		state.setValue("0", "RateThisApp[0]/@appStartedCounter");
		DocumentStore.getInstance().storeDocument(state);
		dialog.dismiss();
	}
}
