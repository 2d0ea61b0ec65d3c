/*
 * Fires the register and update outcomes of the loaded config against the backend run by
 * BackendRule. It checks the user record the server keeps, which is keyed by the userId that
 * registration writes into ApplicationState. Each test first stores an onboarded state, because
 * registration reads the role, e-mail address and language from that stored document. The last
 * test stops the server, registers, then starts a new server and registers again.
 */
package app.user;

import app.core.services.DocumentStore;

import backend.BackendRule;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Registering and updating the user at the backend stand-in through the outcomes of the config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class UserBackendTest
{
  @Rule
  public BackendRule backend = new BackendRule();

  /** The state onboarding leaves: English, role 2 and an e-mail address. */
  private void onboard()
  {
    MBDocument state = DocumentStore.getInstance().loadDocument("ApplicationState");
    state.setValue("en", "Configuration[0]/@applicationLanguageCode");
    state.setValue("2", "UserSettings[0]/@roleIndex");
    state.setValue("driver@example.org", "UserSettings[0]/@email");
    // Storing is what makes these values visible to the outcome handlers, which load
    // ApplicationState again rather than using this object.
    DocumentStore.getInstance().storeDocument(state);
  }

  private static void fire(String outcome, MBDocument document)
  {
    // The outcome is handled synchronously, so its effects on the state and on the server can be
    // asserted as soon as this returns.
    MBApplicationController.instance.handleOutcomeSynchronously(new MBOutcome(outcome, document));
  }

  private static MBDocument state()
  {
    return DocumentStore.getInstance().loadDocument("ApplicationState");
  }

  @Test
  public void registeringKeepsTheUserAndStoresItsId()
  {
    onboard();
    fire("OUTCOME-register_user", null);

    // Registration stores the new user's id in ApplicationState; here it is used to look up the
    // record the server saved, whose role, e-mail and language must match what onboard stored.
    Map<String, String> user = backend.server.users.get(state().getValueForPath("UserSettings[0]/@userId"));
    assertEquals("2", user.get("role"));
    assertEquals("driver@example.org", user.get("emailaddress"));
    assertEquals("en", user.get("language"));
  }

  @Test
  public void changedRoleIsSentAndTheFlagCleared()
  {
    onboard();
    fire("OUTCOME-register_user", null);
    MBDocument state = state();
    state.setValue("4", "UserSettings[0]/@roleIndex");
    // The update flag is stored with the new role, and the state is passed to the outcome;
    // afterwards the reloaded state must show the flag as false.
    state.setValue(true, "UserSettings[0]/@update");
    DocumentStore.getInstance().storeDocument(state);
    fire("OUTCOME-update_user", state);

    assertEquals("4", backend.server.users.get(state.getValueForPath("UserSettings[0]/@userId")).get("role"));
    assertFalse(state().getBooleanForPath("UserSettings[0]/@update"));
  }

  @Test
  public void registrationWithTheServerDownIsRetriedOnTheNextRun() throws Exception
  {
    onboard();
    backend.server.stop();
    fire("OUTCOME-register_user", null);
    // With the server down, no userId is written, so the next run still counts as unregistered.
    assertNull(state().getValueForPath("UserSettings[0]/@userId"));

    // start() replaces the stopped server with a new one and points serverBaseUrl at its new port,
    // so the second registration reaches a live server.
    backend.start();
    fire("OUTCOME-register_user", null);
    assertTrue(backend.server.users.containsKey(state().getValueForPath("UserSettings[0]/@userId")));
  }
}
