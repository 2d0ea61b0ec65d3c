package app.core.service.handler;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps documents in memory for the life of the process. Every load hands out a copy, so a change
 * counts only once it is stored.
 */
public class MemoryDataHandler extends DataHandler
{
  private final Map<String, MBDocument> documents = new HashMap<>();

  @Override
  public synchronized MBDocument loadDocument(String documentName)
  {
    MBDocument document = documents.get(documentName);
    return document == null ? null : document.clone();
  }

  @Override
  public synchronized void storeDocument(MBDocument document)
  {
    documents.put(document.getName(), document.clone());
  }

  @Override
  public synchronized void deleteDocument(String documentName)
  {
    documents.remove(documentName);
  }
}
