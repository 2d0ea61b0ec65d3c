package app.core.service;

import app.client.mobile.framework.core.config.AppConfig;

import com.melrevia.mobile.mobbl.core.configuration.endpoints.MBEndPointDefinition;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.HashMap;
import java.util.Map;

/**
 * The endpoints of DocumentDefinitionRegistry.endpointsFile, read on the first look-up: each
 * {@code <EndPoint name="document" endPointUri="..."/>} gives a document's URL. A URI without "://" is relative to
 * the AppConfig setting serverBaseUrl as it is at the time of the look-up.
 */
public class EndPointConfiguration
{
  private Map<String, MBEndPointDefinition> endPoints;

  public synchronized MBEndPointDefinition getEndPointForDocument(String name)
  {
    if (endPoints == null) {
      endPoints = new HashMap<>();
      Element root = DocumentDefinitionRegistry.parseAsset(DocumentDefinitionRegistry.endpointsFile);
      for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
        if (node.getNodeType() == Node.ELEMENT_NODE) {
          MBEndPointDefinition endPoint = (MBEndPointDefinition) DocumentDefinitionRegistry.parse((Element) node);
          endPoints.put(endPoint.getName(), endPoint);
        }
      }
    }
    MBEndPointDefinition endPoint = endPoints.get(name);
    if (endPoint == null || endPoint.endPointUri.contains("://")) return endPoint;
    MBEndPointDefinition resolved = new MBEndPointDefinition();
    resolved.name = endPoint.name;
    resolved.endPointUri = AppConfig.getInstance().getString(AppConfig.SERVER_BASE_URL) + endPoint.endPointUri;
    return resolved;
  }
}
