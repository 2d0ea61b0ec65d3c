/*
 * Deletes one Substance element from the stored CalroTiaPro document, choosing it by an id read
 * from the incoming document, stores that document, and then requests replacement of the UN number
 * detail page.
 */
package app.billinfo;

import app.feedback.DocumentAction;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.List;

public class RemoveSubstance extends DocumentAction implements OutcomeHandler {

	@Override
	public MBOutcome execute(MBDocument document, String action) {
		String substanceID = (String) document.getValueForPath(action);

		MBDocument data = DocumentStore.getInstance().loadDocument("CalroTiaPro");
		List<MBElement> selectedSubstances = data.getElementsWithName("Substance");

		for (MBElement substanceElement : selectedSubstances) {
			if (substanceID.equals(substanceElement.getValueForAttribute("substanceId"))) {
				// The break ends the loop right after the removal, so only the first match goes
				// and iteration never continues over the altered list.
				selectedSubstances.remove(substanceElement);
				break;
			}
		}

		DocumentStore.getInstance().storeDocument(data);

		return new MBOutcome("OUTCOME-page_un_number_detail_replace", document);
	}
}
