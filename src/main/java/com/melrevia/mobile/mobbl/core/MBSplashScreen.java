/*
 * Splash activity that shows the splash image on creation and, one second after each resume, runs
 * a SplashScreenThread built with this activity on the main-thread handler. startMainActivity
 * opens the tablet or phone view manager depending on the device and forwards the extras of the
 * launching intent. onPause removes the pending runnable, so leaving within the second cancels it.
 * Each resume creates a new handler and runnable and posts them again.
 */
package com.melrevia.mobile.mobbl.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import app.core.SplashScreenThread;
import app.common.DeviceInfo;
import app.core.services.ImageResources;

import com.melrevia.mobile.mobbl.core.controller.MBPhoneViewManager;
import com.melrevia.mobile.mobbl.core.controller.MBTabletViewManager;

public class MBSplashScreen extends Activity
{
  public Handler   handler    = null;
  public Thread    hideThread = null;

  public void startMainActivity()
  {
    // Tablets go to MBTabletViewManager and all other devices to MBPhoneViewManager.
    Intent intent = new Intent(getBaseContext(), DeviceInfo.isTablet() ? MBTabletViewManager.class : MBPhoneViewManager.class);
    final Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      intent.putExtras(extras);
    }

    startActivity(intent);
  }

  public void showSplashImage()
  {
    ImageView view = new ImageView(getApplicationContext());
    view.setImageDrawable(ImageResources.getInstance().getDrawable("whitelabel-splashscreen"));

    setContentView(view);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    showSplashImage();
  }

  @Override
  public void onPause()
  {
    // handler is set in onResume, which Android always runs before onPause, so it is non-null
    // here.
    handler.removeCallbacks(hideThread);
    super.onPause();
  }

  @Override
  public void onResume()
  {
    super.onResume();

    handler = new Handler();

    hideThread = new SplashScreenThread(this);
    handler.postDelayed(hideThread, 1000L);
  }
}
