package app.framework.service;

/**
 * An on/off setting handed to the application controller.
 */
public class SettingsFlag
{
  public final boolean enabled;

  public SettingsFlag(boolean enabled)
  {
    this.enabled = enabled;
  }
}
