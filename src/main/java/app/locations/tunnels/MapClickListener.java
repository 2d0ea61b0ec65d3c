/*
 * On tap, saves the screen's current tunnel and tank-cleaning filter flags into the
 * BVAMemLocations document as the strings true or false and stores it. It then hands an
 * OUTCOME-page_locations_map outcome carrying that document to the application controller, with
 * this page's name as origin.
 */
package app.locations.tunnels;

import android.view.View;

import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class MapClickListener implements View.OnClickListener {
    public final LocationPage screen;

    @Override
    public void onClick(View view) {
        MBDocument document = DocumentStore.getInstance().loadDocument("BVAMemLocations");
        document.setValue(String.valueOf(LocationPage.isShowingTunnels(screen)), "/Settings[0]/@showTunnels");
        document.setValue(String.valueOf(LocationPage.isShowingTankCleaning(screen)), "/Settings[0]/@showTankCleaning");
        DocumentStore.getInstance().storeDocument(document);

        MBOutcome outcome = new MBOutcome("OUTCOME-page_locations_map", document);
        outcome.setOrigin(new MBOutcome.Origin().setPageName(screen.pageContext.pageName));
        MBApplicationController.instance.handleOutcome(outcome);
    }

    public MapClickListener(LocationPage screen) {
        this.screen = screen;
    }
}
