/*
 * Base class for configuration definitions. It holds a name and a string attribute map, provides
 * empty visitor hooks for each definition type, and gives default answers for validation, hiding,
 * preparation and element lookup. It renders itself as text through appendTo, which toString
 * calls. Parceling writes and reads only the name, so attributes do not travel through a Parcel.
 */
package com.melrevia.mobile.mobbl.core.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import app.mobile.shared.framework.core.configuration.DefinitionCreator;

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
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBOutcomeDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBPageDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBPageStackDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBToolDefinition;
import com.melrevia.mobile.mobbl.core.configuration.resources.MBItemDefinition;
import com.melrevia.mobile.mobbl.core.configuration.resources.MBResourceDefinition;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.services.MBResultListenerDefinition;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MBDefinition implements Parcelable
{
  public String                    name       = null;
  /**
   * Starts as the shared immutable empty map; putAttribute replaces any empty map with a HashMap
   * before writing, so writes never reach the immutable one.
   */
  public Map<String, String>       attributes = Collections.emptyMap();

  /**
   * Creator that Android uses to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<MBDefinition> CREATOR            = new DefinitionCreator();

  public MBDefinition()
  {
    // Empty constructor
  }

  /**
   * Reads only the name, matching writeToParcel, which writes only the name.
   */
  public MBDefinition(Parcel parcel)
  {
    name = parcel.readString();
  }

  /**
   * The base version appends nothing and ignores indent, so toString of a plain MBDefinition
   * returns an empty string.
   */
  public StringBuffer appendTo(StringBuffer buffer, int indent)
  {
    return buffer;
  }

  /**
   * Every visitor hook in the base class does nothing; the overload is chosen by the argument's
   * static type.
   */
  public void visit(MBDefinition definition)
  {
  }

  public void visit(MBEndPointDefinition definition)
  {
  }

  public void visit(MBActionDefinition definition)
  {
  }

  public void visit(MBAlertDefinition definition)
  {
  }

  public void visit(MBAttributeDefinition definition)
  {
  }

  public void visit(MBBundleDefinition definition)
  {
  }

  public void visit(MBDialogDefinition definition)
  {
  }

  public void visit(MBDocumentDefinition definition)
  {
  }

  public void visit(MBDomainDefinition definition)
  {
  }

  public void visit(MBDomainValidatorDefinition definition)
  {
  }

  public void visit(MBElementDefinition definition)
  {
  }

  public void visit(MBOutcomeDefinition definition)
  {
  }

  public void visit(MBPageDefinition definition)
  {
  }

  public void visit(MBPageStackDefinition definition)
  {
  }

  public void visit(MBToolDefinition definition)
  {
  }

  public void visit(MBItemDefinition definition)
  {
  }

  public void visit(MBResourceDefinition definition)
  {
  }

  public void visit(MBResultListenerDefinition definition)
  {
  }

  public void putAttribute(String key, String value)
  {
    // On the first putAttribute("id", "x"), the empty map is swapped for a new HashMap and the
    // entry is stored; later calls reuse that map, and a repeated key overwrites its value.
    if (attributes.isEmpty())
      attributes = new HashMap<>();

    attributes.put(key, value);
  }

  public String formatAttribute(String key, Object value)
  {
    if (value == null)
      return "";
    // For example, ("name", "home") gives " name='home'", while a null value gives "" so callers
    // can concatenate without checking; a non-String value throws ClassCastException.
    return " " + key + "='" + (String) value + "'";
  }

  public void setAttributes(Map<String, String> attributes)
  {
    // Stores the given map itself, so later putAttribute calls write into it unless it is empty.
    this.attributes = attributes;
  }

  public boolean isValidFor(MBDocument doc, String relativeXPath)
  {
    // By default, every document and path is valid.
    return true;
  }

  public boolean isHidden(String name)
  {
    return false;
  }

  public void prepare()
  {
    // Do nothing
  }

  public Collection<MBElementDefinition> getElementDefinitions()
  {
    // The base returns null rather than an empty collection, so callers must check for null.
    return null;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public Map<String, String> getAttributes()
  {
    return attributes;
  }

  public String getName()
  {
    return name;
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * {@inheritDoc}
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString()
  {
    // Rendering starts with a new buffer at indent 0.
    return appendTo(new StringBuffer(), 0).toString();
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // Only the name is written, and it must stay in step with the read in the Parcel constructor.
    parcel.writeString(name);
  }
}
