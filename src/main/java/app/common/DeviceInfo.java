package app.common;

import android.content.res.Resources;

/**
 * Facts about the device the app runs on.
 */
public class DeviceInfo
{
  /** A device whose smallest side is at least 600dp is a tablet. */
  public static boolean isTablet()
  {
    return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
  }
}
