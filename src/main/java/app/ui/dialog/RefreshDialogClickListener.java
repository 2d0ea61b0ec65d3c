/*
 * Dialog button listener that runs the callback's onConfirm for any button pressed.
 */
package app.ui.dialog;

import android.content.DialogInterface;

public final class RefreshDialogClickListener implements DialogInterface.OnClickListener
{
   public final DialogCallback callback;

   public RefreshDialogClickListener(final DialogCallback callback)
   {
      super();
      this.callback = callback;
   }

   @Override
   public void onClick(final DialogInterface dialogInterface, int which)
   {
      // The callback must be non-null, because unlike the cancel listener there is no check here.
      callback.onConfirm();
   }
}
