package app.ui.render;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalInputFilter implements InputFilter {

  @Override
  public CharSequence filter(CharSequence sequence, int start, int end, Spanned dest, int dstart, int dend) {
    String oldValue = dest.toString();
    String newString = new StringBuilder(oldValue).replace(dstart, dend, sequence.subSequence(start, end).toString()).toString();
    // The old text with the edit in place must be digits with at most one ',' or '.'. "12,5"
    // passes, but "1.2.3" is dropped.
    if (newString.matches("^[0-9]*([,.])?([0-9]*)?$")){
      return null;
    } else {
      return "";
    }
  }
}
