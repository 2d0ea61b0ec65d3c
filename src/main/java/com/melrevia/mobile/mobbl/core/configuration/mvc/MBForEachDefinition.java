package com.melrevia.mobile.mobbl.core.configuration.mvc;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Repeats its children for every element of the list at value.
 */
public class MBForEachDefinition extends MBDefinition
{
  /** Path of the element list, e.g. "/Substances[0]/Substance". */
  public String             value;
  public List<MBDefinition> children = new ArrayList<>();

  public List<MBDefinition> getChildren()
  {
    return children;
  }
}
