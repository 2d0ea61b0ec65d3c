package app.core.service.handler;

import app.common.AssetLoader;
import app.core.parser.DocumentParser;
import app.core.service.DocumentDefinitionRegistry;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

/**
 * Read-only documents bundled in the assets as "documents/<name>.xml". A stored copy is kept in
 * memory and wins over the asset until the process ends.
 */
public class AssetDataHandler extends MemoryDataHandler
{
  public static final String DIRECTORY = "documents/";

  @Override
  public MBDocument loadDocument(String documentName)
  {
    MBDocument stored = super.loadDocument(documentName);
    if (stored != null) return stored;
    byte[] data = AssetLoader.getInstance().loadAsset(DIRECTORY + documentName + ".xml");
    if (data == null) return null;
    return DocumentParser.getInstance().parse(data, "XML", DocumentDefinitionRegistry.getInstance().getDefinition(documentName));
  }
}
