package core.services.handlers;

import app.core.data.request.CachedDocumentRequest;
import app.core.parser.DocumentParser;
import app.core.service.DocumentDefinitionRegistry;
import app.core.service.handler.DataHandler;
import app.shop.error.RequestFailedException;

import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Fetches a document from the backend. The request document (an MBGenericRestRequest) goes to the
 * endpoint that config/endpoints.xml gives for the document: with GET its Operation Parameters
 * become the query, with POST the request document itself is the XML body. The answer is parsed
 * in getFormat() into the definition named by getDocumentName.
 */
public class RestRequestHandler extends DataHandler
{
  /** Format of the answers, "XML" or "JSON". */
  protected String format = "XML";

  public String getFormat()
  {
    return format;
  }

  /** Name of the definition the answer is parsed into. */
  public String getDocumentName(String documentName, MBDocument request)
  {
    return documentName;
  }

  public CachedDocumentRequest createRequest(String documentName, MBDocument request)
  {
    return new CachedDocumentRequest(this, documentName, request);
  }

  /** Runs the request on this thread; the answer is the request's getDocument(). */
  public CachedDocumentRequest execute(String documentName, MBDocument request)
  {
    CachedDocumentRequest cachedRequest = createRequest(documentName, request);
    cachedRequest.execute();
    return cachedRequest;
  }

  @Override
  public MBDocument loadDocument(String documentName)
  {
    return loadDocument(documentName, null);
  }

  public MBDocument loadDocument(String documentName, MBDocument request)
  {
    return loadFreshDocument(documentName, request);
  }

  /** Sends the request; a network failure, an answer other than 2xx or one that does not parse throws RequestFailedException. */
  public MBDocument loadFreshDocument(String documentName, MBDocument request)
  {
    String method = request == null ? null : request.getValueForPath("Operation[0]/@httpMethod");
    boolean post = "POST".equalsIgnoreCase(method);
    String url = DocumentDefinitionRegistry.getInstance().configuration.getEndPointForDocument(documentName).getEndPointUri();
    try
    {
      if (!post && request != null) url += query(request.getValueForPath("Operation[0]/Parameter"));
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setConnectTimeout(TIMEOUT);
      connection.setReadTimeout(TIMEOUT);
      if (post)
      {
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream())
        {
          out.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
      }
      int status = connection.getResponseCode();
      if (status / 100 != 2)
      {
        connection.disconnect();
        throw failure("HTTP " + status + " for " + documentName + " from " + url, null);
      }
      byte[] body;
      try (InputStream in = connection.getInputStream())
      {
        body = in.readAllBytes();
      }
      return DocumentParser.getInstance().parse(body, getFormat(),
                                                DocumentDefinitionRegistry.getInstance().getDefinition(getDocumentName(documentName, request)));
    }
    catch (IOException | IllegalArgumentException e)
    {
      throw failure("Could not load " + documentName + " from " + url, e);
    }
  }

  private static final int TIMEOUT = 30000;

  private static String query(List<MBElement> parameters) throws IOException
  {
    StringBuilder query = new StringBuilder();
    if (parameters != null) for (MBElement parameter : parameters)
    {
      String value = parameter.getValueForAttribute("value");
      query.append(query.length() == 0 ? '?' : '&').append(URLEncoder.encode(parameter.getValueForAttribute("key"), "UTF-8"))
          .append('=').append(value == null ? "" : URLEncoder.encode(value, "UTF-8"));
    }
    return query.toString();
  }

  private static RequestFailedException failure(String message, Throwable cause)
  {
    RequestFailedException failure = new RequestFailedException();
    failure.initCause(new IOException(message, cause));
    return failure;
  }
}
