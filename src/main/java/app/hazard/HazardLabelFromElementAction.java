package app.hazard;

import app.feedback.DocumentAction;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.client.mobile.framework.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

/**
 * Builds the same detail page from an in-app record. The filename is used untrimmed and comes from
 * an attribute, and there is no language choice.
 */
public class HazardLabelFromElementAction extends DocumentAction implements OutcomeHandler {
   @Override
   public MBOutcome execute(MBDocument document, String path) {
      MBElement sourceRecord = (MBElement) document.h(path);

      // Want to use element for image naming
      String filename = sourceRecord.k("filename");

      // Create temporary doc. This is used to display a hazard label in detail view
      MBDocument labelDoc = DocumentStore.getInstance().getDocument("BVAHazardLabelDoc");
      MBElement mbElement = labelDoc.a("Label");

      mbElement.a("ModelNumber").e(sourceRecord.k("modelNumber"),
            "text()");

      mbElement.a("TrimmedFilename").e(filename,
            "text()");

      MBElement nameElement = mbElement.a("Name");
      // Name and Description are read without a language level, so the record must already hold a
      // single text for each.
      nameElement.e((String) sourceRecord.h("Name[0]/@text()"),
            "text()");

      MBElement descriptionElement = mbElement.a("Description");
      descriptionElement.e((String) sourceRecord.h("Description[0]/@text()"),
            "text()");

      labelDoc.a(mbElement);

      return new MBOutcome("OUTCOME-page_hazard_label_detail", labelDoc);
   }
}
