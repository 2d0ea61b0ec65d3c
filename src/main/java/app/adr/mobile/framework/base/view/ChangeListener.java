package app.adr.mobile.framework.base.view;

/**
 * Told about changes of a page value bound to a path (PageContext.getValueListeners).
 */
public interface ChangeListener
{
  /** Returning false keeps the old value. */
  boolean acceptValueChange(String newValue, String oldValue, String path);

  void onValueChanged(String newValue, String oldValue, String path);
}
