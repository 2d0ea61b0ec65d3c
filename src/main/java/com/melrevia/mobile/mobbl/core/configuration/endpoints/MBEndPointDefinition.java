package com.melrevia.mobile.mobbl.core.configuration.endpoints;

import app.client.mobile.framework.core.config.AppConfig;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

/**
 * The URL a document (name) is fetched from.
 */
public class MBEndPointDefinition extends MBDefinition
{
  public String endPointUri;

  /** The URL; one without "://" is relative to the serverBaseUrl setting (AppConfig). */
  public String getEndPointUri()
  {
    if (endPointUri == null || endPointUri.contains("://")) return endPointUri;
    return AppConfig.getInstance().getString(AppConfig.SERVER_BASE_URL) + endPointUri;
  }
}
