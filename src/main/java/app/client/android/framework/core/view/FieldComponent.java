package app.client.android.framework.core.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import app.adr.mobile.framework.base.view.ChangeListener;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.core.component.ComponentContext;
import app.core.service.DocumentDefinitionRegistry;
import app.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBDomainDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBFieldDefinition;
import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * A field: a label, input, dropdown or button bound to a path of the page document. A new value is written to the
 * document and reported to the page's listeners of that path. The path's ${...} references are replaced first
 * (MBDocument.substituteExpressions).
 */
public class FieldComponent extends PageComponent implements AdapterView.OnItemSelectedListener, View.OnKeyListener
{
  public final MBFieldDefinition definition;
  /** LABEL, SUBLABEL, INPUTFIELD, DROPDOWNLIST, BUTTON, ... */
  public String                  type;
  public String                  style;
  /** Localization key of the label. */
  public String                  label;
  /** The value at the bound path. */
  public String                  value;
  /** The value a dropdown shows selected (prepareOptions). */
  public String                  selectedValue;

  public FieldComponent(MBDefinition definition, MBDocument document, ComponentContext context)
  {
    super(definition, document, context);
    this.definition = (MBFieldDefinition) definition;
    this.type = this.definition.type;
    this.style = this.definition.style;
    this.label = this.definition.label;
  }

  @Override
  public void bind(String parentPath)
  {
    path = join(parentPath, definition.path);
    if (path != null && document != null) path = document.substituteExpressions(path);
    Object current = path == null || document == null ? null : document.getValueForPath(path);
    value = current == null ? null : current.toString();
    label = substitute(definition.label);
  }

  @Override
  protected View createView()
  {
    return ConfigHolder.getInstance().fieldViewBuilder.buildView(this);
  }

  public String getLabel()
  {
    return label == null ? null : Localizer.getInstance().getText(label);
  }

  public String getDefaultValue()
  {
    return definition.defaultValue;
  }

  public MBDomainDefinition getDomainDefinition()
  {
    return DocumentDefinitionRegistry.getInstance().getDomainDefinition(definition.domain);
  }

  /** Selects the value, else the default value. */
  public void prepareOptions()
  {
    selectedValue = value != null ? value : getDefaultValue();
  }

  /** Writes newValue to the document unless a listener of the path refuses it. */
  public void setValue(String newValue)
  {
    if (newValue == null ? value == null : newValue.equals(value)) return;
    String oldValue = value;
    List<ChangeListener> listeners = new ArrayList<ChangeListener>(context.getValueListeners(path));
    for (ChangeListener listener : listeners)
    {
      if (!listener.acceptValueChange(newValue, oldValue, path)) return;
    }
    document.setValue(newValue, path);
    value = newValue;
    selectedValue = newValue;
    for (ChangeListener listener : listeners)
    {
      listener.onValueChanged(newValue, oldValue, path);
    }
  }

  /** Fires the field's outcome with the page document. */
  public void fireOutcome()
  {
    MBOutcome outcome = new MBOutcome(definition.outcome, document);
    outcome.setPath(path);
    outcome.setOrigin(new MBOutcome.Origin().setPageName(context.getPageName()));
    MBApplicationController.instance.handleOutcome(outcome);
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    setValue(getDomainDefinition().getDomainValidators().get(position).getValue());
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent)
  {
  }

  /** Typed text reaches the document through the input's text watcher. */
  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
    return false;
  }
}
