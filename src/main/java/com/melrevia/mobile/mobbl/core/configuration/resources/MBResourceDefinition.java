package com.melrevia.mobile.mobbl.core.configuration.resources;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

/**
 * A resource (name is its id) and where its bytes are read from.
 */
public class MBResourceDefinition extends MBDefinition
{
  public String  url;
  public boolean cacheable;
  public int     ttl;

  public String getUrl()
  {
    return url;
  }

  public boolean getCacheable()
  {
    return cacheable;
  }

  public int getTtl()
  {
    return ttl;
  }
}
