package app.email;

import android.app.AlertDialog;
import android.content.Intent;

import app.PageRule;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An e-mail contact: the mail intent with its recipient and subject, or a message when no mail app is there.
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
    assertEquals("Dear app team,\n\n", mail.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void withoutAMailAppTheUserIsTold()
  {
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

    new TlnEmailAction().execute(null, null);

    pages.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    assertEquals("No e-mail app could be opened.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
  }
}
