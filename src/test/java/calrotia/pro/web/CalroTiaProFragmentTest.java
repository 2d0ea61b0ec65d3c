/*
 * Tests the text-on-bill answers for a substance, using a document built here that holds one
 * substance with id "1". The first test saves answers twice for that substance directly through
 * the fragment. It checks that only the later answers are kept in the CalroTiaPro document, and
 * that RemoveSubstance deletes them. The second test opens the page through its outcome: without a
 * purchase it gets a "Full version only" alert and no page. After a purchased product is stored,
 * the page opens.
 */
package calrotia.pro.web;

import android.app.AlertDialog;

import app.PageRule;
import app.billinfo.RemoveSubstance;
import app.core.pages.PageContext;
import app.core.service.DocumentDefinitionRegistry;
import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The text-on-bill PRO answers of a substance: saved once per substance, removed again; the page is for the full
 * version only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class CalroTiaProFragmentTest
{
  @Rule
  public PageRule pages = new PageRule();

  private static MBDocument substance()
  {
    MBDocument document = DocumentStore.getInstance().newDocument("BVADangerousGoodsDoc");
    MBElement good = document.createElementWithName("DangerousGood");
    good.setAttributeValue("1", "id");
    // The substance gets one answer attribute for each of NL, EN, FR and DE, named calroTiaPro
    // plus the code.
    for (String language : new String[] {"NL", "EN", "FR", "DE"}) good.setAttributeValue("UN 1203 " + language, "calroTiaPro" + language);
    good.setAttributeValue("3", "calroTiaProLabels");
    // The selected substance is a clone, so it is a separate element from the one under the
    // document root.
    document.createElementWithName("SelectedDangerousGood").addElement(good.clone());
    return document;
  }

  private static List<MBElement> saved()
  {
    return DocumentStore.getInstance().loadDocument("CalroTiaPro").getElementsWithName("Substance");
  }

  @Test
  public void theAnswersReplaceTheSubstancesEarlierOnesAndAreRemovedAgain()
  {
    MBDocument substance = substance();
    CalroTiaProFragment page = new CalroTiaProFragment();
    // The page context is built directly from the page definition, so saveSubstance can run
    // without the page ever being shown.
    page.pageContext = new PageContext(DocumentDefinitionRegistry.getInstance().getPageDefinition("PAGE-text_on_bill_pro"), substance);
    page.substanceId = "1";

    // The assertions fix the argument order: the second argument becomes calroTiaProEN and the
    // third calroTiaProDE.
    page.saveSubstance("nl", "en", "de", "fr", "dk", "tr");
    page.saveSubstance("NL", "LAST LOAD: UN 1203", "DE", "FR", "DK", "TR");

    // Two saves for substance "1" leave one Substance element, holding the values of the second
    // call.
    assertEquals(1, saved().size());
    assertEquals("LAST LOAD: UN 1203", saved().get(0).getValueForAttribute("calroTiaProEN"));
    assertEquals("DE", saved().get(0).getValueForAttribute("calroTiaProDE"));

    // The path points at the selected substance's id; removal answers with the outcome that
    // replaces the detail page and leaves no saved substances.
    MBOutcome shown = new RemoveSubstance().execute(substance, "/SelectedDangerousGood[0]/DangerousGood[0]/@id");
    assertEquals("OUTCOME-page_un_number_detail_replace", shown.getOutcomeName());
    assertTrue(saved().isEmpty());
  }

  @Test
  public void thePageNeedsTheFullVersion()
  {
    PageRule.onboard("en", null);
    // handleOutcome runs asynchronously, so the alert is polled for before it is read.
    MBApplicationController.instance.handleOutcome(new MBOutcome("OUTCOME-page_text_on_bill_pro", substance()));
    PageRule.waitFor(new Callable<Boolean>()
    {
      @Override
      public Boolean call()
      {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog;
      }
    });
    assertEquals("Full version only", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    // The outcome was refused, so no page was pushed.
    assertTrue(pages.viewManager.getCurrentViewControllers().isEmpty());

    MBDocument shop = DocumentStore.getInstance().loadDocument("Shop");
    // A purchased product with internalId "1" in the stored Shop document is what lets the page
    // open on the next try.
    MBElement full = shop.createElementWithName("Category").createElementWithName("Product");
    full.setAttributeValue("1", "internalId");
    full.setAttributeValue(true, "purchased");
    DocumentStore.getInstance().storeDocument(shop);
    pages.show("OUTCOME-page_text_on_bill_pro", substance(), CalroTiaProFragment.class);
  }
}
