/*
 * Runs the data handlers against a real HTTP server on the loopback interface, with the app's base
 * URL pointed at it. Each path returns a fixed status and body and stores the method, URI and
 * request body it last received in received. The tests cover an asynchronous request that parses
 * XML and hands it to a listener, a synchronous POST that parses a JSON answer, and a 500 reply
 * that must become RequestFailedException. The test expects operation names such as ProductList to
 * map to paths such as /productList.
 */
package core.services.handlers;

import app.client.mobile.framework.core.config.AppConfig;
import app.core.data.request.CachedDocumentListener;
import app.core.data.request.CachedDocumentRequest;
import app.core.service.DocumentDefinitionRegistry;
import app.shop.document.JsonFormatHandler;
import app.shop.error.RequestFailedException;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import lib.app.mobile.base.server.data.access.handler.mobbl.MobblServerDataHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class RestRequestHandlerTest
{
  private HttpServer server;
  private String     received;

  @Before
  public void startServer() throws IOException
  {
    DocumentDefinitionRegistry.loadConfig("config/config_phone.xml");
    // Port 0 lets the system choose a free port, and the chosen port is read back when the base
    // URL is set, so parallel runs do not collide.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    answer("/productList", 200, "<ProductList><Product productId='adr.full' internalId='1' fileName='' version='3'/></ProductList>");
    answer("/registerDevice", 200, "{\"responseCode\":\"1\",\"message\":\"registered\"}");
    answer("/locations", 500, "down");
    server.start();
    // The base URL is set only after start, once the real port is known; every request built later
    // resolves against it.
    AppConfig.getInstance().setString(AppConfig.SERVER_BASE_URL, "http://127.0.0.1:" + server.getAddress().getPort());
  }

  @After
  public void stopServer()
  {
    server.stop(0);
  }

  private void answer(String path, final int status, final String body)
  {
    server.createContext(path, new HttpHandler()
    {
      @Override
      public void handle(HttpExchange exchange) throws IOException
      {
        // Reading the whole request body before replying lets the POST test check what the client
        // sent.
        received = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                   + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The exact body length is given so the client can read a complete response; the
        // try-with-resources closes the body stream, which ends the exchange.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
          out.write(bytes);
        }
      }
    });
  }

  /**
   * Builds the generic request document whose operation name and HTTP method the handlers turn
   * into the call.
   */
  private static MBDocument request(String operation, String method)
  {
    MBDocument request = new MBDocument(DocumentDefinitionRegistry.getInstance().getDefinition("MBGenericRestRequest"));
    request.setValue(operation, "Operation[0]/@name");
    request.setValue(method, "Operation[0]/@httpMethod");
    return request;
  }

  @Test
  public void startedRequestHandsTheParsedXmlToTheListener() throws InterruptedException
  {
    final MBDocument[] result = new MBDocument[1];
    CachedDocumentRequest request = new MobblServerDataHandler().createRequest("ProductList", request("ProductList", "GET"));
    request.listener = new CachedDocumentListener()
    {
      @Override
      public void onSuccess(MBDocument document)
      {
        result[0] = document;
      }

      @Override
      public void onError(Exception e)
      {
        fail(e.toString());
      }
    };
    request.start();
    // The request completes on another thread and posts its result to the main looper, which
    // Robolectric runs only when idled, so the loop idles it every 25 ms for up to 200 rounds,
    // about five seconds.
    for (int i = 0; i < 200 && result[0] == null; i++)
    {
      Thread.sleep(25);
      ShadowLooper.idleMainLooper();
    }
    assertEquals("adr.full", result[0].getValueForPath("Product[0]/@productId"));
    assertTrue(received, received.startsWith("GET /productList"));
  }

  @Test
  public void postedRequestGetsItsJsonAnswerParsed()
  {
    MBDocument request = request("sns", "POST");
    // execute runs synchronously and returns the parsed answer; the request body the server
    // records begins with the request document as XML, even though the answer is parsed as JSON.
    MBDocument answer = new JsonFormatHandler().createRequest("RegisterDevice", request).execute();
    assertEquals("1", answer.getValueForPath("/responseCode[0]/@text()"));
    assertTrue(received, received.startsWith("POST /registerDevice <MBGenericRestRequest>"));
  }

  @Test(expected = RequestFailedException.class)
  public void failingRequestThrowsRequestFailedException()
  {
    // The server answers /locations with 500, and the test expects that status to end the call
    // with RequestFailedException.
    new MobblServerDataHandler().execute("Locations", request("ADR-Locations", "GET"));
  }
}
