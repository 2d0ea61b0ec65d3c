/*
 * Wires up the calculate-thousand-points page. The footer button fires the calculation outcome. An
 * info button opens the explanation dialog with a single OK button. On each screen view the same
 * dialog opens with an opt-out button, as long as the ApplicationState flag
 * showThousandPointsMessage is true. Both dialogs are posted through the view manager's
 * runOnUiThread rather than shown directly.
 */
package calrotia.pro.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.substances.SubstanceFooterFragment;

import app.client.android.framework.core.view.FieldComponent;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

import app.core.services.DocumentStore;

public class CalculateThousandPointsFragment extends SubstanceFooterFragment {

  @Override
  public ViewGroup createView(LayoutInflater inflater) {
    // The base layout is built first, so the infoButton component already exists in pageContext
    // when it is looked up below.
    ViewGroup view = super.createView(inflater);

    FieldComponent infoButtonComponent = (FieldComponent) pageContext.getComponent(FieldComponent.class, "infoButton");
    View button = infoButtonComponent.view;
    // The tag is how onClick tells this button apart from views whose tag is an MBOutcome.
    button.setTag("infoButton");
    button.setOnClickListener(this);

    return view;
  }

  @Override
  public void onClick(View view) {
    if ("infoButton".equals(view.getTag())) {
      MBViewManager.instance.runOnUiThread(new ThousandPointsDialog(this, true));
    } else if (view.getTag() instanceof MBOutcome) {
      MBOutcome outcome = (MBOutcome) view.getTag();
      // The outcome is stamped with this page's name as its origin before the application
      // controller handles it.
      final MBOutcome.Origin origin = new MBOutcome.Origin().setPageName(pageContext.pageName);
      outcome.setOrigin(origin);
      MBApplicationController.instance.handleOutcome(outcome);
      MBViewManager.instance.hideSoftKeyBoard(view);
    } else {
      Log.w("ADR", "Unknown click event");
    }
  }

  @Override
  public void trackScreenView(Bundle arguments) {
    super.trackScreenView(arguments);
    // Both inherited fields are set only after the base call has run; the outcome is built on this
    // page's document.
    buttonTextKey = "CalculateBtnTitle";
    outcome = new MBOutcome("OUTCOME-action_calculate_thousand_points", pageContext.document);
    final MBDocument document = DocumentStore.getInstance().loadDocument("ApplicationState");
    // Passing false gives the dialog a "show no more" button, which clears this same flag.
    if (document.getBooleanForPath("/Configuration[0]/@showThousandPointsMessage")) {
      MBViewManager.instance.runOnUiThread(new ThousandPointsDialog(this, false));
    }
  }
}
