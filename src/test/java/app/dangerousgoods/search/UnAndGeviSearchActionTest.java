/*
 * Runs the UN and hazard identification number search against the bundled database set up by a
 * test rule. The search input is written into the stored input document, and the search history
 * document that the action updates is read back. Valid searches lead to a detail page outcome,
 * invalid ones to a popup outcome, and only valid searches enter the history, which is capped at
 * 25 entries with the newest first. The redirect turns a history entry back into input, and
 * searching it again leaves its place in the history unchanged.
 */
package app.dangerousgoods.search;

import app.adr.db.BundledDatabase;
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

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Searching the bundled database by UN and hazard identification number, and the search history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class UnAndGeviSearchActionTest
{
  @Rule
  public BundledDatabase database = new BundledDatabase();

  private static MBOutcome search(String un, String gevi)
  {
    // The input document is loaded from the store on each call and filled in. A null value is
    // passed on as it is, as the UN-only search does for the hazard number.
    MBDocument input = DocumentStore.getInstance().loadDocument("BVAGeviAndUnInputDoc");
    input.setValue(un, "/Input[0]/@un");
    input.setValue(gevi, "/Input[0]/@gevi");
    return new UnAndGeviSearchAction().execute(input, null);
  }

  private static List<MBElement> history()
  {
    return DocumentStore.getInstance().loadDocument("UnAndGeviSearchHistory").getValueForPath("/Searches[0]/Search");
  }

  @Test
  public void aUnNumberOpensItsSubstanceWithTheHazardDescription()
  {
    MBOutcome outcome = search("1993", null);

    assertEquals("OUTCOME-page_un_number_detail", outcome.getOutcomeName());
    MBDocument found = outcome.getDocument();
    // For UN 1993 DocDetails reports a size of 2, and the selected dangerous good has packaging
    // group II.
    assertEquals("2", found.getValueForPath("/DocDetails[0]/@size"));
    assertEquals("II", found.getValueForPath("/SelectedDangerousGood[0]/DangerousGood[0]/@packagingGroup"));
    assertEquals("Highly flammable liquid (flash point below 23 °C)", found.getValueForPath("/SelectedDangerousGood[0]/DangerousGood[0]/HazardIdentification[0]/description[0]/@text()"));
  }

  @Test
  public void aHazardNumberAloneOpensItsPageInTheDataLanguage()
  {
    // With data languages en and nl set, the expected description below is the Dutch text.
    BundledDatabase.languages("en", "nl");

    MBOutcome outcome = search("", "30");

    assertEquals("OUTCOME-page_gevi_number_detail", outcome.getOutcomeName());
    assertEquals("Brandbare vloeistof (vlampunt van 23 °C tot en met 60 °C)", outcome.getDocument().getValueForPath("/HazardIdentificationNumber[0]/Description[0]/@text()"));
  }

  @Test
  public void eachInvalidInputGivesItsPopupAndNoHistory()
  {
    // Both fields empty gives the combined popup. 3X fails as a hazard number. 1203 with 80 fails
    // on the UN side, as does the unknown UN 9999 alone. Null input gives the validation popup.
    // None of these may reach the history.
    assertEquals("OUTCOME-popup_search_incorrect_gevi_un", search("", "").getOutcomeName());
    assertEquals("OUTCOME-popup_search_incorrect_gevi", search("1203", "3X").getOutcomeName());
    assertEquals("OUTCOME-popup_search_incorrect_un", search("1203", "80").getOutcomeName());
    assertEquals("OUTCOME-popup_search_incorrect_un", search("9999", null).getOutcomeName());
    assertEquals("OUTCOME-popup_search_validation_error", new UnAndGeviSearchAction().execute(null, null).getOutcomeName());
    assertEquals(0, history().size());
  }

  @Test
  public void theHistoryKeepsTheLatest25NewestFirstAndARerunLeavesIt()
  {
    MBDocument stored = DocumentStore.getInstance().loadDocument("UnAndGeviSearchHistory");
    MBElement searches = stored.getValueForPath("/Searches[0]");
    // Fills the history to its cap with UN numbers 5000 to 5024, 5000 at index 0.
    for (int i = 0; i < 25; i++) searches.createElementWithName("Search").setAttributeValue(String.valueOf(5000 + i), "unNumber");
    DocumentStore.getInstance().storeDocument(stored);

    // The repeated 1203/33 search moves its entry to the front instead of adding a copy. The 25
    // old entries plus two distinct new ones make 27, trimmed to 25 by dropping 5023 and 5024, so
    // the last entry kept is 5022. With a duplicate entry the last one would be 5021.
    search("1203", "33");
    search("", "80");
    search("1203", "33");

    List<MBElement> history = history();
    assertEquals(25, history.size());
    assertEquals("33", history.get(0).getValueForAttribute("geviNumber"));
    assertEquals("80", history.get(1).getValueForAttribute("geviNumber"));
    assertEquals("5022", history.get(24).getValueForAttribute("unNumber"));

    // Search[1] is the entry for 80, and the redirect turns it back into search input.
    MBOutcome rerun = new SearchResultRedirect().execute(DocumentStore.getInstance().loadDocument("UnAndGeviSearchHistory"), "/Searches[0]/Search[1]");
    MBOutcome shown = new UnAndGeviSearchAction().execute(rerun.getDocument(), null);
    assertEquals("OUTCOME-page_gevi_number_detail", shown.getOutcomeName());
    // After the rerun from the history the 80 entry is still at index 1, so rerunning it did not
    // move it to the front.
    assertEquals("80", history().get(1).getValueForAttribute("geviNumber"));
  }
}
