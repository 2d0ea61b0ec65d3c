/*
 * Shows the news page for the current app language. execute tries a fresh REST fetch and copies
 * the response into a language-keyed document, falling back to the stored copy on failure. It then
 * resets the new-item count in ApplicationState and copies the news into "ADR-NewsMem" for the
 * page outcome.
 */
package app.news;

import android.text.format.DateFormat;
import android.util.Log;

import app.feedback.DocumentAction;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.core.services.DocumentStore;
import core.services.handlers.RestRequestHandler;
import app.core.data.request.CachedDocumentRequest;
import app.billing.util.AppUtil;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class NewsPage extends DocumentAction implements OutcomeHandler {

  @Override
  public MBOutcome execute(MBDocument doc, String path) {
    MBDocument request = DocumentStore.getInstance().loadDocument("MBGenericRestRequest");
    request.setValue("", "/Operation[0]/@name");

    MBDocument news = null;
    String language = AppUtil.getApplicationLanguage();
    // The upper-cased language is the suffix, so "nl" gives "ADR-NewsNL" and "ADR-NewsMemNL", one
    // cache per language.
    String newsCacheKey = "ADR-News" + language.toUpperCase();
    String newsMemCacheKey = "ADR-NewsMem" + language.toUpperCase();

    try {
      RestRequestHandler rest = (RestRequestHandler) DocumentStore.getInstance().getHandlerForDocument(newsCacheKey);
      CachedDocumentRequest cacheRequest = rest.createRequest(newsCacheKey, request);
      cacheRequest.loadFreshCopy = true;

      MBDocument response = cacheRequest.execute();
      news = createNewsDocument(response, newsMemCacheKey);
    } catch (Exception e) {
      // Any failure, including a null response reaching createNewsDocument, leaves news null so
      // the fallback below runs.
      Log.d("ADR", "Could not load a fresh copy of the news");
    }

    // If there's no fresh response, get it from the cache
    if (news == null) {
      news = loadDocument(newsMemCacheKey);
    }

    // Reset the number of new items.
    MBDocument applicationState = DocumentStore.getInstance().loadDocument("ApplicationState");
    String nrOfItems = applicationState.getValueForPath("/Notifications[0]/@nrOfItems");
    if (AppUtil.isNotEmpty(nrOfItems)) {
      // The state is written only when the count is set and not already "0", so most visits skip
      // the store.
      if (!"0".equals(nrOfItems)) {
        applicationState.setValue("0", "/Notifications[0]/@nrOfItems");
        DocumentStore.getInstance().storeDocument(applicationState);
      }
    }

    // The news is copied again into the shared "ADR-NewsMem" document, with new date and time
    // stamps, and that copy travels with the outcome.
    return new MBOutcome("OUTCOME-page_news", createNewsDocument(news, "ADR-NewsMem"));
  }

  /**
   * Loads the document stored under id, replaces its elements with the response's, adds DocDetails
   * with an empty flag, date (dd-MM-yyyy) and hour 1-24 time (kk:mm), then stores and returns it.
   */
  public final MBDocument createNewsDocument(MBDocument response, String id) {
    MBDocument content = DocumentStore.getInstance().loadDocument(id);
    Map<String, List<MBElement>> elements = response.getElements();
    content.setElements(elements);

    MBElement docDetails = content.createElementWithName("DocDetails");
    // True only when the response had no element lists at all.
    docDetails.setAttributeValue(elements.isEmpty(), "isEmpty");
    docDetails.setAttributeValue(DateFormat.format("dd-MM-yyyy", new Date()).toString(), "dateStamp");
    docDetails.setAttributeValue(DateFormat.format("kk:mm", new Date()).toString(), "timeStamp");

    DocumentStore.getInstance().storeDocument(content);

    return content;
  }

}
