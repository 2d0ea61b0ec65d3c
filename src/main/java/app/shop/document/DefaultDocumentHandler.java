/*
 * Cached document handler that hands fetching straight to its parent and uses the document name
 * unchanged as the request name.
 */
package app.shop.document;

import app.cache.handler.CachedDocumentHandler;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class DefaultDocumentHandler extends CachedDocumentHandler {

   @Override
   public MBDocument fetchDocument(String documentName, MBDocument document) {
      return super.fetchDocument(documentName, document);
   }

   @Override
   public String getRequestName(String documentName, MBDocument document) {
      return documentName;
   }
}
