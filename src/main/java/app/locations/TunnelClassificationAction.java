/*
 * Reads a tunnel classification code from the document at the given path and passes it to the
 * inherited resolveRestriction; outcomeForAnswer turns an answer element into an outcome that
 * opens the locations flow.
 */
package app.locations;

import app.transport.TunnelRestrictionAction;
import app.client.mobile.framework.core.action.OutcomeHandler;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

public class TunnelClassificationAction extends TunnelRestrictionAction implements OutcomeHandler {
   @Override
   public MBOutcome execute(MBDocument document, String path) {
      String classificationCode = (String) document.getValueForPath(path);
      return resolveRestriction(classificationCode);
   }

   @Override
   public MBOutcome outcomeForAnswer(MBElement tunnelRestriction) {
      MBOutcome outcome = new MBOutcome("OUTCOME-locations", null);

      MBOutcome.Origin origin = new MBOutcome.Origin().setActionName("ACTION-locationsThroughClassificatonCode");
      outcome.setOrigin(origin);
      // The code of the first RestrictedTunnel child becomes the outcome path, and the origin
      // names the action that raised it.
      outcome.setPath((String) tunnelRestriction.getValueForPath("RestrictedTunnel[0]/@code"));

      return outcome;
   }
}
