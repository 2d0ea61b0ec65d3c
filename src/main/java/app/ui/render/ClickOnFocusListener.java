/*
 * Turns gaining focus into a click on the same view; losing focus does nothing.
 */
package app.ui.render;

import android.view.View;

public class ClickOnFocusListener implements android.view.View.OnFocusChangeListener {
  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus){
      v.performClick();
    }
  }
}
