/*
 * Runs NewsPage against the backend with the app set to Dutch, checking the returned feed and that
 * the unread count is reset. It then stops the backend and shows the news outcome, expecting the
 * copy kept from the first fetch.
 */
package app.news;

import app.PageRule;
import app.core.services.DocumentStore;
import app.ui.news.DetailPage;

import backend.BackendRule;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The news: the backend's feed in the app language, and the cached copy when the backend is down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class NewsPageTest
{
  /**
   * These are not rules on their own; the chain below starts the backend before PageRule and stops
   * it after.
   */
  private final BackendRule backend = new BackendRule();
  private final PageRule    pages   = new PageRule();

  @Rule
  public RuleChain rules = RuleChain.outerRule(backend).around(pages);

  @Test
  public void theFeedOfTheAppLanguageIsShownAndCachedForWhenTheBackendIsDown()
  {
    // The unread count is set to 3, so the test can check that fetching the news sets it back to
    // 0.
    MBDocument state = PageRule.onboard("nl", null);
    state.setValue("3", "Notifications[0]/@nrOfItems");
    DocumentStore.getInstance().storeDocument(state);

    // Called with no document and no argument, execute fetches the feed and returns the news page
    // outcome with the feed as its document.
    MBOutcome fresh = new NewsPage().execute(null, null);
    assertEquals("OUTCOME-page_news", fresh.getOutcomeName());
    assertEquals("ADR 2025 van kracht", fresh.getDocument().getValueForPath("/channel[0]/item[0]/title[0]/@text()"));
    assertEquals("0", PageRule.state().getValueForPath("Notifications[0]/@nrOfItems"));

    // With the server stopped, the third item's title can only come from what the first fetch
    // stored.
    backend.server.stop();
    DetailPage list = pages.show("OUTCOME-news", null, DetailPage.class);
    assertEquals("De 1000-puntenregeling", list.pageContext.document.getValueForPath("/channel[0]/item[2]/title[0]/@text()"));
  }
}
