/*
 * Starts the free splash screen with a launch extra and advances the main looper clock in two
 * steps. The first step is 900 ms and the second 200 ms, 1100 ms in all. It checks that the view
 * manager is started only after the second step and that it receives the same extra.
 */
package com.melrevia.mobile.mobbl.core;

import android.content.Intent;

import com.melrevia.mobile.bva.adr.free.SplashScreen;
import com.melrevia.mobile.mobbl.core.controller.MBPhoneViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * There is no Config annotation, so the manifest's application runs.
 */
@RunWith(RobolectricTestRunner.class)
public class MBSplashScreenTest
{
  @Test
  public void splashStartsTheViewManagerAfterOneSecondWithTheLaunchExtras()
  {
    Intent launch = new Intent().putExtra("POST_INITIALOUTCOMES_OUTCOMENAME", "OUTCOME-news");
    Robolectric.buildActivity(SplashScreen.class, launch).setup();
    // After 900 ms nothing has been started yet.
    ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

    // The further 200 ms take the clock past one second, and the view manager's intent is then
    // found.
    ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(MBPhoneViewManager.class.getName(), started.getComponent().getClassName());
    assertEquals("OUTCOME-news", started.getStringExtra("POST_INITIALOUTCOMES_OUTCOMENAME"));
  }
}
