/*
 * Opens an app-store search for a publisher by sending an ACTION_VIEW intent with a market: URI
 * through the shared view manager.
 */
package app.email;

import android.content.Intent;
import android.net.Uri;

import app.feedback.DocumentAction;
import app.client.mobile.framework.core.action.OutcomeHandler;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class PublisherMarketAction extends DocumentAction implements OutcomeHandler {

	public PublisherMarketAction() {
      super();
   }

	@Override
	public MBOutcome execute(MBDocument document, String path) {

      Uri target = Uri.parse("market://search?q=Example+Publisher");
      Intent intent = new Intent(Intent.ACTION_VIEW, target);
      MBViewManager.instance.startActivity(intent);

		// Null means no outcome is produced, so no page navigation is requested here.
		return null;
	}
}
