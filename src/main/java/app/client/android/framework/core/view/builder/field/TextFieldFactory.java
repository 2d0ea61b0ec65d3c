/*
 * Builds an editable text view for a field component: it starts with the field's value, shows the
 * field's label as a hint and writes each edit back to the field.
 */
package app.client.android.framework.core.view.builder.field;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.client.android.framework.core.view.FieldComponent;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

/**
 * An EditText showing the field's value; what is typed is written to the field's path.
 */
public class TextFieldFactory extends FieldViewFactory
{
  @Override
  public View createView(final FieldComponent field)
  {
    // The view manager's shared instance serves as the view's context.
    EditText editText = new EditText(MBViewManager.instance);
    editText.setText(field.value);
    editText.setHint(field.getLabel());
    // The watcher is added after setText, so filling in the starting value does not write it back
    // to the field.
    editText.addTextChangedListener(new TextWatcher()
    {
      // Only afterTextChanged acts; the interface requires these two empty hooks.
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after)
      {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count)
      {
      }

      @Override
      public void afterTextChanged(Editable text)
      {
        // Runs once per change with the whole current text, not just the changed part.
        field.setValue(text.toString());
      }
    });
    return editText;
  }
}
