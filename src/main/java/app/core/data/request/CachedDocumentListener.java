package app.core.data.request;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

/**
 * Told on the main thread how a started CachedDocumentRequest ended.
 */
public interface CachedDocumentListener
{
  void onSuccess(MBDocument document);

  void onError(Exception e);
}
