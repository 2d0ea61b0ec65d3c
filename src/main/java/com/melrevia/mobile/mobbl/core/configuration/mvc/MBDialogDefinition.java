package com.melrevia.mobile.mobbl.core.configuration.mvc;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog (tab) that shows pages: its root page and its page stacks.
 */
public class MBDialogDefinition extends MBDefinition
{
  public String                      title;
  public String                      icon;
  /** Name of the root page. */
  public String                      page;
  public List<MBPageStackDefinition> pageStacks = new ArrayList<>();
}
