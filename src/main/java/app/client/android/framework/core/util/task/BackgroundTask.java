package app.client.android.framework.core.util.task;

import app.client.android.framework.core.view.TaskListener;

/**
 * Work whose failure is handed to onError instead of the thread that runs it.
 */
public abstract class BackgroundTask implements Runnable
{
  public TaskListener listener;

  public abstract void runTask();

  public void onError(Exception exception)
  {
  }

  @Override
  public void run()
  {
    try
    {
      runTask();
    }
    catch (Exception e)
    {
      onError(e);
    }
  }
}
