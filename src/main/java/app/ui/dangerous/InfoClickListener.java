/*
 * Opens the language info popup by sending the OUTCOME-popup_language_info outcome to the
 * application controller, with the screen's page name as its origin and no document attached.
 */
package app.ui.dangerous;

import android.view.View;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;

public class InfoClickListener implements View.OnClickListener
{

    public final DangerousSubstancesScreen screen;

    public InfoClickListener(DangerousSubstancesScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v)
    {
        MBOutcome outcome = new MBOutcome("OUTCOME-popup_language_info", null);
        outcome.setOrigin(new MBOutcome.Origin().setPageName(screen.pageContext.pageName));
        MBApplicationController.instance.handleOutcome(outcome);
    }
}
