package app.adr.db;

import adr.ui.AdrPaths;
import app.core.service.DocumentDefinitionRegistry;
import app.core.services.DocumentStore;
import app.payload.PayloadInstaller;
import app.shop.document.FileDocumentLoader;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The config, and the bundled payload installed afresh (its documents and dangerousgoods.db), with English as the
 * application and data language. AdrPaths and the database instance are static, so an earlier test's are dropped.
 */
public class BundledDatabase extends ExternalResource
{
  @Override
  protected void before()
  {
    DocumentDefinitionRegistry.loadConfig("config/config_phone.xml");
    DocumentStore.getInstance().dataHandlers.put("BVAFileDataHandler", new FileDocumentLoader());
    languages("en", "en");
    File extracted = new File(AdrPaths.extractedPayloadDirectory);
    if (extracted.exists())
    {
      for (File file : extracted.listFiles()) file.delete();
      extracted.delete();
    }
    DangerousGoodsDatabase.instance = null;
    new PayloadInstaller().execute(null, null);
    // Documents are read below this test's files dir, which AdrPaths only knows in the first test.
    File documents = new File(RuntimeEnvironment.getApplication().getFilesDir(), AdrPaths.payloadDirectory);
    documents.mkdirs();
    for (File file : extracted.listFiles())
    {
      try
      {
        Files.copy(file.toPath(), new File(documents, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
      catch (IOException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }

  public static void languages(String application, String data)
  {
    MBDocument state = DocumentStore.getInstance().loadDocument("ApplicationState");
    state.setValue(application, "Configuration[0]/@applicationLanguageCode");
    state.setValue(data, "Configuration[0]/@dataLanguageCode");
    DocumentStore.getInstance().storeDocument(state);
  }
}
