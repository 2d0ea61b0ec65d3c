/*
 * Checks that the year check shows the notice that the data is no longer valid while no data
 * product is downloaded, and that it shows no new notice once one is. The shared AdrManager
 * instance is replaced by a fresh manager. A shop catalog built from a product list and an
 * inventory keyed by the same product ids is then given to it, and one product is marked
 * downloaded before the second run.
 */
package app.feedback;

import android.app.AlertDialog;
import android.app.Dialog;

import adr.ui.AdrNotifier;
import app.billing.ProductDetails;
import app.billing.adr.AdrManager;
import app.billing.adr.ProductList;
import app.billing.adr.ShopCatalog;
import app.core.service.DocumentDefinitionRegistry;
import app.core.services.DocumentStore;
import app.core.services.Localizer;
import app.inappbilling.Inventory;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBPhoneViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The yearly validity notice: past 1 July 2019 the data counts as no longer valid until the data product is
 * downloaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class YearCheckActionTest
{
  @Test
  public void theNoticeShowsUntilTheDataProductIsDownloaded()
  {
    DocumentDefinitionRegistry.loadConfig("config/config_phone.xml");
    // The view manager activity is set up before the action runs, so the notice has an activity to
    // show in.
    Robolectric.buildActivity(MBPhoneViewManager.class).setup();
    AdrManager manager = AdrManager.instance = new AdrManager();
    // The year after the current one does not count as past.
    assertFalse(AdrNotifier.isPastYear(Calendar.getInstance().get(Calendar.YEAR) + 1));

    new YearCheckAction().execute(null, null);
    Dialog notice = ShadowDialog.getLatestDialog();
    assertEquals(Localizer.getInstance().getText("ADRNoLongerLegallyValid"), shadowOf((AlertDialog) notice).getMessage().toString());

    MBDocument list = DocumentStore.getInstance().newDocument("ProductList");
    Inventory inventory = new Inventory();
    // Each product id is test.year. followed by the internal id, and the inventory details are
    // keyed by the same string.
    for (String internalId : new String[] {"0", "1"})
    {
      MBElement product = list.createElementWithName("Product");
      product.setAttributeValue("test.year." + internalId, "productId");
      product.setAttributeValue(internalId, "internalId");
      product.setAttributeValue("1", "version");
      inventory.productDetails.put("test.year." + internalId, new ProductDetails("title", "", ""));
    }
    manager.productStore = new ShopCatalog(new ProductList(list), inventory);
    // findProduct is called with the internal id 0, not with the product id.
    manager.productStore.findProduct("0").setAttributeValue(true, "fileDownloaded");
    new YearCheckAction().execute(null, null);
    // The same dialog is still the latest, so the second run showed no new notice.
    assertSame(notice, ShadowDialog.getLatestDialog());
  }
}
