package com.melrevia.mobile.mobbl.core.services;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

/**
 * A listener for the result of a document load: the class that handles it.
 */
public class MBResultListenerDefinition extends MBDefinition
{
  public String className;
}
