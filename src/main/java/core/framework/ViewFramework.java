/*
 * Builds Android view trees for pages and their fields. PageViewBuilder stacks a header over a
 * ScrollView of content and fills containers by calling each component's buildView, while
 * FieldViewBuilder turns one field into a widget. Both read their style handler, row renderer and
 * factory registry from the ConfigHolder singleton and use MBViewManager.instance as the Context,
 * so these must be set before anything is built.
 */
package core.framework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.client.android.framework.core.view.FieldComponent;
import app.client.android.framework.core.view.PageComponent;
import app.client.android.framework.core.view.FormSection;
import app.client.android.framework.core.view.builder.StyleHandler;
import app.client.android.framework.core.view.builder.field.FieldViewFactory;
import app.client.android.framework.core.view.builder.field.TextFieldFactory;
import app.core.pages.PageContext;
import app.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.configuration.mvc.MBDomainValidatorDefinition;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.view.components.MBHeader;

/**
 * Makes the builders pages and fields are built with. The app installs its own subclass in appBase.
 */
public class ViewFramework
{
  /** The app-installed framework. */
  public static ViewFramework appBase;

  public static ViewFramework getInstance()
  {
    // With no framework installed, each call returns a new default instance, so nothing set on it
    // is kept.
    return appBase != null ? appBase : new ViewFramework();
  }

  public PageViewBuilder createPageBuilder()
  {
    return new PageViewBuilder();
  }

  public FieldViewBuilder createFieldViewBuilder()
  {
    return new FieldViewBuilder();
  }

  /**
   * Builds a page: its header (tag PAGE-CONTENT-HEADER-VIEW) above a ScrollView (tag PAGE-CONTENT-VIEW) holding
   * the page's components.
   */
  public static class PageViewBuilder
  {
    public ViewGroup buildPageView(PageContext page)
    {
      return buildPageView(page, true);
    }

    /** With buildContent false the ScrollView stays empty. */
    public ViewGroup buildPageView(PageContext page, boolean buildContent)
    {
      // The view manager instance serves as the Context for every view made here, so it must exist
      // before a page is built.
      Context context = MBViewManager.instance;
      StyleHandler style = ConfigHolder.getInstance().styleHandler;

      LinearLayout pageView = new LinearLayout(context);
      pageView.setOrientation(LinearLayout.VERTICAL);
      pageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

      MBHeader header = new MBHeader(context);
      // The fixed tags make the header and the scroll area findable by tag in the built page.
      header.setTag("PAGE-CONTENT-HEADER-VIEW");
      header.setTitleText(page.getTitle());
      style.stylePageHeader(header);
      style.stylePageTitle(header.getTitleView());
      pageView.addView(header);

      ScrollView scrollView = new ScrollView(context);
      scrollView.setTag("PAGE-CONTENT-VIEW");
      scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      // A ScrollView holds at most one direct child, so all the content goes in as a single
      // LinearLayout.
      if (buildContent) scrollView.addView(buildContentView(page));
      pageView.addView(scrollView);
      return pageView;
    }

    /** The page's components, one below the other. */
    public ViewGroup buildContentView(PageContext page)
    {
      // Content children are stacked vertically in page.fields order.
      LinearLayout content = new LinearLayout(MBViewManager.instance);
      content.setOrientation(LinearLayout.VERTICAL);
      ConfigHolder.getInstance().styleHandler.styleContentLayout(content);
      addViews(content, page.fields);
      return content;
    }

    /** A section: its row when a row builder is registered for it, else its title above its fields. */
    public ViewGroup buildSectionView(FormSection section)
    {
      // A non-null row from the row renderer replaces the default layout entirely, which skips the
      // title, visibility and click handling below.
      ViewGroup row = ConfigHolder.getInstance().rowRenderer.createRowView(section);
      if (row != null) return row;

      StyleHandler style = ConfigHolder.getInstance().styleHandler;
      LinearLayout container = new LinearLayout(MBViewManager.instance);
      container.setOrientation(LinearLayout.VERTICAL);
      style.styleSection(container, section);
      if (section.title != null)
      {
        TextView titleView = new TextView(MBViewManager.instance);
        titleView.setText(Localizer.getInstance().getText(section.title));
        style.styleSectionTitle(titleView, section);
        container.addView(titleView);
      }
      // addViews reports whether any child produced a view, so styleVisibility can act on a
      // section that has no children.
      boolean added = addViews(container, section.fields);
      style.styleVisibility(container, added, section);
      if (section.action != null)
      {
        container.setClickable(true);
        // The section itself is the listener for taps on the container.
        container.setOnClickListener(section);
      }
      return container;
    }

    /** Children of a forEach, one below the other. */
    public ViewGroup buildListView(PageComponent list)
    {
      LinearLayout container = new LinearLayout(MBViewManager.instance);
      container.setOrientation(LinearLayout.VERTICAL);
      boolean added = addViews(container, list.fields);
      ConfigHolder.getInstance().styleHandler.styleVisibility(container, added);
      return container;
    }

    private boolean addViews(ViewGroup container, Iterable<PageComponent> fields)
    {
      boolean added = false;
      // Components whose buildView returns null are skipped; an empty list, or one where every
      // result is null, gives false.
      for (PageComponent field : fields)
      {
        View view = field.buildView();
        if (view != null)
        {
          container.addView(view);
          added = true;
        }
      }
      return added;
    }
  }

  /**
   * Builds the view of a field: through the factory registered for its type and style, else a label, input,
   * dropdown or button of its own.
   */
  public static class FieldViewBuilder
  {
    public View buildView(final FieldComponent field)
    {
      Context context = MBViewManager.instance;
      StyleHandler style = ConfigHolder.getInstance().styleHandler;
      // A factory registered for this type and style takes precedence over every built-in branch,
      // including INPUTFIELD and DROPDOWNLIST.
      FieldViewFactory factory = ConfigHolder.getInstance().factoryRegistry.factories.get(field.type, field.style);
      View view;
      if (factory != null)
      {
        view = factory.createView(field);
      }
      else if ("INPUTFIELD".equals(field.type))
      {
        view = new TextFieldFactory().createView(field);
      }
      else if ("DROPDOWNLIST".equals(field.type))
      {
        view = buildSpinner(context, field);
      }
      else if ("BUTTON".equals(field.type))
      {
        Button button = new Button(context);
        button.setText(field.getLabel());
        button.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            // The captured final field means each button fires the outcome of its own field.
            field.fireOutcome();
          }
        });
        style.styleButton(button, field.style);
        view = button;
      }
      else
      {
        TextView textView = new TextView(context);
        if (field.label != null)
        {
          textView.setText(field.getLabel());
          style.styleLabel(textView, field);
        }
        else
        {
          // The raw value stays when no domain entry matches; when several entries match, the last
          // one's title wins.
          textView.setText(field.value);
          // A field with a domain shows the title of the value's domain entry.
          if (field.definition.domain != null) for (MBDomainValidatorDefinition option : field.getDomainDefinition().getDomainValidators())
            if (option.getValue().equals(field.value)) textView.setText(Localizer.getInstance().getText(option.getTitle()));
          style.styleFieldText(textView, field);
        }
        view = textView;
      }
      // Field styling is applied only to inputs and dropdowns, even when a registered factory made
      // the view; labels and buttons are styled in their own branches.
      if (view != null && ("INPUTFIELD".equals(field.type) || "DROPDOWNLIST".equals(field.type)))
        style.styleField(view, field);
      // The view is stored on the field even when a factory returned null.
      field.view = view;
      return view;
    }

    private View buildSpinner(Context context, FieldComponent field)
    {
      Spinner spinner = new Spinner(context);
      ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      field.prepareOptions();
      int selected = AdapterView.INVALID_POSITION;
      int position = 0;
      for (MBDomainValidatorDefinition option : field.getDomainDefinition().getDomainValidators())
      {
        adapter.add(Localizer.getInstance().getText(option.getTitle()));
        // The loop has no break, so the last option equal to selectedValue wins; with options A,
        // B, C and selectedValue B, selected becomes 1.
        if (option.getValue() != null && option.getValue().equals(field.selectedValue)) selected = position;
        position++;
      }
      spinner.setAdapter(adapter);
      // With no match, the spinner keeps its default first item.
      if (selected != AdapterView.INVALID_POSITION) spinner.setSelection(selected);
      spinner.setOnItemSelectedListener(field);
      return spinner;
    }
  }
}
