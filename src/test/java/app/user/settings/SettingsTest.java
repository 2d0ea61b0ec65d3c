/*
 * Drives the settings subpages as the settings rows do, by passing them the settings page's own
 * document. The language test picks Dutch and waits for the main menu and for the device to be
 * registered. It then checks the stored language, the localizer, the user's language on the server
 * and the single device record. The e-mail test registers with a first address and updates the
 * same user with a second one. Two more tests check that re-registering keeps the saved address,
 * and that a store made while the menu is replaced refreshes nothing once the pages are gone.
 */
package app.user.settings;

import android.view.View;

import app.PageRule;
import app.billing.MainMenuPage;
import app.core.services.DocumentStore;
import app.core.services.Localizer;
import app.ui.onboarding.popup.RegistrationPage;

import backend.BackendRule;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * The settings pages, reached from the settings page as its rows do (with its document): language and e-mail; and
 * the registration page whose e-mail field the e-mail page shares.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class SettingsTest
{
  private final BackendRule backend = new BackendRule();
  private final PageRule    pages   = new PageRule();

  @Rule
  public RuleChain rules = RuleChain.outerRule(backend).around(pages);

  @Test
  public void dutchUpdatesTheUserRegistersTheDeviceAndReplacesTheMenu()
  {
    PageRule.onboard("en", "driver@example.org");
    MBApplicationController.instance.handleOutcomeSynchronously(new MBOutcome("OUTCOME-register_user", null));
    ApplicationStatePage settings = pages.show("OUTCOME-page_settings", null, ApplicationStatePage.class);
    // The language page gets the settings page's document, not a freshly loaded one, because that
    // is the document the settings row passes on.
    ApplicationSelectPage languages = pages.show("OUTCOME-page_settings_language", settings.pageContext.document, ApplicationSelectPage.class);

    ((View) languages.getView().findViewWithTag("nl").getParent()).performClick();
    languages.continueButton.performClick();

    pages.waitForPage(MainMenuPage.class, null);
    // Device registration finishes after the menu appears, so the test polls the stored flag
    // before it asserts anything.
    PageRule.waitFor(() -> PageRule.state().getBooleanForPath("Notifications[0]/@deviceIsRegistered"));
    assertEquals("nl", PageRule.state().getValueForPath("Configuration[0]/@applicationLanguageCode"));
    assertEquals("nl", Localizer.getInstance().getLanguageCode());
    assertEquals("nl", backend.server.users.get(PageRule.state().getValueForPath("UserSettings[0]/@userId")).get("language"));
    // The server must hold exactly one device record after the language change.
    assertEquals(1, backend.server.devices.size());
  }

  @Test
  public void aFirstAddressRegistersTheUserAndALaterOneUpdatesIt()
  {
    PageRule.onboard("en", null);
    ApplicationStatePage settings = pages.show("OUTCOME-page_settings", null, ApplicationStatePage.class);
    EmailRegistrationPage email = pages.show("OUTCOME-page_settings_email", settings.pageContext.document, EmailRegistrationPage.class);
    email.emailField.setText("driver@example.org");
    email.continueButton.performClick();
    // The userId appears first in the settings page's document, so the wait polls that document
    // rather than the stored state.
    PageRule.waitFor(() -> settings.pageContext.document.getValueForPath("UserSettings[0]/@userId") != null);

    email = pages.show("OUTCOME-page_settings_email", settings.pageContext.document, EmailRegistrationPage.class);
    email.emailField.setText("planner@example.org");
    email.continueButton.performClick();

    // The first address created the only user on the server; the second address must update that
    // same record, not add one.
    final Map<String, String> user = backend.server.users.values().iterator().next();
    PageRule.waitFor(() -> "planner@example.org".equals(user.get("emailaddress")));
    assertEquals(1, backend.server.users.size());
  }

  @Test
  public void registrationAgainKeepsTheSavedAddress()
  {
    PageRule.onboard("en", "driver@example.org");
    RegistrationPage register = pages.show("OUTCOME-page_register", PageRule.state(), RegistrationPage.class);
    register.continueButton.performClick();
    // Continuing on the registration page without editing the field leaves the stored e-mail
    // unchanged.
    assertEquals("driver@example.org", PageRule.state().getValueForPath("UserSettings[0]/@email"));
  }

  @Test
  public void aStoreQueuedBeforeTheMenuIsReplacedRefreshesNoPageThatLeft() throws Exception
  {
    PageRule.onboard("en", null);
    pages.show("OUTCOME-page_menu_replace", null, MainMenuPage.class);
    // The store runs on another thread, as the outcome worker does it, and is joined so that it
    // has finished before the pages are cleared.
    Thread store = new Thread(() -> DocumentStore.getInstance().storeDocument(PageRule.state()));
    store.start();
    store.join();

    // Clearing the pages, running the pending fragment transactions and then idling the main
    // looper lets any refresh the store queued run after the menu has gone. The test passes when
    // none of these steps throws.
    pages.viewManager.clearPages();
    pages.viewManager.getSupportFragmentManager().executePendingTransactions();
    ShadowLooper.idleMainLooper();
  }
}
