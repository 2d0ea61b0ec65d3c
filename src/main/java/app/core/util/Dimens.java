/*
 * Converts the app's fixed sizes from density-independent units to pixels once, when the class is
 * initialised, using the system display density; each field then keeps that pixel value for the
 * rest of the process.
 */
package app.core.util;

import android.content.res.Resources;

/**
 * The app's sizes in pixels of the device's display.
 */
public class Dimens
{
  /**
   * Each value is computed during class initialisation and is not inlined into callers; at a
   * density of 2.625, px(10) gives 26.
   */
  public static final int padding                 = px(10);
  public static final int contentPadding          = px(10);
  public static final int panelPadding            = px(10);
  public static final int innerPadding            = px(5);
  public static final int labelEndPadding         = px(30);
  public static final int headerHorizontalPadding = px(10);
  public static final int topPadding              = px(10);
  public static final int bottomPadding           = px(10);
  public static final int defaultPaddingLeft      = px(40);
  public static final int spacing                 = px(8);
  public static final int rowHeight               = px(48);
  public static final int newsRowHeight           = px(64);
  public static final int newsHeaderHeight        = px(48);
  public static final int shippingNameRowHeight   = px(64);
  public static final int hazardImageRowHeight    = px(80);
  public static final int arrowMinWidth           = px(30);
  public static final int arrowSpacing            = px(30);
  public static final int fieldHeight             = px(40);
  public static final int dropDownMinHeight       = px(48);
  public static final int listItemMinHeight       = px(48);
  public static final int headerIconSpacing       = px(10);
  public static final int iconLeftPadding         = px(8);

  private static int px(int dp)
  {
    // Math.round on the float product rounds half up: at density 1.5, px(5) is 7.5 and becomes 8.
    return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
  }
}
