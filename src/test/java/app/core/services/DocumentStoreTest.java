/*
 * Exercises the document store on four documents from the phone config, which is reloaded before
 * each test. One is saved and then read back by a new store, one notifies a listener when it is
 * stored, one comes from the bundled assets, and one is kept in memory. A loaded document that is
 * changed but never passed to storeDocument leaves the stored copy as it was, which the last test
 * relies on.
 */
package app.core.services;

import app.core.service.DocumentDefinitionRegistry;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class DocumentStoreTest
{
  @Before
  public void loadConfig()
  {
    DocumentDefinitionRegistry.loadConfig("config/config_phone.xml");
  }

  @Test
  public void savedDocumentComesBackInANewStore()
  {
    DocumentStore store = new DocumentStore();
    MBDocument state = store.loadDocument("ApplicationState");
    state.setValue("a@example.org", "UserSettings[0]/@email");
    store.storeDocument(state);

    // A second store instance sees the value, so storing writes it where every store reads it and
    // not only into the first store.
    MBDocument loaded = new DocumentStore().loadDocument("ApplicationState");
    assertEquals("a@example.org", loaded.getValueForPath("UserSettings[0]/@email"));
  }

  @Test
  public void listenerIsCalledWithTheStoredDocument()
  {
    DocumentStore store = new DocumentStore();
    // The one-element array lets the anonymous listener hand its argument back, because captured
    // locals must be effectively final.
    final MBDocument[] updated = new MBDocument[1];
    store.addListener("TransportList", new DocumentStore.Listener()
    {
      @Override
      public void onDocumentUpdated(MBDocument document)
      {
        updated[0] = document;
      }
    });
    MBDocument list = store.loadDocument("TransportList");
    store.storeDocument(list);
    // assertSame and not assertEquals: the listener gets the very instance that was stored.
    assertSame(list, updated[0]);
  }

  @Test
  public void bundledDocumentLoadsFromTheAssets()
  {
    List<MBElement> sets = new DocumentStore().loadDocument("Languages").getValueForPath("LanguageSet");
    assertFalse(sets.isEmpty());
    // The first language set in the bundled Languages asset lists nl as its first language.
    assertEquals("nl", sets.get(0).getValueForPath("Language[0]/@code"));
  }

  @Test
  public void memoryDocumentKeepsOnlyWhatWasStored()
  {
    DocumentStore store = new DocumentStore();
    MBDocument request = store.loadDocument("MBGenericRestRequest");
    request.setValue("kept", "Operation[0]/@name");
    store.storeDocument(request);
    // This change is made on a freshly loaded copy that is never stored, so the next load must not
    // show the Parameter.
    store.loadDocument("MBGenericRestRequest").createElementWithName("Operation[0]/Parameter");

    MBDocument again = store.loadDocument("MBGenericRestRequest");
    assertEquals("kept", again.getValueForPath("Operation[0]/@name"));
    assertTrue(again.getElementsWithName("Operation").get(0).getElementsWithName("Parameter").isEmpty());
  }
}
