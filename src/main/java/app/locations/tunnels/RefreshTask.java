package app.locations.tunnels;

import com.client.mobile.framework.core.controller.dialog.progress.ProgressHandle;
import com.client.mobile.framework.core.view.task.AsyncTask;

public class RefreshTask extends AsyncTask
{
  public final RefreshClickListener owner;
  public final ProgressHandle handle;

  @Override
  public void refreshView()
  {
    // finally ends the progress handle even when reloading throws, so the indicator is never left
    // showing.
    try
    {
      owner.screen.listAdapter.reloadLocations();
    }
    finally
    {
      handle.finish();
    }

  }

  public RefreshTask(RefreshClickListener refreshclicklistener, ProgressHandle handle)
  {
    owner = refreshclicklistener;
    this.handle = handle;
  }
}
