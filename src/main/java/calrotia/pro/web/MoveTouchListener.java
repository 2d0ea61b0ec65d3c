package calrotia.pro.web;

import android.view.MotionEvent;
import android.view.View;

public class MoveTouchListener implements View.OnTouchListener {

  public MoveTouchListener(CalroTiaProFragment fragment) {}

  // Consumes move events so that dragging does not scroll the web view.
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_MOVE) {
      return true;
    }

    return false;
  }

}
