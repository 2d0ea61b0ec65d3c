package app.core.services;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.common.AssetLoader;
import app.core.service.exception.ResourceNotFoundException;

import com.melrevia.mobile.mobbl.core.configuration.resources.MBResourceDefinition;
import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;

/**
 * Resolves the app's image ids to drawables: the config's resource section maps an id to the name
 * of a drawable in the app's resources; an id the section lacks is taken as a drawable name itself.
 */
public class ImageResources
{
  private static ImageResources instance;

  public ResourceConfiguration  resourceConfig = new ResourceConfiguration();

  public static synchronized ImageResources getInstance()
  {
    if (instance == null) instance = new ImageResources();
    return instance;
  }

  /** The drawable for the image id; null when there is none. */
  public Drawable getDrawable(String name)
  {
    Context context = MBApplicationController.instance;
    if (context == null || name == null) return null;
    MBResourceDefinition resource = resourceConfig.getResource(name);
    String drawableName = (resource != null ? resource.getUrl() : name).replace('-', '_');
    int id = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    return id == 0 ? null : context.getResources().getDrawable(id, null);
  }

  /** The bytes of a bundled resource; its url is the asset path. */
  public byte[] getResourceBytes(String url, boolean cacheable, int ttl)
  {
    byte[] data = url == null ? null : AssetLoader.getInstance().loadAsset(url);
    if (data == null) throw new ResourceNotFoundException("Resource " + url + " could not be read");
    return data;
  }
}
