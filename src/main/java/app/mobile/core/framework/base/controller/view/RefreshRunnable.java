package app.mobile.core.framework.base.controller.view;

import android.app.Activity;
import android.view.View;

import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.client.android.framework.core.controller.base.BaseViewController;
import app.core.pages.PageContext;

/**
 * Rebuilds a page's content from its page context; run on the UI thread.
 */
public class RefreshRunnable implements Runnable
{
  public final BaseViewController page;
  public final PageContext        pageContext;
  public final boolean            force;
  public final Activity           activity;

  public RefreshRunnable(BaseViewController page, PageContext pageContext, boolean force, Activity activity)
  {
    this.page = page;
    this.pageContext = pageContext;
    this.force = force;
    this.activity = activity;
  }

  @Override
  public void run()
  {
    // Before createView there is no content to replace.
    if (page.contentLayout == null) return;
    // Components built anew here: two refreshes queued before either ran would otherwise add the same views twice.
    pageContext.refresh();
    View content = ConfigHolder.getInstance().pageViewBuilder.buildContentView(pageContext);
    ConfigHolder.getInstance().styleHandler.styleBackground(content);
    page.contentLayout.removeAllViews();
    page.contentLayout.addView(content);
  }
}
