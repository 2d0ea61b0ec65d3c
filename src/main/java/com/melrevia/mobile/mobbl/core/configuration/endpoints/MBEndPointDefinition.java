package com.melrevia.mobile.mobbl.core.configuration.endpoints;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

/**
 * The URL a document (name) is fetched from.
 */
public class MBEndPointDefinition extends MBDefinition
{
  public String endPointUri;

  public String getEndPointUri()
  {
    return endPointUri;
  }
}
