/*
 * Rebuilds the stored "Shop" document from a placeholder product list and the billing inventory.
 * It loads the document and keeps the downloaded entries of its first category. It then clears the
 * document and creates a bundle category (index 0) and a single-product category (index 1), filled
 * from billing details. Download state comes back by internalId, and a version mismatch posts an
 * update dialog to the UI thread. Purchase flags are derived and the document is saved; the
 * accessor methods read the two categories by path.
 */
package app.billing.adr;

import android.app.Activity;

import app.inappbilling.Inventory;
import app.billing.ProductDetails;
import app.core.services.DocumentStore;
import app.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ShopCatalog {

   public final MBDocument shopDocument;

   public ShopCatalog(ProductList productList, Inventory billingProductList) {
      shopDocument = DocumentStore.getInstance().loadDocument("Shop");

      // remember what we already downloaded
      List<MBElement> oldProducts = getBundleProducts();
      // Filled before the document is cleared below, so these elements are the only record of
      // earlier download state once the rebuild starts.
      List<MBElement> alreadyDownloadedProducts = new ArrayList<>();

      // when updating the list, we keep special states
      for (MBElement oldProduct : oldProducts) {
         if (oldProduct.getBooleanForAttribute("fileDownloaded")) {
            alreadyDownloadedProducts.add(oldProduct);
         }
      }

      // check if billing catalog found for this productList first
      if (billingProductList != null) {

         // set up product categories...
         String categoryTitle;

         // Clearing must come after the old products were collected; without it the new categories
         // would be appended next to the stale ones and shift the category indexes.
         shopDocument.deleteAllChildElements();
         // Created first, so it becomes Category[0], the path every bundle lookup in this class
         // reads.
         MBElement category = shopDocument.createElementWithName("Category");
         categoryTitle = Localizer.getInstance().getText("ShopCategoryBundleTitle");

         category.setAttributeValue(categoryTitle, "title");
         // Created second, so it becomes Category[1], read by getSingleProducts.
         MBElement categoryIndividual = shopDocument.createElementWithName("Category");

         categoryTitle = Localizer.getInstance().getText("ShopCategorySingleTitle");

         categoryIndividual.setAttributeValue(categoryTitle, "title");

         // merge placeholder list with downloaded products to be stored in the cache
         for (MBElement productEntry : productList.getProducts()) {

            String internalId = productEntry.getValueForAttribute("internalId");
            String productId = productEntry.getValueForAttribute("productId");

            // Placeholder entries with no billing details for their productId are left out of the
            // rebuilt document entirely.
            if (billingProductList.productDetails.containsKey(productId)) {

               ProductDetails iapProducts = billingProductList.productDetails.get(productId);

               String fileName = productEntry.getValueForAttribute("fileName");
               String title = iapProducts.title.toUpperCase(Locale.getDefault());
               String description = iapProducts.description;
               String price = iapProducts.price;
               String version = productEntry.getValueForAttribute("version");

               boolean purchased = billingProductList.purchases.containsKey(productId);

               // add product to categories
               boolean bundleProduct = Integer.parseInt(internalId) <= 1;

               // The bundle flag comes from parsing internalId as an integer: "0" or "1" go to the
               // bundle category and "2" goes to singles. A non-numeric internalId makes parseInt
               // throw.
               MBElement newProduct = bundleProduct ? category.createElementWithName("Product") : categoryIndividual.createElementWithName("Product");

               // set info
               newProduct.setAttributeValue(internalId, "internalId");
               newProduct.setAttributeValue(fileName, "fileName");
               newProduct.setAttributeValue(title, "localizedTitle");
               newProduct.setAttributeValue(description, "localizedDescription");
               newProduct.setAttributeValue(price, "localizedPrice");
               // True only when the inventory's purchases map holds this productId.
               newProduct.setAttributeValue(purchased, "purchased");
               newProduct.setAttributeValue(productId, "productId");
               newProduct.setAttributeValue(version, "version");

               // restore download sate and version
               for (MBElement mbElement : alreadyDownloadedProducts) {

                  String downloadedInternalId = mbElement.getValueForAttribute("internalId");

                  // Old and new entries are matched by internalId, not productId, so a product
                  // keeps its download state even if its store id changes.
                  if (internalId.equals(downloadedInternalId)) {

                     String downloadedVersion = mbElement.getValueForAttribute("version");
                     newProduct.setAttributeValue(true, "fileDownloaded");

                     // If the placeholder says version "3" but the downloaded copy is "2", the
                     // attribute is set back to "2" and the dialog task is given "3". The stored
                     // version therefore stays that of the file on disk.
                     if (!version.equals(downloadedVersion)) {
                        // trigger update screen for versions differ
                        newProduct.setAttributeValue(downloadedVersion, "version");
                        // The constructor may run off the main thread, so the dialog task is
                        // posted with runOnUiThread rather than run here.
                        Activity activity = MBViewManager.instance;
                        Runnable showUpdateDialogTask = new UpdateDialogTask(this, newProduct, version);
                        activity.runOnUiThread(showUpdateDialogTask);
                     }
                  }
               }
            }
         }

         // if user has purchased bundle, mark all as purchased
         boolean adrBundle = isPurchased("com.bva.adr.iap.full_version_bundle");
         boolean adnBundle = isPurchased("com.bva.adn.iap.full_version_bundle");

         // Owning either full bundle marks every single product purchased; the bundle entries keep
         // the flags set in the loop.
         if (adrBundle || adnBundle) {
            markAllPurchased();
         } else {

            // check for full version by checking all others
            boolean full = true;
            // full stays true only while each single product is purchased. Once false it is never
            // reset, and with no single products it remains true.
            for (MBElement product : getSingleProducts()) {
               if (full) {
                  full = product.getBooleanForAttribute("purchased");
               }
            }

            // Looked up by internalId "1", which the parse rule above places in the bundle
            // category.
            MBElement product = findProduct("1");
            product.setAttributeValue(full, "purchased");
         }

         // Only reached when a billing inventory was given; otherwise the document is neither
         // rebuilt nor stored.
         save();
      }
   }

   public List<MBElement> getSingleProducts() {
      // Returns an empty list instead of null when the document has no second category.
      List<MBElement> list = (List) shopDocument.getValueForPath("/Category[1]/Product");
      return list != null ? list : Collections.emptyList();
   }

   public List<MBElement> getBundleProducts() {
      List<MBElement> list = (List) shopDocument.getValueForPath("/Category[0]/Product");
      return list != null ? list : Collections.emptyList();
   }

   /**
    * Bundles come first, then single products, in document order.
    */
   public List<MBElement> getAllProducts() {

      List<MBElement> all = new ArrayList<>();
      List<MBElement> bundles = (List) shopDocument.getValueForPath("/Category[0]/Product");

      all.addAll(bundles != null ? bundles : Collections.<MBElement> emptyList());
      all.addAll(getSingleProducts());

      return all;
   }

   public void save() {
      DocumentStore.getInstance().storeDocument(shopDocument);
   }

   /**
    * Despite the parameter name, the search compares against internalId: bundle category first,
    * then singles.
    */
   public MBElement findProduct(String productId) {

      List<MBElement> results = (List) shopDocument.getValueForPath("/Category[0]/Product");
      // If the first category is absent the method returns null without checking the second one.
      if (results == null) {
         return null;
      }

      for (MBElement product : results) {
         if (productId.equals(product.getValueForAttribute("internalId"))) {
            return product;
         }
      }

      results = (List) shopDocument.getValueForPath("/Category[1]/Product");
      for (MBElement product : results) {
         if (productId.equals(product.getValueForAttribute("internalId"))) {
            return product;
         }
      }

      return null;
   }

   public final boolean isPurchased(String versionId) {
      // The path has no leading slash and only searches the bundle category, matching on the
      // productId attribute.
      return shopDocument.getBooleanForPath("Category[0]/Product[productId='" + versionId + "']/@purchased");
   }

   /**
    * Only single products are changed; bundle entries keep their own purchased flag.
    */
   public void markAllPurchased() {

      List<MBElement> singles = getSingleProducts();
      for (MBElement product : singles) {
         product.setAttributeValue(true, "purchased");
      }
   }
}
