package app.client.android.framework.core.view.builder;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders registered by type, or by type and style.
 */
public class Registry<T>
{
  private final Map<String, T> entries = new HashMap<String, T>();

  public void register(String type, T builder)
  {
    entries.put(type, builder);
  }

  public void register(String type, String style, T builder)
  {
    entries.put(type + "/" + style, builder);
  }

  /** The builder for type and style, else the one for type alone, else null. */
  public T get(String type, String style)
  {
    T builder = entries.get(type + "/" + style);
    return builder != null ? builder : entries.get(type);
  }
}
