package com.melrevia.mobile.mobbl.core.configuration.mvc;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

/**
 * Binds an outcome name, fired from origin ("*" for anywhere, else a page or action name), to an action or a page.
 */
public class MBOutcomeDefinition extends MBDefinition
{
  public String origin = "*";
  /** Name of the MBActionDefinition or MBPageDefinition the outcome leads to. */
  public String action;
  public String dialog;
  /** null (push), "REPLACE", "MODAL", "END_MODAL" or "POPUP". */
  public String displayMode;
  /** Expression that must evaluate to "true" for the binding to apply; null applies always. */
  public String preCondition;
}
