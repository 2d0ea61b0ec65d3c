/*
 * Fires the register, disable and enable outcomes synchronously through the application
 * controller. The tests then check the results in the stored ApplicationState and, for
 * registration, in the backend server's devices map. The language is written to the stored state
 * before firing, and only the Dutch run leads to a registered device.
 */
package app.notifications;

import app.core.services.DocumentStore;
import app.core.services.Localizer;

import backend.BackendRule;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBPhoneViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Registering the device for push at the backend stand-in, and switching notifications off and on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class PushNotificationsTest
{
  /**
   * The backend is the only rule here; these tests show no page and do not onboard through
   * PageRule.
   */
  @Rule
  public BackendRule backend = new BackendRule();

  /**
   * Loads, changes and stores ApplicationState, so the next load made while the outcome is handled
   * sees the new language.
   */
  private static void chooseLanguage(String language)
  {
    MBDocument state = DocumentStore.getInstance().loadDocument("ApplicationState");
    state.setValue(language, "Configuration[0]/@applicationLanguageCode");
    DocumentStore.getInstance().storeDocument(state);
  }

  private static void fire(String outcome)
  {
    // Fired with no document and handled synchronously, so the checks that follow see its effect.
    MBApplicationController.instance.handleOutcomeSynchronously(new MBOutcome(outcome, null));
  }

  private static boolean stateSays(String path)
  {
    // Reads the flag from a freshly loaded copy, so it shows what the outcome stored rather than a
    // cached element.
    return DocumentStore.getInstance().loadDocument("ApplicationState").getBooleanForPath(path);
  }

  @Test
  public void dutchDeviceTokenIsKeptByTheBackend()
  {
    chooseLanguage("nl");
    fire("OUTCOME-register_device");

    // The token is requested again with the same project id and used as the key into the server's
    // devices map.
    String token = GoogleCloudMessaging.getInstance(RuntimeEnvironment.getApplication()).register(RegisterPushNotifications.GOOGLE_PROJECT_ID);
    Map<String, String> device = backend.server.devices.get(token);
    assertEquals(RegisterPushNotifications.SNS_ARN_KEY, device.get("type"));
    assertTrue(stateSays("Notifications[0]/@deviceIsRegistered"));
  }

  @Test
  public void otherLanguagesDoNotRegister()
  {
    chooseLanguage("en");
    fire("OUTCOME-register_device");

    // For English nothing reaches the server: its map stays empty and the state does not say the
    // device is registered.
    assertTrue(backend.server.devices.isEmpty());
    assertFalse(stateSays("Notifications[0]/@deviceIsRegistered"));
  }

  @Test
  public void notificationsAreSwitchedOffAndOnWithAToast()
  {
    // A view manager activity is set up before firing, as both outcomes end with a toast.
    Robolectric.buildActivity(MBPhoneViewManager.class).setup();
    fire("OUTCOME-disable_notifications");
    assertFalse(stateSays("Notifications[0]/@enabled"));
    // The toast text is compared with the Localizer's text, so the check does not depend on the
    // wording of a language.
    assertEquals(Localizer.getInstance().getText("NotificationsDisabled"), ShadowToast.getTextOfLatestToast());

    fire("OUTCOME-enable_notifications");
    assertTrue(stateSays("Notifications[0]/@enabled"));
    assertEquals(Localizer.getInstance().getText("NotificationsEnabled"), ShadowToast.getTextOfLatestToast());
  }
}
