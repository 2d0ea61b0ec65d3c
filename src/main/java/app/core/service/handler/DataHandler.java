package app.core.service.handler;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

/**
 * Base of every data handler in DocumentStore.dataHandlers: loads, stores and deletes the documents
 * that the config assigns to it.
 */
public abstract class DataHandler
{
  /** The stored content of the document, or null when the handler has none. */
  public abstract MBDocument loadDocument(String documentName);

  public void storeDocument(MBDocument document)
  {
  }

  public void deleteDocument(String documentName)
  {
  }
}
