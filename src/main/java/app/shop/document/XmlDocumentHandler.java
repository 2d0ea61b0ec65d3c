/*
 * Document handler whose format is fixed to "XML" and that passes the document name through
 * unchanged.
 */
package app.shop.document;

import app.core.service.handler.DocumentHandler;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class XmlDocumentHandler extends DocumentHandler {

   @Override
   public String getFormat() {
      return "XML";
   }

   @Override
   public String getDocumentName(String documentName, MBDocument document) {
      return documentName;
   }
}
