/*
 * On any click, whatever view was clicked, hands the fixed outcome
 * OUTCOME-action_text_on_bill_info, with a null second argument, to the application controller.
 */
package app.ui.render;

import android.view.View;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;

public class BillInfoClickListener implements android.view.View.OnClickListener {

    @Override
    public void onClick(View view) {
        MBOutcome outcome = new MBOutcome("OUTCOME-action_text_on_bill_info", null);
        MBApplicationController.instance.handleOutcome(outcome);
    }

}
