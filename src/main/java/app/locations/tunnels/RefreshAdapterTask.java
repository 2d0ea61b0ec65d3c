/*
 * Task whose only step tells the list adapter its data changed; reloadLocations posts it through
 * runOnUiThread.
 */
package app.locations.tunnels;

import app.core.util.task.AsyncTask;

public class RefreshAdapterTask extends AsyncTask
{
  public final TunnelListAdapter listAdapter;

  @Override
  public void runTask()
  {
    listAdapter.notifyDataSetChanged();
  }

  public RefreshAdapterTask(TunnelListAdapter listAdapter)
  {
    this.listAdapter = listAdapter;
  }
}
