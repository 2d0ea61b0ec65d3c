package app.core.services;

import app.core.common.config.ConfigStore;
import app.core.service.DocumentDefinitionRegistry;
import app.core.service.handler.AssetDataHandler;
import app.core.service.handler.DataHandler;
import app.core.service.handler.FileDataHandler;
import app.core.service.handler.MemoryDataHandler;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Loads, creates, stores and deletes documents through the data handler that the config names for
 * each document, and tells the listeners of a document after it is stored.
 */
public class DocumentStore
{
  /** Handler names the config can give a document besides the app's own handlers. */
  public static final String MEMORY_HANDLER = "MBMemoryDataHandler";
  public static final String FILE_HANDLER   = "MBFileDataHandler";
  public static final String ASSET_HANDLER  = "MBAssetDataHandler";

  /** Called after a document of the name it was added under is stored. */
  public interface Listener
  {
    void onDocumentUpdated(MBDocument document);
  }

  private static DocumentStore           instance;

  public Map<String, DataHandler>        dataHandlers = new HashMap<>();
  public Map<String, Set<Listener>>      listeners    = new HashMap<>();

  DocumentStore()
  {
    dataHandlers.put(MEMORY_HANDLER, new MemoryDataHandler());
    dataHandlers.put(FILE_HANDLER, new FileDataHandler());
    dataHandlers.put(ASSET_HANDLER, new AssetDataHandler());
  }

  public static synchronized DocumentStore getInstance()
  {
    if (instance == null) instance = new DocumentStore();
    return instance;
  }

  /** The stored document, or a new one from its definition when the handler has none. */
  public MBDocument loadDocument(String name)
  {
    MBDocument document = getHandlerForDocument(name).loadDocument(name);
    return document != null ? document : newDocument(name);
  }

  /** A new document from the definition, required children and defaults included; nothing is read. */
  public MBDocument newDocument(String name)
  {
    return new MBDocument(DocumentDefinitionRegistry.getInstance().getDefinition(name));
  }

  public void storeDocument(MBDocument document)
  {
    getHandlerForDocument(document.getName()).storeDocument(document);
    Set<Listener> interested = listeners.get(document.getName());
    if (interested != null) for (Listener listener : new ArrayList<>(interested))
      listener.onDocumentUpdated(document);
  }

  public void deleteDocument(String name)
  {
    getHandlerForDocument(name).deleteDocument(name);
  }

  /** The handler the config names for the document; memory when it names none. */
  public DataHandler getHandlerForDocument(String name)
  {
    String handlerName = DocumentDefinitionRegistry.getInstance().getDefinition(name).getDataManager();
    DataHandler handler = handlerName == null ? null : dataHandlers.get(handlerName);
    return handler != null ? handler : dataHandlers.get(MEMORY_HANDLER);
  }

  public void addListener(String name, Listener listener)
  {
    Set<Listener> interested = listeners.get(name);
    if (interested == null) listeners.put(name, interested = new LinkedHashSet<>());
    interested.add(listener);
  }

  /** Stores the page's copy of a config document, so later loads see the values chosen on the page. */
  public void attachConfig(ConfigStore configStore)
  {
    storeDocument(configStore.document);
  }
}
