package com.melrevia.mobile.mobbl.core.configuration.mvc;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

/**
 * One value of a domain: the stored value and the localization key of its title.
 */
public class MBDomainValidatorDefinition extends MBDefinition
{
  public String title;
  public String value;

  public String getTitle()
  {
    return title;
  }

  public String getValue()
  {
    return value;
  }
}
