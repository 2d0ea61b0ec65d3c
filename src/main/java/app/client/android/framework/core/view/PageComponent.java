package app.client.android.framework.core.view;

import android.view.View;

import app.core.component.ComponentContext;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A component of a page, built from a page or panel child definition and bound to a path of the page document.
 */
public class PageComponent
{
  /** The definition's name. */
  public String              id;
  /** The definition's attributes. */
  public Map<String, String> attributes;
  public View                view;
  /** The components inside this one. */
  public List<PageComponent> fields = new ArrayList<PageComponent>();
  /** The bound path, absolute in the document; null when the component binds none. */
  public String              path;
  public final MBDocument    document;
  public final ComponentContext context;

  public PageComponent(MBDefinition definition, MBDocument document, ComponentContext context)
  {
    this.id = definition.getName();
    this.attributes = definition.getAttributes();
    this.document = document;
    this.context = context;
  }

  /** Builds the view once and keeps it in view. */
  public View buildView()
  {
    if (view == null) view = createView();
    return view;
  }

  /** The component's own view; null for components that show nothing. */
  protected View createView()
  {
    return null;
  }

  /** Binds the component below parentPath (null for the document itself). */
  public void bind(String parentPath)
  {
    path = parentPath;
    for (PageComponent field : fields)
    {
      field.bind(parentPath);
    }
  }

  /** A definition value written ${path} is the value at that path below the bound path; other text stays as it is. */
  protected String substitute(String text)
  {
    if (text == null || !text.startsWith("${") || !text.endsWith("}")) return text;
    Object value = document.getValueForPath(join(path, text.substring(2, text.length() - 1)));
    return value == null ? null : value.toString();
  }

  /** path below parentPath; a leading "/" in path still means below parentPath. */
  protected static String join(String parentPath, String path)
  {
    if (path == null) return parentPath;
    return (parentPath == null ? "" : parentPath) + (path.startsWith("/") ? path : "/" + path);
  }
}
