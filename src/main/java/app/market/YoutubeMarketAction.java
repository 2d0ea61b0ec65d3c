/*
 * Opens an app-store search limited to apps by the c=apps parameter, sending an ACTION_VIEW intent
 * with a market: URI through the shared view manager.
 */
package app.market;

import android.content.Intent;
import android.net.Uri;

import app.feedback.DocumentAction;
import app.client.mobile.framework.core.action.OutcomeHandler;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class YoutubeMarketAction extends DocumentAction implements OutcomeHandler {

    public YoutubeMarketAction() {
        super();
    }

    @Override
    public MBOutcome execute(MBDocument document, String dataPath) {
        Uri target = Uri.parse("market://search?q=youtube&c=apps");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(target);
        MBViewManager.instance.startActivity(intent);

        // Null means no outcome, so no page navigation is requested.
        return null;
    }
}
