package backend;

import app.client.mobile.framework.core.config.AppConfig;
import app.core.service.DocumentDefinitionRegistry;
import app.core.services.DocumentStore;
import app.shop.document.JsonFormatHandler;

import lib.app.mobile.base.server.data.access.handler.mobbl.MobblServerDataHandler;

import org.junit.rules.ExternalResource;

/**
 * Runs the backend stand-in on a free port of 127.0.0.1 for one test, points serverBaseUrl at it, and readies the
 * config and the REST handlers of the user and push documents as the app's start does.
 */
public class BackendRule extends ExternalResource
{
  public BackendServer server;

  @Override
  protected void before() throws Exception
  {
    start();
    DocumentDefinitionRegistry.loadConfig("config/config_phone.xml");
    DocumentStore.getInstance().dataHandlers.put("BVAMobblServerDataHandler", new MobblServerDataHandler());
    DocumentStore.getInstance().dataHandlers.put("SNSDataHandler", new JsonFormatHandler());
  }

  /** A new server (the old one is gone), and the app pointed at it. */
  public void start() throws Exception
  {
    server = BackendServer.start(0);
    AppConfig.getInstance().setString(AppConfig.SERVER_BASE_URL, server.getBaseUrl());
  }

  @Override
  protected void after()
  {
    server.stop();
  }
}
