package app.hazard;

import app.feedback.DocumentAction;
import adr.ui.DataScope;
import app.ui.hazardlabel.HazardLabelAdapter;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.core.services.DocumentStore;
import app.billing.util.AppUtil;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;
import com.melrevia.mobile.mobbl.core.model.MBElementContainer;

/**
 * Builds the hazard label detail page from a label read from a file: model number, the filename
 * without folders, and name and description in the app language.
 */
public class HazardLabelFromFileAction extends DocumentAction implements OutcomeHandler {
   @Override
   public MBOutcome execute(MBDocument document, String path) {
      MBElementContainer doc = (MBElement) document.getValueForPath(path);

      // Want to use element for image naming
      String filename = (String) doc.getValueForPath("Filename[0]/@text()");

      // Create temporary doc. This is used to display a hazard label from a file in detail view
      MBDocument labelDoc = DocumentStore.getInstance().loadDocument("BVAHazardLabelDoc");
      MBElement mbElement = labelDoc.createElementWithName("Label");

      mbElement.createElementWithName("ModelNumber").setAttributeValue((String) doc.getValueForPath("ModelNumber[0]/@text()"),
            "text()");

      // Trimming the filename to ignore folders
      mbElement.createElementWithName("TrimmedFilename").setAttributeValue(HazardLabelAdapter.imageBaseName(filename),
            "text()");

      // Get the application language
      MBElement nameElement = mbElement.createElementWithName("Name");
      String language = AppUtil.getLanguageElementName(DataScope.APPLICATION);
      // The app-language name is probed first. If that lookup throws, both the name and the
      // description fall back to EN, so they always share one language.
      try {
         doc.getValueForPath("Name[0]/" + language + "[0]/@text()");
      } catch (Exception e) {
         // Setting to English, just in case when language is not found in the file
         language = "EN";
      }
      nameElement.setAttributeValue((String) doc.getValueForPath("Name[0]/" + language + "[0]/@text()"),
            "text()");

      // Adding the description
      MBElement descriptionElement = mbElement.createElementWithName("Description");
      descriptionElement.setAttributeValue((String) doc.getValueForPath("Description[0]/" + language + "[0]/@text()"),
            "text()");

      labelDoc.addElement(mbElement);

      // The detail page is built from the reused BVAHazardLabelDoc document, not from the source
      // document.
      return new MBOutcome("OUTCOME-page_hazard_label_detail", labelDoc);
   }
}
