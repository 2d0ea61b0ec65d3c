package app.client.android.framework.core.view.builder.row;

import android.view.ViewGroup;

import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.client.android.framework.core.view.FieldComponent;
import app.client.android.framework.core.view.PageComponent;
import app.client.android.framework.core.view.FormSection;
import app.client.android.framework.core.view.builder.StyleHandler;
import app.client.android.framework.core.view.builder.RowRenderer;

/**
 * Lays out the fields of a section as one row.
 */
public abstract class RowLayoutBuilder
{
  public abstract ViewGroup createRowView(FormSection section, RowRenderer.RowOptions options);

  /** Whether the field is of the type role, e.g. "LABEL". */
  public boolean hasRole(PageComponent field, String role)
  {
    return field instanceof FieldComponent && role.equals(((FieldComponent) field).type);
  }

  /** The style handler. */
  public StyleHandler getStyleHandler()
  {
    return ConfigHolder.getInstance().styleHandler;
  }
}
