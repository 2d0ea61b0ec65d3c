package app.ui.render;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.res.drawable.LayoutIds;

import app.core.services.Localizer;
import app.client.android.framework.core.view.FieldComponent;
import app.client.android.framework.core.view.builder.StyleHandler;
import app.client.android.framework.core.view.builder.field.FieldViewFactory;

import com.melrevia.mobile.mobbl.core.configuration.mvc.MBDomainValidatorDefinition;
import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

/**
 * Builds a spinner of translated domain labels. It preselects the entry whose value equals the
 * field's selected value, else the one whose value equals its default value.
 */
public class DomainSpinnerFactory extends FieldViewFactory {
  @Override
  public View createView(final FieldComponent field) {
    final MBViewManager viewManager = MBApplicationController.instance.getViewManager();

    final Spinner spinnerView = new Spinner(viewManager);
    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    spinnerView.setLayoutParams(params);
    spinnerView.setOnItemSelectedListener(field);
    spinnerView.setOnKeyListener(field);
    getStyleHandler().register(spinnerView);
    // The adapter is given this factory so its rows can be styled through this factory's style
    // handler.
    final ArrayAdapter<String> adapter = new LanguageSpinnerAdapter(this, viewManager, LayoutIds.row, viewManager);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    field.prepareOptions();

    final String selectedValue = field.selectedValue;
    int selectedPosition = -1;
    int count = 0;

    for (count = 0; count < field.getDomainDefinition().getDomainValidators().size(); count++) {
      final MBDomainValidatorDefinition validator = field.getDomainDefinition().getDomainValidators().get(count);
      adapter.add(Localizer.getInstance().getText(validator.getTitle()));
      // The default's entry counts only while nothing matched yet; the selected value's entry
      // wins wherever it lies. If the selected value is at 1 and the default at 3, position 1 is
      // shown.
      if (((selectedValue != null) && (validator.getValue() != null) && selectedValue.equals(validator.getValue())) || ((selectedPosition == -1) && (field.getDefaultValue() != null) && (validator.getValue() != null) && field.getDefaultValue().equals(validator.getValue()))) {
        selectedPosition = count;
      }
    }
    spinnerView.setAdapter(adapter);
    // -1 means no entry matched, and the spinner keeps its own initial selection.
    if (selectedPosition > -1) {
      spinnerView.setSelection(selectedPosition);
    }

    return spinnerView;
  }

  // gives the spinner adapter access to this factory's style handler
  public static StyleHandler styleHandlerOf(DomainSpinnerFactory factory) {
    return factory.getStyleHandler();
  }
}
