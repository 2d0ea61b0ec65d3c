package app.adr.mobile.framework.base.view.builders;

import app.client.android.framework.core.view.builder.StyleHandler;
import app.client.android.framework.core.view.builder.RowRenderer;
import app.client.android.framework.core.view.builder.field.FieldFactoryRegistry;

import core.framework.ViewFramework;

/**
 * Holds the builders and the style handler that pages are built with.
 */
public class ConfigHolder
{
  private static ConfigHolder instance;

  /** The style handler; the app puts its own here. */
  public StyleHandler                     styleHandler     = new StyleHandler();
  /** Replaced by MBApplicationController.setViewFramework. */
  public ViewFramework.PageViewBuilder    pageViewBuilder  = new ViewFramework.PageViewBuilder();
  /** Replaced by MBApplicationController.setViewFramework. */
  public ViewFramework.FieldViewBuilder   fieldViewBuilder = new ViewFramework.FieldViewBuilder();
  /** Registered into before the view framework is set, so it is never replaced. */
  public final FieldFactoryRegistry       factoryRegistry  = new FieldFactoryRegistry();
  public final RowRenderer                rowRenderer      = new RowRenderer();

  public static synchronized ConfigHolder getInstance()
  {
    if (instance == null) instance = new ConfigHolder();
    return instance;
  }
}
