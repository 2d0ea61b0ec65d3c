package com.melrevia.mobile.mobbl.core.configuration.mvc;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * A named set of values, in order, for dropdown fields and attributes.
 */
public class MBDomainDefinition extends MBDefinition
{
  public String                            type;
  public List<MBDomainValidatorDefinition> domainValidators = new ArrayList<>();

  public List<MBDomainValidatorDefinition> getDomainValidators()
  {
    return domainValidators;
  }
}
