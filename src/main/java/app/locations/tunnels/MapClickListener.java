package app.locations.tunnels;

import android.view.View;

import com.client.mobile.framework.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class MapClickListener implements View.OnClickListener {
    public final LocationPage screen;

    @Override
    public void onClick(View view) {
        // Both filter flags are saved as "true"/"false" under Settings before navigating, so the
        // document passed with the map outcome already carries them.
        MBDocument document = DocumentStore.getInstance().getDocument("BVAMemLocations");
        document.c(String.valueOf(LocationPage.isRefreshEnabled(screen)), "/Settings[0]/@showTunnels");
        document.c(String.valueOf(LocationPage.isHeaderVisible(screen)), "/Settings[0]/@showTankCleaning");
        DocumentStore.getInstance().saveDocument(document);

        MBOutcome outcome = new MBOutcome("OUTCOME-page_locations_map", document);
        outcome.a(new MBOutcome.Origin().e(screen.PageContext.pageId));
        MBApplicationController.a.d(outcome);
    }

    public MapClickListener(LocationPage locationpage) {
        this.screen = locationpage;
    }
}
