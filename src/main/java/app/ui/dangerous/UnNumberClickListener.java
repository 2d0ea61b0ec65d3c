/*
 * Opens the search result for a tapped list row. It fills the shared BVAGeviAndUnInputDoc document
 * with the row's UN number and substance id and sends OUTCOME-search_gevi_un with that document.
 */
package app.ui.dangerous;

import android.view.View;

import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

public class UnNumberClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        MBDocument document = DocumentStore.getInstance().loadDocument("BVAGeviAndUnInputDoc");
        // The tag is the row's MBElement, which DangerousGoodsAdapter.getView sets on every bind.
        MBElement tag = (MBElement) v.getTag(); // returns List item MBElement

        String unNo = tag.getValueForAttribute("unNumber");
        String id = tag.getValueForAttribute("id");
        // Values are written at fixed paths of the first Input element, and the outcome carries
        // the whole document.
        document.setValue(unNo, "/Input[0]/@un");
        document.setValue(id, "/Input[0]/@substanceId");
        document.setValue(true, "/Input[0]/@skipHistory");

        MBOutcome outcome = new MBOutcome("OUTCOME-search_gevi_un", document);
        MBApplicationController.instance.handleOutcome(outcome);
    }

}
