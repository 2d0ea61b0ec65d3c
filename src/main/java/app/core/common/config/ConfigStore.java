package app.core.common.config;

import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

/**
 * A page's own copy of a config document (ApplicationState); DocumentStore.attachConfig commits it.
 */
public class ConfigStore
{
  public MBDocument document;

  public ConfigStore(MBDocument document)
  {
    this.document = document;
  }

  /** Takes the stored value at the path into the page's copy. */
  public void refresh(String path)
  {
    String value = DocumentStore.getInstance().loadDocument(document.getName()).getValueForPath(path);
    document.setValue(value, path);
  }
}
