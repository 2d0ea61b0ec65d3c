/*
 * Adds the selected dangerous good to the stored TransportList document. execute flags the
 * selection as added, stores it, and passes the good's tunnel restriction code to
 * resolveRestriction, which either answers at once or shows a question dialog. outcomeForAnswer is
 * called directly or from a dialog listener. It copies the good's identity, transport names and
 * category, plus the chosen answer's restriction description and code, into a new Substance
 * element, then builds the success popup message. The fields carry state from execute to
 * outcomeForAnswer, so execute must run first.
 */
package app.transport;

import app.billing.request.MissingSubstanceException;
import app.billing.util.AppUtil;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.core.services.DocumentStore;
import app.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.List;

public class AddToTransportListAction extends TunnelRestrictionAction implements OutcomeHandler {

	/**
	 * Set by execute and read by outcomeForAnswer, possibly from a dialog click after execute has
	 * returned.
	 */
	public String substanceId;
	public MBDocument document;

	@Override
	public MBOutcome execute(MBDocument pDocument, String path) {

		substanceId = (String) pDocument.getValueForPath("/SelectedDangerousGood[0]/DangerousGood[0]/@id");
		document = pDocument;

		// A blank id aborts with MissingSubstanceException before the document is changed.
		if (AppUtil.isBlank(substanceId)) {
			throw new MissingSubstanceException();
		}

		// The selection is flagged and stored before the restriction question, so it stays flagged
		// even if no dialog answer ever arrives.
		pDocument.setValue(true, "/SelectedDangerousGood[0]/@addedToTransportList");
		DocumentStore.getInstance().storeDocument(pDocument);

		final String restrictionCode = (String) pDocument.getValueForPath("/SelectedDangerousGood[0]/DangerousGood[0]/@tunnelRestrictionCode");
		// This returns null when a dialog is shown; the real outcome then comes from the dialog
		// listener.
		return resolveRestriction(restrictionCode);
	}

	@Override
	public MBOutcome outcomeForAnswer(MBElement answer) {
		MBOutcome outcome = null;
		DocumentStore docStore = DocumentStore.getInstance();
		MBDocument transportList = docStore.loadDocument("TransportList");
		List<MBElement> substances = (List<MBElement>) transportList.getValueForPath("/Substances[0]/Substance");

		String unNumber = (String) document.getValueForPath("/SelectedDangerousGood[0]/DangerousGood[0]/@unNumber");
		String transportNameNL = (String) document.getValueForPath("/SelectedDangerousGood[0]/DangerousGood[0]/@transportNameNL");
		String transportNameEN = (String) document.getValueForPath("/SelectedDangerousGood[0]/DangerousGood[0]/@transportNameEN");
		String transportNameDE = (String) document.getValueForPath("/SelectedDangerousGood[0]/DangerousGood[0]/@transportNameDE");
		String transportNameFR = (String) document.getValueForPath("/SelectedDangerousGood[0]/DangerousGood[0]/@transportNameFR");
		String transportNameDK = (String) document.getValueForPath("/SelectedDangerousGood[0]/DangerousGood[0]/@transportNameDK");
		String transportNameTR = (String) document.getValueForPath("/SelectedDangerousGood[0]/DangerousGood[0]/@transportNameTR");
		String transportCategory = (String) document
				.getValueForPath("/SelectedDangerousGood[0]/DangerousGood[0]/@transportCategory");

		// Every attribute of the new Substance comes from the selected good held in the document
		// field, not from the answer.
		MBElement substance = transportList.createElementWithName("/Substances[0]/Substance");
		substance.setAttributeValue(substanceId, "substanceId");
		substance.setAttributeValue(unNumber, "unNumber");
		substance.setAttributeValue(transportNameNL, "transportNameNL");
		substance.setAttributeValue(transportNameEN, "transportNameEN");
		substance.setAttributeValue(transportNameDE, "transportNameDE");
		substance.setAttributeValue(transportNameFR, "transportNameFR");
		substance.setAttributeValue(transportNameDK, "transportNameDK");
		substance.setAttributeValue(transportNameTR, "transportNameTR");
		substance.setAttributeValue(transportCategory, "transportCategory");

		// Only NL, EN, DK and TR descriptions are read from the answer, unlike the six transport
		// names copied above.
		String tunnelRestrictionDescriptionNL = (String) answer
				.getValueForPath("Description[0]/NL[0]/@text()");
		String tunnelRestrictionDescriptionEN = (String) answer
				.getValueForPath("Description[0]/EN[0]/@text()");
		String tunnelRestrictionDescriptionDK = (String) answer
				.getValueForPath("Description[0]/DK[0]/@text()");
		String tunnelRestrictionDescriptionTR = (String) answer
				.getValueForPath("Description[0]/TR[0]/@text()");
		substance.setAttributeValue(tunnelRestrictionDescriptionNL, "tunnelRestrictionDescriptionNL");
		substance.setAttributeValue(tunnelRestrictionDescriptionEN, "tunnelRestrictionDescriptionEN");
		substance.setAttributeValue(tunnelRestrictionDescriptionDK, "tunnelRestrictionDescriptionDK");
		substance.setAttributeValue(tunnelRestrictionDescriptionTR, "tunnelRestrictionDescriptionTR");

		String tunnelRestrictionCode = (String) answer.getValueForPath("RestrictedTunnel[0]/@code");
		substance.setAttributeValue(tunnelRestrictionCode, "tunnelRestrictionCode");

		// The empty flag is cleared and the list is stored before the popup message is built.
		transportList.setValue(false, "/Substances[0]/@isEmpty");
		docStore.storeDocument(transportList);

		MBDocument bvaAddToTransportListSuccess = docStore
				.loadDocument("BVAAddToTransportListSuccess");
		// resultString keeps the localized base message, and messageText is then reused for the
		// count suffix.
		String messageText = Localizer.getInstance().getText("addedToTransportListMsgMessage");
		String resultString = messageText;

		// the substance list already contains the newly added substance
		int transportListSize = substances.size();
		// For example, a size of 1 appends " " plus the Single text formatted with 1. A size of 0
		// or 4 falls through case 0 to default and uses the Multiple text with that number.
		switch (transportListSize) {
		case 1:
			messageText = " "
					+ Localizer.getInstance().format("numberOfSubstancesOnTransportListSingleAndroid",
							transportListSize);
			break;

		case 0:

		default:
			messageText = " "
					+ Localizer.getInstance().format("numberOfSubstancesOnTransportListMultipleAndroid",
							transportListSize);
			break;
		}

		resultString = resultString + messageText;
		bvaAddToTransportListSuccess.setValue(resultString, "/message[0]/@text()");

		docStore.storeDocument(bvaAddToTransportListSuccess);

		// The popup outcome carries the stored success document, whose message holds the joined
		// text.
		outcome = new MBOutcome("OUTCOME-popup_add_to_transport_list_success",
				bvaAddToTransportListSuccess);
		return outcome;
	}
}
