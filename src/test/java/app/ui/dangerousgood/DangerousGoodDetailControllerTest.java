/*
 * Checks the substance detail page against the bundled database, through the page rule. The first
 * test searches UN number 1993, which has two matches, and reads the shown fields by their names.
 * It then steps to the second match with the view tagged "right" and switches the data language to
 * Dutch. The second test reads a substance's provisions from the database, then swaps in an empty
 * provisions catalogue and reads them again.
 */
package app.ui.dangerousgood;

import app.PageRule;
import app.adr.db.BundledDatabase;
import app.adr.db.DangerousGoodsDatabase;
import app.client.android.framework.core.view.FieldComponent;
import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The substance detail of a search with two matches: its panels, the step to the next match and the data language.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class DangerousGoodDetailControllerTest
{
  public PageRule pages = new PageRule();

  /**
   * RuleChain makes the bundled database the outer rule: it is in place before the page rule
   * starts pages, and it is torn down only after the page rule has finished.
   */
  @Rule
  public RuleChain rules = RuleChain.outerRule(new BundledDatabase()).around(pages);

  private static String shown(DangerousGoodDetailController page, String field)
  {
    // Reads the current value of the page's field component with that name, rather than the text
    // of its Android view.
    return page.pageContext.getComponent(FieldComponent.class, field).value;
  }

  @Test
  public void theNextMatchAndAnotherDataLanguageAreShown()
  {
    MBDocument input = DocumentStore.getInstance().loadDocument("BVAGeviAndUnInputDoc");
    input.setValue("1993", "/Input[0]/@un");
    DangerousGoodDetailController first = pages.show("OUTCOME-search_gevi_un", input, DangerousGoodDetailController.class);
    assertEquals("Flammable liquid, n.o.s.", shown(first, "TEXT-NAME"));
    assertEquals("Highly flammable liquid (flash point below 23 °C)", shown(first, "TEXT-GEVI-DESCRIPTION"));

    // The click is handled asynchronously, so waitForPage is given the first page and waits for a
    // different detail controller to replace it.
    first.getView().findViewWithTag("right").performClick();
    DangerousGoodDetailController second = pages.waitForPage(DangerousGoodDetailController.class, first);
    assertEquals("III", shown(second, "TEXT-PACKING-GROUP"));
    assertEquals("Flammable liquid (flash point between 23 °C and 60 °C, inclusive)", shown(second, "TEXT-GEVI-DESCRIPTION"));

    // Only the dropdown's value is set; the next assertions show that the name and the bill text
    // are redrawn in Dutch without any further call.
    second.pageContext.getComponent(FieldComponent.class, "DROPDOWN-DATA-LANGUAGE").setValue("nl");
    assertEquals("Brandbare vloeistof, n.e.g.", shown(second, "TEXT-NAME"));
    assertEquals("UN 1993 BRANDBARE VLOEISTOF, N.E.G., 3, III, (D/E)", shown(second, "TEXT-TEXT-ON-BILL"));
  }

  @Test
  public void aProvisionIsFilledOnceAndOneMissingFromTheCatalogueStaysEmpty()
  {
    DangerousGoodsDatabase database = DangerousGoodsDatabase.getInstance();
    MBElement provisions = database.findById("1").getValueForPath("/DangerousGood[0]/Provisions[0]");
    // With the real catalogue, the tank-carriage provision is filled with exactly one Description
    // element.
    assertEquals(1, provisions.getElementsWithName("VehicleForTankCarriage").get(0).getElementsWithName("Description").size());

    // An empty "Provisions" document means the lookup finds no entry, so the special provision is
    // marked with isEmpty "true" and nothing is filled in.
    database.provisionsDocument = DocumentStore.getInstance().newDocument("Provisions");
    provisions = database.findById("1").getValueForPath("/DangerousGood[0]/Provisions[0]");
    assertEquals("true", provisions.getValueForPath("SpecialProvision[0]/@isEmpty"));
  }
}
