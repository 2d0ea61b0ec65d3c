package com.melrevia.mobile.mobbl.core.configuration.mvc;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A document: its top-level elements, the DocumentStore data handler that loads and stores it, and the format of its
 * stored or fetched content.
 */
public class MBDocumentDefinition extends MBDefinition
{
  public Map<String, MBElementDefinition> children = new LinkedHashMap<>();
  /** Name of the data handler in DocumentStore.dataHandlers. */
  public String                           dataManager;
  /** "XML" or "JSON"; null means XML. */
  public String                           format;

  public void addElement(MBElementDefinition element)
  {
    children.put(element.getName(), element);
  }

  public MBElementDefinition getChildWithName(String name)
  {
    return children.get(name);
  }

  public String getDataManager()
  {
    return dataManager;
  }

  public String getFormat()
  {
    return format;
  }

  @Override
  public Collection<MBElementDefinition> getElementDefinitions()
  {
    return children.values();
  }
}
