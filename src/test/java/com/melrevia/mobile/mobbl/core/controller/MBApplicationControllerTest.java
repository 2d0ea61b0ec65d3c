/*
 * Checks the framework's outcome routing and page building on definitions registered here in the
 * process-wide registry. All of them use names beginning "FW-", and setUp removes earlier outcome
 * definitions with that prefix. Each test fires outcomes through the application controller, which
 * handles them asynchronously. It then polls the fresh view manager's page stack, the latest
 * dialog, or the paths the recording action received. Tests cover tabs, REPLACE and MODAL display
 * modes, back navigation, the launch intent, alerts, failing actions and field factories. The
 * style handler is swapped for a new one per test and the app's own handler is put back
 * afterwards.
 */
package com.melrevia.mobile.mobbl.core.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.adr.mobile.framework.base.view.ChangeListener;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.client.android.framework.core.controller.base.BaseViewController;
import app.client.android.framework.core.view.FieldComponent;
import app.client.android.framework.core.view.builder.StyleHandler;
import app.client.android.framework.core.view.builder.field.FieldViewFactory;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.core.ResourceException;
import app.core.pages.PageContext;
import app.core.service.DocumentDefinitionRegistry;

import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBActionDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBAlertDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBAttributeDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBDialogDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBDocumentDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBElementDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBFieldDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBForEachDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBOutcomeDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBPageDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBPanelDefinition;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static app.PageRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The framework's outcome routing and page building, on definitions made here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class MBApplicationControllerTest
{
  /** Outcome names and paths the recording action received, in order. */
  static final List<String> received = new CopyOnWriteArrayList<String>();

  /**
   * Records the path it is given in the shared list and returns null, so nothing follows its
   * outcome.
   */
  public static class RecordingAction implements OutcomeHandler
  {
    @Override
    public MBOutcome execute(MBDocument document, String path)
    {
      received.add(path);
      return null;
    }
  }

  /**
   * Answers with FW-OUTCOME-detail on the same document; because this action is that outcome's
   * origin, the definition with that origin is the one chosen.
   */
  public static class OpenDetailAction implements OutcomeHandler
  {
    @Override
    public MBOutcome execute(MBDocument document, String path)
    {
      return new MBOutcome("FW-OUTCOME-detail", document);
    }
  }

  /**
   * Throws a ResourceException carrying the title and message that the alert test expects to see.
   */
  public static class FailingAction implements OutcomeHandler
  {
    @Override
    public MBOutcome execute(MBDocument document, String path)
    {
      throw new ResourceException("FwFailTitle", "FwFailMessage");
    }
  }

  /**
   * registry is the process-wide definition registry; viewManager is the phone activity set up
   * fresh for each test; document is the FwDoc instance the outcomes carry; appStyleHandler holds
   * the app's style handler until it is restored.
   */
  private DocumentDefinitionRegistry registry;
  private MBViewManager              viewManager;
  private MBDocument                 document;
  private StyleHandler               appStyleHandler;

  /** The style handler is shared by the whole process: the app's own comes back for the tests after these. */
  @After
  public void restoreStyleHandler()
  {
    ConfigHolder.getInstance().styleHandler = appStyleHandler;
  }

  @Before
  public void setUp()
  {
    // The list is static and survives between tests, so it starts empty each time.
    received.clear();
    registry = DocumentDefinitionRegistry.getInstance();
    // The removals iterate over a copy so that removing from registry.outcomes is not done while
    // iterating it. Earlier tests' FW- outcomes would otherwise still be found alongside the new
    // ones.
    for (MBOutcomeDefinition definition : new java.util.ArrayList<MBOutcomeDefinition>(registry.outcomes))
      if (definition.getName().startsWith("FW-")) registry.outcomes.remove(definition);
    appStyleHandler = ConfigHolder.getInstance().styleHandler;
    ConfigHolder.getInstance().styleHandler = new StyleHandler();
    MBDocumentDefinition documentDefinition = define(new MBDocumentDefinition(), "FwDoc");
    MBElementDefinition input = define(new MBElementDefinition(), "Input");
    // Input has minOccurs 1; it is filled below with text "old", and two Row elements follow with
    // titles A and B, at /Row[0] and /Row[1].
    input.minOccurs = 1;
    input.addAttribute(define(new MBAttributeDefinition(), "text"));
    MBElementDefinition row = define(new MBElementDefinition(), "Row");
    row.addAttribute(define(new MBAttributeDefinition(), "title"));
    documentDefinition.addElement(input);
    documentDefinition.addElement(row);
    registry.documents.put("FwDoc", documentDefinition);
    document = new MBDocument(documentDefinition);
    document.setValue("old", "/Input[0]/@text");
    document.createElementWithName("Row").setAttributeValue("A", "title");
    document.createElementWithName("Row").setAttributeValue("B", "title");

    action("FW-ACTION-record", RecordingAction.class);
    // Origin "*" lets any origin fire the recording outcome.
    outcome("FW-OUTCOME-record", "*", "FW-ACTION-record", null);
    page("FW-PAGE-root");
    // Outcomes sent with this dialog name open their page in a tab whose root page is
    // FW-PAGE-root.
    MBDialogDefinition dialog = define(new MBDialogDefinition(), "FW-DIALOG-tab");
    dialog.page = "FW-PAGE-root";
    registry.dialogs.put(dialog.name, dialog);

    // The view manager is built after the definitions, so the tab and pages it shows can be found.
    viewManager = Robolectric.buildActivity(MBPhoneViewManager.class).setup().get();
  }

  @Test
  public void anActionsOutcomeOpensAPageInTheOutcomesTab()
  {
    action("FW-ACTION-open", OpenDetailAction.class);
    outcome("FW-OUTCOME-open", "*", "FW-ACTION-open", null);
    page("FW-PAGE-detail");
    page("FW-PAGE-elsewhere");
    outcome("FW-OUTCOME-detail", "*", "FW-PAGE-elsewhere", null);
    // The "*" definition is added first and the origin-specific one second. The detail page being
    // shown proves that the definition matching the action origin wins over the wildcard.
    outcome("FW-OUTCOME-detail", "FW-ACTION-open", "FW-PAGE-detail", null);

    MBOutcome open = new MBOutcome("FW-OUTCOME-open", document);
    open.setDialogName("FW-DIALOG-tab");
    MBApplicationController.instance.handleOutcome(open);

    List<BaseViewController> shown = waitForPages(2);
    assertEquals("FW-PAGE-detail", shown.get(0).pageContext.pageName);
    // The page holds the same document instance that was sent, not a copy.
    assertSame(document, shown.get(0).pageContext.document);
    assertEquals("FW-PAGE-root", shown.get(1).pageContext.pageName);
    assertNotNull(shown.get(0).getView().findViewWithTag("PAGE-CONTENT-VIEW"));
  }

  @Test
  public void aPageShowsALabelAnInputBoundToItsPathAndClickableRows()
  {
    MBPageDefinition form = page("FW-PAGE-form");
    form.children.add(field("FW-LABEL", "LABEL", null, null, "FwLabel"));
    // The input is bound by an absolute path, while the row's text below uses "@title", relative
    // to each row the for-each visits.
    form.children.add(field("FW-INPUT", "INPUTFIELD", null, "/Input[0]/@text", null));
    MBForEachDefinition rows = define(new MBForEachDefinition(), "FW-ROWS");
    rows.value = "/Row";
    MBPanelDefinition row = define(new MBPanelDefinition(), "FW-ROW");
    row.type = "SECTION";
    row.outcome = "FW-OUTCOME-record";
    row.children.add(field("FW-TITLE", "TEXT", null, "@title", null));
    rows.children.add(row);
    form.children.add(rows);
    outcome("FW-OUTCOME-form", "*", "FW-PAGE-form", null);
    MBApplicationController.instance.handleOutcome(new MBOutcome("FW-OUTCOME-form", document));
    BaseViewController page = waitForPages(1).get(0);
    final String[] change = new String[1];
    // acceptValueChange returns true so the edit goes through; onValueChanged stores old and new
    // as "old>new".
    page.pageContext.getValueListeners("/Input[0]/@text").add(new ChangeListener()
    {
      @Override
      public boolean acceptValueChange(String newValue, String oldValue, String path)
      {
        return true;
      }

      @Override
      public void onValueChanged(String newValue, String oldValue, String path)
      {
        change[0] = oldValue + ">" + newValue;
      }
    });

    View content = page.getView();
    assertEquals("FwLabel", ((TextView) page.pageContext.getComponent(FieldComponent.class, "FW-LABEL").view).getText().toString());
    EditText input = (EditText) page.pageContext.getComponent(FieldComponent.class, "FW-INPUT").view;
    assertEquals("old", input.getText().toString());
    input.setText("new");
    // Typing into the EditText writes the value straight back to the document at the bound path.
    assertEquals("new", document.getValueForPath("/Input[0]/@text"));
    assertEquals("old>new", change[0]);

    // Under PAGE-CONTENT-VIEW, the first child is the page's content, and its third child is the
    // row list, after the label and the input. In that list, row 1 is B, the second Row element.
    ViewGroup rowList = (ViewGroup) ((ViewGroup) ((ViewGroup) content.findViewWithTag("PAGE-CONTENT-VIEW")).getChildAt(0)).getChildAt(2);
    assertEquals("B", ((TextView) ((ViewGroup) rowList.getChildAt(1)).getChildAt(0)).getText().toString());
    rowList.getChildAt(1).performClick();
    waitFor(new Callable<Boolean>()
    {
      @Override
      public Boolean call()
      {
        // A click on a row fires the panel's outcome with that row's path, so the recording action
        // receives "/Row[1]".
        return received.contains("/Row[1]");
      }
    });
  }

  @Test
  public void replaceSwapsTheTopPageAndEndModalClosesTheModalPage()
  {
    page("FW-PAGE-first");
    page("FW-PAGE-second");
    page("FW-PAGE-modal");
    outcome("FW-OUTCOME-first", "*", "FW-PAGE-first", null);
    outcome("FW-OUTCOME-second_replace", "*", "FW-PAGE-second", "REPLACE");
    outcome("FW-OUTCOME-modal", "*", "FW-PAGE-modal", "MODAL");
    MBOutcome first = new MBOutcome("FW-OUTCOME-first", document);
    first.setDialogName("FW-DIALOG-tab");
    MBApplicationController.instance.handleOutcome(first);
    MBApplicationController.instance.handleOutcome(new MBOutcome("FW-OUTCOME-second_replace", document));
    // FW-PAGE-second replaces FW-PAGE-first, and the modal page is shown on top, which leaves
    // three pages: the modal, the second page and the root.
    MBApplicationController.instance.handleOutcome(new MBOutcome("FW-OUTCOME-modal", document));

    List<BaseViewController> shown = waitForPages(3);
    assertEquals("FW-PAGE-modal", shown.get(0).pageContext.pageName);
    assertEquals("FW-PAGE-second", shown.get(1).pageContext.pageName);
    assertEquals("FW-PAGE-root", shown.get(2).pageContext.pageName);

    // OUTCOME-end_modal is not defined in this file; it closes the modal page, and the page under
    // it becomes visible again.
    MBApplicationController.instance.handleOutcome(new MBOutcome("OUTCOME-end_modal", null));
    shown = waitForPages(2);
    assertEquals("FW-PAGE-second", shown.get(0).pageContext.pageName);
    assertTrue(shown.get(0).isVisible());
  }

  @Test
  public void backPopsTheTopPageOfTheTab()
  {
    page("FW-PAGE-first");
    outcome("FW-OUTCOME-first", "*", "FW-PAGE-first", null);
    MBOutcome first = new MBOutcome("FW-OUTCOME-first", document);
    first.setDialogName("FW-DIALOG-tab");
    MBApplicationController.instance.handleOutcome(first);
    BaseViewController root = waitForPages(2).get(1);
    // The root is hidden while another page is on top of it; back pops that page and shows the
    // root again.
    assertTrue(root.isHidden());

    viewManager.onBackPressed();

    assertEquals("FW-PAGE-root", waitForPages(1).get(0).pageContext.pageName);
    assertTrue(root.isVisible());
  }

  @Test
  public void theOutcomeNamedByTheLaunchIntentIsHandled()
  {
    Intent launch = new Intent(RuntimeEnvironment.getApplication(), MBPhoneViewManager.class).putExtra("POST_INITIALOUTCOMES_OUTCOMENAME", "FW-OUTCOME-record");
    // A second activity is built with the launch extra, and the outcome it names is handled once.
    Robolectric.buildActivity(MBPhoneViewManager.class, launch).setup();

    waitFor(new Callable<Boolean>()
    {
      @Override
      public Boolean call()
      {
        return received.size() == 1;
      }
    });
  }

  @Test
  public void anAlertShowsTheDocumentsMessageAndItsButtonFiresAnOutcome()
  {
    MBAlertDefinition alert = define(new MBAlertDefinition(), "FW-ALERT");
    alert.title = "FwTitle";
    alert.path = "/Input[0]/@text";
    // The button is defined by its label alone; the alert shows it as the positive button, and its
    // outcome is set on the next line.
    alert.buttons.add(field(null, null, null, null, "FwOk"));
    alert.buttons.get(0).outcome = "FW-OUTCOME-record";
    registry.alerts.put(alert.name, alert);
    outcome("FW-OUTCOME-popup_fw", "*", "FW-ALERT", null);

    MBApplicationController.instance.handleOutcome(new MBOutcome("FW-OUTCOME-popup_fw", document));

    AlertDialog dialog = waitForAlert();
    // The message is the document's value at the alert's path, "old".
    assertEquals("old", shadowOf(dialog).getMessage().toString());
    assertEquals("FwOk", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(new Callable<Boolean>()
    {
      @Override
      public Boolean call()
      {
        return received.size() == 1;
      }
    });
  }

  @Test
  public void anActionsExceptionIsShownAsAnAlertAndLaterOutcomesStillRun()
  {
    action("FW-ACTION-fail", FailingAction.class);
    outcome("FW-OUTCOME-fail", "*", "FW-ACTION-fail", null);

    MBApplicationController.instance.handleOutcome(new MBOutcome("FW-OUTCOME-fail", document));
    MBOutcome after = new MBOutcome("FW-OUTCOME-record", document);
    // The path marks this later outcome, so its arrival at the recording action shows that
    // handling carries on after the failure.
    after.setPath("after");
    MBApplicationController.instance.handleOutcome(after);

    AlertDialog dialog = waitForAlert();
    assertEquals("FwFailMessage", shadowOf(dialog).getMessage().toString());
    assertEquals("FwFailTitle", shadowOf(dialog).getTitle().toString());
    waitFor(new Callable<Boolean>()
    {
      @Override
      public Boolean call()
      {
        return received.contains("after");
      }
    });
  }

  @Test
  public void aFieldFactoryIsUsedForItsTypeAndStyleAndFallsBackToItsType()
  {
    ConfigHolder.getInstance().factoryRegistry.factories.register("FW-TYPE", "FW-STYLE", new LabelFactory("styled"));
    // The same type is registered twice: once with FW-STYLE and once with no style.
    ConfigHolder.getInstance().factoryRegistry.factories.register("FW-TYPE", new LabelFactory("plain"));
    MBPageDefinition definition = page("FW-PAGE-factories");
    definition.children.add(field("FW-STYLED", "FW-TYPE", "FW-STYLE", null, null));
    definition.children.add(field("FW-OTHER", "FW-TYPE", "FW-OTHER-STYLE", null, null));
    // The page context is built and refreshed directly; the field views are built by hand, without
    // any activity page.
    PageContext page = new PageContext(definition, document);
    page.refresh();

    assertEquals("styled", ((TextView) page.fields.get(0).buildView()).getText().toString());
    // FW-OTHER-STYLE has no factory of its own, so the factory registered for the type alone is
    // used.
    assertEquals("plain", ((TextView) page.fields.get(1).buildView()).getText().toString());
  }

  static class LabelFactory extends FieldViewFactory
  {
    final String text;

    LabelFactory(String text)
    {
      this.text = text;
    }

    @Override
    public View createView(FieldComponent field)
    {
      // The TextView is created with MBViewManager.instance as its context.
      TextView view = new TextView(MBViewManager.instance);
      view.setText(text);
      return view;
    }
  }

  private List<BaseViewController> waitForPages(final int count)
  {
    waitFor(new Callable<Boolean>()
    {
      @Override
      public Boolean call()
      {
        List<BaseViewController> shown = viewManager.getCurrentViewControllers();
        // The top page must also have built its view, not merely be on the stack, before the list
        // is read again and returned.
        return shown.size() == count && shown.get(0).getView() != null;
      }
    });
    return viewManager.getCurrentViewControllers();
  }

  private AlertDialog waitForAlert()
  {
    waitFor(new Callable<Boolean>()
    {
      @Override
      public Boolean call()
      {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog;
      }
    });
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  /**
   * Returns the shadow alert dialog itself, so its getMessage and getTitle can be called without a
   * cast.
   */
  private static org.robolectric.shadows.ShadowAlertDialog shadowOf(AlertDialog dialog)
  {
    return org.robolectric.Shadows.shadowOf(dialog);
  }

  /**
   * Sets the name and returns the same object with its own type, so callers can go on configuring
   * it.
   */
  private static <T extends MBDefinition> T define(T definition, String name)
  {
    definition.setName(name);
    return definition;
  }

  private MBPageDefinition page(String name)
  {
    MBPageDefinition page = define(new MBPageDefinition(), name);
    // Registering under an existing name replaces the earlier page definition.
    registry.pages.put(name, page);
    return page;
  }

  private void action(String name, Class<? extends OutcomeHandler> type)
  {
    MBActionDefinition action = define(new MBActionDefinition(), name);
    // The action definition stores only the handler's class name.
    action.className = type.getName();
    registry.actions.put(name, action);
  }

  private void outcome(String name, String origin, String target, String displayMode)
  {
    MBOutcomeDefinition outcome = define(new MBOutcomeDefinition(), name);
    outcome.origin = origin;
    // The target is stored in the action field whether it names a page, an action or an alert, and
    // displayMode stays null for normal display. Definitions are added to a list, so the same name
    // can appear more than once.
    outcome.action = target;
    outcome.displayMode = displayMode;
    registry.outcomes.add(outcome);
  }

  /**
   * Any argument passed as null leaves that property of the field unset.
   */
  private static MBFieldDefinition field(String name, String type, String style, String path, String label)
  {
    MBFieldDefinition field = define(new MBFieldDefinition(), name);
    field.type = type;
    field.style = style;
    field.path = path;
    field.label = label;
    return field;
  }
}
