/*
 * Receives the product-list result requested in BillingManager.onSetupFinished and forwards it to
 * the shared AdrManager. In both the success and the error case it then fires the expiration-check
 * outcome, so that check runs whether or not the list loaded.
 */
package app.billing.adr;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

import app.core.data.request.CachedDocumentListener;

public class AdrSetupCallback implements CachedDocumentListener {
	public AdrSetupCallback(BillingManager manager) {
	}
	@Override
    public void onSuccess(MBDocument document) {
    	AdrManager.getInstance().onSuccess(document);
		MBOutcome outcome = new MBOutcome("OUTCOME-action_check_adr_expiration", null);
    	MBApplicationController.instance.handleOutcome(outcome);
    }
    
	@Override
    public void onError(Exception e) {
		AdrManager.getInstance().onError(e);
		MBOutcome outcome = new MBOutcome("OUTCOME-action_check_adr_expiration", null);
    	MBApplicationController.instance.handleOutcome(outcome);
    }
}
