package app.core.data.request;

import android.os.Handler;
import android.os.Looper;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

import core.services.handlers.RestRequestHandler;

/**
 * One request of a document through its RestRequestHandler: execute() runs it on the calling
 * thread, start() on a background thread with the result handed to the listener on the main thread.
 */
public class CachedDocumentRequest
{
  public CachedDocumentListener   listener;
  /** True skips the handler's cache. */
  public boolean                  loadFreshCopy;

  private final RestRequestHandler handler;
  private final String             documentName;
  private final MBDocument         request;
  private MBDocument               document;

  public CachedDocumentRequest(RestRequestHandler handler, String documentName, MBDocument request)
  {
    this.handler = handler;
    this.documentName = documentName;
    this.request = request;
  }

  public MBDocument execute()
  {
    document = loadFreshCopy ? handler.loadFreshDocument(documentName, request) : handler.loadDocument(documentName, request);
    return document;
  }

  /** The answer of the last execute(); null before it. */
  public MBDocument getDocument()
  {
    return document;
  }

  public void start()
  {
    final Handler mainThread = new Handler(Looper.getMainLooper());
    new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        try
        {
          final MBDocument result = execute();
          mainThread.post(new Runnable()
          {
            @Override
            public void run()
            {
              listener.onSuccess(result);
            }
          });
        }
        catch (final Exception e)
        {
          mainThread.post(new Runnable()
          {
            @Override
            public void run()
            {
              listener.onError(e);
            }
          });
        }
      }
    }, "CachedDocumentRequest " + documentName).start();
  }
}
