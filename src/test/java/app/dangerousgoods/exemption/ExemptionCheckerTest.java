/*
 * Drives the 1000-points exemption check in two ways. One shows the calculation page through the
 * PageRule with a two-substance transport list and types amounts into it. The other runs the
 * checker action directly on lists built by the helper. Before each test the amount field factory
 * is registered for the thousand-points input style and the app is onboarded in English. Both ways
 * report their result as the message of the latest alert dialog, read through the Robolectric
 * shadow.
 */
package app.dangerousgoods.exemption;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import app.PageRule;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.core.services.DocumentStore;
import app.ui.render.AmountFieldFactory;

import calrotia.pro.dialog.CalculateThousandPointsFragment;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 1000-points calculation: amounts typed on the page, and the exemption rule's outcomes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class ExemptionCheckerTest
{
  @Rule
  public PageRule pages = new PageRule();

  private CalculateThousandPointsFragment page;

  @Before
  public void showThePage()
  {
    ConfigHolder.getInstance().factoryRegistry.factories.register("INPUTFIELD", "INPUT-THOUSAND-POINTS-AMOUNT", new AmountFieldFactory());
    PageRule.onboard("en", null);
    // Both substances start without an amount: the third value of each triple is null.
    page = pages.show("OUTCOME-page_thousand_points", list("1203", "2", null, "1202", "3", null), CalculateThousandPointsFragment.class);
  }

  @Test
  public void theTypedAmountsAreCalculatedWithTheCalculateButton()
  {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The click above confirms the dialog that is up when the page opens. Idling the main looper
    // runs the queued work, after which the application state records that the message is no
    // longer to be shown.
    ShadowLooper.idleMainLooper();
    assertEquals("false", PageRule.state().getValueForPath("/Configuration[0]/@showThousandPointsMessage"));
    // The amount fields are found by walking the whole view tree and come in tree order, so the
    // second field belongs to Substance[1].
    List<EditText> amounts = new ArrayList<EditText>();
    for (View view : views(page.getView()))
      if (view instanceof EditText) amounts.add((EditText) view);
    amounts.get(0).setText("100");
    // Typed one character at a time, the trailing comma does not reach the document, which holds
    // 250,5 with its decimal comma.
    for (char typed : "250,5,".toCharArray()) amounts.get(1).getText().append(typed);
    assertEquals("250,5", page.pageContext.document.getValueForPath("/Substances[0]/Substance[1]/@amount"));
    for (View view : views(page.getView()))
      if (view instanceof Button && "Calculate".equals(((Button) view).getText().toString())) view.performClick();

    // The direct checks show that category 2 counts three points per unit and category 3 one point
    // per unit, so 100 × 3 + 250.5 × 1 = 550.5, which is at most 1000. The message is waited for,
    // not read at once, because the dialog may appear only after queued work runs.
    waitForMessage("The load has 550.5 points: at most 1000, so it is exempted.");
  }

  @Test
  public void exemptAtMost1000PointsCategoryZeroNeverCategoryFourAlwaysAndMissingAmountsTold()
  {
    // Category 2 gives three points per unit: 100 becomes 300, and 400 becomes 1200, which is over
    // the limit.
    check("The load has 300 points: at most 1000, so it is exempted.", "1203", "2", "100");
    check("The load has 1200 points: more than 1000, so it is not exempted.", "1203", "2", "400");
    // Categories 0 and 4 are decided without the amount: category 0 is never exempted, even with
    // amount 1, and category 4 always is, even with 5000.
    check("Transport category 0 is never exempted.", "0001", "0", "1");
    check("Transport category 4 is always exempted.", "0002", "4", "5000");
    // An empty string and a null amount both count as missing, and the message names each such UN
    // number, joined with and.
    check("Enter an amount for: 1203 and 1202", "1203", "2", "", "1202", "3", null);
  }

  /**
   * Runs the checker on a fresh list and compares the latest dialog's message without waiting, so
   * the dialog must be up when execute returns.
   */
  private void check(String message, String... substances)
  {
    new ExemptionChecker().execute(list(substances), null);
    assertEquals(message, shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
  }

  private static void waitForMessage(final String message)
  {
    // This is the condition handed to PageRule.waitFor. String.valueOf turns the CharSequence
    // message into a String so that equals can match it.
    PageRule.waitFor(new Callable<Boolean>()
    {
      @Override
      public Boolean call()
      {
        return message.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));
      }
    });
  }

  /** A transport list of UN number, transport category and amount triples. */
  private static MBDocument list(String... substances)
  {
    // Values are read three at a time, so the argument count must be a multiple of three, or the
    // last group throws ArrayIndexOutOfBoundsException.
    MBDocument list = DocumentStore.getInstance().newDocument("TransportList");
    for (int i = 0; i < substances.length; i += 3)
    {
      // Each pass adds a new Substance under Substances[0], so the substances keep their argument
      // order at indexes 0, 1 and so on.
      MBElement substance = list.createElementWithName("/Substances[0]/Substance");
      substance.setAttributeValue(substances[i], "unNumber");
      substance.setAttributeValue(substances[i + 1], "transportCategory");
      substance.setAttributeValue(substances[i + 2], "amount");
    }
    return list;
  }

  /**
   * Returns the view and all its descendants depth first, each parent before its children.
   */
  private static List<View> views(View view)
  {
    List<View> views = new ArrayList<View>();
    views.add(view);
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.addAll(views(((ViewGroup) view).getChildAt(i)));
    return views;
  }
}
