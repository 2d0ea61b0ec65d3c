package app.dangerousgoods.search;

import app.client.mobile.framework.core.action.OutcomeHandler;
import app.core.services.DocumentStore;
import app.feedback.DocumentAction;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

/**
 Redirects a previous search result to search again, setting the filter to those of the
 previous search query.
 */

public class SearchResultRedirect extends DocumentAction implements OutcomeHandler
{
	@Override
	public MBOutcome execute(MBDocument searchResultDoc, String nodeXpath)
	{
		// Chosen result entry
		MBElement result = (MBElement)searchResultDoc.getValueForPath(nodeXpath);

		// initialize the BVAGeviAndUnInputDoc
		String geviNumber = result.getValueForAttribute("geviNumber");
		String unNumber = result.getValueForAttribute("unNumber");
		// Overwrites the previous search input with the chosen result's UN and gevi numbers.
		MBDocument doc = DocumentStore.getInstance().loadDocument("BVAGeviAndUnInputDoc");

		doc.setValue(geviNumber, "/Input[0]/@gevi");
		doc.setValue(unNumber, "/Input[0]/@un");
		// Tells UnAndGeviSearchAction not to record this rerun in the search history, so reopening
		// a result leaves the history order unchanged.
		doc.setValue(true, "/Input[0]/@skipHistory");

		return new MBOutcome("OUTCOME-search_gevi_un", doc);
	}
}
