package app.ui.hazardlabel;

import android.content.DialogInterface;

/**
 * Closes the dialog; the fragment argument is not kept.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {

  public DismissDialogListener(final OrderDialogFragment outerThis_) {
    
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
  
    dialog.dismiss();
    
  }

}
