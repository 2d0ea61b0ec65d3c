/*
 * Checks how the shop turns store purchases into purchased flags for each product. The first test
 * goes through AdrManager.onSuccess with one SKU that BillingClient marks as bought. The second
 * builds ShopCatalog twice from the same list and Inventory, with a save between the two. Products
 * are keyed by their store productId but queried by internal id, and the @After hook clears
 * BillingClient's bought set so a marked SKU does not carry over into other tests.
 */
package app.billing.adr;

import app.billing.ProductDetails;
import app.core.service.DocumentDefinitionRegistry;
import app.core.services.DocumentStore;
import app.inappbilling.BillingClient;
import app.inappbilling.BillingResult;
import app.inappbilling.Inventory;
import app.inappbilling.Purchase;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class ShopPurchaseStateTest
{
  @After
  public void forgetPurchases()
  {
    BillingClient.forgetBought();
  }

  @Test
  public void onlyTheSkuTheTestMarksBoughtReadsAsPurchased()
  {
    DocumentDefinitionRegistry.loadConfig("config/config_phone.xml");
    // Clearing the instance makes getInstance build a new manager for this test.
    BillingManager.instance = null;
    // The setup listener ignores the result; only the started setup is needed.
    BillingManager.getInstance().billingHelper.startSetup(new BillingClient.SetupListener()
    {
      @Override
      public void onSetupFinished(BillingResult result)
      {
      }
    });
    // Only this SKU is marked bought, so the bundle and the third single must read as not
    // purchased.
    BillingClient.markBought("test.shop.single.two");

    MBDocument list = DocumentStore.getInstance().newDocument("ProductList");
    addProduct(list, "test.shop.bundle", "1");
    addProduct(list, "test.shop.single.two", "2");
    addProduct(list, "test.shop.single.three", "3");
    AdrManager manager = new AdrManager();
    manager.onSuccess(list);

    assertTrue(manager.isPurchased("2"));
    assertFalse(manager.isPurchased("3"));
    // The bundle with internal id 1 stays unbought even though a single is bought, so buying one
    // product does not mark the bundle.
    assertFalse(manager.isPurchased("1"));
  }

  /** A new catalogue keeps what was downloaded, and a bought bundle marks every single product bought. */
  @Test
  public void aReloadedCatalogueKeepsTheDownloadAndABoughtBundleMarksAll() throws Exception
  {
    DocumentDefinitionRegistry.loadConfig("config/config_phone.xml");
    MBDocument list = DocumentStore.getInstance().newDocument("ProductList");
    // Only product 0 gets a file name; addProduct leaves it empty for the others.
    addProduct(list, "test.shop.data", "0").setAttributeValue("Payload.zip", "fileName");
    addProduct(list, "com.bva.adr.iap.full_version_bundle", "1");
    addProduct(list, "test.shop.single.two", "2");
    addProduct(list, "test.shop.single.three", "3");
    Inventory inventory = new Inventory();
    // Every product gets store details, so each one is known to the inventory.
    for (MBElement product : new ProductList(list).getProducts())
      inventory.productDetails.put(product.getValueForAttribute("productId"), new ProductDetails("title", "", ""));
    // Only the full-version bundle has a purchase, and its signature is empty.
    inventory.purchases.put("com.bva.adr.iap.full_version_bundle", new Purchase("inapp", "{\"productId\":\"com.bva.adr.iap.full_version_bundle\"}", ""));
    ShopCatalog first = new ShopCatalog(new ProductList(list), inventory);
    // The flag is set on the first catalogue and saved. The second catalogue is built from the
    // same unchanged list, so its fileDownloaded can only come from the saved state.
    first.findProduct("0").setAttributeValue(true, "fileDownloaded");
    first.save();

    ShopCatalog second = new ShopCatalog(new ProductList(list), inventory);

    assertTrue(second.findProduct("0").getBooleanForAttribute("fileDownloaded"));
    // Product 0 is not bought even though the bundle is: the bundle marks the singles but not the
    // data product.
    assertFalse(second.findProduct("0").getBooleanForAttribute("purchased"));
    assertTrue(second.findProduct("2").getBooleanForAttribute("purchased"));
    assertTrue(second.findProduct("3").getBooleanForAttribute("purchased"));
  }

  /**
   * Returns the row so a test can change one of its attributes after adding it.
   */
  private static MBElement addProduct(MBDocument list, String productId, String internalId)
  {
    MBElement product = list.createElementWithName("Product");
    product.setAttributeValue(productId, "productId");
    product.setAttributeValue(internalId, "internalId");
    product.setAttributeValue("", "fileName");
    product.setAttributeValue("1", "version");
    return product;
  }
}
