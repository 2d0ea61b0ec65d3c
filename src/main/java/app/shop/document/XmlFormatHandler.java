/*
 * Document handler whose format is fixed to "XML".
 */
package app.shop.document;

import app.core.service.handler.DocumentHandler;

public class XmlFormatHandler extends DocumentHandler {

   @Override
   public String getFormat() {
      return "XML";
   }
}
