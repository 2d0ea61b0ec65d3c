package com.melrevia.mobile.mobbl.core.configuration.mvc;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

/**
 * A field of a page, panel or alert; name is the field's id.
 */
public class MBFieldDefinition extends MBDefinition
{
  /** LABEL, SUBLABEL, INPUTFIELD, DROPDOWNLIST, BUTTON, CUSTOM_B64_IMAGE, ... */
  public String type;
  public String style;
  /** Path of the value the field shows and edits. */
  public String path;
  /** Localization key or text of the field's label. */
  public String label;
  /** Name of the MBDomainDefinition of a dropdown's values. */
  public String domain;
  public String defaultValue;
  public String outcome;
}
