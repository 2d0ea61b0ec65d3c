package com.melrevia.mobile.mobbl.core.configuration.mvc;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * A section or row of a page; a click on it fires outcome.
 */
public class MBPanelDefinition extends MBDefinition
{
  /** "SECTION", "ROW", ... */
  public String             type;
  public String             style;
  public String             title;
  public String             outcome;
  /** Path of the element the panel shows, relative to the enclosing forEach element or the document. */
  public String             path;
  public List<MBDefinition> children = new ArrayList<>();

  public List<MBDefinition> getChildren()
  {
    return children;
  }
}
