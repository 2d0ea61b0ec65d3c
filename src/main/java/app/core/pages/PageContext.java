package app.core.pages;

import app.adr.mobile.framework.base.view.ChangeListener;
import app.billing.util.AppUtil;
import app.client.android.framework.core.view.PageComponent;
import app.client.android.framework.core.view.TaskListener;
import app.core.common.config.ConfigStore;
import app.core.component.ComponentContext;
import app.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBPageDefinition;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * The state of one shown page: its definition, its document and the components built from both.
 */
public class PageContext implements ComponentContext, TaskListener
{
  public MBDocument          document;
  /** The page definition's name. */
  public String              pageName;
  /** The page definition. */
  public MBPageDefinition    definition;
  /** When set, the title's localization key instead of the definition's. */
  public String              titleKey;
  /** The page's top-level components (refresh). */
  public List<PageComponent> fields = new ArrayList<PageComponent>();
  /** The page's copy of its document, for pages that edit a config document. */
  public ConfigStore         configStore;

  private final Map<String, Collection<ChangeListener>> valueListeners = new HashMap<String, Collection<ChangeListener>>();

  public PageContext(MBPageDefinition definition, MBDocument document)
  {
    this.definition = definition;
    this.pageName = definition.getName();
    this.document = document;
    this.configStore = document == null ? null : new ConfigStore(document);
  }

  @Override
  public String getPageName()
  {
    return pageName;
  }

  /** The localized titleKey, else the localized title of the definition. */
  public String getTitle()
  {
    String key = titleKey != null ? titleKey : definition.getTitle();
    return Localizer.getInstance().getText(key);
  }

  /** The listeners told about changes of the value at path; callers add to it. */
  @Override
  public synchronized Collection<ChangeListener> getValueListeners(String path)
  {
    Collection<ChangeListener> listeners = valueListeners.get(path);
    if (listeners == null) valueListeners.put(path, listeners = new LinkedHashSet<ChangeListener>());
    return listeners;
  }

  /** The component of that type and id anywhere in the page; null when there is none. */
  public <T> T getComponent(Class<T> type, String id)
  {
    return find(fields, type, id);
  }

  private static <T> T find(List<PageComponent> fields, Class<T> type, String id)
  {
    for (PageComponent field : fields)
    {
      if (type.isInstance(field) && id.equals(field.id)) return type.cast(field);
      T found = find(field.fields, type, id);
      if (found != null) return found;
    }
    return null;
  }

  public void updateDocument(MBDocument document)
  {
    this.document = document;
    refresh();
  }

  /** Builds the components anew from the definition and the document. */
  public void refresh()
  {
    List<PageComponent> built = new ArrayList<PageComponent>();
    for (MBDefinition child : definition.getChildren())
    {
      PageComponent field = AppUtil.createComponent(child, document, this);
      field.bind(null);
      built.add(field);
    }
    fields = built;
  }
}
