package app.ui.hazardlabel;

/**
 * Builds the order dialog on first use, then shows it; it runs on the UI thread.
 */
public class ShowDialogTask implements Runnable {

  public final ShowDialogClickListener clickListener;
  
  public ShowDialogTask(final ShowDialogClickListener clickListener_) {
        
    clickListener = clickListener_;
    
  }

  @Override
  public void run() {
    
    OrderDialogFragment dialogFragment = clickListener.dialogFragment;
    // Null when trackScreenView() did not build the dialog, since it builds it only with
    // telephony.
    if (dialogFragment.dialog == null) {

      dialogFragment.createOrderDialog();

    }
    dialogFragment.dialog.show();
    
  }

}
