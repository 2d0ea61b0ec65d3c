/*
 * Turns a panel definition into a component that can hold child components, bind them below its
 * own path, build its view through the page view builder and send an outcome when clicked. The
 * constructor copies the definition's type, style, title and outcome and can build the children
 * right away. bind then works out the panel's path and, from that path, its final id and action.
 * onClick reads only the values the latest bind left behind.
 */
package app.client.android.framework.core.view;

import android.view.View;

import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.billing.util.AppUtil;
import app.core.component.ComponentContext;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBPanelDefinition;
import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

/**
 * A panel: a section or row of fields. When the panel has an outcome, a click on it fires that outcome with the
 * panel's path.
 */
public class FormSection extends PageComponent implements View.OnClickListener
{
  public final MBPanelDefinition definition;
  /** "SECTION", "ROW", ... */
  public String                  type;
  public String                  style;
  public String                  title;
  /** The outcome a click fires; null when the panel is not clickable. */
  public String                  action;

  public FormSection(MBPanelDefinition definition, MBDocument document, ComponentContext context, boolean buildChildren)
  {
    super(definition, document, context);
    this.definition = definition;
    this.type = definition.type;
    this.style = definition.style;
    this.title = definition.title;
    this.action = definition.outcome;
    // When buildChildren is false, fields stays empty, so bind has no children to pass a path to.
    if (buildChildren)
    {
      for (MBDefinition child : definition.getChildren())
      {
        fields.add(AppUtil.createComponent(child, document, context));
      }
    }
  }

  @Override
  public void bind(String parentPath)
  {
    // super.bind must run before the two substitute calls: it sets path to the joined path, which
    // they resolve against, and binds each child below it. For example, parent "/Order[0]" and
    // definition path "Items" give "/Order[0]/Items".
    super.bind(join(parentPath, definition.path));
    id = substitute(definition.getName());
    // Replaces the raw outcome copied in the constructor, so a "${...}" outcome becomes the value
    // found below the bound path.
    action = substitute(definition.outcome);
  }

  @Override
  protected View createView()
  {
    return ConfigHolder.getInstance().pageViewBuilder.buildSectionView(this);
  }

  @Override
  public void onClick(View view)
  {
    // Uses the action and path from the most recent bind, so a click before bind sends the
    // unsubstituted outcome with a null path.
    MBOutcome outcome = new MBOutcome(action, document);
    outcome.setPath(path);
    outcome.setOrigin(new MBOutcome.Origin().setPageName(context.getPageName()));
    MBApplicationController.instance.handleOutcome(outcome);
  }
}
