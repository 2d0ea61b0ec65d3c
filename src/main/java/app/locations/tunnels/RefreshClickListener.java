/*
 * On tap, opens an activity-level progress indicator in the default style and starts a RefreshTask
 * that reloads the screen's list and then dismisses that indicator.
 */
package app.locations.tunnels;

import android.view.View;

import app.client.android.framework.core.widget.progress.handle.ProgressHandle;
import app.client.android.framework.core.util.ProgressStyle;

public class RefreshClickListener implements View.OnClickListener
{
  public final LocationPage screen;

  @Override
  public void onClick(View view)
  {
    ProgressHandle handle = ProgressHandle.create(ProgressHandle.ProgressTarget.activity, ProgressStyle.DEFAULT);
    (new RefreshTask(this, handle)).start();
  }

  public RefreshClickListener(LocationPage screen)
  {
    this.screen = screen;
  }
}
