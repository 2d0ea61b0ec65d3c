/*
 * Checks the definition registry in three ways. It parses an inline XML config into nested page,
 * panel, for-each and field definitions and into outcome lists. It resolves a document's endpoint
 * against the server base URL set in the app config. It puts a page definition into an Intent. The
 * first test feeds a DOM element to a fresh registry, while the endpoint test uses the shared
 * instance.
 */
package app.core.service;

import android.content.Intent;

import app.client.mobile.framework.core.config.AppConfig;

import com.melrevia.mobile.mobbl.core.configuration.mvc.MBFieldDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBForEachDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBPageDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBPanelDefinition;
import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class DocumentDefinitionRegistryTest
{
  @Test
  public void pagesNestTheirComponentsAndOutcomesAreFoundByName() throws Exception
  {
    // Two outcomes share the name OUTCOME-b, one with an origin page and one without, so a lookup
    // by that name must return both, in the order the XML gives them.
    String xml = "<Config><Pages><Page name='PAGE-a' title='Title'><Panel type='ROW' outcome='OUTCOME-b'><ForEach value='/Item'>"
                 + "<Field type='LABEL' path='@name'/></ForEach></Panel></Page></Pages>"
                 + "<Outcome name='OUTCOME-b' action='PAGE-a'/><Outcome name='OUTCOME-b' origin='PAGE-a' action='ACTION-c'/></Config>";
    DocumentDefinitionRegistry registry = new DocumentDefinitionRegistry();
    registry.register(DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement());

    MBPageDefinition page = registry.getPageDefinition("PAGE-a");
    assertEquals("Title", page.getTitle());
    // The tree is walked by child index: the page's first child is the panel, the panel's first
    // child is the for-each, and the for-each's first child is the field.
    MBForEachDefinition forEach = (MBForEachDefinition) ((MBPanelDefinition) page.getChildren().get(0)).getChildren().get(0);
    assertEquals("@name", ((MBFieldDefinition) forEach.getChildren().get(0)).path);
    assertEquals(2, registry.getOutcomeDefinitions("OUTCOME-b").size());
    assertEquals("PAGE-a", registry.getOutcomeDefinitions("OUTCOME-b").get(1).origin);
  }

  @Test
  public void relativeEndpointsFollowTheServerSetting()
  {
    AppConfig.getInstance().setString(AppConfig.SERVER_BASE_URL, "http://127.0.0.1:1234");
    // The expected URI is the base URL set above followed by /productList, so the shared
    // configuration must pick up a base URL that was set after it was created.
    assertEquals("http://127.0.0.1:1234/productList",
                 DocumentDefinitionRegistry.getInstance().configuration.getEndPointForDocument("ProductList").getEndPointUri());
  }

  @Test
  public void aDefinitionGoesIntoAnIntentWithoutFileDescriptors()
  {
    // A page definition put into an Intent as an extra must report that it carries no file
    // descriptors.
    assertFalse(new Intent().putExtra("page", new MBPageDefinition()).hasFileDescriptors());
  }
}
