package app.client.android.framework.core.util;

/**
 * Looks of a progress indicator.
 */
public enum ProgressStyle
{
  DEFAULT
}
