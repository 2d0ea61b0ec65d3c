/*
 * Exercises purchase checking in two halves. First, AppUtil.verifySignature is tested with a
 * freshly generated RSA key pair. Second, the BillingManager flow runs with a two-product
 * catalogue loaded into a new AdrManager. The same signed JSON goes through the activity result
 * path, where the configured key rejects it, and then straight into onPurchaseFinished, first with
 * an altered payload and then with the original one. The static instances of BillingManager and
 * AdrManager are reset or replaced so earlier tests leave nothing behind.
 */
package app.billing;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import app.billing.adr.AdrManager;
import app.billing.adr.BillingManager;
import app.billing.util.AppUtil;
import app.core.service.DocumentDefinitionRegistry;
import app.core.services.DocumentStore;
import app.inappbilling.BillingResult;
import app.inappbilling.Purchase;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A store's purchase answer counts only with a signature the configured key verifies and the payload the purchase
 * was started with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class PurchaseCheckTest
{
  @Test
  public void aPurchaseCountsOnlyWithAVerifiedSignatureAndTheSentPayload() throws Exception
  {
    // A fresh key pair each run; its public half is Base64-encoded without line breaks before it
    // is passed to verifySignature.
    KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    String key = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
    String data = "{\"productId\":\"test.check.single\",\"developerPayload\":\"42\"}";
    Signature signer = Signature.getInstance("SHA1withRSA");
    signer.initSign(keys.getPrivate());
    signer.update(data.getBytes());
    String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
    assertTrue(AppUtil.verifySignature(key, data, signature));
    // Changing the payload from 42 to 43 after signing must make verification fail.
    assertFalse(AppUtil.verifySignature(key, data.replace("42", "43"), signature));

    DocumentDefinitionRegistry.loadConfig("config/config_phone.xml");
    // Clearing the instance makes getInstance build a new manager rather than reuse one from an
    // earlier test.
    BillingManager.instance = null;
    BillingManager manager = BillingManager.getInstance();
    // The setup listener does nothing; the test only needs setup to have been started.
    manager.billingHelper.startSetup(result -> { });
    MBDocument list = DocumentStore.getInstance().newDocument("ProductList");
    addProduct(list, "test.check.bundle", "1");
    addProduct(list, "test.check.single", "2");
    final AdrManager shop = AdrManager.instance = new AdrManager();
    shop.onSuccess(list);
    // These two fields describe the purchase in progress: the single with internal id 2 and
    // payload 42, which matches the signed data.
    manager.productId = "test.check.single";
    manager.payload = "42";
    // A one-slot array lets the lambda store the response code it receives, since captured locals
    // must be effectively final.
    final int[] reported = {0};
    manager.billingHelper.purchaseListener = (result, purchase) -> reported[0] = result.responseCode;

    // The app's key (billing-public-key, empty here) verifies no store signature: the answer is a failure.
    new PurchaseResultController().handleActivityResult(manager.billingHelper.requestCode, Activity.RESULT_OK, new Intent()
        .putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", signature));
    // The listener must receive -1003 for this activity result, not the 0 the intent carried.
    assertEquals(-1003, reported[0]);
    manager.onPurchaseFinished(new BillingResult(0, "Success"), new Purchase("inapp", data.replace("42", "43"), signature));
    // A fixed wait gives any asynchronous handling time to finish before the check that the
    // altered payload did not mark product 2 bought.
    Thread.sleep(300);
    assertFalse(shop.isPurchased("2"));

    manager.onPurchaseFinished(new BillingResult(0, "Success"), new Purchase("inapp", data, signature));
    // Polls up to 100 times at 20 ms, about two seconds, for the original payload to mark product
    // 2 purchased.
    for (int i = 0; i < 100 && !shop.isPurchased("2"); i++) Thread.sleep(20);
    assertTrue(shop.isPurchased("2"));
  }

  /**
   * isPurchased is queried by the internal id given here, while the store side knows the product
   * by its productId.
   */
  private static void addProduct(MBDocument list, String productId, String internalId)
  {
    MBElement product = list.createElementWithName("Product");
    product.setAttributeValue(productId, "productId");
    product.setAttributeValue(internalId, "internalId");
    product.setAttributeValue("", "fileName");
    product.setAttributeValue("1", "version");
  }
}
