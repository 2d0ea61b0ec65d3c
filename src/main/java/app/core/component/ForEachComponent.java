package app.core.component;

import android.view.View;

import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.billing.util.AppUtil;
import app.client.android.framework.core.view.PageComponent;
import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBForEachDefinition;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.List;

/**
 * Repeats its children for every element of the list at its value path; each copy is bound to its element. The value's
 * ${...} references are replaced first, from this component's document (MBDocument.substituteExpressions). A value
 * "Document:/path" lists the elements of that stored document, and the copies are bound to it. A list filtered in its last step (Name[attr='v']) binds each
 * copy to the element's place in the whole list.
 */
public class ForEachComponent extends PageComponent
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
    fields.clear();
    MBDocument source = document;
    int colon = definition.value.indexOf(":/");
    if (colon > 0 && !definition.value.substring(0, colon).matches("[\\w-]+")) colon = -1;
    if (colon > 0) source = DocumentStore.getInstance().loadDocument(definition.value.substring(0, colon));
    path = (document != null ? document : source).substituteExpressions(colon > 0 ? definition.value.substring(colon + 1) : join(parentPath, definition.value));
    List<MBElement> elements = source.getValueForPath(path);
    if (elements == null) return;
    String listPath = path.endsWith("]") ? path.substring(0, path.lastIndexOf('[')) : path;
    List<MBElement> all = source.getValueForPath(listPath);
    for (MBElement element : elements)
    {
      for (MBDefinition child : definition.getChildren())
      {
        PageComponent field = AppUtil.createComponent(child, source, context);
        field.bind(listPath + "[" + all.indexOf(element) + "]");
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
