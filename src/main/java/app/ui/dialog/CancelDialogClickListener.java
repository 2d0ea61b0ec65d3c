/*
 * Dialog button listener that forwards any button click to the callback's onCancel.
 */
package app.ui.dialog;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener
{
   public final DialogCallback callback;

   public CancelDialogClickListener(final DialogCallback callback)
   {
      super();
      this.callback = callback;
   }

   @Override
   public void onClick(final DialogInterface dialogInterface, int which)
   {
      // A null callback turns the click into a no-op.
      if (callback != null)
      {
         callback.onCancel();
      }
   }
}
