/*
 * A page component for an item definition; it overrides nothing and only hands its definition,
 * document and context to the base component.
 */
package app.core.component;

import app.client.android.framework.core.view.PageComponent;

import com.melrevia.mobile.mobbl.core.configuration.resources.MBItemDefinition;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

/**
 * A page child that shows nothing.
 */
public class ItemComponent extends PageComponent
{
  public ItemComponent(MBItemDefinition definition, MBDocument document, ComponentContext context)
  {
    super(definition, document, context);
  }
}
