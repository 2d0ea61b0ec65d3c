/*
 * Checks the dangerous-goods list against the payload that BundledDatabase installs afresh before
 * each test, with PageRule's config, renderers and view manager set up inside it. The list helper
 * reads one attribute from each DangerousGood row that the database returns for a sort order and a
 * search text. The tests compare those values with the bundled data, run a reload on a worker
 * thread, probe the adapter's section lookup with a blanked name, and build the language
 * dropdown's spinner. Language changes go through BundledDatabase.languages, which stores
 * ApplicationState before the next query reads it.
 */
package app.adr.db;

import android.widget.Spinner;

import adr.ui.DataScope;
import app.PageRule;
import app.adr.db.DangerousGoodsDatabase.SortOrder;
import app.client.android.framework.core.util.ProgressStyle;
import app.client.android.framework.core.view.FieldComponent;
import app.client.android.framework.core.widget.progress.handle.ProgressHandle;
import app.ui.dangerous.DangerousGoodsAdapter;
import app.ui.dangerous.DangerousSubstancesScreen;
import app.ui.dangerous.LoadDataTask;
import app.ui.render.DomainSpinnerFactory;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * The substance list: its query (names in the data language, sorted by name or UN number, filtered by the search
 * text), its reload, its fast-scroll sections and its data-language dropdown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class DangerousGoodsListQueryTest
{
  public PageRule pages = new PageRule();

  /**
   * The chain runs BundledDatabase's before first, so the payload documents and the database exist
   * when PageRule loads the config and starts the view manager.
   */
  @Rule
  public RuleChain rules = RuleChain.outerRule(new BundledDatabase()).around(pages);

  /**
   * Returns the values in document order; a row without the attribute adds null, and a null filter
   * is passed to getDocumentList unchanged.
   */
  private static List<String> list(SortOrder order, String filter, String attribute)
  {
    MBDocument document = DangerousGoodsDatabase.getInstance().getDocumentList(DataScope.DATA, order, filter);
    List<String> values = new ArrayList<String>();
    for (MBElement good : document.getElementsWithName("DangerousGood")) values.add(good.getValueForAttribute(attribute));
    return values;
  }

  @Test
  public void theListSortsByNameOrUnNumber()
  {
    // Only the first three names are compared, so rows that sort after them do not affect this
    // check.
    assertEquals(Arrays.asList("Acetone", "Ammonia, anhydrous", "Flammable liquid, n.o.s."), list(SortOrder.NAME, null, "name").subList(0, 3));
    // The UN-number list is compared whole, so it fixes the row count at ten and includes the
    // duplicate 1993 that two rows share.
    assertEquals(Arrays.asList("1005", "1090", "1202", "1203", "1230", "1791", "1830", "1965", "1993", "1993"), list(SortOrder.UNNO, null, "unNumber"));
  }

  @Test
  public void theSearchTextFiltersNamesInTheDataLanguage()
  {
    // Lowercase "acid" matches a single English name, the row with UN number 1830.
    assertEquals(Arrays.asList("1830"), list(SortOrder.NAME, "acid", "unNumber"));
    BundledDatabase.languages("en", "nl");
    // After only the data language is switched to nl, uppercase "ZUUR" still finds the Dutch name,
    // so the filter ignores case and searches names in the data language.
    assertEquals(Arrays.asList("Zwavelzuur met meer dan 51% zuur"), list(SortOrder.UNNO, "ZUUR", "name"));
  }

  @Test
  public void aReloadChangesTheListOnTheUiThreadOnly() throws Exception
  {
    DangerousSubstancesScreen screen = pages.show("OUTCOME-page_dangerous_substances", null, DangerousSubstancesScreen.class);
    screen.searchQuery = "acid";
    // LoadDataTask runs on its own thread and join waits for it to end. The adapter is read before
    // the main looper is idled, so any change posted to the UI thread has not yet been applied.
    Thread reload = new Thread(new LoadDataTask(screen, ProgressHandle.create(ProgressHandle.ProgressTarget.activity, ProgressStyle.DEFAULT)));
    reload.start();
    reload.join();
    int shownBeforeTheUiThreadRuns = screen.adapter.getCount();
    ShadowLooper.idleMainLooper();
    // Ten is the full unfiltered list, as in the UN-number check; once the looper has run, only
    // the one filtered row shows.
    assertEquals(10, shownBeforeTheUiThreadRuns);
    assertEquals(1, screen.adapter.getCount());
  }

  @Test
  public void fastScrollPassesAnItemWithoutName() throws Exception
  {
    // Sorted by name, index 2 holds the first "Flammable liquid" row, after Acetone and Ammonia.
    MBDocument document = DangerousGoodsDatabase.getInstance().getDocumentList(DataScope.DATA, SortOrder.NAME, null);
    // The first "Flammable liquid" loses its name; the search for section 'F' meets it at a midpoint.
    document.getElementsWithName("DangerousGood").get(2).setAttributeValue(null, "name");
    final DangerousGoodsAdapter adapter = new DangerousGoodsAdapter(document, SortOrder.NAME);
    // The lookup runs on a daemon thread with a ten-second limit, so a search that never ends
    // fails through the timeout instead of hanging the run.
    FutureTask<Integer> position = new FutureTask<Integer>(() -> adapter.getPositionForSection(6));
    Thread lookup = new Thread(position);
    lookup.setDaemon(true);
    lookup.start();
    // The section search stops at position 2, the nameless row, and getSectionForPosition puts
    // that row in section 0.
    assertEquals(2, (int) position.get(10, TimeUnit.SECONDS));
    assertEquals(0, adapter.getSectionForPosition(2));
  }

  @Test
  public void theLanguageDropdownShowsTheChosenLanguageOverALaterDefault()
  {
    BundledDatabase.languages("en", "nl");
    DangerousSubstancesScreen screen = pages.show("OUTCOME-page_dangerous_substances", null, DangerousSubstancesScreen.class);
    FieldComponent field = screen.pageContext.getComponent(FieldComponent.class, "LANGUAGE_DROPDOWN");
    // The default is set after the screen has already applied the stored language; finally clears
    // it so the definition's default is null again even when the assertion fails.
    field.definition.defaultValue = "fr";
    try
    {
      // A spinner built afresh from the field after the default changed must still select position
      // 0.
      assertEquals(0, ((Spinner) new DomainSpinnerFactory().createView(field)).getSelectedItemPosition());
    }
    finally
    {
      field.definition.defaultValue = null;
    }
  }
}
