package app.client.android.framework.core.view.builder;

import android.view.ViewGroup;

import app.client.android.framework.core.view.FormSection;
import app.client.android.framework.core.view.builder.row.RowLayoutBuilder;

/**
 * Builds a section as a row when a row builder is registered for its type (and style).
 */
public class RowRenderer
{
  /** Options handed to a row builder. */
  public static class RowOptions
  {
  }

  public final Registry<RowLayoutBuilder> factories = new Registry<RowLayoutBuilder>();

  /** The section's row, or null when no builder is registered for it. */
  public ViewGroup createRowView(FormSection section)
  {
    RowLayoutBuilder builder = factories.get(section.type, section.style);
    return builder == null ? null : builder.createRowView(section, new RowOptions());
  }
}
