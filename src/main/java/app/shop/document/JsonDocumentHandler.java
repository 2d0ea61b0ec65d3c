/*
 * Document handler that sets the inherited format field to "JSON" before each fresh load, so the
 * parent loads the document as JSON. It uses the document name unchanged.
 */
package app.shop.document;

import app.core.service.handler.DocumentHandler;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class JsonDocumentHandler extends DocumentHandler {

   @Override
   public MBDocument loadFreshDocument(String documentName, MBDocument document) {
      format = "JSON";
      return super.loadFreshDocument(documentName, document);
   }

   @Override
   public String getDocumentName(String documentName, MBDocument document) {
      return documentName;
   }
}
