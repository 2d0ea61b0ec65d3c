package com.melrevia.mobile.mobbl.core.configuration.resources;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

/**
 * A page child holding a fixed named value.
 */
public class MBItemDefinition extends MBDefinition
{
  public String value;
}
