/*
 * Positive button handler of the order dialog: whichever button index arrives, it asks the owning
 * OrderDialogFragment to place the call.
 */
package app.ui.hazardlabel;

import android.content.DialogInterface;

public class OrderCallClickListener implements DialogInterface.OnClickListener {

  public final OrderDialogFragment dialogFragment;
  
  public OrderCallClickListener(final OrderDialogFragment dialogFragment_) {
    
    dialogFragment = dialogFragment_;
    
  }

  @Override
  public void onClick(final DialogInterface dialogInterface, final int which) {
  
    dialogFragment.callOrderPhone();
    
  }

}
