/*
 * Checks that an image id declared in the phone config's resource section gives a drawable and
 * that an undeclared id gives null instead of throwing. The config is loaded first.
 */
package app.core.services;

import app.core.service.DocumentDefinitionRegistry;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class ImageResourcesTest
{
  @Test
  public void imageIdResolvesThroughTheResourceSection()
  {
    DocumentDefinitionRegistry.loadConfig("config/config_phone.xml");
    assertNotNull(ImageResources.getInstance().getDrawable("BVA-button-add"));
    assertNull(ImageResources.getInstance().getDrawable("BVA-no-such-image"));
  }
}
