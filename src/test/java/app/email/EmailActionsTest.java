/*
 * Checks the e-mail actions through the intents they start and the dialogs they show. The feedback
 * action is run directly. A partner action is run while no activity can handle its intent. Partner
 * rows are tapped on the main menu after onboarding in Danish and in Turkish. Started activities
 * are read from the shadow of the PageRule's view manager, and waits cover work that finishes
 * after the action returns.
 */
package app.email;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.PageRule;
import app.billing.MainMenuPage;
import app.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An e-mail contact: the mail intent with its recipient and subject, or a message when no mail app is there.
 * The Danish and Turkish partners are reached from the menu in their language.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class EmailActionsTest
{
  @Rule
  public PageRule pages = new PageRule();

  @Test
  public void feedbackGoesToTheConfiguredAddress()
  {
    new FeedbackEmailAction().execute(null, null);

    Intent mail = shadowOf(pages.viewManager).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, mail.getAction());
    assertArrayEquals(new String[] {"feedback@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    assertEquals("Feedback on the ADR app", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    // The body holds only the salutation and two line breaks.
    assertEquals("Dear app team,\n\n", mail.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void withoutAMailAppTheUserIsTold()
  {
    // With activity checking on, starting an intent that no activity resolves throws, and the
    // action answers with the message checked below.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

    new TlnEmailAction().execute(null, null);

    pages.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    assertEquals("No e-mail app could be opened.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
  }

  @Test
  public void danishAndTurkishMenusMailTheirPartner()
  {
    // Each row holds the language, the menu row's text, the recipient, the subject and the body.
    String[][] contacts = {
        {"da", "KONTAKT ITD", "itd@example.org", "Spørgsmål fra ADR-appen", "Kære ITD-team,\n\n"},
        {"tr", "KILAVUZ İLE İLETİŞİM", "kilavuz@example.org", "ADR uygulamasından soru", "Sayın Kilavuz ekibi,\n\n"}};
    for (String[] contact : contacts)
    {
      // Onboarding and the localizer both get the language, so the menu shows the row text in
      // contact[1].
      PageRule.onboard(contact[0], null);
      Localizer.getInstance().setLanguage(contact[0]);
      MainMenuPage menu = pages.show("OUTCOME-page_menu_replace", null, MainMenuPage.class);
      ArrayList<View> rows = new ArrayList<View>();
      // findViewsWithText matches the visible text, and the clickable row is three parents above
      // the matched view.
      menu.getView().findViewsWithText(rows, contact[1], View.FIND_VIEWS_WITH_TEXT);
      ((View) rows.get(0).getParent().getParent().getParent()).performClick();

      // The mail intent is started only after the click has been handled, so the test waits until
      // one is queued before taking it.
      pages.waitFor(() -> shadowOf(pages.viewManager).peekNextStartedActivity() != null);
      Intent mail = shadowOf(pages.viewManager).getNextStartedActivity();
      assertEquals(Intent.ACTION_SEND, mail.getAction());
      assertArrayEquals(new String[] {contact[2]}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
      assertEquals(contact[3], mail.getStringExtra(Intent.EXTRA_SUBJECT));
      assertEquals(contact[4], mail.getStringExtra(Intent.EXTRA_TEXT));
    }
  }
}
