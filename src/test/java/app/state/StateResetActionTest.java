/*
 * Before each test, stores an onboarded English user and a transport list with one substance. Each
 * test then runs StateResetAction with a path and checks what is left in the store and whether the
 * view manager is finishing.
 */
package app.state;

import app.PageRule;
import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Resetting one document ("//Name") or all of the user's data ("/").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class StateResetActionTest
{
  @Rule
  public PageRule pages = new PageRule();

  @Before
  public void fill()
  {
    PageRule.onboard("en", "driver@example.org");
    MBDocument transportList = DocumentStore.getInstance().loadDocument("TransportList");
    // One substance, so substances() starts at 1 and a reset can be seen as a drop to 0.
    transportList.createElementWithName("Substances[0]/Substance").setAttributeValue("1203", "unNumber");
    DocumentStore.getInstance().storeDocument(transportList);
  }

  /**
   * Counts the Substance elements under the first Substances, loading TransportList afresh so the
   * count reflects what the reset left in the store.
   */
  private static int substances()
  {
    return DocumentStore.getInstance().loadDocument("TransportList").getElementsWithName("Substances").get(0).getElementsWithName("Substance").size();
  }

  @Test
  public void oneDocumentIsDeletedAndTheAppStays()
  {
    // A "//Name" path clears that one document: the list becomes empty, but the language stays and
    // the activity is not finishing.
    new StateResetAction().execute(null, "//TransportList");

    assertEquals(0, substances());
    assertEquals("en", PageRule.state().getValueForPath("Configuration[0]/@applicationLanguageCode"));
    assertFalse(pages.viewManager.isFinishing());
  }

  @Test
  public void everythingIsDeletedAndTheAppEnds()
  {
    // The "/" path wipes all stored documents, so the language is gone too, and it also finishes
    // the view manager.
    new StateResetAction().execute(null, "/");

    assertEquals(0, substances());
    assertNull(PageRule.state().getValueForPath("Configuration[0]/@applicationLanguageCode"));
    assertTrue(pages.viewManager.isFinishing());
  }
}
