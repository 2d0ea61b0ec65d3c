/*
 * Callback pair for dialog buttons: confirm must be implemented, while cancel defaults to doing
 * nothing.
 */
package app.ui.dialog;

public abstract class DialogCallback
{
   public abstract void onConfirm();
   public void onCancel() {}
}
