/*
 * A page component for any definition given to it; it overrides nothing and only hands definition,
 * document and context to the base component.
 */
package app.core.component;

import app.client.android.framework.core.view.PageComponent;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

/**
 * A page child that shows nothing.
 */
public class VariableComponent extends PageComponent
{
  public VariableComponent(MBDefinition definition, MBDocument document, ComponentContext context)
  {
    super(definition, document, context);
  }
}
