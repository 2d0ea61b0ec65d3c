/*
 * Takes the text field built by the base factory and restyles it as a compact number entry. It
 * gets the app input colours, the platform edit box background, the Dimens field height, a width
 * of four ems and the amount text size.
 */
package app.ui.render;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import adr.ui.AppStyle;

import app.core.util.Dimens;
import app.client.android.framework.core.view.FieldComponent;
import app.client.android.framework.core.view.builder.field.TextFieldFactory;

public class AmountFieldFactory extends TextFieldFactory {


  @Override
  public View createView(FieldComponent field) {
    EditText editText = (EditText) super.createView(field);
    editText.setTextColor(AppStyle.getInstance().getColor(AppStyle.ColorKey.INPUT));
    editText.setHintTextColor(AppStyle.getInstance().getColor(AppStyle.ColorKey.INPUT_HINT));
    editText.setBackgroundResource(android.R.drawable.editbox_background);
    editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Dimens.fieldHeight));
    editText.setEms(4);
    editText.setTextSize(AppStyle.getInstance().getTextSize(AppStyle.TextStyle.INPUT_THOUSAND_POINTS_AMOUNT));
    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    // The key listener is set after the input type, so DecimalKeyListener handles typed keys.
    // DecimalInputFilter then rejects any edit that would leave a non-digit or more than one ','
    // or '.'.
    editText.setKeyListener(new DecimalKeyListener());
    editText.setFilters(new InputFilter[] {new DecimalInputFilter()});
    return editText;
  }
}
