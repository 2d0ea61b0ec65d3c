/*
 * Opens the tunnels-only map screen by starting TunnelsOnlyMapActivity with an explicit intent
 * built from the application context; neither the document nor the path is passed to it.
 */
package app.locations;

import android.content.Intent;

import app.feedback.DocumentAction;
import app.client.mobile.framework.core.action.OutcomeHandler;

import com.melrevia.mobile.bva.view.controllers.locations.TunnelsOnlyMapActivity;
import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class TunnelsOnlyMapAction extends DocumentAction implements OutcomeHandler {
   @Override
   public MBOutcome execute(MBDocument document, String path) {
      Intent intent = new Intent(MBApplicationController.instance.getApplicationContext(),
            TunnelsOnlyMapActivity.class);
      MBViewManager.instance.startActivity(intent);

      // No outcome is returned, so this action only launches the screen.
      return null;
   }
}
