/*
 * Serves as the negative button of the order dialog; it ignores which button fired and dismisses
 * the dialog.
 */
package app.ui.hazardlabel;

import android.content.DialogInterface;

/**
 * Closes the dialog.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
  
    dialog.dismiss();
    
  }

}
