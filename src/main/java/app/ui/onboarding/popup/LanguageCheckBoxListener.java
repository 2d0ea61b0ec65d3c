/*
 * Lets a tap anywhere on a language row check that row's box; a box already checked is left alone,
 * so the tap never clears it.
 */
package app.ui.onboarding.popup;

import android.view.View;
import android.widget.CheckBox;

public class LanguageCheckBoxListener implements View.OnClickListener {

  public final CheckBox checkBox;
  
  public LanguageCheckBoxListener(CheckBox checkBox) {
    this.checkBox = checkBox;
  }
  
  @Override
  public void onClick(View v) {
    if (!checkBox.isChecked()) {
      checkBox.setChecked(true);
    }
  }

}
