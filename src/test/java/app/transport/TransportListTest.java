/*
 * Before each test, copies the tunnel restriction codes file into the payload folder and registers
 * a file loader. The tests then drive AddToTransportListAction with documents built by good, and
 * the transport list page through its context menu. When a code needs an answer, the action asks
 * the tunnel question in a dialog and returns null; the answer is stored with the entry and a
 * count message follows. A code that needs no answer returns the success popup outcome directly.
 * texts gathers all the texts in a view tree, so page content is checked as one string.
 */
package app.transport;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.PageRule;
import app.core.services.DocumentStore;
import app.shop.document.FileDocumentLoader;
import app.ui.substances.SubstancesFragment;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding substances to the transport list (with the tunnel-restriction question) and deleting them from its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class TransportListTest
{
  @Rule
  public PageRule pages = new PageRule();

  @Before
  public void installTunnelCodes() throws Exception
  {
    // The payload folder lives under the app's files dir, so the project's codes file is copied
    // there before each test.
    File payload = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ADR/Payload");
    payload.mkdirs();
    Files.copy(Paths.get("src/main/data/payload/TunnelRestrictionCodes.xml"), new File(payload, "TunnelRestrictionCodes.xml").toPath());
    // The file loader is put into the store's handler map under the BVAFileDataHandler name.
    DocumentStore.getInstance().dataHandlers.put("BVAFileDataHandler", new FileDocumentLoader());
    PageRule.onboard("en", null);
  }

  @Test
  public void theTunnelAnswerIsStoredWithTheEntryAndTheCountIsTold()
  {
    // Code D/E needs an answer, so the action shows the question and returns null rather than an
    // outcome.
    assertNull(new AddToTransportListAction().execute(good("1", "1203", "D/E"), null));
    AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Is the substance carried in a tank or in bulk?", shadowOf(question).getMessage().toString());
    assertEquals("No", question.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    // The negative button reads No, so the positive one answers yes; the stored code then becomes
    // D, whose description begins with bulk or tank carriage.
    question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The click's work is posted to the main looper; idling it runs that work before the list is
    // read.
    ShadowLooper.idleMainLooper();

    MBElement first = DocumentStore.getInstance().loadDocument("TransportList").getValueForPath("/Substances[0]/Substance[0]");
    assertEquals("1203", first.getValueForAttribute("unNumber"));
    assertEquals("D", first.getValueForAttribute("tunnelRestrictionCode"));
    assertTrue(first.getValueForAttribute("tunnelRestrictionDescriptionEN").startsWith("Bulk or tank carriage"));
    // With one entry the message uses the singular "1 substance"; the next add checks the plural
    // "2 substances".
    final String single = "The substance has been added to the transport list. The transport list now holds 1 substance.";
    PageRule.waitFor(new Callable<Boolean>()
    {
      @Override
      public Boolean call()
      {
        return ShadowDialog.getLatestDialog() != null && single.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));
      }
    });

    // With the project's codes file, code E asks no question, so the action returns the success
    // popup outcome right away.
    MBOutcome added = new AddToTransportListAction().execute(good("4", "1830", "E"), null);
    assertEquals("OUTCOME-popup_add_to_transport_list_success", added.getOutcomeName());
    assertTrue(((String) added.getDocument().getValueForPath("/message[0]/@text()")).endsWith("holds 2 substances."));
    MBDocument list = DocumentStore.getInstance().loadDocument("TransportList");
    assertEquals("E", list.getValueForPath("/Substances[0]/Substance[1]/@tunnelRestrictionCode"));
    // isEmpty is stored as the string "false" once the list holds entries.
    assertEquals("false", list.getValueForPath("/Substances[0]/@isEmpty"));
  }

  @Test
  public void aQuestionWithOneAnswerIsAskedWithOneButton() throws Exception
  {
    // Overwrites the codes file with a single code E whose question has one answer, named OK,
    // restricting tunnel E.
    Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "ADR/Payload/TunnelRestrictionCodes.xml").toPath(),
        ("<TunnelRestrictionCodes><TunnelRestrictionCode code=\"E\"><Question><EN>Is it carried?</EN></Question><Answers>"
            + "<Answer name=\"OK\"><RestrictedTunnel code=\"E\"/></Answer></Answers></TunnelRestrictionCode></TunnelRestrictionCodes>").getBytes("UTF-8"));
    // Now E has a question, so null is returned and the dialog waits; its single button is the
    // positive one.
    assertNull(new AddToTransportListAction().execute(good("4", "1830", "E"), null));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("E", DocumentStore.getInstance().loadDocument("TransportList").getValueForPath("/Substances[0]/Substance[0]/@tunnelRestrictionCode"));
  }

  @Test
  public void aSubstanceAndThenAllAreDeletedFromTheListPage()
  {
    // Two substances are stored directly, so the page opens with 1203 first and 1830 second.
    MBDocument list = DocumentStore.getInstance().loadDocument("TransportList");
    for (String unNumber : new String[] {"1203", "1830"})
      list.createElementWithName("/Substances[0]/Substance").setAttributeValue(unNumber, "unNumber");
    list.setValue(false, "/Substances[0]/@isEmpty");
    DocumentStore.getInstance().storeDocument(list);
    SubstancesFragment page = pages.show("OUTCOME-page_transport_list", null, SubstancesFragment.class);
    assertTrue(texts(page.getView()).contains("1203"));

    // Item 1 in group 0 removes 1203, the first entry, leaving only 1830 in the store and on the
    // page.
    RoboMenuItem delete = new RoboMenuItem(1);
    delete.setGroupId(0);
    assertTrue(page.onContextItemSelected(delete));
    List<MBElement> left = DocumentStore.getInstance().loadDocument("TransportList").getValueForPath("/Substances[0]/Substance");
    assertEquals(1, left.size());
    assertEquals("1830", left.get(0).getValueForAttribute("unNumber"));
    assertFalse(texts(page.getView()).contains("1203"));

    // Item 2 clears the whole list: no Substance is left, isEmpty is back to "true", the empty
    // text is shown and the thousand points button is disabled.
    assertTrue(page.onContextItemSelected(new RoboMenuItem(2)));
    MBDocument emptied = DocumentStore.getInstance().loadDocument("TransportList");
    assertTrue(((List<?>) emptied.getValueForPath("/Substances[0]/Substance")).isEmpty());
    assertEquals("true", emptied.getValueForPath("/Substances[0]/@isEmpty"));
    assertTrue(texts(page.getView()).contains("The transport list is empty."));
    assertFalse(page.getView().findViewById(page.getResources().getIdentifier("thousandPointsButton", "id", page.getActivity().getPackageName())).isEnabled());
  }

  /** A substance as the detail page holds it: SelectedDangerousGood with the good. */
  private static MBDocument good(String id, String unNumber, String code)
  {
    MBDocument document = DocumentStore.getInstance().newDocument("BVADangerousGoodsDoc");
    MBElement good = document.createElementWithName("DangerousGood");
    good.setAttributeValue(id, "id");
    good.setAttributeValue(unNumber, "unNumber");
    good.setAttributeValue("NAME " + unNumber, "transportNameEN");
    good.setAttributeValue("2", "transportCategory");
    good.setAttributeValue(code, "tunnelRestrictionCode");
    // The good goes under SelectedDangerousGood, which is the element the action is given the
    // substance through.
    document.createElementWithName("SelectedDangerousGood").addElement(good);
    return document;
  }

  /** The texts of the view and its children, one a line. */
  static String texts(View view)
  {
    // Each TextView adds its text and a newline, and then the children are visited depth first, so
    // a contains check finds a text shown anywhere in the tree.
    StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(texts(((ViewGroup) view).getChildAt(i)));
    return texts.toString();
  }
}
