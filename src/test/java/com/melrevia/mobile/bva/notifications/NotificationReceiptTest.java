/*
 * Sends a push broadcast, runs the intent service that the receiver started with it, and checks
 * what the notification manager was given. A shown notification carries the localized title and
 * the message text. Tapping it targets the splash screen with the news outcome, and the item count
 * is stored in ApplicationState. When notifications are switched off in the stored state, nothing
 * is posted.
 */
package com.melrevia.mobile.bva.notifications;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.core.service.DocumentDefinitionRegistry;
import app.core.services.DocumentStore;
import app.core.services.Localizer;

import com.melrevia.mobile.bva.BVASplashScreen;
import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push message goes from the broadcast receiver to the intent service, which posts the notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class NotificationReceiptTest
{
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void loadConfig()
  {
    // The config is loaded before each test, because the service reads ApplicationState and the
    // localizer needs it.
    DocumentDefinitionRegistry.loadConfig("config/config_phone.xml");
  }

  /** Broadcasts a push message and runs the service the receiver started with it. */
  private void receive(String message, String numberOfItems)
  {
    app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message).putExtra("numberOfItems", numberOfItems));
    // Idling the main looper delivers the broadcast, so the receiver has started the service
    // before its intent is read.
    ShadowLooper.idleMainLooper();
    Intent started = shadowOf(app).getNextStartedService();
    // Robolectric does not run started services itself; the service is built from the captured
    // intent and its handleIntent is called directly.
    Robolectric.buildIntentService(NotificationIntentService.class, started).create().handleIntent();
  }

  private NotificationManager notifications()
  {
    return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  @Test
  public void messageIsNotifiedAndOpensTheNewsThroughTheSplash()
  {
    receive("ADR 2025 is in force", "3");

    // The notification is looked up under id 1.
    Notification notification = shadowOf(notifications()).getNotification(1);
    assertEquals(Localizer.getInstance().getText("NotificationTitle"), shadowOf(notification).getContentTitle());
    assertEquals("ADR 2025 is in force", shadowOf(notification).getContentText());
    Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(BVASplashScreen.class.getName(), tap.getComponent().getClassName());
    assertEquals("OUTCOME-news", tap.getStringExtra("POST_INITIALOUTCOMES_OUTCOMENAME"));
    // The item count from the push is stored as text in ApplicationState.
    assertEquals("3", DocumentStore.getInstance().loadDocument("ApplicationState").getValueForPath("Notifications[0]/@nrOfItems"));
  }

  @Test
  public void nothingIsShownWhenSwitchedOff()
  {
    MBDocument state = DocumentStore.getInstance().loadDocument("ApplicationState");
    // Stored with notifications disabled, the same push results in no notifications at all.
    state.setValue(false, "Notifications[0]/@enabled");
    DocumentStore.getInstance().storeDocument(state);

    receive("ADR 2025 is in force", "3");

    assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
  }
}
