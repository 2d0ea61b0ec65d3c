/*
 * Reloads the owning listener's screen list, then dismisses the progress handle; the finally block
 * makes dismiss run even when reloadLocations throws.
 */
package app.locations.tunnels;

import app.client.android.framework.core.widget.progress.handle.ProgressHandle;
import app.core.util.task.AsyncTask;

public class RefreshTask extends AsyncTask
{
  public final RefreshClickListener owner;
  public final ProgressHandle handle;

  @Override
  public void runTask()
  {
    try
    {
      owner.screen.listAdapter.reloadLocations();
    }
    finally
    {
      handle.dismiss();
    }

  }

  public RefreshTask(RefreshClickListener owner, ProgressHandle handle)
  {
    this.owner = owner;
    this.handle = handle;
  }
}
