package com.melrevia.mobile.mobbl.core.configuration.mvc;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * An alert: title and message (localization keys or text), or the path of the message in the outcome's document,
 * and its buttons (fields whose label is the button text and whose outcome is fired on a press).
 */
public class MBAlertDefinition extends MBDefinition
{
  public String                  title;
  public String                  message;
  /** Path of the message in the outcome's document, e.g. "/message[0]/@text". */
  public String                  path;
  public List<MBFieldDefinition> buttons = new ArrayList<>();
}
