package com.melrevia.mobile.mobbl.core.model;

import app.core.common.exception.PathException;

import com.melrevia.mobile.mobbl.core.configuration.mvc.MBAttributeDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBElementDefinition;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An element of a document: attributes, body text ("text()") and child elements, checked against its definition.
 */
public class MBElement extends MBElementContainer
{
  private MBElementDefinition       definition;
  private final String              name;
  private final Map<String, String> values = new LinkedHashMap<>();
  private String                    text;

  /** With complete, the element gets the defaults and required children of its definition. */
  MBElement(MBElementDefinition definition, String name, boolean complete)
  {
    this.definition = definition;
    this.name = name;
    if (complete) applyDefinition();
  }

  /** Sets the defaults of unset attributes and creates missing required children. */
  void applyDefinition()
  {
    if (definition == null) return;
    for (MBAttributeDefinition attribute : definition.attributeDefinitions.values()) {
      if (attribute.defaultValue != null && !values.containsKey(attribute.getName()))
        values.put(attribute.getName(), attribute.defaultValue);
    }
    createRequiredChildren(definition.getElementDefinitions());
  }

  @Override
  public String getName()
  {
    return name;
  }

  public void setDefinition(MBElementDefinition definition)
  {
    this.definition = definition;
  }

  @Override
  protected MBElementDefinition childDefinition(String name)
  {
    return definition == null ? null : definition.getChildWithName(name);
  }

  @Override
  protected boolean hasChild(String name)
  {
    return definition == null || definition.getChildWithName(name) != null;
  }

  private void checkAttribute(String attribute)
  {
    if (definition != null && !"text()".equals(attribute) && definition.getAttributeWithName(attribute) == null)
      throw new PathException(name + " has no attribute " + attribute);
  }

  /** The attribute's value, or the body text for "text()"; null when unset. */
  public String getValueForAttribute(String attribute)
  {
    checkAttribute(attribute);
    return "text()".equals(attribute) ? text : values.get(attribute);
  }

  public void setAttributeValue(String value, String attribute)
  {
    checkAttribute(attribute);
    if ("text()".equals(attribute)) text = value;
    else values.put(attribute, value);
  }

  public void setAttributeValue(boolean value, String attribute)
  {
    setAttributeValue(String.valueOf(value), attribute);
  }

  public boolean getBooleanForAttribute(String attribute)
  {
    return isTrue(getValueForAttribute(attribute));
  }

  /** True for "true", "yes" (any case), "1" and "1.0". */
  static boolean isTrue(String value)
  {
    return value != null && (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes") || value.equals("1") || value.equals("1.0"));
  }

  boolean hasRequiredValues()
  {
    if (definition == null) return true;
    for (MBAttributeDefinition attribute : definition.attributeDefinitions.values()) {
      if (attribute.required && values.get(attribute.getName()) == null) return false;
    }
    return true;
  }

  @Override
  public MBElement clone()
  {
    MBElement copy = new MBElement(definition, name, false);
    copy.values.putAll(values);
    copy.text = text;
    copyChildrenTo(copy);
    return copy;
  }

  void appendXml(StringBuilder buffer)
  {
    buffer.append('<').append(name);
    for (Map.Entry<String, String> entry : values.entrySet()) {
      if (entry.getValue() != null) buffer.append(' ').append(entry.getKey()).append("=\"").append(escape(entry.getValue())).append('"');
    }
    boolean empty = text == null;
    for (List<MBElement> list : elements.values()) {
      empty &= list.isEmpty();
    }
    if (empty) {
      buffer.append("/>");
      return;
    }
    buffer.append('>');
    if (text != null) buffer.append(escape(text));
    appendChildren(buffer);
    buffer.append("</").append(name).append('>');
  }

  @Override
  public String toString()
  {
    StringBuilder buffer = new StringBuilder();
    appendXml(buffer);
    return buffer.toString();
  }
}
