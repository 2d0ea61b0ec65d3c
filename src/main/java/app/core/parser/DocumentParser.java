/*
 * Turns XML or JSON bytes into a new document of a given definition by walking the source tree
 * recursively and keeping only the elements and attributes that the definition declares. The
 * document level and the element level share the same fill methods: a null element definition
 * means the container is the document itself, whose definition supplies the child names. Repeated
 * child names are matched by position through a counter for each container, so the n-th source
 * child of a name fills the n-th element of that name that already exists before any new one is
 * created.
 */
package app.core.parser;

import com.melrevia.mobile.mobbl.core.configuration.mvc.MBDocumentDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBElementDefinition;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;
import com.melrevia.mobile.mobbl.core.model.MBElementContainer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Builds a document of a given definition from XML or JSON. Elements and attributes the definition does not have are
 * skipped; the first occurrences of a required element fill the ones the new document already holds.
 * <ul>
 * <li>XML: the root element stands for the document; attributes become attributes, text becomes text().</li>
 * <li>JSON: the root object stands for the document; an object becomes an element, an array repeated elements, and
 * a primitive an attribute, or the text() of a child of that name.</li>
 * </ul>
 */
public class DocumentParser
{
  private static DocumentParser instance;

  /**
   * Created lazily and synchronized, so concurrent first calls share one parser; no state survives
   * between parse calls.
   */
  public static synchronized DocumentParser getInstance()
  {
    if (instance == null) instance = new DocumentParser();
    return instance;
  }

  /**
   * Only "JSON", in any letter case, selects JSON; every other format, null included, is read as
   * XML.
   */
  public MBDocument parse(byte[] data, String format, MBDocumentDefinition definition)
  {
    MBDocument document = new MBDocument(definition);
    try {
      if ("JSON".equalsIgnoreCase(format)) {
        // JSON bytes are decoded as UTF-8, while the XML parser reads the raw bytes and works out
        // their encoding itself.
        fillFromJson(document, null, new JSONObject(new String(data, StandardCharsets.UTF_8)));
      }
      else {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(data)).getDocumentElement();
        fillFromXml(document, null, root);
      }
    }
    catch (Exception e) {
      // Every failure is wrapped with the format and the definition name, whether it is a syntax
      // error, a JSON type error or a cast in the fill methods.
      throw new IllegalArgumentException("Could not parse " + format + " as document " + definition.getName(), e);
    }
    return document;
  }

  private void fillFromXml(MBElementContainer container, MBElementDefinition definition, Element source)
  {
    // Attributes apply only below the root: at the root the container is the document, so the root
    // element's XML attributes are dropped.
    if (definition != null) {
      NamedNodeMap attributes = source.getAttributes();
      for (int i = 0; i < attributes.getLength(); i++) {
        Node attribute = attributes.item(i);
        // Attributes that the element definition does not declare are skipped.
        if (definition.getAttributeWithName(attribute.getNodeName()) != null)
          ((MBElement) container).setAttributeValue(attribute.getNodeValue(), attribute.getNodeName());
      }
    }
    StringBuilder text = new StringBuilder();
    // Positions restart for each parent: in <A><B/><B/></A>, the two B elements get indexes 0 and
    // 1 under that A.
    Map<String, Integer> counts = new HashMap<>();
    for (Node node = source.getFirstChild(); node != null; node = node.getNextSibling()) {
      // All text and CDATA pieces are joined, including whitespace between child elements, and the
      // result is trimmed once at the end.
      if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
        text.append(node.getNodeValue());
      }
      else if (node.getNodeType() == Node.ELEMENT_NODE) {
        MBElementDefinition childDefinition = childDefinition(container, definition, node.getNodeName());
        // A child name that the definition does not declare is skipped together with its whole
        // subtree.
        if (childDefinition != null) fillFromXml(nextChild(container, node.getNodeName(), counts), childDefinition, (Element) node);
      }
    }
    // Text that is only whitespace sets nothing, and document-level text is ignored; for example,
    // "  42 \n" is stored as "42".
    if (definition != null && text.toString().trim().length() > 0) ((MBElement) container).setAttributeValue(text.toString().trim(), "text()");
  }

  private void fillFromJson(MBElementContainer container, MBElementDefinition definition, JSONObject source) throws JSONException
  {
    // One counter map per object, so every item of an array under a key takes the next position of
    // that name.
    Map<String, Integer> counts = new HashMap<>();
    for (Iterator<String> keys = source.keys(); keys.hasNext();) {
      String key = keys.next();
      Object value = source.get(key);
      if (value instanceof JSONArray) {
        JSONArray array = (JSONArray) value;
        for (int i = 0; i < array.length(); i++) {
          // Each array item is handled as if the key appeared once for it, so an array of two
          // objects yields two elements of that name.
          fillFromJsonValue(container, definition, key, array.get(i), counts);
        }
      }
      else {
        fillFromJsonValue(container, definition, key, value, counts);
      }
    }
  }

  private void fillFromJsonValue(MBElementContainer container, MBElementDefinition definition, String key, Object value, Map<String, Integer> counts) throws JSONException
  {
    // A JSON null sets nothing and uses up no position.
    if (value == JSONObject.NULL) return;
    MBElementDefinition childDefinition = childDefinition(container, definition, key);
    if (value instanceof JSONObject) {
      // An object becomes an element only when its key names a declared child; otherwise it is
      // dropped with its contents.
      if (childDefinition != null) fillFromJson(nextChild(container, key, counts), childDefinition, (JSONObject) value);
    }
    else if (definition != null && definition.getAttributeWithName(key) != null) {
      ((MBElement) container).setAttributeValue(String.valueOf(value), key);
    }
    else if (childDefinition != null) {
      // A primitive under a declared child name becomes the text() of the next element of that
      // name; for example, {"Name":"x"} gives a Name element whose text() is "x". A declared
      // attribute of the same name takes precedence over this.
      nextChild(container, key, counts).setAttributeValue(String.valueOf(value), "text()");
    }
  }

  private static MBElementDefinition childDefinition(MBElementContainer container, MBElementDefinition definition, String name)
  {
    // A null definition means the container is the document, so the cast holds only at the top
    // level.
    return definition != null ? definition.getChildWithName(name) : ((MBDocument) container).getDefinition().getChildWithName(name);
  }

  /** The next element of that name: one the container already holds (a required one) or a new one. */
  private static MBElement nextChild(MBElementContainer container, String name, Map<String, Integer> counts)
  {
    Integer count = counts.get(name);
    int index = count == null ? 0 : count;
    counts.put(name, index + 1);
    // For example, if the container already holds one Item and the source has two, the first fills
    // the existing Item and the second creates a new one.
    if (index < container.getElementsWithName(name).size()) return container.getElementsWithName(name).get(index);
    return container.createElementWithName(name);
  }
}
