/*
 * Reads configuration XML assets into typed definition objects and files the top-level ones into
 * lookup maps and lists by kind, on a singleton created lazily. Parsing is reflective: the tag
 * name picks a definition class from a fixed table, and every XML attribute is stored on the
 * definition; where the class has a public field of that name, the value is also converted into
 * that field. Children are attached to their parent according to their kind. At the top level,
 * elements whose tag has no class are descended into, so wrapper elements are transparent. Each
 * asset is loaded at most once, and raw bytes are kept in a static cache that may be cleared.
 */
package app.core.service;

import app.common.AssetLoader;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;
import com.melrevia.mobile.mobbl.core.configuration.endpoints.MBEndPointDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBActionDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBAlertDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBAttributeDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBBundleDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBDialogDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBDocumentDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBDomainDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBDomainValidatorDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBElementDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBFieldDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBForEachDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBOutcomeDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBPageDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBPageStackDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBPanelDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBToolDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBVariableDefinition;
import com.melrevia.mobile.mobbl.core.configuration.resources.MBItemDefinition;
import com.melrevia.mobile.mobbl.core.configuration.resources.MBResourceDefinition;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The app's configuration, read from config XML assets (format: the comment at the top of
 * assets/config/config_phone.xml). Each XML element becomes the MB*Definition named after it; each XML attribute sets
 * the public field of that name and is also kept in the definition's attributes.
 */
public class DocumentDefinitionRegistry
{
  /**
   * Maps exact XML tag names, case included, to the class that is instantiated for them; each
   * class needs an accessible no-argument constructor.
   */
  private static final Map<String, Class<? extends MBDefinition>> TYPES = new HashMap<>();
  static {
    TYPES.put("Document", MBDocumentDefinition.class);
    TYPES.put("Element", MBElementDefinition.class);
    TYPES.put("Attribute", MBAttributeDefinition.class);
    TYPES.put("Domain", MBDomainDefinition.class);
    TYPES.put("DomainValidator", MBDomainValidatorDefinition.class);
    TYPES.put("Resource", MBResourceDefinition.class);
    TYPES.put("Bundle", MBBundleDefinition.class);
    TYPES.put("Action", MBActionDefinition.class);
    TYPES.put("Outcome", MBOutcomeDefinition.class);
    TYPES.put("Page", MBPageDefinition.class);
    TYPES.put("Panel", MBPanelDefinition.class);
    TYPES.put("Field", MBFieldDefinition.class);
    TYPES.put("ForEach", MBForEachDefinition.class);
    TYPES.put("Variable", MBVariableDefinition.class);
    TYPES.put("Item", MBItemDefinition.class);
    TYPES.put("Dialog", MBDialogDefinition.class);
    TYPES.put("PageStack", MBPageStackDefinition.class);
    TYPES.put("Alert", MBAlertDefinition.class);
    TYPES.put("Tool", MBToolDefinition.class);
    TYPES.put("EndPoint", MBEndPointDefinition.class);
  }

  /** Config assets for the framework's default start. */
  public static String                            configName;
  public static String                            tabletConfigName;
  /** Asset holding the EndPoint definitions, read on the first endpoint look-up. */
  public static String                            endpointsFile = "config/endpoints.xml";
  /** Bytes of the assets read so far; may be dropped (set to null) at any time and is then read again. */
  public static Map<String, byte[]>               cache;

  /**
   * Created on first getInstance and kept for the whole process.
   */
  private static DocumentDefinitionRegistry       instance;

  public final EndPointConfiguration              configuration = new EndPointConfiguration();
  /**
   * Keyed by definition name: a later definition with the same name, from the same asset or
   * another, replaces the earlier one.
   */
  public final Map<String, MBDocumentDefinition>  documents     = new HashMap<>();
  public final Map<String, MBDomainDefinition>    domains       = new HashMap<>();
  public final Map<String, MBResourceDefinition>  resources     = new HashMap<>();
  /**
   * Kept as a list, so several bundles with the same name are all kept.
   */
  public final List<MBBundleDefinition>           bundles       = new ArrayList<>();
  public final Map<String, MBActionDefinition>    actions       = new HashMap<>();
  /** All outcome bindings in config order; one name may have several (other origins). */
  public final List<MBOutcomeDefinition>          outcomes      = new ArrayList<>();
  public final Map<String, MBPageDefinition>      pages         = new HashMap<>();
  /** Dialogs in config order. */
  public final Map<String, MBDialogDefinition>    dialogs       = new LinkedHashMap<>();
  public final Map<String, MBAlertDefinition>     alerts        = new HashMap<>();
  public final List<MBToolDefinition>             tools         = new ArrayList<>();
  /**
   * An asset is recorded here before it is parsed, so it counts as loaded even if reading it
   * throws.
   */
  private final Set<String>                       loaded        = new HashSet<>();

  public static synchronized DocumentDefinitionRegistry getInstance()
  {
    if (instance == null) instance = new DocumentDefinitionRegistry();
    return instance;
  }

  /**
   * Stores the name as given, with no check.
   */
  public static void setConfigName(String name)
  {
    configName = name;
  }

  public static void setTabletConfigName(String name)
  {
    tabletConfigName = name;
  }

  /** Reads every definition in the asset; a second call for the same asset does nothing. */
  public static void loadConfig(String asset)
  {
    // Goes through the same load as loadDefinitions, so an asset passed to both is read only once.
    getInstance().load(asset);
  }

  /** The same as loadConfig: the document and domain definitions are part of the config asset. */
  public static void loadDefinitions(String asset)
  {
    getInstance().load(asset);
  }

  /**
   * Synchronized on the registry, so loads run one after another; the maps are plain HashMaps that
   * the getters read without this lock.
   */
  private synchronized void load(String asset)
  {
    // Set.add returns false when the asset is already present, which makes repeat calls do
    // nothing.
    if (!loaded.add(asset)) return;
    register(parseAsset(asset));
  }

  void register(Element container)
  {
    // Walks the root's direct children; the root element itself never becomes a definition.
    for (Node node = container.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node.getNodeType() != Node.ELEMENT_NODE) continue;
      MBDefinition definition = parse((Element) node);
      // Top-level definitions of kinds with no branch here, such as Field or Panel, are not stored
      // anywhere.
      if (definition == null) register((Element) node);
      else if (definition instanceof MBDocumentDefinition) documents.put(definition.getName(), (MBDocumentDefinition) definition);
      else if (definition instanceof MBDomainDefinition) domains.put(definition.getName(), (MBDomainDefinition) definition);
      else if (definition instanceof MBResourceDefinition) resources.put(definition.getName(), (MBResourceDefinition) definition);
      else if (definition instanceof MBBundleDefinition) bundles.add((MBBundleDefinition) definition);
      else if (definition instanceof MBActionDefinition) actions.put(definition.getName(), (MBActionDefinition) definition);
      else if (definition instanceof MBOutcomeDefinition) outcomes.add((MBOutcomeDefinition) definition);
      else if (definition instanceof MBPageDefinition) pages.put(definition.getName(), (MBPageDefinition) definition);
      else if (definition instanceof MBDialogDefinition) dialogs.put(definition.getName(), (MBDialogDefinition) definition);
      else if (definition instanceof MBAlertDefinition) alerts.put(definition.getName(), (MBAlertDefinition) definition);
      else if (definition instanceof MBToolDefinition) tools.add((MBToolDefinition) definition);
    }
  }

  static Element parseAsset(String asset)
  {
    // Created lazily because the static cache may have been set to null from outside.
    if (cache == null) cache = new HashMap<>();
    byte[] data = cache.get(asset);
    if (data == null) {
      // A missing asset gives null bytes, which are cached as null and looked up again next time.
      // Parsing them throws inside the try, which surfaces as "Could not read config".
      data = AssetLoader.getInstance().loadAsset(asset);
      cache.put(asset, data);
    }
    try {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(data)).getDocumentElement();
    }
    catch (Exception e) {
      throw new IllegalStateException("Could not read config " + asset, e);
    }
  }

  /** The definition for an XML element, with its children; null for an element that names no definition. */
  static MBDefinition parse(Element xml)
  {
    Class<? extends MBDefinition> type = TYPES.get(xml.getTagName());
    // An unknown tag yields null, and callers either descend into it (register) or skip it
    // (parse).
    if (type == null) return null;
    MBDefinition definition;
    try {
      definition = type.getDeclaredConstructor().newInstance();
      NamedNodeMap attributes = xml.getAttributes();
      for (int i = 0; i < attributes.getLength(); i++) {
        String name = attributes.item(i).getNodeName();
        String value = attributes.item(i).getNodeValue();
        // Each attribute is stored before the field lookup, so it is kept even when no field
        // matches.
        definition.putAttribute(name, value);
        Field field;
        try {
          // getField finds only public fields, inherited ones included; any other attribute lives
          // only in the definition's attributes.
          field = type.getField(name);
        }
        catch (NoSuchFieldException e) {
          continue;
        }
        // For example, "12" becomes 12 in an int field, and a boolean field is true only for
        // "true" in any letter case, so "yes" gives false. A non-numeric value throws
        // NumberFormatException, which this catch does not cover.
        if (field.getType() == int.class) field.setInt(definition, Integer.parseInt(value));
        else if (field.getType() == boolean.class) field.setBoolean(definition, Boolean.parseBoolean(value));
        else field.set(definition, value);
      }
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    for (Node node = xml.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node.getNodeType() != Node.ELEMENT_NODE) continue;
      // Unknown child tags are skipped together with their subtree, unlike at the top level of
      // register.
      MBDefinition child = parse((Element) node);
      if (child == null) continue;
      // The order of these checks decides where a child goes. The attribute, validator and
      // page-stack branches cast the parent to the kind they expect. Every other child of an alert
      // is cast to a field definition and taken as a button. A child that fits no branch is
      // dropped.
      if (child instanceof MBElementDefinition && definition instanceof MBDocumentDefinition) ((MBDocumentDefinition) definition).addElement((MBElementDefinition) child);
      else if (child instanceof MBElementDefinition && definition instanceof MBElementDefinition) ((MBElementDefinition) definition).addElement((MBElementDefinition) child);
      else if (child instanceof MBAttributeDefinition) ((MBElementDefinition) definition).addAttribute((MBAttributeDefinition) child);
      else if (child instanceof MBDomainValidatorDefinition) ((MBDomainDefinition) definition).domainValidators.add((MBDomainValidatorDefinition) child);
      else if (child instanceof MBPageStackDefinition) ((MBDialogDefinition) definition).pageStacks.add((MBPageStackDefinition) child);
      else if (definition instanceof MBAlertDefinition) ((MBAlertDefinition) definition).buttons.add((MBFieldDefinition) child);
      else if (definition instanceof MBPageDefinition) ((MBPageDefinition) definition).children.add(child);
      else if (definition instanceof MBPanelDefinition) ((MBPanelDefinition) definition).children.add(child);
      else if (definition instanceof MBForEachDefinition) ((MBForEachDefinition) definition).children.add(child);
    }
    return definition;
  }

  /** The document definition of that name; null when there is none. */
  public MBDocumentDefinition getDefinition(String name)
  {
    return documents.get(name);
  }

  public MBDomainDefinition getDomainDefinition(String name)
  {
    return domains.get(name);
  }

  public MBResourceDefinition getResourceDefinition(String name)
  {
    return resources.get(name);
  }

  public MBPageDefinition getPageDefinition(String name)
  {
    return pages.get(name);
  }

  public MBActionDefinition getActionDefinition(String name)
  {
    return actions.get(name);
  }

  /** Every binding of that outcome name, in config order; empty when there is none. */
  public List<MBOutcomeDefinition> getOutcomeDefinitions(String name)
  {
    // Scans every outcome on each call and returns a new list; for example, two "done" outcomes
    // with different origins both come back, in config order.
    List<MBOutcomeDefinition> result = new ArrayList<>();
    for (MBOutcomeDefinition outcome : outcomes) {
      if (outcome.getName().equals(name)) result.add(outcome);
    }
    return result;
  }

  public MBDialogDefinition getDialogDefinition(String name)
  {
    return dialogs.get(name);
  }

  public MBAlertDefinition getAlertDefinition(String name)
  {
    return alerts.get(name);
  }
}
