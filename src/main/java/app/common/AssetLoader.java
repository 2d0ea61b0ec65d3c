package app.common;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads files bundled in the app's assets.
 */
public class AssetLoader
{
  private static AssetLoader instance;

  public static synchronized AssetLoader getInstance()
  {
    if (instance == null) instance = new AssetLoader();
    return instance;
  }

  /** The bytes of the asset, or null when there is no such asset. */
  public byte[] loadAsset(String name)
  {
    try (InputStream in = MBApplicationController.instance.getAssets().open(name))
    {
      return in.readAllBytes();
    }
    catch (IOException e)
    {
      return null;
    }
  }
}
