package com.melrevia.mobile.mobbl.core.controller;

import android.app.Application;
import android.os.Looper;
import android.util.Log;

import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.client.android.framework.core.controller.base.BaseViewController;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.core.ResourceException;
import app.core.page.PageObserver;
import app.core.pages.PageContext;
import app.core.service.DocumentDefinitionRegistry;
import app.core.services.DocumentStore;
import app.core.services.Localizer;
import app.framework.service.SettingsFlag;

import com.melrevia.mobile.mobbl.core.configuration.mvc.MBActionDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBAlertDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBDialogDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBOutcomeDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBPageDefinition;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

import core.framework.ViewFramework;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The app: starts the framework when the first view manager is created, and leads every outcome, in the order they
 * are handled, to what the config's outcome section binds to its name and origin: an action, a page, an alert or a
 * dialog.
 */
public class MBApplicationController extends Application
{
  public enum ApplicationState
  {
    NOTSTARTED, STARTING, STARTED
  }

  private static final String TAG = "MOBBL";

  /** The running controller. */
  public static MBApplicationController instance;

  private ApplicationState              applicationState = ApplicationState.NOTSTARTED;
  private ViewFramework                 viewFramework;
  private SettingsFlag                  settingsFlag;
  private final Collection<PageObserver> pageObservers   = new CopyOnWriteArraySet<PageObserver>();
  /** Dialogs whose root page has been shown since the last reset. */
  private final Set<String>             shownDialogs     = Collections.synchronizedSet(new HashSet<String>());
  /** The outcomes the start handled, in order; a later view manager is built from them again. */
  private final List<MBOutcome>         initialOutcomes  = new ArrayList<MBOutcome>();
  private final ExecutorService         outcomeQueue     = Executors.newSingleThreadExecutor(new ThreadFactory()
  {
    @Override
    public Thread newThread(Runnable runnable)
    {
      Thread thread = new Thread(runnable, "outcomes");
      thread.setDaemon(true);
      return thread;
    }
  });

  @Override
  public void onCreate()
  {
    super.onCreate();
    instance = this;
  }

  /** Runs once, when the first view manager is created. */
  public void startController()
  {
    startApplication(ViewFramework.getInstance());
  }

  /**
   * A view manager created after the start, while the process still runs (the first one has finished): the start's
   * outcomes are handled again, so its pages come back as the start built them.
   */
  public void restartController()
  {
    shownDialogs.clear();
    for (MBOutcome outcome : initialOutcomes)
      handleOutcome(outcome);
  }

  public void startApplication(ViewFramework viewFramework)
  {
    setViewFramework(viewFramework);
    applicationState = ApplicationState.STARTING;
    startApplication();
    applicationState = ApplicationState.STARTED;
  }

  /** The app's start; the default does nothing. */
  public void startApplication()
  {
  }

  /** Installs the framework's page and view builders; the factory registries stay as they are. */
  public void setViewFramework(ViewFramework viewFramework)
  {
    this.viewFramework = viewFramework;
    ConfigHolder.getInstance().pageViewBuilder = viewFramework.createPageBuilder();
    ConfigHolder.getInstance().fieldViewBuilder = viewFramework.createFieldViewBuilder();
  }

  public ApplicationState getApplicationState()
  {
    return applicationState;
  }

  public MBViewManager getViewManager()
  {
    return MBViewManager.instance;
  }

  public void setSettingsFlag(SettingsFlag settingsFlag)
  {
    this.settingsFlag = settingsFlag;
  }

  /** The page observers of the resumed pages. */
  public Collection<PageObserver> getPageObservers()
  {
    return pageObservers;
  }

  /** Queues the outcome; outcomes are handled one after the other, in the order given, off the UI thread. */
  public void handleOutcome(final MBOutcome outcome)
  {
    // The start runs on the UI thread; outcomes from other threads meanwhile are not the start's.
    if (applicationState == ApplicationState.STARTING && Looper.myLooper() == Looper.getMainLooper()) initialOutcomes.add(outcome);
    outcomeQueue.execute(new Runnable()
    {
      @Override
      public void run()
      {
        handleOutcomeSynchronously(outcome);
      }
    });
  }

  /** Handles the outcome on the calling thread. A failure is shown as an alert. */
  public void handleOutcomeSynchronously(MBOutcome outcome)
  {
    try
    {
      route(outcome);
    }
    catch (RuntimeException e)
    {
      Log.w(TAG, "Outcome " + outcome.getOutcomeName() + " failed", e);
      String title = e instanceof ResourceException ? ((ResourceException) e).title : null;
      String message = e.getMessage() != null ? e.getMessage() : e.toString();
      showAlert(localize(title), localize(message), new ArrayList<String[]>(), null);
    }
  }

  /** Drops the shown pages, so the next page outcome builds its dialog anew. */
  public void resetController()
  {
    shownDialogs.clear();
    final MBViewManager viewManager = getViewManager();
    if (viewManager == null) return;
    viewManager.runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        viewManager.clearPages();
      }
    });
  }

  private void route(MBOutcome outcome)
  {
    if (outcome.getDialogName() != null) showDialog(outcome.getDialogName());
    if ("OUTCOME-end_modal".equals(outcome.getOutcomeName()))
    {
      endModal();
      return;
    }
    List<MBOutcomeDefinition> definitions = matchingDefinitions(outcome);
    if (definitions.isEmpty()) Log.w(TAG, "No outcome definition matches " + outcome.getOutcomeName());
    for (MBOutcomeDefinition definition : definitions)
    {
      handle(outcome, definition);
    }
  }

  /**
   * The definitions of the outcome's name for its origin; those for "*" only when none names the origin. A definition
   * whose preCondition (MBDocument.evaluateExpression) is not "true" is left out.
   */
  private List<MBOutcomeDefinition> matchingDefinitions(MBOutcome outcome)
  {
    MBOutcome.Origin origin = outcome.getOrigin();
    List<MBOutcomeDefinition> named = new ArrayList<MBOutcomeDefinition>();
    List<MBOutcomeDefinition> anywhere = new ArrayList<MBOutcomeDefinition>();
    for (MBOutcomeDefinition definition : DocumentDefinitionRegistry.getInstance().getOutcomeDefinitions(outcome.getOutcomeName()))
    {
      if (definition.preCondition != null && !"true".equals(DocumentStore.getInstance().loadDocument("MBEmpty").evaluateExpression(definition.preCondition))) continue;
      if ("*".equals(definition.origin)) anywhere.add(definition);
      else if (origin != null && (definition.origin.equals(origin.getPageName()) || definition.origin.equals(origin.getActionName()))) named.add(definition);
    }
    return named.isEmpty() ? anywhere : named;
  }

  private void handle(MBOutcome outcome, MBOutcomeDefinition definition)
  {
    if ("END_MODAL".equals(definition.displayMode))
    {
      endModal();
      if (definition.action == null) return;
    }
    DocumentDefinitionRegistry registry = DocumentDefinitionRegistry.getInstance();
    MBActionDefinition action = registry.getActionDefinition(definition.action);
    MBPageDefinition page = registry.getPageDefinition(definition.action);
    MBAlertDefinition alert = registry.getAlertDefinition(definition.action);
    if (action != null) runAction(outcome, action);
    else if (page != null) showPage(outcome, definition, page);
    else if (alert != null) showAlert(outcome, alert);
    else if (registry.getDialogDefinition(definition.action) != null) showDialog(definition.action);
    else Log.w(TAG, "Outcome " + definition.getName() + " leads to nothing named " + definition.action);
  }

  private void runAction(MBOutcome outcome, MBActionDefinition action)
  {
    OutcomeHandler handler = (OutcomeHandler) newInstance(action.className);
    MBOutcome next = handler.execute(outcome.getDocument(), outcome.getPath());
    if (next == null) return;
    if (next.getOrigin() == null) next.setOrigin(new MBOutcome.Origin().setActionName(action.getName()));
    if (next.getDialogName() == null) next.setDialogName(outcome.getDialogName());
    route(next);
  }

  private void showPage(MBOutcome outcome, MBOutcomeDefinition definition, MBPageDefinition page)
  {
    String dialogName = outcome.getDialogName() != null ? outcome.getDialogName() : definition.dialog != null ? definition.dialog : page.dialog;
    showPage(createController(page, outcome.getDocument()), dialogName, definition.displayMode);
  }

  private void showPage(final BaseViewController controller, final String dialogName, final String displayMode)
  {
    final MBViewManager viewManager = getViewManager();
    if (viewManager == null)
    {
      Log.w(TAG, "No view manager to show page " + controller.pageContext.pageName);
      return;
    }
    viewManager.runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        viewManager.showPage(controller, dialogName, displayMode);
      }
    });
  }

  /**
   * The page's controller with its page context. A page that names its document gets that document: the outcome's when
   * it is one of that name, else the stored one (a menu row fires its outcome with the MenuItems document).
   */
  private BaseViewController createController(MBPageDefinition page, MBDocument document)
  {
    if (page.document != null && (document == null || !page.document.equals(document.getName()))) document = DocumentStore.getInstance().loadDocument(page.document);
    PageContext pageContext = new PageContext(page, document);
    pageContext.refresh();
    BaseViewController controller = page.controller == null ? new BaseViewController() : (BaseViewController) newInstance(page.controller);
    controller.pageContext = pageContext;
    return controller;
  }

  /** Shows the dialog's root page the first time the dialog is named. */
  private void showDialog(String dialogName)
  {
    if (!shownDialogs.add(dialogName)) return;
    MBDialogDefinition dialog = DocumentDefinitionRegistry.getInstance().getDialogDefinition(dialogName);
    String rootPage = dialog.page != null ? dialog.page : dialog.pageStacks.get(0).page;
    showPage(createController(DocumentDefinitionRegistry.getInstance().getPageDefinition(rootPage), null), dialogName, null);
  }

  private void endModal()
  {
    final MBViewManager viewManager = getViewManager();
    if (viewManager == null) return;
    viewManager.runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        viewManager.endModal();
      }
    });
  }

  private void showAlert(MBOutcome outcome, MBAlertDefinition alert)
  {
    MBDocument document = outcome.getDocument();
    String message = alert.path != null && document != null ? document.getValueForPath(alert.path) : localize(alert.message);
    List<String[]> buttons = new ArrayList<String[]>();
    for (int i = 0; i < alert.buttons.size(); i++)
    {
      buttons.add(new String[] {localize(alert.buttons.get(i).label), alert.buttons.get(i).outcome});
    }
    showAlert(localize(alert.title), message, buttons, document);
  }

  /** Buttons are label and outcome pairs; the outcome may be null. */
  private void showAlert(final String title, final String message, final List<String[]> buttons, final MBDocument document)
  {
    final MBViewManager viewManager = getViewManager();
    if (viewManager == null)
    {
      Log.w(TAG, "No view manager to show alert " + title + ": " + message);
      return;
    }
    viewManager.runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        viewManager.showAlert(title, message, buttons, document);
      }
    });
  }

  private static String localize(String key)
  {
    return Localizer.getInstance().getText(key);
  }

  private static Object newInstance(String className)
  {
    try
    {
      return Class.forName(className).getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("Cannot create " + className, e);
    }
  }
}
