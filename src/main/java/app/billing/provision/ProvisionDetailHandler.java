package app.billing.provision;

import app.feedback.DocumentAction;

import app.core.controller.OutcomeHandler;
import app.core.data.DocumentStore;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

/**
 * Copies id and content from the element at actionPath into a new BVAProvisionItemDoc, then picks
 * an outcome.
 */
public class ProvisionDetailHandler extends DocumentAction implements OutcomeHandler {

	@Override
	public MBOutcome createOutcome(MBDocument doc, String actionPath) {
		MBOutcome outcome;

		MBElement elem = (MBElement) doc.h(actionPath);
		String id = elem.k("id");
		String title = elem.f();
		String type = elem.k("type");

		MBDocument newDoc = DocumentStore.getInstance().createDocument("BVAProvisionItemDoc");
		MBElement newElem = newDoc.a("Item");
		newElem.e(id, "id");
		// The value from elem.f() is stored under "type"; the type read above only picks the
		// branch.
		newElem.e(title, "type");
		
		// Only an exact "PDF" takes the PDF outcome. Any other type, null included, takes the
		// Description branch.
		if("PDF".equals(type)){
			String url = (String) elem.h("/PDF[0]/@text()");
			newElem.a("PDF").e(url, "text()");
			outcome = new MBOutcome("OUTCOME-action_provision_detail_pdf", newDoc);
		} else {
			String html = (String) elem.h("/Description[0]/@text()");
			newElem.a("Description").e(html, "text()");
			outcome = new MBOutcome("OUTCOME-page_provision_detail", newDoc);
		}

		return outcome;
	}
}
