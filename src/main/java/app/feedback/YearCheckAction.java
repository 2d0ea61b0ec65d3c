/*
 * Shows at most one notice, and only when the payload has not been downloaded, choosing the title
 * by two checks on 2019; it returns no outcome.
 */
package app.feedback;

import adr.ui.AdrNotifier;

import app.client.mobile.framework.core.action.OutcomeHandler;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class YearCheckAction extends DocumentAction implements OutcomeHandler {

    @Override
    public MBOutcome execute(MBDocument doc, String path) {

	boolean isPayloadDownloaded = AdrNotifier.isPayloadDownloaded();
	if (!isPayloadDownloaded) {
	    // This check runs first, so a true result here wins over the year check below.
	    if (AdrNotifier.isPastMidYear(2019)) {
		AdrNotifier.showNotice(AdrNotifier.noLongerValidTitle);
	    } else if (AdrNotifier.isPastYear(2019)) {
		AdrNotifier.showNotice(AdrNotifier.newAdrTitle);
	    }
	}
	return null;
    }
}
