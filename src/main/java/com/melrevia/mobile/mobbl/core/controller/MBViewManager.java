package com.melrevia.mobile.mobbl.core.controller;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The activity that hosts the app's pages.
 */
public class MBViewManager extends FragmentActivity
{
  /** The running view manager, null when none exists. */
  public static MBViewManager instance;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    instance = this;
  }

  @Override
  protected void onDestroy()
  {
    if (instance == this) instance = null;
    super.onDestroy();
  }
}
