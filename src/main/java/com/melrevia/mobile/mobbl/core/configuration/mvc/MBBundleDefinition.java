package com.melrevia.mobile.mobbl.core.configuration.mvc;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

/**
 * A page child naming a text bundle: the language it holds and where it is read from.
 */
public class MBBundleDefinition extends MBDefinition
{
  public String languageCode;
  public String url;
}
