package app.client.android.framework.core.view.builder.field;

import android.view.View;

import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.client.android.framework.core.view.FieldComponent;
import app.client.android.framework.core.view.builder.StyleHandler;

/**
 * Builds the view of a field; registered in ConfigHolder.factoryRegistry by field type and style.
 */
public abstract class FieldViewFactory
{
  public abstract View createView(FieldComponent field);

  /** The style handler. */
  public StyleHandler getStyleHandler()
  {
    return ConfigHolder.getInstance().styleHandler;
  }
}
