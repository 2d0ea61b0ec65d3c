package app.client.android.framework.core.controller.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adr.mobile.framework.base.view.ChangeListener;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.core.page.PageObserver;
import app.core.pages.PageContext;
import app.core.services.DocumentStore;
import app.mobile.core.framework.base.controller.view.RefreshRunnable;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * A page shown by MBViewManager. The framework sets pageContext before the page is added. Hooks in order:
 * trackScreenView (before the view), createView, onPageViewCreated, resume/pauseLocationUpdates, unregisterState.
 */
public class BaseViewController extends Fragment implements DocumentStore.Listener, ChangeListener
{
  public PageContext        pageContext;
  /** The view returned by onCreateView, kept so it survives re-attachment. */
  public View               rootView;
  /** The container tagged PAGE-CONTENT-VIEW. */
  public ViewGroup          contentLayout;
  public boolean            isDialog;
  public boolean            dialogCancelable;
  public boolean            detached;
  public boolean            persistent;
  public Dialog             dialog;
  /** Registered in MBApplicationController.getPageObservers() while the page is resumed. */
  public List<PageObserver> pageObservers = new ArrayList<PageObserver>();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    trackScreenView(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    if (isDialog)
    {
      dialogCancelable = detached || persistent;
      if (dialog != null)
      {
        dialog.setCancelable(dialogCancelable);
      }
      if (detached)
      {
        return null;
      }
    }

    if (rootView == null)
    {
      rootView = createView(inflater);
    }
    else if (rootView.getParent() != null)
    {
      ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    onPageViewCreated(savedInstanceState);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    resumeLocationUpdates();
  }

  @Override
  public void onPause()
  {
    pauseLocationUpdates();
    super.onPause();
  }

  @Override
  public void onDestroy()
  {
    unregisterState();
    super.onDestroy();
  }

  /** Runs before the view is built. */
  public void trackScreenView(Bundle data)
  {
  }

  /** The page's view: the built page, with contentLayout set to its content container. */
  public ViewGroup createView(LayoutInflater inflater)
  {
    ViewGroup view = ConfigHolder.getInstance().pageViewBuilder.buildPageView(pageContext);
    ConfigHolder.getInstance().styleHandler.styleBackground(view);
    contentLayout = (ViewGroup) view.findViewWithTag("PAGE-CONTENT-VIEW");
    return view;
  }

  /** Runs after the view is built. */
  public void onPageViewCreated(Bundle savedInstanceState)
  {
  }

  /** Runs when the page is destroyed. */
  public void unregisterState()
  {
  }

  /** Lays the view out again, when the page is shown again. */
  public void relayout()
  {
    if (rootView != null) rootView.requestLayout();
  }

  /**
   * Takes the stored document and refreshes, on the UI thread: a store on another thread would otherwise race the
   * refresh the page still has pending (MainMenuPage filters its document once per refresh). A page that is no longer
   * added to an activity by then takes no refresh.
   */
  @Override
  public void onDocumentUpdated(final MBDocument document)
  {
    Runnable update = new Runnable()
    {
      @Override
      public void run()
      {
        pageContext.updateDocument(document);
        if (getActivity() != null && !isRemoving()) refresh(false);
      }
    };
    Activity activity = getActivity();
    if (activity != null) activity.runOnUiThread(update);
    else update.run();
  }

  /** Rebuilds the components and then, on the UI thread, the content. */
  public void refresh(boolean visible)
  {
    pageContext.refresh();
    if (getActivity() != null) getActivity().runOnUiThread(new RefreshRunnable(this, pageContext, visible, getActivity()));
  }

  @Override
  public boolean acceptValueChange(String newValue, String oldValue, String path)
  {
    return true;
  }

  @Override
  public void onValueChanged(String newValue, String oldValue, String path)
  {
  }

  /** The result of an activity started for a result, handed on by MBViewManager. */
  public void handleActivityResult(int requestCode, int resultCode, Intent data)
  {
  }

  public void pauseLocationUpdates()
  {
    MBApplicationController.instance.getPageObservers().removeAll(pageObservers);
  }

  public void resumeLocationUpdates()
  {
    MBApplicationController.instance.getPageObservers().addAll(pageObservers);
  }
}
