package com.melrevia.mobile.mobbl.core.configuration.mvc;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

/**
 * A toolbar button that fires outcome.
 */
public class MBToolDefinition extends MBDefinition
{
  public String type;
  public String icon;
  public String title;
  public String outcome;
}
