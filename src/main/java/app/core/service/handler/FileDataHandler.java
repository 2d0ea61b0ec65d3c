package app.core.service.handler;

import app.core.parser.DocumentParser;
import app.core.service.DocumentDefinitionRegistry;
import app.io.FileLoader;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Keeps documents as XML files under "documents/" in the app's files dir, so they outlive the
 * process. Loads and stores are serialised, so no thread reads a file while another writes it.
 */
public class FileDataHandler extends DataHandler
{
  public static final String DIRECTORY = "documents";

  @Override
  public MBDocument loadDocument(String documentName)
  {
    return loadDocument(documentName, null);
  }

  /** Reads "documents/<name>.xml"; null when it does not exist. */
  public synchronized MBDocument loadDocument(String documentName, String documentFormat)
  {
    byte[] data = FileLoader.getInstance().readFile(DIRECTORY + File.separator + documentName + ".xml");
    if (data == null) return null;
    return DocumentParser.getInstance().parse(data, documentFormat == null ? "XML" : documentFormat,
                                              DocumentDefinitionRegistry.getInstance().getDefinition(documentName));
  }

  @Override
  public synchronized void storeDocument(MBDocument document)
  {
    File file = FileLoader.getInstance().getFile(DIRECTORY + File.separator + document.getName() + ".xml");
    file.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(file))
    {
      out.write(document.toString().getBytes(StandardCharsets.UTF_8));
    }
    catch (IOException e)
    {
      throw new IllegalStateException("Could not store document " + document.getName(), e);
    }
  }

  @Override
  public synchronized void deleteDocument(String documentName)
  {
    FileLoader.getInstance().getFile(DIRECTORY + File.separator + documentName + ".xml").delete();
  }
}
