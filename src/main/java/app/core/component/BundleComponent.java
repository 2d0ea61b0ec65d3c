/*
 * A page component for a bundle definition; it overrides nothing and only hands its definition,
 * document and context to the base component.
 */
package app.core.component;

import app.client.android.framework.core.view.PageComponent;

import com.melrevia.mobile.mobbl.core.configuration.mvc.MBBundleDefinition;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

/**
 * A page child that shows nothing.
 */
public class BundleComponent extends PageComponent
{
  public BundleComponent(MBBundleDefinition definition, MBDocument document, ComponentContext context)
  {
    super(definition, document, context);
  }
}
