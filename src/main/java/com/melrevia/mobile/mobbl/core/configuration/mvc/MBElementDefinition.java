/*
 * Holds an element's definition as two name-keyed maps, one for child elements and one for
 * attributes, both kept in the order names were first added. Adding a second definition under a
 * name already present replaces the first but keeps its old place. Lookups return null for unknown
 * names.
 */
package com.melrevia.mobile.mobbl.core.configuration.mvc;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An element: its attributes and child elements. minOccurs children are created with every new element.
 */
public class MBElementDefinition extends MBDefinition
{
  public Map<String, MBElementDefinition>   children             = new LinkedHashMap<>();
  public Map<String, MBAttributeDefinition> attributeDefinitions = new LinkedHashMap<>();
  public int                                minOccurs            = 0;
  /**
   * The defaults allow any count from zero up to Integer.MAX_VALUE.
   */
  public int                                maxOccurs            = Integer.MAX_VALUE;

  public void addElement(MBElementDefinition element)
  {
    children.put(element.getName(), element);
  }

  public void addAttribute(MBAttributeDefinition attribute)
  {
    attributeDefinitions.put(attribute.getName(), attribute);
  }

  public MBElementDefinition getChildWithName(String name)
  {
    return children.get(name);
  }

  public MBAttributeDefinition getAttributeWithName(String name)
  {
    return attributeDefinitions.get(name);
  }

  @Override
  public Collection<MBElementDefinition> getElementDefinitions()
  {
    // A live view of the map's values in insertion order, so later additions show up in it.
    return children.values();
  }
}
