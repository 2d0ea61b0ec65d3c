/*
 * Application controller that sets the phone and tablet configuration file paths on the registry
 * before starting the application with the view framework.
 */
package com.melrevia.mobile.mobbl.core;

import app.core.service.DocumentDefinitionRegistry;
import core.framework.ViewFramework;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;

public class MBApplicationCore extends MBApplicationController
{
  @Override
  public void startController()
  {
    DocumentDefinitionRegistry.setConfigName("config/config.xml");
    DocumentDefinitionRegistry.setTabletConfigName("config/config_tablet.xml");
    startApplication(ViewFramework.getInstance());
  }
}
