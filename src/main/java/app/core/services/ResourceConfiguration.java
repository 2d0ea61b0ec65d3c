package app.core.services;

import app.core.service.DocumentDefinitionRegistry;

import com.melrevia.mobile.mobbl.core.configuration.resources.MBResourceDefinition;

/**
 * The resource section of the loaded config: resource id to its definition.
 */
public class ResourceConfiguration
{
  /** The resource of that id; null when the config has none. */
  public MBResourceDefinition getResource(String id)
  {
    return DocumentDefinitionRegistry.getInstance().getResourceDefinition(id);
  }
}
