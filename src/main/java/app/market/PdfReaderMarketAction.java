/*
 * Opens an app-store search for PDF reader apps by sending an ACTION_VIEW intent with a market:
 * URI through the shared view manager, and returns no outcome.
 */
package app.market;

import android.content.Intent;
import android.net.Uri;

import app.feedback.DocumentAction;
import app.client.mobile.framework.core.action.OutcomeHandler;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class PdfReaderMarketAction extends DocumentAction implements OutcomeHandler {

    public PdfReaderMarketAction() {
        super();
    }

    @Override
    public MBOutcome execute(MBDocument document, String dataPath) {
        // Uri.parse keeps the string as given, so the raw space in the query stays unencoded.
        Uri target = Uri.parse("market://search?q=pdf reader&c=apps");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(target);
        MBViewManager.instance.startActivity(intent);

        return null;
    }
}
