/*
 * Checks MBDocument behaviour through the document definitions loaded from
 * config/config_phone.xml. Paths are read and written with a slash-separated syntax: an element
 * name with an index or an attribute predicate, and a final @attribute or @text(). The tests check
 * that returned lists stay live, that sorting compares numbers, that XML and JSON parse into
 * documents, that clones are deep, and that expressions can reference other documents. Robolectric
 * runs each test inside MBApplicationController, the application class set in @Config.
 */
package com.melrevia.mobile.mobbl.core.model;

import app.core.common.exception.PathException;
import app.core.parser.DocumentParser;
import app.core.service.DocumentDefinitionRegistry;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class MBDocumentTest
{
  /**
   * Loads the phone configuration again on every call, so each test works with definitions from
   * that file whatever ran before it; the returned document is empty apart from whatever the
   * definition creates by default.
   */
  private static MBDocument newDocument(String name)
  {
    DocumentDefinitionRegistry.loadConfig("config/config_phone.xml");
    return new MBDocument(DocumentDefinitionRegistry.getInstance().getDefinition(name));
  }

  /**
   * Builds a throwaway document only to get the named definition; the parser builds the document
   * it returns from the UTF-8 bytes against that definition.
   */
  private static MBDocument parse(String name, String format, String text)
  {
    return DocumentParser.getInstance().parse(text.getBytes(StandardCharsets.UTF_8), format, newDocument(name).getDefinition());
  }

  @Test
  public void pathsGiveLiveListsAndNullOutOfRangeAndThrowOnUnknownNames()
  {
    MBDocument transportList = newDocument("TransportList");
    assertEquals("true", transportList.getValueForPath("/Substances[0]/@isEmpty"));
    // The list is fetched before any Substance exists, yet the assertions below see the element
    // created afterwards, so the path returns the element's own child list rather than a snapshot.
    List<MBElement> substances = transportList.getValueForPath("Substances[0]/Substance");
    transportList.createElementWithName("/Substances[0]/Substance");
    transportList.setValue("1203", "/Substances[0]/Substance[0]/@unNumber");
    assertEquals(1, substances.size());
    assertEquals("1203", substances.get(0).getValueForAttribute("unNumber"));
    // Index 1 lies past the one Substance that exists, and Substances[1] past the one Substances
    // element, so both lookups give null rather than throwing.
    assertNull(transportList.getValueForPath("/Substances[0]/Substance[1]/@unNumber"));
    assertNull(transportList.getValueForPath("Substances[1]/Substance"));
    // An attribute the definition does not declare (colour) and an element it does not declare
    // (DA) both make the lookup throw PathException instead of returning null.
    try {
      transportList.getValueForPath("/Substances[0]/Substance[0]/@colour");
      fail();
    }
    catch (PathException expected) {
    }
    try {
      transportList.getValueForPath("/Substances[0]/DA[0]/@text()");
      fail();
    }
    catch (PathException expected) {
    }
  }

  @Test
  public void predicatesSelectByAttributeAndSortingIsNumeric()
  {
    MBDocument shop = newDocument("Shop");
    MBElement category = shop.createElementWithName("Category");
    category.createElementWithName("Product").setAttributeValue("a", "productId");
    MBElement bought = category.createElementWithName("Product");
    bought.setAttributeValue("b", "productId");
    bought.setAttributeValue(true, "purchased");
    assertTrue(shop.getBooleanForPath("Category[0]/Product[productId='b']/@purchased"));
    // No Product has productId 'c', so the predicate matches nothing and the boolean read gives
    // false rather than failing.
    assertFalse(shop.getBooleanForPath("Category[0]/Product[productId='c']/@purchased"));
    assertEquals(1, ((List<?>) shop.getValueForPath("Category[0]/Product[productId='a']")).size());

    MBDocument sorted = newDocument("BVASortedLocations");
    sorted.createElementWithName("Location").setAttributeValue("10.5", "distance");
    sorted.createElementWithName("Location").setAttributeValue("9", "distance");
    // As strings "10.5" would sort before "9", so getting "9" first shows that "+distance" sorts
    // ascending by numeric value.
    sorted.sortElements("Location", "+distance");
    assertEquals("9", sorted.getValueForPath("Location[0]/@distance"));
  }

  @Test
  public void xmlIsParsedAgainstTheDefinitionAndWrittenBack()
  {
    // The unknown colour attribute and Other element are in the input only to show that parsing
    // still succeeds; appName and the Notifications element are absent from it and come from the
    // definition's defaults.
    MBDocument state = parse("ApplicationState", "XML",
        "<ApplicationState><Configuration dataLanguageCode='nl' colour='red'><Other/></Configuration><UserSettings>x &amp; y</UserSettings></ApplicationState>");
    assertEquals("nl", state.getValueForPath("Configuration[0]/@dataLanguageCode"));
    assertEquals("ADR", state.getValueForPath("Configuration[0]/@appName"));
    assertEquals(1, state.getElementsWithName("Configuration").size());
    assertEquals("false", state.getValueForPath("/Notifications[0]/@deviceIsRegistered"));
    assertEquals("x & y", state.getValueForPath("UserSettings[0]/@text()"));
    // Serialising, reparsing and serialising again must give the same text, so toString output is
    // valid input for the XML parser.
    assertEquals(state.toString(), parse("ApplicationState", "XML", state.toString()).toString());

    // Changing the clone leaves the source unchanged, so clone copies the element tree rather than
    // sharing it.
    MBDocument copy = state.clone();
    copy.setValue("en", "Configuration[0]/@dataLanguageCode");
    assertEquals("nl", state.getValueForPath("Configuration[0]/@dataLanguageCode"));
  }

  @Test
  public void jsonObjectsArraysAndPrimitivesBecomeElementsAndAttributes()
  {
    // The JSON object becomes an Operation element, the Parameter array becomes two Parameter
    // elements, and the number 2 is read back as the attribute string "2".
    MBDocument request = parse("MBGenericRestRequest", "JSON",
        "{\"Operation\": {\"name\": \"sns\", \"Parameter\": [{\"key\": \"a\", \"value\": 1}, {\"key\": \"b\", \"value\": 2}]}}");
    assertEquals(1, request.getElementsWithName("Operation").size());
    assertEquals("sns", request.getValueForPath("Operation[0]/@name"));
    assertEquals("2", request.getValueForPath("Operation[0]/Parameter[1]/@value"));
    // Top-level primitive members become child elements whose value is read with @text().
    MBDocument answer = parse("RegisterDevice", "JSON", "{\"responseCode\": 200, \"message\": \"ok\"}");
    assertEquals("200", answer.getValueForPath("/responseCode[0]/@text()"));
  }

  @Test
  public void preconditionsAreEvaluatedWithStoredValues()
  {
    MBDocument empty = newDocument("MBEmpty");
    // The ${Document:path} references read values from the ApplicationState document, and the
    // results come back as the strings "true" and "false"; the expected values match the appName
    // and deviceIsRegistered defaults seen in the XML test.
    assertEquals("true", empty.evaluateExpression("${ApplicationState:Configuration[0]/@appName} == 'ADR' && !${ApplicationState:Notifications[0]/@deviceIsRegistered}"));
    assertEquals("false", empty.evaluateExpression("${ApplicationState:Configuration[0]/@appName} != 'ADR' || false"));
    assertEquals("ADR", empty.evaluateExpression("${ApplicationState:Configuration[0]/@appName}"));
  }
}
