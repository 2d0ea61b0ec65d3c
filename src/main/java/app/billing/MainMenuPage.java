/*
 * Prepares the main menu: onCreate subscribes the page to ApplicationState and Shop updates, runs
 * a one-time refresh that drops menu items whose preCondition is not true, and counts app starts
 * to decide on a rate-the-app dialog. refresh filters the page document in place, hands it back to
 * the page context and posts a MenuRefreshTask to the UI thread. Any document update reloads the
 * base view from the MenuItems document, and onDestroy removes the page from both listener sets.
 */
package app.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import adr.ui.DismissListener;
import adr.ui.MarketRateListener;
import adr.ui.RateCounterListener;
import app.billing.util.AppUtil;
import app.client.android.framework.core.controller.base.BaseViewController;
import app.mobile.core.framework.base.controller.view.RefreshRunnable;
import app.core.services.DocumentStore;
import app.core.services.Localizer;
import app.core.pages.PageContext;

import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MainMenuPage extends BaseViewController
{
  /**
   * setMenuLoaded(page, false) lets the next refresh filter the current document again.
   */
  public boolean menuLoaded = false;  // Makes sure the menu is only processed once

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Subscribe to changed application state refreshes
    DocumentStore.getInstance().addListener("ApplicationState", this);

    // Subscribe to changed shop items refreshes
    DocumentStore.getInstance().addListener("Shop", this);

    // Passing false means the refresh task gets no view refresh request on the first load.
    refresh(false);

    final FragmentActivity activity = getActivity();
    final MBDocument applicationState = DocumentStore.getInstance().loadDocument("ApplicationState");
    
    // Parsing ignores case and reads anything but "true" as false, so any non-blank value other
    // than "true" ends onCreate here, before the counter is touched; a blank value falls through.
    String shouldShow = (String) applicationState.getValueForPath("RateThisApp[0]/@shouldShowDialog");
    if (AppUtil.isNotBlank(shouldShow) && Boolean.parseBoolean(shouldShow) == false) {
      return;
    }
    
    // Starts at -1 when nothing is stored, so the first start saves 0 and the 17th start saves 16,
    // the first value above 15; from then on each start shows the dialog while the stored value
    // stays above 15 and shouldShowDialog does not stop it earlier.
    int appStartedCounter = -1;
    String appStartedCounterString = (String) applicationState.getValueForPath("RateThisApp[0]/@appStartedCounter");
    if (AppUtil.isNotBlank(appStartedCounterString)) {
      appStartedCounter = Integer.parseInt(appStartedCounterString);
    }
    
    appStartedCounter++;
    applicationState.setValue(Integer.toString(appStartedCounter), "RateThisApp[0]/@appStartedCounter");
    // Stored before the threshold check, so every start counts whether or not the dialog shows.
    DocumentStore.getInstance().storeDocument(applicationState);  
    
    if (appStartedCounter > 15) {
      
      DocumentStore docStore = DocumentStore.getInstance();
      MBDocument appState = docStore.loadDocument("ApplicationState");
      String appName = (String) appState.getValueForPath("Configuration[0]/@appName");
      
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setTitle(Localizer.getInstance().format("RateAppTitle", appName));
      builder.setMessage(Localizer.getInstance().format("RateAppMessage", appName));
      builder.setPositiveButton(Localizer.getInstance().getText("RateAppRateNow"), new MarketRateListener(activity));
      builder.setNeutralButton(Localizer.getInstance().getText("RateAppRemindMe"), new RateCounterListener(activity));
      builder.setNegativeButton(Localizer.getInstance().getText("RateAppCancel"), new DismissListener());
      builder.show();
      
    }
  }

  @Override
  public void onDestroy()
  {
    // Unsubscribe from changes
    final Set<DocumentStore.Listener> shops = DocumentStore.getInstance().listeners.get("Shop");
    if (shops != null) {
      shops.remove(this);
    }
    
    final Set<DocumentStore.Listener> states = DocumentStore.getInstance().listeners.get("ApplicationState");
    if (states != null) {
      states.remove(this);
    }
    
    super.onDestroy();
  }
  
  @Override
  public void onDocumentUpdated(MBDocument document)
  {
    // The incoming document is ignored: whether ApplicationState or Shop changed, the base class
    // is refreshed with the MenuItems document.
    MBDocument standardDoc = DocumentStore.getInstance().loadDocument("MenuItems");
    super.onDocumentUpdated(standardDoc);
  }


  @Override
  public void refresh(final boolean refreshView) {
    if (menuLoaded) return;
    
    menuLoaded = true;
    // Remove the menu items whose precondition does not evaluate to true
    MBDocument document = pageContext.document;

    for (MBElement menuItemsSet : document.getElementsWithName("MenuItemsSet") ) {
      
      final List<MBElement> menuItems = menuItemsSet.getElementsWithName("MenuItem");
      final List<Integer> indexesToRemove = new ArrayList<Integer>();
      
      for (MBElement menuItem : menuItems) {
        
        final String condition = menuItem.getValueForAttribute("preCondition");
        boolean include = false;
        
        if (condition != null) {
          
          // Each preCondition is evaluated against the MBEmpty document; a result AppUtil cannot
          // parse as a boolean excludes the item and logs a warning, while an item with no
          // preCondition is kept.
          final String expression = DocumentStore.getInstance().loadDocument("MBEmpty").evaluateExpression(condition);
          final Boolean parsedBoolean = AppUtil.parseBooleanString(expression);
          if (parsedBoolean != null) {
            include = parsedBoolean.booleanValue();
            
          } else {
            Log.w("ADR", "Expression is not boolean: " + expression + ". Returning false.");
          }
          
        } else {
          include = true;
        }
        
        if (!include) {
          indexesToRemove.add(menuItems.indexOf(menuItem));
        }
      }
      
      // Each deletion shifts later items one place left, so the ascending indexes are reduced by
      // the count already removed: for indexes 1 and 3, item 1 is deleted, then item 3-1=2.
      int offset = 0;
      
      for (int i : indexesToRemove) {
        menuItemsSet.deleteElementWithName("MenuItem", i - offset);
        offset++;
      }
    }

    // The filtered document goes back to the page context before the task, which receives that
    // same context, is posted.
    pageContext.updateDocument(document);
    
    MenuRefreshTask task = new MenuRefreshTask(this, pageContext, refreshView); 
    getActivity().runOnUiThread(task);

  }
  
  public static void refreshOnUiThread(final MainMenuPage page, final boolean force)
  {
    // Does nothing when the page has no activity; otherwise a RefreshRunnable carrying the force
    // flag is queued for the UI thread.
    final Activity activity = page.getActivity();
    if (activity != null)
    {
      final PageContext context = page.pageContext;
      // refresh runs on the calling thread, before the runnable is posted.
      context.refresh();
      activity.runOnUiThread(new RefreshRunnable(page, context, force, activity));
    }
  }

  public static boolean setMenuLoaded(final MainMenuPage page, final boolean menuLoaded)
  {
    page.menuLoaded = menuLoaded;
    return menuLoaded;
  }
}
