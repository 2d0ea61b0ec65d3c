package com.melrevia.mobile.mobbl.core.configuration.mvc;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

/**
 * A page child holding a named value given by an expression.
 */
public class MBVariableDefinition extends MBDefinition
{
  public String expression;
}
