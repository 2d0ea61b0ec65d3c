package app.core.component;

import app.adr.mobile.framework.base.view.ChangeListener;

import java.util.Collection;

/**
 * What a component needs from its page: the listeners of the values it binds.
 */
public interface ComponentContext
{
  Collection<ChangeListener> getValueListeners(String path);

  String getPageName();
}
