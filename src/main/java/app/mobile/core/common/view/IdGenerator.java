package app.mobile.core.common.view;

import android.view.View;

/**
 * Ids for views built in code.
 */
public class IdGenerator
{
  public static int generateId()
  {
    return View.generateViewId();
  }
}
