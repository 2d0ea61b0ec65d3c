/*
 * Hosts the app's pages as fragments in two stacked containers, with dialog pages below and modal
 * pages above. It keeps the per-dialog page stacks, the modal list and the current dialog in step
 * with the fragment transactions that show, hide and remove those pages. On creation it starts the
 * application controller, or has it replay its start when a start already ran, then queues any
 * outcome named in the launching intent. The application controller calls showPage, endModal,
 * clearPages and showAlert through runOnUiThread. Back presses pop the top modal page first, then
 * the current dialog's pages down to its root.
 */
package com.melrevia.mobile.mobbl.core.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import app.client.android.framework.core.controller.base.BaseViewController;
import app.core.controller.BaseDisposer;

import com.melrevia.mobile.mobbl.core.model.MBDocument;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity that hosts the app's pages: a stack of pages per dialog (tab), and the modal pages above them.
 */
public class MBViewManager extends FragmentActivity
{
  /** The running view manager, null when none exists. */
  public static MBViewManager instance;

  private FrameLayout                                   dialogContainer;
  private FrameLayout                                   modalContainer;
  /**
   * Maps each dialog name to its page stack, last entry on top; the LinkedHashMap keeps the order
   * dialogs were first shown, which getAllControllers follows.
   */
  private final Map<String, List<BaseViewController>>   dialogs = new LinkedHashMap<String, List<BaseViewController>>();
  /**
   * Modal pages, last on top; while this list is non-empty it takes the back presses.
   */
  private final List<BaseViewController>                modals  = new ArrayList<BaseViewController>();
  /**
   * Key of the shown dialog's stack; null before the first non-modal page and after clearPages.
   */
  private String                                        currentDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    instance = this;

    FrameLayout root = new FrameLayout(this);
    dialogContainer = new FrameLayout(this);
    // Generated ids let fragment transactions target these containers, which are built in code and
    // have no layout ids.
    dialogContainer.setId(View.generateViewId());
    modalContainer = new FrameLayout(this);
    modalContainer.setId(View.generateViewId());
    root.addView(dialogContainer);
    // Added after the dialog container, the modal container draws on top of it.
    root.addView(modalContainer);
    setContentView(root);

    MBApplicationController controller = MBApplicationController.instance;
    // No controller runs while the manifest names no application class.
    if (controller != null && controller.getApplicationState() == MBApplicationController.ApplicationState.NOTSTARTED)
    {
      controller.startController();
    }
    else if (controller != null && controller.getApplicationState() == MBApplicationController.ApplicationState.STARTED)
    {
      // While the controller is STARTING neither branch runs, so a view manager created during the
      // start triggers nothing.
      controller.restartController();
    }
    // Runs after the start or restart, so this outcome queues behind any outcomes they queued on
    // the controller's single outcome thread.
    handlePostInitialOutcome(getIntent());
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // Delivers intents that reach this existing activity instead of creating a new one.
    handlePostInitialOutcome(intent);
  }

  /** The outcome a notification asks for, e.g. OUTCOME-news. */
  private void handlePostInitialOutcome(Intent intent)
  {
    String outcomeName = intent.getStringExtra("POST_INITIALOUTCOMES_OUTCOMENAME");
    if (outcomeName != null)
    {
      // The outcome has no document and no origin, so only outcome definitions with origin "*"
      // match it.
      MBApplicationController.instance.handleOutcome(new MBOutcome(outcomeName, null));
    }
  }

  @Override
  protected void onDestroy()
  {
    // A newer view manager's onCreate may already have replaced instance, so it is cleared only
    // while it still points here.
    if (instance == this) instance = null;
    // isFinishing tells a real close from a configuration-change destroy; only a real close calls
    // disposeBilling on the registered disposers and empties that list.
    if (isFinishing())
    {
      for (BaseDisposer disposer : BaseDisposer.registered) disposer.disposeBilling();
      BaseDisposer.registered.clear();
    }
    super.onDestroy();
  }

  /** The context dialogs are built on and activities started from. */
  public Context getCurrentContext()
  {
    return this;
  }

  /** The controllers of the shown pages; index 0 is the top one. */
  public List<BaseViewController> getCurrentViewControllers()
  {
    // For example, modals [M1, M2] and current stack [A, B] give [M2, M1, B, A]; pages of other
    // dialogs are left out.
    List<BaseViewController> controllers = new ArrayList<BaseViewController>();
    for (int i = modals.size() - 1; i >= 0; i--)
      controllers.add(modals.get(i));
    List<BaseViewController> stack = dialogs.get(currentDialog);
    if (stack != null) for (int i = stack.size() - 1; i >= 0; i--)
      controllers.add(stack.get(i));
    return controllers;
  }

  public void hideSoftKeyBoard(View view)
  {
    if (view == null) return;
    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Every controller, including hidden pages of other dialogs, receives every result whatever
    // its requestCode.
    for (BaseViewController controller : getAllControllers())
    {
      controller.handleActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed()
  {
    List<BaseViewController> stack = !modals.isEmpty() ? modals : dialogs.get(currentDialog);
    // Default back handling applies when there is no stack or the dialog stack holds only its root
    // page; a lone modal page is still popped.
    if (stack == null || stack.isEmpty() || (stack != modals && stack.size() == 1))
    {
      super.onBackPressed();
      return;
    }
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // Stack [A, B, C] becomes [A, B] with B shown again; popping the last modal reshows nothing,
    // since showing a modal never hid the dialog page beneath.
    transaction.remove(stack.remove(stack.size() - 1));
    if (!stack.isEmpty()) reshow(transaction, stack.get(stack.size() - 1));
    // commitAllowingStateLoss lets the change run even after the activity has saved its state,
    // though the change is then not part of that saved state.
    transaction.commitAllowingStateLoss();
  }

  /**
   * Shows the page in the dialog (the current one when null): displayMode null pushes it, "REPLACE" replaces the
   * top page, "MODAL" shows it above all dialogs. UI thread only.
   */
  public void showPage(BaseViewController controller, String dialogName, String displayMode)
  {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    if ("MODAL".equals(displayMode))
    {
      // Only the previous modal is hidden; dialog pages stay as they are beneath the modal
      // container.
      if (!modals.isEmpty()) transaction.hide(modals.get(modals.size() - 1));
      modals.add(controller);
      transaction.add(modalContainer.getId(), controller);
    }
    else
    {
      if (dialogName == null) dialogName = currentDialog;
      // Switching dialogs hides the old dialog's top page but keeps its stack, so returning to
      // that dialog finds its pages.
      if (currentDialog != null && !currentDialog.equals(dialogName) && !dialogs.get(currentDialog).isEmpty())
      {
        List<BaseViewController> shown = dialogs.get(currentDialog);
        transaction.hide(shown.get(shown.size() - 1));
      }
      currentDialog = dialogName;
      List<BaseViewController> stack = dialogs.get(dialogName);
      if (stack == null) dialogs.put(dialogName, stack = new ArrayList<BaseViewController>());
      if (!stack.isEmpty())
      {
        BaseViewController top = stack.get(stack.size() - 1);
        // Stack [A, B] given C with REPLACE becomes [A, C] with B removed; any other display mode,
        // like null, gives [A, B, C] with B hidden.
        if ("REPLACE".equals(displayMode))
        {
          stack.remove(top);
          transaction.remove(top);
        }
        else
        {
          transaction.hide(top);
        }
      }
      stack.add(controller);
      transaction.add(dialogContainer.getId(), controller);
    }
    transaction.commitAllowingStateLoss();
  }

  /** Closes the modal pages. UI thread only. */
  public void endModal()
  {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // Every modal page is removed at once, not only the top one.
    for (BaseViewController controller : modals)
      transaction.remove(controller);
    modals.clear();
    List<BaseViewController> stack = dialogs.get(currentDialog);
    // The current dialog's top page is shown again and relaid out.
    if (stack != null && !stack.isEmpty()) reshow(transaction, stack.get(stack.size() - 1));
    transaction.commitAllowingStateLoss();
  }

  /** Removes every page. UI thread only. */
  public void clearPages()
  {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    for (BaseViewController controller : getAllControllers())
      transaction.remove(controller);
    transaction.commitAllowingStateLoss();
    // The lists are cleared only after the transaction has been built from them.
    modals.clear();
    dialogs.clear();
    currentDialog = null;
  }

  /** Shows an alert; a button fires its outcome with the document. UI thread only. */
  public void showAlert(String title, String message, List<String[]> buttons, final MBDocument document)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(getCurrentContext()).setTitle(title).setMessage(message);
    // With no buttons the alert gets one OK button, whose null listener just closes it.
    if (buttons.isEmpty()) builder.setPositiveButton(android.R.string.ok, null);
    // At most three buttons are used: the first is positive, the second negative, the third
    // neutral, and later ones are dropped.
    for (int i = 0; i < buttons.size() && i < 3; i++)
    {
      final String outcomeName = buttons.get(i)[1];
      // A null outcome gives a button that only closes the alert.
      DialogInterface.OnClickListener listener = outcomeName == null ? null : new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          // The click queues the outcome with the alert's document, which is null for failure
          // alerts.
          MBApplicationController.instance.handleOutcome(new MBOutcome(outcomeName, document));
        }
      };
      if (i == 0) builder.setPositiveButton(buttons.get(i)[0], listener);
      else if (i == 1) builder.setNegativeButton(buttons.get(i)[0], listener);
      else builder.setNeutralButton(buttons.get(i)[0], listener);
    }
    builder.show();
  }

  private void reshow(FragmentTransaction transaction, BaseViewController controller)
  {
    transaction.show(controller);
    // The page is shown and asked to relayout, since it stayed hidden while pages above it were
    // shown.
    controller.relayout();
  }

  private List<BaseViewController> getAllControllers()
  {
    // Modals come first, then each dialog's stack from bottom to top in dialog order; the result
    // is a new list, so callers can clear the fields while iterating it.
    List<BaseViewController> controllers = new ArrayList<BaseViewController>(modals);
    for (List<BaseViewController> stack : dialogs.values())
      controllers.addAll(stack);
    return controllers;
  }
}
