/*
 * Document handler whose format is fixed to "JSON".
 */
package app.shop.document;

import app.core.service.handler.DocumentHandler;

public class JsonFormatHandler extends DocumentHandler {

   @Override
   public String getFormat() {
      return "JSON";
   }
}
