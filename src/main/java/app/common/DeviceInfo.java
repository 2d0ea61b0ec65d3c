package app.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;

/**
 * Facts about the device the app runs on.
 */
public class DeviceInfo
{
  private static DeviceInfo instance;

  /** The device model for the backend; filled in by its first reader. */
  public String model;

  public static synchronized DeviceInfo getInstance()
  {
    if (instance == null) instance = new DeviceInfo();
    return instance;
  }

  /** A device whose smallest side is at least 600dp is a tablet. */
  public static boolean isTablet()
  {
    return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
  }

  public boolean hasTelephony()
  {
    return MBApplicationController.instance.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
  }

  public String getOsVersion()
  {
    return Build.VERSION.RELEASE;
  }

  public boolean isInternetAvailable()
  {
    ConnectivityManager manager = (ConnectivityManager) MBApplicationController.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = manager.getActiveNetworkInfo();
    return network != null && network.isConnected();
  }
}
