package com.melrevia.mobile.mobbl.core.configuration.mvc;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

/**
 * A stack of pages inside a dialog, starting at its root page.
 */
public class MBPageStackDefinition extends MBDefinition
{
  public String title;
  /** Name of the root page. */
  public String page;
}
