package app.client.android.framework.core.widget.progress.handle;

import android.app.ProgressDialog;

import app.client.android.framework.core.util.ProgressStyle;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

/**
 * An indeterminate progress dialog on the view manager; create and dismiss may be called from any thread.
 */
public class ProgressHandle
{
  public enum ProgressTarget
  {
    activity
  }

  private final MBViewManager  activity = MBViewManager.instance;
  private ProgressDialog       dialog;

  public static ProgressHandle create(ProgressTarget target, ProgressStyle style)
  {
    final ProgressHandle handle = new ProgressHandle();
    handle.activity.runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        handle.show();
      }
    });
    return handle;
  }

  private void show()
  {
    dialog = new ProgressDialog(activity);
    dialog.setIndeterminate(true);
    dialog.setCancelable(false);
    dialog.show();
  }

  public void dismiss()
  {
    activity.runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        // Both are posted to the UI thread in call order, so show has run.
        dialog.dismiss();
      }
    });
  }
}
