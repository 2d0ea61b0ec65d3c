package app.core.ui.tasks;

/**
 * Shows a dialog when run on the UI thread.
 */
public abstract class UiThreadTask implements Runnable
{
  public abstract void showDialog();

  @Override
  public void run()
  {
    showDialog();
  }
}
