package app.client.android.framework.core.view.builder.field;

import app.client.android.framework.core.view.builder.Registry;

/**
 * The field view factories by field type and style.
 */
public class FieldFactoryRegistry
{
  public final Registry<FieldViewFactory> factories = new Registry<FieldViewFactory>();
}
