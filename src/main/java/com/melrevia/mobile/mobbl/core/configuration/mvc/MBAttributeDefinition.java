package com.melrevia.mobile.mobbl.core.configuration.mvc;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

/**
 * An attribute of an element; a new element starts with defaultValue.
 */
public class MBAttributeDefinition extends MBDefinition
{
  public String  type;
  public String  defaultValue;
  public boolean required;
  /** Name of the MBDomainDefinition of the allowed values, or null. */
  public String  domain;
}
