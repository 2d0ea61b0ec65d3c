package com.melrevia.mobile.mobbl.core.configuration.mvc;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * A page: the controller class that shows it, the document it binds, its title key and its components (panels,
 * fields, forEach, variables, resources, bundles, items) in order.
 */
public class MBPageDefinition extends MBDefinition
{
  /** Class name of the page's BaseViewController; null for the generic one. */
  public String             controller;
  /** Name of the document the page loads when the outcome brings none. */
  public String             document;
  public String             title;
  /** Dialog the page is shown in when the outcome names none. */
  public String             dialog;
  public List<MBDefinition> children = new ArrayList<>();

  public String getTitle()
  {
    return title;
  }

  public List<MBDefinition> getChildren()
  {
    return children;
  }
}
