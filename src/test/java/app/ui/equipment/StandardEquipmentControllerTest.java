/*
 * Shows the standard equipment page while the app language is Dutch but the Dutch page resource
 * has been removed from the registry. It then checks that the English HTML is loaded into the
 * page's web view.
 */
package app.ui.equipment;

import android.webkit.WebView;

import app.PageRule;
import app.core.service.DocumentDefinitionRegistry;
import app.res.drawable.ViewIds;

import com.melrevia.mobile.mobbl.core.configuration.resources.MBResourceDefinition;
import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The standard equipment page in the app language, and in English when that language has no page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class StandardEquipmentControllerTest
{
  @Rule
  public PageRule pages = new PageRule();

  @Test
  public void aLanguageWithoutItsOwnPageGetsTheEnglishOne()
  {
    PageRule.onboard("nl", null);
    // The registry is shared by the whole process, so the finally block puts the removed
    // definition back under its own name, and later tests see the Dutch page again.
    MBResourceDefinition dutch = DocumentDefinitionRegistry.getInstance().resources.remove("BVA-standard-equipment-index-nl");
    try
    {
      StandardEquipmentController page = pages.show("OUTCOME-page_standard_equipment", null, StandardEquipmentController.class);
      WebView web = (WebView) page.getView().findViewById(ViewIds.standardEquipmentWebView);
      // Robolectric records the last loadDataWithBaseURL call, so the check reads the HTML handed
      // to the web view without rendering it.
      assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("wheel chock"));
    }
    finally
    {
      DocumentDefinitionRegistry.getInstance().resources.put(dutch.getName(), dutch);
    }
  }
}
