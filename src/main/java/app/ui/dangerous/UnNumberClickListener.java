package app.ui.dangerous;

import android.view.View;

import app.client.android.framework.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

/**
 * Runs the UN search for the tapped row through the shared "BVAGeviAndUnInputDoc" document.
 */
public class UnNumberClickListener implements View.OnClickListener {
    public UnNumberClickListener(DangerousGoodsAdapter aThis) {}
    @Override
    public void onClick(View v) {
        MBDocument document = DocumentStore.getInstance().getDocument("BVAGeviAndUnInputDoc");
        // The tag is the row's MBElement, set in DangerousGoodsAdapter.getView; a view without
        // such a tag fails here.
        MBElement tag = (MBElement) v.getTag(); // returns List item MBElement

        String unNo = tag.k("unNumber");
        String id = tag.k("id");
        document.c(unNo, "/Input[0]/@un");
        document.c(id, "/Input[0]/@substanceId");
        document.a(true, "/Input[0]/@skipHistory");

        MBOutcome outcome = new MBOutcome("OUTCOME-search_gevi_un", document);
        MBApplicationController.a.d(outcome);
    }

}
