/*
 * Asks AdrManager to fetch the product list, passing the manager itself as argument. It then
 * returns the OUTCOME-page_shop outcome without a document.
 */
package app.purchase;

import app.billing.adr.AdrManager;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.feedback.DocumentAction;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class ShopOutcomeAction extends DocumentAction implements OutcomeHandler {

	@Override
	public MBOutcome execute(MBDocument document, String path) {

		AdrManager purchaseManager = AdrManager.getInstance();
		purchaseManager.fetchProductList(purchaseManager);

		return new MBOutcome("OUTCOME-page_shop", null);
	}
}
