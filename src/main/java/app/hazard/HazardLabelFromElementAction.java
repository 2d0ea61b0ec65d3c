/*
 * Turns the element at the given path into a one-label document for the hazard label detail page.
 * It copies the model number, filename, name and description into a new Label element of the
 * loaded BVAHazardLabelDoc, and returns an outcome that carries that document.
 */
package app.hazard;

import app.feedback.DocumentAction;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

public class HazardLabelFromElementAction extends DocumentAction implements OutcomeHandler {
   @Override
   public MBOutcome execute(MBDocument document, String path) {
      // The path must point at an MBElement; any other value fails this cast.
      MBElement sourceRecord = (MBElement) document.getValueForPath(path);

      // Want to use element for image naming
      String filename = sourceRecord.getValueForAttribute("filename");

      // Create temporary doc. This is used to display a hazard label in detail view
      MBDocument labelDoc = DocumentStore.getInstance().loadDocument("BVAHazardLabelDoc");
      MBElement mbElement = labelDoc.createElementWithName("Label");

      mbElement.createElementWithName("ModelNumber").setAttributeValue(sourceRecord.getValueForAttribute("modelNumber"),
            "text()");

      mbElement.createElementWithName("TrimmedFilename").setAttributeValue(filename,
            "text()");

      // Model number and filename come from attributes, but name and description are the text of
      // the first Name and Description child elements.
      MBElement nameElement = mbElement.createElementWithName("Name");
      nameElement.setAttributeValue((String) sourceRecord.getValueForPath("Name[0]/@text()"),
            "text()");

      MBElement descriptionElement = mbElement.createElementWithName("Description");
      descriptionElement.setAttributeValue((String) sourceRecord.getValueForPath("Description[0]/@text()"),
            "text()");

      labelDoc.addElement(mbElement);

      return new MBOutcome("OUTCOME-page_hazard_label_detail", labelDoc);
   }
}
