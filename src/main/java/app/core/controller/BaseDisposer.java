package app.core.controller;

/**
 * Releases a service the app holds; the base holds none.
 */
public class BaseDisposer
{
  public void disposeBilling()
  {
  }
}
