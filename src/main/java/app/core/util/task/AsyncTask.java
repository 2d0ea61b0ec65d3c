package app.core.util.task;

/**
 * Work that runs on a background thread after start(), or where it is posted as a Runnable.
 */
public abstract class AsyncTask implements Runnable
{
  public abstract void runTask();

  @Override
  public void run()
  {
    runTask();
  }

  public void start()
  {
    new Thread(this).start();
  }
}
