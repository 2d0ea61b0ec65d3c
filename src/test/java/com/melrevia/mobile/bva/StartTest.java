/*
 * Starts the view manager as the manifest's own application does, since there is no Config
 * annotation. It checks the pages that the start-up routing leaves, the main menu's items and the
 * rate dialog. BackendRule supplies a server and the config, and onboarded stores the state that
 * an earlier run would have left. Each test clears the store's listeners first, because the store
 * outlives the tests in the process. start then waits a fixed time for the start's outcomes before
 * reading the page stack.
 */
package com.melrevia.mobile.bva;

import android.app.AlertDialog;
import android.app.Dialog;

import adr.ui.AnalyticsTracker;
import app.billing.MainMenuPage;
import app.client.android.framework.core.controller.base.BaseViewController;
import app.core.services.DocumentStore;

import backend.BackendRule;

import com.melrevia.mobile.mobbl.core.controller.MBPhoneViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as the manifest's application runs it: bootstrap, start-up routing and the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
  @Rule
  public BackendRule backend = new BackendRule();

  /** A new process: no page of an earlier test listens to the store. */
  @Before
  public void newProcess()
  {
    // Without this, pages from an earlier test in the same process would still be listening for
    // stores.
    DocumentStore.getInstance().listeners.clear();
  }

  /** The state an earlier run's onboarding left, with the number of earlier starts. */
  private static void onboarded(String language, String earlierStarts)
  {
    MBDocument state = DocumentStore.getInstance().loadDocument("ApplicationState");
    state.setValue(language, "Configuration[0]/@applicationLanguageCode");
    state.setValue(true, "Configuration[0]/@disclaimerAccepted");
    state.setValue("1", "UserSettings[0]/@roleIndex");
    state.setValue(true, "Notifications[0]/@deviceIsRegistered");
    // The counter holds the number of earlier starts, as text.
    state.setValue(earlierStarts, "RateThisApp[0]/@appStartedCounter");
    DocumentStore.getInstance().storeDocument(state);
  }

  /** The view manager the last start created. */
  private static ActivityController<MBPhoneViewManager> launched;

  /** Starts the view manager and returns the shown pages, top first, once the start's outcomes are handled. */
  private static List<BaseViewController> start() throws InterruptedException
  {
    // setup drives the activity through create, start and resume; it is kept in a static field so
    // a test can later press back on it and end its lifecycle.
    launched = Robolectric.buildActivity(MBPhoneViewManager.class).setup();
    MBPhoneViewManager viewManager = launched.get();
    // The loop gives the start's background outcomes 300 rounds of idling the main looper and
    // sleeping 10 ms, about three seconds in all.
    for (int i = 0; i < 300; i++)
    {
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
    return viewManager.getCurrentViewControllers();
  }

  private static List<String> menuItemNames(BaseViewController menu)
  {
    List<String> names = new ArrayList<String>();
    // Only the first MenuItemsSet of the menu's document is read; the result keeps each item's
    // name attribute in document order.
    for (MBElement item : menu.pageContext.document.getElementsWithName("MenuItemsSet").get(0).getElementsWithName("MenuItem"))
      names.add(item.getValueForAttribute("name"));
    return names;
  }

  @Test
  public void firstStartAsksTheLanguageAboveTheMenu() throws Exception
  {
    List<BaseViewController> shown = start();

    // On a first start the language page is on top and the main menu is beneath it, and the
    // language screen is recorded by the analytics tracker.
    assertEquals(2, shown.size());
    assertEquals("PAGE-select_language", shown.get(0).pageContext.pageName);
    assertTrue(shown.get(1) instanceof MainMenuPage);
    assertTrue(AnalyticsTracker.instance.tracker.screenNames.contains("/Startup/Language"));
  }

  @Test
  public void laterStartShowsTheMenuOnly() throws Exception
  {
    onboarded("en", "0");

    List<BaseViewController> shown = start();

    assertEquals(1, shown.size());
    assertEquals("PAGE-main_menu", shown.get(0).pageContext.pageName);
  }

  /** Back on the menu finishes the view manager; the launcher then starts a new one in the same process. */
  @Test
  public void theLauncherAfterBackOnTheMenuShowsTheMenuAgain() throws Exception
  {
    onboarded("en", "0");
    start();
    launched.get().onBackPressed();
    assertTrue(launched.get().isFinishing());
    // The finished activity is taken through pause, stop and destroy before a new one is started
    // in the same process.
    launched.pause().stop().destroy();

    List<BaseViewController> shown = start();

    assertEquals(1, shown.size());
    assertEquals("PAGE-main_menu", shown.get(0).pageContext.pageName);
  }

  @Test
  public void menuDropsTheItemsWhosePreconditionIsNotTrueAgainOnEachStateChange() throws Exception
  {
    onboarded("en", "0");
    BaseViewController menu = start().get(0);
    List<String> items = menuItemNames(menu);
    assertTrue(items.contains("news"));
    assertFalse(items.contains("quiz"));
    assertFalse(items.contains("locations"));
    // In English with no earlier starts, quiz and locations are absent, while news and
    // locationsInShop are present.
    assertTrue(items.contains("locationsInShop"));

    // Two stores in a row on another thread, as the outcome worker makes them.
    Thread worker = new Thread()
    {
      @Override
      public void run()
      {
        onboarded("nl", "1");
        onboarded("nl", "1");
      }
    };
    worker.start();
    worker.join();
    // The stores happen off the main thread, so idling the main looper is what lets the menu
    // react. In Dutch, quiz is shown and itd is not.
    ShadowLooper.idleMainLooper();
    items = menuItemNames(menu);
    assertTrue(items.contains("quiz"));
    assertFalse(items.contains("itd"));
  }

  @Test
  public void rateDialogOnTheSeventeenthStartRemindsLaterByResettingTheCounterOnly() throws Exception
  {
    // The counter is 15 before this start.
    onboarded("en", "15");
    start();

    AlertDialog rate = null;
    for (Dialog dialog : ShadowDialog.getShownDialogs())
      if (dialog instanceof AlertDialog && "Rate ADR".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) rate = (AlertDialog) dialog;
    assertNotNull(rate);
    rate.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    ShadowLooper.idleMainLooper();

    MBDocument state = DocumentStore.getInstance().loadDocument("ApplicationState");
    // The neutral button resets the start counter to "0" and leaves the stored language unchanged.
    assertEquals("0", state.getValueForPath("RateThisApp[0]/@appStartedCounter"));
    assertEquals("en", state.getValueForPath("Configuration[0]/@applicationLanguageCode"));
  }
}
