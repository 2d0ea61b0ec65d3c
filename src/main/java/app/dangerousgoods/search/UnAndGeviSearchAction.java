package app.dangerousgoods.search;

import app.adr.db.DangerousGoodsDatabase;
import app.billing.request.IncorrectUnException;
import app.billing.util.AppUtil;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.core.services.DocumentStore;
import app.core.services.Localizer;
import app.feedback.DocumentAction;
import app.pages.outcome.IncorrectGeviException;
import app.pages.outcome.IncorrectGeviUnException;
import app.pages.outcome.SearchValidationException;
import common.text.MessageFormatter;
import app.util.collections.Lists;
import adr.ui.DataScope;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.Iterator;
import java.util.List;

/**
 Searches by un and/or gevi number and returns the outcome to show.
 */
public class UnAndGeviSearchAction extends DocumentAction implements OutcomeHandler
{
	/**
	 * Each validation exception becomes its own popup outcome, and IncorrectUnException reports an unknown
	 * UN number. Any other exception is passed on to the caller.
	 */
	@Override
	public MBOutcome execute(MBDocument input, String path)
	{
		MBOutcome out;

		try
		{
			out = processSearch(input);
		}
		catch (SearchValidationException ex)
		{
			out = new MBOutcome("OUTCOME-popup_search_validation_error", null);
		}
		catch (IncorrectGeviUnException ex)
		{
			out = new MBOutcome("OUTCOME-popup_search_incorrect_gevi_un", null);
		}
		catch (IncorrectGeviException ex)
		{
			out = new MBOutcome("OUTCOME-popup_search_incorrect_gevi", null);
		}
		catch (IncorrectUnException ex)
		{
			out = new MBOutcome("OUTCOME-popup_search_incorrect_un", null);
		}
		return out;
	}

	/**
	 Process the search request and return outcome.
	 @param input document used to search
	 @return outcome to be used in the {@link #execute(MBDocument, String)} call
	 @throws SearchValidationException when search validation fails
	 @throws IncorrectGeviException gevi number incorrect
	 @throws IncorrectUnException un number incorrect
	 @throws IncorrectGeviUnException neither un nor gevi number entered
	 */
	public final MBOutcome processSearch(MBDocument input) throws
		SearchValidationException,
		IncorrectGeviUnException,
		IncorrectGeviException,
		IncorrectUnException
	{
		if (input == null) {
			throw new SearchValidationException("ValidationError", "ValidationErrorEmpty");
		}

		String geviNumber = (String)input.getValueForPath("Input[0]/@gevi");
		String unNumber = (String)input.getValueForPath("Input[0]/@un");

		if (AppUtil.isBlank(unNumber) && AppUtil.isBlank(geviNumber)) {
			throw new IncorrectGeviUnException("noUnAndGeviNumberEnteredIncorrectTitle", "noUnAndGeviNumberEnteredIncorrectMessage");
		}

		MBOutcome outcome;

		// A search by gevi alone opens the gevi detail page. An unknown gevi throws
		// IncorrectGeviException from loadGeviDocument.
		if (AppUtil.isBlank(unNumber) && AppUtil.isNotBlank(geviNumber)) {
			MBDocument searchGeviDocument = loadGeviDocument(geviNumber);
			outcome = new MBOutcome("OUTCOME-page_gevi_number_detail", searchGeviDocument);
		}
		else {
			String sid = (String)input.getValueForPath("Input[0]/@substanceId");

			if (AppUtil.isBlank(unNumber)) {
				throw new SearchValidationException("ValidationError", "ValidationErrorUnEmpty");
			}
			else {
				// validates the entered gevi number, if any
				loadGeviDocument(geviNumber);

				DangerousGoodsDatabase database = DangerousGoodsDatabase.getInstance();
				MBDocument searchUnDocument = database.findByUnNumber(unNumber, geviNumber);
				database.databaseHelper.close();

				List<MBElement> dangerousGoods = searchUnDocument.getElementsWithName("DangerousGood");
				if (dangerousGoods.isEmpty()) {
					throw new IncorrectUnException("unNumberIncorrectTitle", "unNumberIncorrectMessage");
				}

				MBElement docInfoElement = searchUnDocument.createElementWithName("DocDetails");
				// Stores the count as text, so three matches give "3".
				docInfoElement.setAttributeValue(MessageFormatter.newBuilder("").append(dangerousGoods.size()).toString(), "size");

				// set selected dangerous good
				MBElement selectedDangerousGoodElement = searchUnDocument.createElementWithName("SelectedDangerousGood");

				// initial selected dangerous good is the first element of the dangerous goods list
				int selectedIndex = 0;

				// but if searching by substance id....
				if (AppUtil.isNotBlank(sid)) {
					boolean found = false;
					Iterator<MBElement> i = dangerousGoods.iterator();
					while (!found && i.hasNext()) {
						MBElement dg = i.next();

						if (sid.equals(dg.getValueForAttribute("id"))) {
							found = true;
						}
						else {
							selectedIndex++;
						}
					}
					if (!found) {
						selectedIndex = 0;
					}
				}

				// new selected
				MBElement selectedDangerousGoodElementNew = dangerousGoods.get(selectedIndex);
				selectedDangerousGoodElement.addElement(selectedDangerousGoodElementNew.clone());
				selectedDangerousGoodElement.setAttributeValue(String.valueOf(selectedIndex), "index");

				// Uses the hazard number of the selected good. A blank number returns null and
				// skips the description, while an unknown one throws and shows the incorrect-gevi
				// popup.
				MBDocument hii = loadGeviDocument((String)searchUnDocument.getValueForPath("/SelectedDangerousGood[0]/DangerousGood[0]/HazardIdentification[0]/@number"));

				if (hii != null) {
					String hIDescription = (String)hii.getValueForPath("/HazardIdentificationNumber[0]/Description[0]/@text()");
					// Fill HII description in SelectedDangerousGood/HazardIdentification/description
					searchUnDocument.setValue(hIDescription, "/SelectedDangerousGood[0]/DangerousGood[0]/HazardIdentification[0]/description[0]/@text()");
				}

				// Put datalanguage code in dangerousGoodsDoc
				MBElement userInputElement = searchUnDocument.createElementWithName("UserInput");
				userInputElement.setAttributeValue(AppUtil.getDataLanguage(), "dataLanguageCode");

				// Make the entered geviNumber available as attribute
				if (AppUtil.isNotBlank(geviNumber)) {
					userInputElement.setAttributeValue(geviNumber, "gevi");
				}

				// Validate gevi vs combination of un and geviNumber (if any)
				MBOutcome geviNotValidForCombinationOutcome = null;
				// The typed gevi is compared with the first hazard identification of the first
				// DangerousGood, not of the selected one. A mismatch returns before history is
				// saved.
				if (AppUtil.isNotBlank(geviNumber)) {
					List<MBElement> geviList = (List<MBElement>)(searchUnDocument.getValueForPath("/DangerousGood[0]/HazardIdentification"));
					if (!Lists.isEmpty(geviList)) {
						MBElement firstGevi = geviList.get(0);
						String firstGeviNumber = firstGevi.getValueForAttribute("number");
						// if a gevi was typed in..
						if (AppUtil.isNotEmpty(geviNumber) && !geviNumber.equals(firstGeviNumber)) {

							// return an outcome with a notification popup
							String bodyText = "combinationUnAndGeviIncorrectMessage";

							MBDocument popupDoc = DocumentStore.getInstance().loadDocument("MBPopupDoc");
							MBElement messageElem = (MBElement)popupDoc.getValueForPath("/message[0]");

							// Uses the key with the "Android" suffix, formatted with the UN number
							// and then the gevi.
							bodyText = Localizer.getInstance().format(bodyText + "Android", unNumber, geviNumber);
							messageElem.setAttributeValue(bodyText, "text");
							DocumentStore.getInstance().storeDocument(popupDoc);

							geviNotValidForCombinationOutcome = new MBOutcome();
							geviNotValidForCombinationOutcome.setOutcomeName("OUTCOME-popup_invalid_gevi");
							geviNotValidForCombinationOutcome.setDocument(popupDoc);
						}
					}
				}
				if (geviNotValidForCombinationOutcome != null) {
					return geviNotValidForCombinationOutcome;
				}

				// Mark whether the selected dangerous good is in the transport list
				String id = (String)searchUnDocument.getValueForPath("/SelectedDangerousGood[0]/DangerousGood[0]/@id");
				// addedToTransportList is true when some TransportList substance has a substanceId
				// equal to the selected good's id.
				if (AppUtil.isNotBlank(id)) {
					boolean found = false;
					List<MBElement> substances = (List<MBElement>)DocumentStore.getInstance().loadDocument("TransportList").getValueForPath("/Substances[0]/Substance");
					for (MBElement substance : substances) {
						String substanceId = substance.getValueForAttribute("substanceId");
						if (id.equals(substanceId)) {
							found = true;
							break;
						}
					}
					searchUnDocument.setValue(found, "/SelectedDangerousGood[0]/@addedToTransportList");
				}

				outcome = new MBOutcome("OUTCOME-page_un_number_detail", searchUnDocument);
			}
		}

		// only store gevi/un search call in history when no blocking popup has appeared
		if (!input.getBooleanForPath("Input[0]/@skipHistory")) {

			// Prepare history to be saved
			MBDocument searchHistoryDocument = DocumentStore.getInstance().loadDocument("UnAndGeviSearchHistory");
			MBElement searchHistoryRootElement = (MBElement)searchHistoryDocument.getValueForPath("/Searches[0]");

			// Historical value the same as new entry?
			int index = -1;

			if (!AppUtil.isBlank(unNumber) || !AppUtil.isBlank(geviNumber)) {
				List<MBElement> searches = searchHistoryRootElement.getElementsWithName("Search");
				for (int i = 0; i < searches.size() && index == -1; i++) {
					MBElement element = searches.get(i);
					String savedEntryUnNumber = element.getValueForAttribute("unNumber");
					String savedEntryGeviNumber = element.getValueForAttribute("geviNumber");

					boolean savedEntryFound = false;

					// The un+gevi pair must match exactly. A UN-only search matches only entries
					// with a blank gevi, and a gevi-only search matches only entries with a blank
					// UN. So "1203" and "1203"+"33" are separate entries.
					if (AppUtil.isNotBlank(unNumber) && AppUtil.isNotBlank(geviNumber)) {
						savedEntryFound = unNumber.equals(savedEntryUnNumber) && geviNumber.equals(savedEntryGeviNumber);
					}
					else if (AppUtil.isNotBlank(unNumber) && AppUtil.isBlank(geviNumber)) {
						savedEntryFound = unNumber.equals(savedEntryUnNumber) && AppUtil.isBlank(savedEntryGeviNumber);
					}
					else if (AppUtil.isBlank(unNumber) && AppUtil.isNotBlank(geviNumber)) {
						savedEntryFound = AppUtil.isBlank(savedEntryUnNumber) && geviNumber.equals(savedEntryGeviNumber);
					}
					if (savedEntryFound) {
						index = i;
					}
				}
			}

			// If historical value is the same as new entry, delete it from history
			if (index != -1) {
				searchHistoryRootElement.deleteElementWithName("Search", index);
			}

			// Add new entry at the top
			MBElement newSearch = searchHistoryRootElement.createElementWithName("Search", 0);
			newSearch.setAttributeValue(unNumber, "unNumber");
			newSearch.setAttributeValue(geviNumber, "geviNumber");

			// Keep max 25 history entries
			while (((List<MBElement>)searchHistoryDocument.getValueForPath("/Searches[0]/Search")).size() > 25) {
				searchHistoryRootElement.deleteElementWithName("Search", ((List<MBElement>)searchHistoryDocument.getValueForPath("/Searches[0]/Search")).size() - 1);
			}

			// Mark history as not empty
			searchHistoryRootElement.setAttributeValue(false, "isEmpty");

			// Store result
			DocumentStore.getInstance().storeDocument(searchHistoryDocument);
		}

		return outcome;
	}

	/**
	 Attempt to load related gevi doc and set values to document.
	 @param geviNumber the gevi number
	 @return the gevi document, or null when the gevi number is blank
	 */
	public final MBDocument loadGeviDocument(String geviNumber) {
		// Returns null without validation, so callers treat a blank gevi as acceptable.
		if (AppUtil.isBlank(geviNumber)) {
			return null;
		}
		// Matching is done in upper case, so ids typed with lower-case letters still match.
		geviNumber = geviNumber.toUpperCase();

		// find gevi description
		MBElement hazardIdentificationNumberElement = null;
		MBDocument hazardIdentificationsDoc = DocumentStore.getInstance().loadDocument("HazardIdentificationNumbers");
		List<MBElement> hazardIdentificationsEls = hazardIdentificationsDoc.getElementsWithName("HazardIdentificationNumber");

		for (int i = 0; i < hazardIdentificationsEls.size() && hazardIdentificationNumberElement == null; i++) {
			MBElement el = hazardIdentificationsEls.get(i);

			if (geviNumber.equals(el.getValueForAttribute("id"))) {
				hazardIdentificationNumberElement = el;
			}
		}

		if (hazardIdentificationNumberElement != null) {
			String language = AppUtil.getLanguageElementName(DataScope.DATA);
			// If looking up the data-language description throws, the English description
			// is used.
			try {
				hazardIdentificationNumberElement.getValueForPath("/Description[0]/" + language + "[0]/@text()");
			}
			catch (Exception ex) {
				language = "EN";
			}
			String description = (String)hazardIdentificationNumberElement.getValueForPath("/Description[0]/" + language + "[0]/@text()");

			// The stored document's id and description are overwritten on each successful lookup.
			MBDocument doc = DocumentStore.getInstance().loadDocument("BVAHazardIdentificationNumberDoc");
			doc.setValue(geviNumber, "/HazardIdentificationNumber[0]/@Id");
			doc.setValue(description, "/HazardIdentificationNumber[0]/Description[0]/@text()");
			return doc;
		}

		else {
			// A non-blank gevi that matches no hazard identification number ends the search with
			// the incorrect-gevi outcome.
			throw new IncorrectGeviException("geviNumberIncorrectTitle", "geviNumberIncorrectMessage");
		}
	}
}
