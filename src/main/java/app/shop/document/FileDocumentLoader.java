/*
 * Loads a named document from a file in the payload directory. The file is named after the
 * document with ".json" when the format is exactly "JSON" and ".xml" otherwise. The bytes are
 * parsed with the registered definition for that name, and when no bytes are read no document is
 * returned.
 */
package app.shop.document;

import android.util.Log;

import app.core.parser.DocumentParser;
import app.core.service.DocumentDefinitionRegistry;
import app.core.service.handler.FileDataHandler;
import app.io.FileLoader;
import adr.ui.AdrPaths;
import common.text.MessageFormatter;
import app.billing.util.AppUtil;

import com.melrevia.mobile.mobbl.core.configuration.mvc.MBDocumentDefinition;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

import java.io.File;

public class FileDocumentLoader extends FileDataHandler {

   @Override
   public MBDocument loadDocument(String documentName, String documentFormat) {
      Log.d("MOBBL", "BVAFileDataHandler.loadDocument: " + documentName);
      // A static field read on every call, so it must be set before the first load.
      String payloadDirectory = AdrPaths.payloadDirectory;

      // Translate MOBBL document name to Payload file name.
      String payloadFile = payloadDirectory + File.separator
            + ("JSON".equals(documentFormat) ? MessageFormatter.newBuilder(documentName).append(".json").toString()
                  : MessageFormatter.newBuilder(documentName).append(".xml").toString());

      // Load document definition.
      MBDocumentDefinition definition = DocumentDefinitionRegistry.getInstance().getDefinition(documentName);

      // Load payload bytes.
      byte[] result = FileLoader.getInstance().readFile(payloadFile);
      // Nothing is parsed when readFile yields null; the caller gets null instead of an empty
      // document.
      if (result == null) {
         return null;
      }

      // When documentFormat has no text according to AppUtil.isNotBlank, parsing falls back to
      // XML.
      if (AppUtil.isNotBlank(documentFormat)) {
         // The format string is passed through as given, so "json" in lowercase reads the ".xml"
         // file name yet is parsed as "json".
         return DocumentParser.getInstance().parse(result, documentFormat, definition);
      } else {
         return DocumentParser.getInstance().parse(result, "XML", definition);
      }
   }
}
