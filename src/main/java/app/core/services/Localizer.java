package app.core.services;

import app.common.AssetLoader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The app's texts in the current language, read from the asset "texts/<language code>.properties"
 * (UTF-8).
 */
public class Localizer
{
  public static final String               DEFAULT_LANGUAGE = "en";

  private static Localizer                 instance;
  private static final Map<String, Properties> texts        = new HashMap<>();

  private String                           languageCode;

  Localizer(String languageCode)
  {
    this.languageCode = languageCode;
  }

  public static synchronized Localizer getInstance()
  {
    if (instance == null) instance = new Localizer(DEFAULT_LANGUAGE);
    return instance;
  }

  public void setLanguage(String code)
  {
    languageCode = code;
  }

  public String getLanguageCode()
  {
    return languageCode;
  }

  /** A Localizer for another language; this one stays as it is. */
  public Localizer withLanguage(String code)
  {
    return new Localizer(code);
  }

  /** The text of the key, or null when the language has none. */
  public String getTranslation(String key)
  {
    return key == null ? null : textsOf(languageCode).getProperty(key);
  }

  /** The text of the key; a key without text comes back as it is (null stays null). */
  public String getText(String key)
  {
    String text = getTranslation(key);
    return text != null ? text : key;
  }

  /** The text of the key with its %s / %d placeholders filled in. */
  public String format(String key, Object... args)
  {
    return String.format(getText(key), args);
  }

  private static synchronized Properties textsOf(String code)
  {
    Properties properties = texts.get(code);
    if (properties == null)
    {
      properties = new Properties();
      byte[] data = AssetLoader.getInstance().loadAsset("texts/" + code + ".properties");
      if (data != null) try
      {
        properties.load(new InputStreamReader(new ByteArrayInputStream(data), StandardCharsets.UTF_8));
      }
      catch (IOException e)
      {
        throw new IllegalStateException("Unreadable texts for " + code, e);
      }
      texts.put(code, properties);
    }
    return properties;
  }
}
