/*
 * Dialog button listener that hands its stored outcome to the application controller, or only
 * dismisses the dialog when it was built with a null outcome.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;

public final class OutcomeDialogClickListener implements DialogInterface.OnClickListener
{
   public final MBOutcome outcome;

   @Override
   public void onClick(final DialogInterface dialogInterface, int which)
   {
      if (outcome == null)
      {
         dialogInterface.dismiss();
      }
      else
      {
         // This path does not dismiss the dialog itself.
         MBApplicationController.instance.handleOutcome(outcome);
      }
   }

   public OutcomeDialogClickListener(final MBOutcome outcome)
   {
      super();
      this.outcome = outcome;
   }
}
