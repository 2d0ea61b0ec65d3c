package app.core.services;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

/**
 * Resolves the app's image ids to drawables.
 */
public class ImageResources
{
  private static ImageResources instance;

  public static synchronized ImageResources getInstance()
  {
    if (instance == null) instance = new ImageResources();
    return instance;
  }

  /** The drawable of the same name in the app's resources; null when there is none. */
  public Drawable getDrawable(String name)
  {
    Context context = MBViewManager.instance;
    if (context == null || name == null) return null;
    int id = context.getResources().getIdentifier(name.replace('-', '_'), "drawable", context.getPackageName());
    return id == 0 ? null : context.getResources().getDrawable(id, null);
  }
}
