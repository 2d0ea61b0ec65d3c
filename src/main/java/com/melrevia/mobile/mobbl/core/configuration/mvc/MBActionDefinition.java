package com.melrevia.mobile.mobbl.core.configuration.mvc;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

/**
 * An action: the OutcomeHandler class that runs it.
 */
public class MBActionDefinition extends MBDefinition
{
  public String className;
}
