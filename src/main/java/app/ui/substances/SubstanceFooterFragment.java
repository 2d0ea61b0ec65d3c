/*
 * Wraps the page view built by the parent controller in a full-screen layout with one wide button
 * pinned to the bottom, and the page content fills the space above that footer. The button shows
 * the localized text for buttonTextKey and carries outcome as its tag. Clicks go to this
 * fragment's onClick, which this abstract class leaves to subclasses.
 */
package app.ui.substances;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.billing.PurchaseResultController;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.core.services.Localizer;
import app.ui.render.AppStyleHandler;
import app.mobile.core.common.view.IdGenerator;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;

public abstract class SubstanceFooterFragment extends PurchaseResultController implements View.OnClickListener
{
   /**
    * Both fields are read only while createView runs, so they must be set before the view is
    * built, and a later change does not update the button.
    */
   public MBOutcome outcome = null;
   public String buttonTextKey = null;

   @Override
   public ViewGroup createView(final LayoutInflater inflater)
   {
      final RelativeLayout container = new RelativeLayout(getActivity());
      container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      final LinearLayout footer = new LinearLayout(getActivity());
      footer.setOrientation(LinearLayout.VERTICAL);
      // The footer needs its id now because the contents layout below is placed ABOVE it by that
      // id.
      footer.setId(IdGenerator.generateId());

      // The cast requires the configured style handler to be an AppStyleHandler.
      final AppStyleHandler renderer = (AppStyleHandler) ConfigHolder.getInstance().styleHandler;
      renderer.styleBackground(container);

      final LinearLayout contents = new LinearLayout(getActivity());
      contents.setOrientation(LinearLayout.VERTICAL);
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      layoutParams.addRule(RelativeLayout.ABOVE, footer.getId());
      contents.setLayoutParams(layoutParams);
      contents.addView(super.createView(inflater));

      layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      footer.setLayoutParams(layoutParams);
      final LayoutParams buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      final Button button = new Button(getActivity());
      button.setId(IdGenerator.generateId());
      button.setText(Localizer.getInstance().getText(buttonTextKey));
      button.setLayoutParams(buttonParams);
      button.setOnClickListener(this);
      // The outcome travels as the button tag, so onClick can read it back.
      button.setTag(outcome);
      renderer.styleButton(button, "BUTTON-BLUE-WIDE");
      footer.addView(button);

      container.addView(contents);
      container.addView(footer);
      return container;
   }
}
