/*
 * Click handler of the order button; it posts a ShowDialogTask to the fragment activity's UI
 * thread, which shows the order dialog.
 */
package app.ui.hazardlabel;

import android.view.View;

public class ShowDialogClickListener implements View.OnClickListener {

  public final OrderDialogFragment dialogFragment;
  
  public ShowDialogClickListener(final OrderDialogFragment dialogFragment_) {
    
    dialogFragment = dialogFragment_;
    
  }

  @Override
  public void onClick(View v) {
    
    dialogFragment.getActivity().runOnUiThread(new ShowDialogTask(this));
    
  }

}
