/*
 * Opens the detail page for a substance taken from the transport list. The substance element at
 * the given path supplies substanceId, which is looked up in DangerousGoodsDatabase. The returned
 * document gains a SelectedDangerousGood holding its first DangerousGood and flagged as already
 * added, a DocDetails element with the match count, and a UserInput element with the data
 * language. Validation errors on that document raise IncorrectUnException instead of navigating.
 */
package app.transport;

import app.adr.db.DangerousGoodsDatabase;
import app.billing.request.IncorrectUnException;
import app.billing.util.AppUtil;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.feedback.DocumentAction;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.List;

public class UnNumberDetailAction extends DocumentAction implements OutcomeHandler {

	@Override
	public MBOutcome execute(MBDocument document, String path) {
		MBElement substance = (MBElement) document.getValueForPath(path);
		String substanceId = substance.getValueForAttribute("substanceId");

		DangerousGoodsDatabase db = DangerousGoodsDatabase.getInstance();
		MBDocument dangerousGoodsList = db.findById(substanceId);
		// The database helper is closed right after the single lookup, before the result document
		// is extended.
		db.databaseHelper.close();

		MBElement selectedDangerousGood = dangerousGoodsList
				.createElementWithName("SelectedDangerousGood");
		selectedDangerousGood.addElement((MBElement) dangerousGoodsList
				.getValueForPath("DangerousGood[0]"));
		// Index 0 matches the DangerousGood[0] added just above.
		selectedDangerousGood.setAttributeValue("0", "index");
		selectedDangerousGood.setAttributeValue(true, "addedToTransportList");

		List<MBElement> dangerousGoods = dangerousGoodsList.getElementsWithName("DangerousGood");
		MBElement docDetails = dangerousGoodsList.createElementWithName("DocDetails");
		int matchCount = dangerousGoods.size();

		// The count is stored as text; for example, one match gives size "1".
		docDetails.setAttributeValue("" + matchCount, "size");

		String dataLanguageCode = AppUtil.getDataLanguage();
		MBElement userInput = dangerousGoodsList.createElementWithName("UserInput");
		userInput.setAttributeValue(dataLanguageCode, "dataLanguageCode");

		List<MBElement> errorMessages = dangerousGoodsList.getValidationErrors();

		if (errorMessages.isEmpty()) {
			return new MBOutcome("OUTCOME-page_un_number_detail",
					dangerousGoodsList);
		} else {
			throw new IncorrectUnException("ValidationError",
					"ValidationErrorUnknownUN");
		}
	}
}
