package app.locations;

import app.feedback.DocumentAction;
import adr.ui.RestRequestType;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationsAction extends DocumentAction implements OutcomeHandler {
   @Override
   public MBOutcome execute(MBDocument document, String path) {

      // estimate restriction type
      List<String> tunnelRestrictionCodes = new ArrayList<String>();
      // A null document means path itself is one restriction code. A TransportList adds each
      // substance's code. Any other document adds none, so nothing gets highlighted or marked.
      if (document == null)
         tunnelRestrictionCodes.add(path);
      else if (document.getName().equals("TransportList")) {
         List<MBElement> substances = (List<MBElement>) document.getValueForPath("Substances[0]/Substance");
         for (MBElement substance : substances)
            tunnelRestrictionCodes.add(substance.getValueForAttribute("tunnelRestrictionCode"));
      }

      // ask for the tunnels restricted
      MBDocument resultDocument = runAction("Locations", RestRequestType.adrLocations.createDocument());

      // evaluate them
      if (!tunnelRestrictionCodes.isEmpty()) {
         // highlight the tunnel restrictions
         resultDocument.createElementWithName("tunnelRestrictionsHighlighted").setAttributeValue(true, "text()");

         // generate the code weights
         Map<String, Integer> codeWeights = new HashMap<String, Integer>();
         codeWeights.put("B", 1);
         codeWeights.put("C", 2);
         codeWeights.put("D", 3);
         codeWeights.put("E", 4);

         // find the least restricted; a null code, or one other than B to E such as a dash, restricts no tunnel
         int minIndex = Integer.MAX_VALUE;
         for (String code : tunnelRestrictionCodes) {
            int index = (codeWeights.containsKey(code) ? codeWeights.get(code) : Integer.MAX_VALUE);
            if (index < minIndex)
               minIndex = index;
         }

         // mark the allowable ones
         List<MBElement> tunnels = resultDocument.getElementsWithName("Location");
         // A tunnel is allowed only when its code weighs strictly less than minIndex. With
         // minIndex 2, only B tunnels (and those of category A or none, weighing 0) pass.
         // Non-tunnel locations are left unmarked.
         for (MBElement tunnel : tunnels) {
            if (tunnel.getValueForAttribute("type").equals("Tunnel")) {
               String code = tunnel.getValueForAttribute("tunnelcode");
               int index = (codeWeights.containsKey(code) ? codeWeights.get(code) : 0);
               if (index < minIndex)
                  tunnel.setAttributeValue(true, "tunnelAllowed");
               else
                  tunnel.setAttributeValue(false, "tunnelAllowed");
            }
         }
      }

      // save them back to memory
      MBDocument result = DocumentStore.getInstance().loadDocument("BVAMemLocations");
      // The result is also saved to BVAMemLocations with both showTunnels and showTankCleaning set
      // to "true".
      result.setElements(resultDocument.getElements());
      MBElement element = result.createElementWithName("Settings");
      element.setAttributeValue("true", "showTunnels");
      element.setAttributeValue("true", "showTankCleaning");
      DocumentStore.getInstance().storeDocument(result);

      return new MBOutcome("OUTCOME-page_locations", resultDocument);
   }
}
