/*
 * Rebuilds the page of a DangerousGoodDetailController inside that controller's existing content
 * group when it is posted to the UI thread. It builds a fresh page view, swaps it in for the old
 * children, optionally adds the arrows again and reapplies the expired warning rule.
 */
package app.ui.dangerousgood;

import android.view.ViewGroup;

import app.adr.mobile.framework.base.util.threads.PageTask;
import app.core.pages.PageContext;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;

public class PageRefreshTask extends PageTask {

  public final DangerousGoodDetailController controller;
  public final boolean                       addArrows;
  
  public PageRefreshTask(DangerousGoodDetailController controller_, final PageContext pageContext, final boolean addArrows_) {
    
    controller = controller_;
    addArrows = addArrows_;
    // page is the field inherited from PageTask.
    page = pageContext;
    
  }
  
  @Override
  public void execute() {
    
    // Set the view.
    ViewGroup contentGroup = ConfigHolder.getInstance().pageViewBuilder.buildPageView(controller.pageContext);
    ConfigHolder.getInstance().styleHandler.styleBackground(contentGroup);
    // The old children are removed first, so the new page view replaces the previous one rather
    // than stacking under it.
    controller.contentGroup.removeAllViews();
    controller.contentGroup.addView(contentGroup);
    // Add buttons.
    if (addArrows) {
      // The arrows go onto rootView, where addNavigationButtons finds the header by its tag.
      controller.addNavigationButtons((ViewGroup) controller.rootView);
    }
    // Runs last, because the label it may hide belongs to the freshly built view.
    controller.updateExpiredWarning();
    
  }

}
