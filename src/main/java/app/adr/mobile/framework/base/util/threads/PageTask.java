package app.adr.mobile.framework.base.util.threads;

import app.core.pages.PageContext;

/**
 * Work on one page, posted as a Runnable.
 */
public abstract class PageTask implements Runnable
{
  public PageContext page;

  public abstract void execute();

  @Override
  public void run()
  {
    execute();
  }
}
