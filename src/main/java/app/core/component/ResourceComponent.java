/*
 * A page component for a resource definition; it adds no behaviour and only hands its definition,
 * document and context to the base component.
 */
package app.core.component;

import app.client.android.framework.core.view.PageComponent;

import com.melrevia.mobile.mobbl.core.configuration.resources.MBResourceDefinition;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

/**
 * A page child that shows nothing.
 */
public class ResourceComponent extends PageComponent
{
  public ResourceComponent(MBResourceDefinition definition, MBDocument document, ComponentContext context)
  {
    super(definition, document, context);
  }
}
