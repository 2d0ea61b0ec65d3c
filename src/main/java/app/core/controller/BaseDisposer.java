package app.core.controller;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Releases a service the app holds; the base holds none.
 */
public class BaseDisposer
{
  /** The disposers the view manager runs when the app shuts down (its activity finishes). */
  public static final List<BaseDisposer> registered = new CopyOnWriteArrayList<BaseDisposer>();

  public void disposeBilling()
  {
  }
}
