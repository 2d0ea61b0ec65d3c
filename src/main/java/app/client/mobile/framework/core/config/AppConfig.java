package app.client.mobile.framework.core.config;

import app.common.AssetLoader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The app's settings from the asset "config/app.properties", read on first use (no screen needed).
 */
public class AppConfig
{
  public static final String SERVER_BASE_URL = "serverBaseUrl";

  private static AppConfig   instance;

  private final Properties   properties      = new Properties();

  private AppConfig()
  {
    byte[] data = AssetLoader.getInstance().loadAsset("config/app.properties");
    if (data != null) try
    {
      properties.load(new InputStreamReader(new ByteArrayInputStream(data), StandardCharsets.UTF_8));
    }
    catch (IOException e)
    {
      throw new IllegalStateException("Unreadable config/app.properties", e);
    }
  }

  public static synchronized AppConfig getInstance()
  {
    if (instance == null) instance = new AppConfig();
    return instance;
  }

  /** The setting, or null when there is none. */
  public String getString(String key)
  {
    return properties.getProperty(key);
  }

  /** Changes a setting for this run, e.g. the server's base URL once the server's port is known. */
  public void setString(String key, String value)
  {
    properties.setProperty(key, value);
  }
}
