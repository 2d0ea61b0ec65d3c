/*
 * Builds a substance document with three provision rows and runs the provision detail handler on
 * the path of each row. It checks which outcome the row's type attribute selects and what the
 * outcome's Item document carries. The helper adds one row with an id, a type and a single child
 * whose text is set. The phone config is loaded before any document is created.
 */
package app.billing.provision;

import app.core.service.DocumentDefinitionRegistry;
import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * A provision row of the substance detail leads by its item's type to the text page, the web page or the PDF.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class ProvisionDetailHandlerTest
{
  @Test
  public void theItemTypePicksTheTextPageTheWebPageOrThePdf()
  {
    DocumentDefinitionRegistry.loadConfig("config/config_phone.xml");
    MBDocument substance = DocumentStore.getInstance().newDocument("BVADangerousGoodsDoc");
    MBElement provisions = substance.createElementWithName("DangerousGood").getValueForPath("Provisions[0]");
    // The row's type picks the destination: XML leads to the text page, PNG to the web page and
    // PDF to the PDF action. The web row stores its file under a child named PDF, yet its outcome
    // reads the file back under a PNG child, so the Item names that child by the row's type and
    // does not copy the child's name.
    provision(provisions, "SpecialProvision", "243", "XML", "Description", "Packing group II.");
    provision(provisions, "QuantitiesExcepted", "E2", "PNG", "PDF", "quantities_excepted_en.html");
    provision(provisions, "PackagingInstruction", "P200", "PDF", "PDF", "P200.pdf");

    // Paths start at the document root, and each kind has only one row, so every row is at index
    // 0.
    MBOutcome text = new ProvisionDetailHandler().execute(substance, "/DangerousGood[0]/Provisions[0]/SpecialProvision[0]");
    assertEquals("OUTCOME-page_provision_detail", text.getOutcomeName());
    // The row's element name, not its XML type attribute, comes back as the Item's type.
    assertEquals("SpecialProvision", text.getDocument().getValueForPath("/Item[0]/@type"));
    assertEquals("Packing group II.", text.getDocument().getValueForPath("/Item[0]/Description[0]/@text()"));

    MBOutcome web = new ProvisionDetailHandler().execute(substance, "/DangerousGood[0]/Provisions[0]/QuantitiesExcepted[0]");
    assertEquals("OUTCOME-page_provision_web", web.getOutcomeName());
    assertEquals("quantities_excepted_en.html", web.getDocument().getValueForPath("/Item[0]/PNG[0]/@text()"));

    MBOutcome pdf = new ProvisionDetailHandler().execute(substance, "/DangerousGood[0]/Provisions[0]/PackagingInstruction[0]");
    assertEquals("OUTCOME-action_provision_detail_pdf", pdf.getOutcomeName());
    assertEquals("P200", pdf.getDocument().getValueForPath("/Item[0]/@id"));
    assertEquals("P200.pdf", pdf.getDocument().getValueForPath("/Item[0]/PDF[0]/@text()"));
  }

  /**
   * Adds one provision under the given list element: kind becomes the element name, id and type
   * become attributes, and child gets its text through the text() attribute path.
   */
  private static void provision(MBElement provisions, String kind, String id, String type, String child, String text)
  {
    MBElement provision = provisions.createElementWithName(kind);
    provision.setAttributeValue(id, "id");
    provision.setAttributeValue(type, "type");
    provision.createElementWithName(child).setAttributeValue(text, "text()");
  }
}
