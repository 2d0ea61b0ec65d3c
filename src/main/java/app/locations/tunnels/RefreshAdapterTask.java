package app.locations.tunnels;

import com.client.mobile.framework.core.view.task.AsyncTask;

public class RefreshAdapterTask extends AsyncTask
{
  public final TunnelListAdapter listAdapter;

  /**
   * Posted by reloadLocations so the list redraws after items is replaced.
   */
  @Override
  public void refreshView()
  {
    listAdapter.notifyDataSetChanged();
  }

  public RefreshAdapterTask(TunnelListAdapter listAdapter)
  {
    this.listAdapter = listAdapter;
  }
}
