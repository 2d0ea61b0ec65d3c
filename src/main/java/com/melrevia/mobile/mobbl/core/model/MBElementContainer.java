package com.melrevia.mobile.mobbl.core.model;

import app.core.common.exception.PathException;

import com.melrevia.mobile.mobbl.core.configuration.mvc.MBElementDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What documents and elements share: child elements by name, in order, and the path evaluator.
 * <p>
 * Path syntax (steps separated by '/'; a leading '/' or none both start at the receiver):
 * <ul>
 * <li>{@code Name[i]} the i-th child of that name, null when i is out of range;</li>
 * <li>{@code Name[attr='value']} the first child whose attribute has that value, null when none has;</li>
 * <li>{@code Name} as the last step: the live list of those children (a predicate gives a filtered copy);</li>
 * <li>{@code @attr} as the last step: the attribute value, {@code @text()} the body text.</li>
 * </ul>
 * A missing step gives null, but a name the definition does not have throws PathException.
 */
public abstract class MBElementContainer
{
  protected Map<String, List<MBElement>> elements = new LinkedHashMap<>();

  public abstract String getName();

  /** Definition of the child element of that name; null when this container has no definition. */
  protected abstract MBElementDefinition childDefinition(String name);

  /** Whether the definition lets this container have children of that name. */
  protected abstract boolean hasChild(String name);

  protected MBElementDefinition checkedChildDefinition(String name)
  {
    if (!hasChild(name)) throw new PathException(getName() + " has no element " + name);
    return childDefinition(name);
  }

  public <T> T getValueForPath(String path)
  {
    List<String> steps = splitPath(path);
    Object current = this;
    for (int i = 0; i < steps.size() && current != null; i++) {
      String step = steps.get(i);
      boolean last = i == steps.size() - 1;
      if (step.startsWith("@")) {
        if (!last || !(current instanceof MBElement)) throw new PathException(path);
        return (T) ((MBElement) current).getValueForAttribute(step.substring(1));
      }
      int bracket = step.indexOf('[');
      String name = bracket < 0 ? step : step.substring(0, bracket);
      List<MBElement> list = ((MBElementContainer) current).getElementsWithName(name);
      if (bracket < 0) {
        if (!last) throw new PathException(path);
        return (T) list;
      }
      String selector = step.substring(bracket + 1, step.length() - 1);
      int equals = selector.indexOf('=');
      if (equals < 0) {
        int index;
        try {
          index = Integer.parseInt(selector.trim());
        }
        catch (NumberFormatException e) {
          throw new PathException(path);
        }
        current = index < 0 || index >= list.size() ? null : list.get(index);
      }
      else {
        String attribute = selector.substring(0, equals).trim();
        String value = selector.substring(equals + 1).trim();
        if (value.length() >= 2 && (value.charAt(0) == '\'' || value.charAt(0) == '"')) value = value.substring(1, value.length() - 1);
        List<MBElement> matches = new ArrayList<>();
        for (MBElement element : list) {
          if (value.equals(element.getValueForAttribute(attribute))) matches.add(element);
        }
        if (last) return (T) matches;
        current = matches.isEmpty() ? null : matches.get(0);
      }
    }
    return (T) current;
  }

  public void setValue(String value, String path)
  {
    int slash = path.lastIndexOf('/');
    String attribute = path.substring(slash + 1);
    Object target = slash < 0 ? this : getValueForPath(path.substring(0, slash));
    if (!attribute.startsWith("@") || !(target instanceof MBElement)) throw new PathException(path);
    ((MBElement) target).setAttributeValue(value, attribute.substring(1));
  }

  public void setValue(boolean value, String path)
  {
    setValue(String.valueOf(value), path);
  }

  public boolean getBooleanForPath(String path)
  {
    return MBElement.isTrue(getValueForPath(path));
  }

  public MBElement createElementWithName(String name)
  {
    int slash = name.lastIndexOf('/');
    if (slash > 0) {
      MBElementContainer parent = getValueForPath(name.substring(0, slash));
      return parent.createElementWithName(name.substring(slash + 1));
    }
    name = name.substring(slash + 1);
    return createElementWithName(name, getElementsWithName(name).size());
  }

  public MBElement createElementWithName(String name, int index)
  {
    MBElement element = new MBElement(checkedChildDefinition(name), name, true);
    getElementsWithName(name).add(index, element);
    return element;
  }

  public void addElement(MBElement element)
  {
    getElementsWithName(element.getName()).add(element);
  }

  /** The live list of the children of that name; empty, not null, when there are none. */
  public List<MBElement> getElementsWithName(String name)
  {
    List<MBElement> list = elements.get(name);
    if (list == null) {
      checkedChildDefinition(name);
      list = new ArrayList<>();
      elements.put(name, list);
    }
    return list;
  }

  public void deleteElementWithName(String name, int index)
  {
    getElementsWithName(name).remove(index);
  }

  public void deleteAllChildElements()
  {
    elements.clear();
  }

  /**
   * Sorts the children of that name by the attribute in order: "+attr" ascending, "-attr" descending. Values that
   * both parse as numbers compare as numbers.
   */
  public void sortElements(String name, String order)
  {
    final boolean descending = order.startsWith("-");
    final String attribute = order.startsWith("-") || order.startsWith("+") ? order.substring(1) : order;
    Collections.sort(getElementsWithName(name), new Comparator<MBElement>()
    {
      public int compare(MBElement left, MBElement right)
      {
        int result = compareValues(left.getValueForAttribute(attribute), right.getValueForAttribute(attribute));
        return descending ? -result : result;
      }
    });
  }

  static int compareValues(String left, String right)
  {
    if (left == null || right == null) return left == null ? (right == null ? 0 : -1) : 1;
    try {
      return Double.compare(Double.parseDouble(left), Double.parseDouble(right));
    }
    catch (NumberFormatException e) {
      return left.compareTo(right);
    }
  }

  public Map<String, List<MBElement>> getElements()
  {
    return elements;
  }

  /** Replaces all children by copies of the given lists; the elements themselves are shared. */
  public void setElements(Map<String, List<MBElement>> elements)
  {
    Map<String, List<MBElement>> copy = new LinkedHashMap<>();
    for (Map.Entry<String, List<MBElement>> entry : elements.entrySet()) {
      copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
    }
    this.elements = copy;
  }

  /** Creates the children the definition requires (minOccurs) that are missing. */
  protected void createRequiredChildren(Iterable<MBElementDefinition> definitions)
  {
    if (definitions == null) return;
    for (MBElementDefinition definition : definitions) {
      List<MBElement> list = elements.get(definition.getName());
      for (int count = list == null ? 0 : list.size(); count < definition.minOccurs; count++) {
        createElementWithName(definition.getName());
      }
    }
  }

  protected void copyChildrenTo(MBElementContainer target)
  {
    for (Map.Entry<String, List<MBElement>> entry : elements.entrySet()) {
      List<MBElement> list = new ArrayList<>();
      for (MBElement element : entry.getValue()) {
        list.add(element.clone());
      }
      target.elements.put(entry.getKey(), list);
    }
  }

  protected void appendChildren(StringBuilder buffer)
  {
    for (List<MBElement> list : elements.values()) {
      for (MBElement element : list) {
        element.appendXml(buffer);
      }
    }
  }

  static String escape(String text)
  {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** Splits a path into steps, dropping empty and "." steps; a '/' inside [...] does not split. */
  static List<String> splitPath(String path)
  {
    List<String> steps = new ArrayList<>();
    int depth = 0;
    int start = 0;
    for (int i = 0; i <= path.length(); i++) {
      char c = i < path.length() ? path.charAt(i) : '/';
      if (c == '[') depth++;
      else if (c == ']') depth--;
      else if (c == '/' && depth == 0) {
        String step = path.substring(start, i).trim();
        if (step.length() > 0 && !step.equals(".")) steps.add(step);
        start = i + 1;
      }
    }
    return steps;
  }
}
