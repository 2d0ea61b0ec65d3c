package app.cache.handler;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

import core.services.handlers.RestRequestHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * A REST handler that keeps each answer in memory under its request name and serves it again until
 * a fresh copy is asked for.
 */
public class CachedDocumentHandler extends RestRequestHandler
{
  private final Map<String, MBDocument> cache = new HashMap<>();

  public MBDocument fetchDocument(String documentName, MBDocument request)
  {
    MBDocument cached;
    synchronized (cache)
    {
      cached = cache.get(getRequestName(documentName, request));
    }
    return cached != null ? cached.clone() : loadFreshDocument(documentName, request);
  }

  /** The cache key: the document name with the request's content. */
  public String getRequestName(String documentName, MBDocument request)
  {
    return request == null ? documentName : documentName + request;
  }

  @Override
  public MBDocument loadDocument(String documentName, MBDocument request)
  {
    return fetchDocument(documentName, request);
  }

  @Override
  public MBDocument loadFreshDocument(String documentName, MBDocument request)
  {
    MBDocument document = super.loadFreshDocument(documentName, request);
    synchronized (cache)
    {
      cache.put(getRequestName(documentName, request), document.clone());
    }
    return document;
  }
}
