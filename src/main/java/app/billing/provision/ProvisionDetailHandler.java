package app.billing.provision;

import app.feedback.DocumentAction;

import app.client.mobile.framework.core.action.OutcomeHandler;
import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

/**
 * Copies id and content from the element at actionPath into a new BVAProvisionItemDoc, then picks
 * an outcome.
 */
public class ProvisionDetailHandler extends DocumentAction implements OutcomeHandler {

	@Override
	public MBOutcome execute(MBDocument doc, String actionPath) {
		MBOutcome outcome;

		MBElement elem = (MBElement) doc.getValueForPath(actionPath);
		String id = elem.getValueForAttribute("id");
		String title = elem.getName();
		String type = elem.getValueForAttribute("type");

		MBDocument newDoc = DocumentStore.getInstance().newDocument("BVAProvisionItemDoc");
		MBElement newElem = newDoc.createElementWithName("Item");
		newElem.setAttributeValue(id, "id");
		// The value from elem.getName() is stored under "type"; the type read above only picks the
		// branch.
		newElem.setAttributeValue(title, "type");
		
		// Only an exact "PDF" takes the PDF outcome, and "PNG" the web page of the file its PDF
		// names. Any other type, null included, takes the Description branch.
		if("PDF".equals(type)){
			String url = (String) elem.getValueForPath("/PDF[0]/@text()");
			newElem.createElementWithName("PDF").setAttributeValue(url, "text()");
			outcome = new MBOutcome("OUTCOME-action_provision_detail_pdf", newDoc);
		} else if ("PNG".equals(type)) {
			newElem.createElementWithName("PNG").setAttributeValue((String) elem.getValueForPath("/PDF[0]/@text()"), "text()");
			outcome = new MBOutcome("OUTCOME-page_provision_web", newDoc);
		} else {
			String html = (String) elem.getValueForPath("/Description[0]/@text()");
			newElem.createElementWithName("Description").setAttributeValue(html, "text()");
			outcome = new MBOutcome("OUTCOME-page_provision_detail", newDoc);
		}

		return outcome;
	}
}
