/*
 * Starts an asynchronous GET for a product file, sending its productId to the endpoint configured
 * for "DownloadProduct". The caller's response handler receives the result. getTargetFile gives
 * the local file in the app's files directory, named by the product's fileName attribute.
 */
package app.shop.download;

import android.util.Log;

import app.core.service.DocumentDefinitionRegistry;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class ProductDownloader {

   /**
    * Only read here; both static fields must be assigned before downloadProduct runs.
    */
   public static AsyncHttpClient client;
   public static ProductDownloader instance;

   public void downloadProduct(MBElement selectedProduct, ResponseHandlerInterface responseHandler) {

      // A null product sends no request, so the response handler is never called.
      if (selectedProduct != null) {

         String productUrl = DocumentDefinitionRegistry.getInstance().configuration.getEndPointForDocument("DownloadProduct").getEndPointUri();
         String productId = selectedProduct.getValueForAttribute("productId");

         RequestParams requestParams = new RequestParams("productId", productId);

         // Used here only for the log line; the response handler is not given this file.
         File target = getTargetFile(selectedProduct);

         try {
            Log.d("ADR", "Using host " + new URL(productUrl).getHost());
         } catch (MalformedURLException e) {
            Log.d("ADR", "Using host unknown");
         }
         Log.d("ADR", "Downloading " + target.getName());

         // Returns at once; the response arrives later through the handler.
         client.get(productUrl, requestParams, responseHandler);
      }
   }

   public File getTargetFile(MBElement selectedProduct) {

      if (selectedProduct != null) {

         String productFileName = selectedProduct.getValueForAttribute("fileName");
         File applicationDir = MBApplicationController.instance.getFilesDir();

         // Makes sure the files directory exists before a file path inside it is handed out.
         applicationDir.mkdirs();

         return new File(applicationDir, productFileName);
      }

      return null;
   }
}
