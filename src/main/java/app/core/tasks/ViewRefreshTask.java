package app.core.tasks;

import app.core.pages.PageContext;

/**
 * Rebuilds views of a page when run on the UI thread.
 */
public abstract class ViewRefreshTask implements Runnable
{
  public PageContext pageContext;

  public abstract void refreshView();

  @Override
  public void run()
  {
    refreshView();
  }
}
