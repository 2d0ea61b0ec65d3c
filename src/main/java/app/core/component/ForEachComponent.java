package app.core.component;

import android.view.View;

import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.billing.util.BillingUtil;
import app.client.android.framework.core.view.FormField;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBForEachDefinition;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.List;

/**
 * Repeats its children for every element of the list at its value path; each copy is bound to its element.
 */
public class ForEachComponent extends FormField
{
  public final MBForEachDefinition definition;

  public ForEachComponent(MBForEachDefinition definition, MBDocument document, ComponentContext context)
  {
    super(definition, document, context);
    this.definition = definition;
  }

  @Override
  public void bind(String parentPath)
  {
    path = join(parentPath, definition.value);
    fields.clear();
    List<MBElement> elements = document.getValueForPath(path);
    if (elements == null) return;
    for (int i = 0; i < elements.size(); i++)
    {
      for (MBDefinition child : definition.getChildren())
      {
        FormField field = BillingUtil.createComponent(child, document, context);
        field.bind(path + "[" + i + "]");
        fields.add(field);
      }
    }
  }

  @Override
  protected View createView()
  {
    return ConfigHolder.getInstance().pageViewBuilder.buildListView(this);
  }
}
