/*
 * Rebuilds the substances page by inflating the transport-list layout into the fragment's content
 * area, filling its list container with the page view built from the page context, and wiring two
 * buttons. Both buttons send clicks to the fragment, whose onClick reads the outcome stored in
 * each button's tag. When visible is false nothing happens, and a missing content layout only logs
 * a warning.
 */
package app.ui.substances;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import app.billing.adr.AdrManager;
import app.core.pages.PageContext;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.core.services.Localizer;
import app.core.tasks.ViewRefreshTask;
import app.res.drawable.LayoutIds;
import app.res.drawable.ViewIds;
import app.ui.render.AppStyleHandler;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

/**
 * Task which rebuilds the transport list of a {@link SubstancesFragment}.
 */
public class SubstanceListRefresher extends ViewRefreshTask
{
   public final SubstancesFragment page;
   /**
    * When false, refreshView does nothing, so the task becomes a no-op.
    */
   public final boolean visible;

   public SubstanceListRefresher(final SubstancesFragment page, final PageContext pageContext, final boolean visible)
   {
      super();
      this.page = page;
      this.visible = visible;
      // pageContext is an inherited field set here, while the build below reads page.pageContext
      // instead.
      this.pageContext = pageContext;
   }

   @Override
   public void refreshView()
   {
      if (visible)
      {
         final ViewGroup fragmentLayout = page.contentLayout;
         if (fragmentLayout != null)
         {
            // Clean previous entries
            fragmentLayout.removeAllViews();

            // Add the list content
            final LayoutInflater inflater = LayoutInflater.from(MBViewManager.instance);
            // Inflating with a root attaches the layout to fragmentLayout and returns that root,
            // so childLayout is the fragment's content layout itself.
            final ViewGroup childLayout = (ViewGroup) inflater.inflate(LayoutIds.page_transport_list, fragmentLayout);
            ((AppStyleHandler) ConfigHolder.getInstance().styleHandler).styleBackground(childLayout);

            // Build the page content into the list container
            final ViewGroup list = childLayout.findViewById(ViewIds.transportListContainer);
            final ViewGroup pageView = ConfigHolder.getInstance().pageViewBuilder.buildContentView(page.pageContext);
            ConfigHolder.getInstance().styleHandler.styleBackground(pageView);
            list.addView(pageView);

            // Set up the tunnel restrictions button
            final Button tunnelButton = childLayout.findViewById(page.getResources().getIdentifier("showTunnelRestrictions", "id", page.getActivity().getPackageName()));
            tunnelButton.setText(Localizer.getInstance().getText("showTunnelRestrictions"));
            // Disabled while the fragment reports no substances, based on the isEmpty flag it read
            // before scheduling this task.
            tunnelButton.setEnabled(!page.substancesEmpty);
            tunnelButton.setOnClickListener(page);

            // Show the locations when purchased, otherwise go to the shop
            final AdrManager adrManager = AdrManager.getInstance();
            final boolean isTunnelPurchased = adrManager.isPurchased("2");
            // Purchased gives OUTCOME-locations, otherwise OUTCOME-action_shop, and both carry the
            // page's document.
            final MBOutcome tunnelOutcome = new MBOutcome(isTunnelPurchased ? "OUTCOME-locations" : "OUTCOME-action_shop", page.pageContext.document);

            tunnelButton.setTag(tunnelOutcome);
            ConfigHolder.getInstance().styleHandler.styleButton(tunnelButton, "BUTTON-BLUE-WIDE");

            final Button thousandPointsButton = childLayout.findViewById(page.getResources().getIdentifier("thousandPointsButton", "id", page.getActivity().getPackageName()));
            thousandPointsButton.setText(Localizer.getInstance().getText("showThousandPoints"));
            thousandPointsButton.setEnabled(!page.substancesEmpty);
            thousandPointsButton.setOnClickListener(page);
            thousandPointsButton.setTag(new MBOutcome("OUTCOME-page_thousand_points", page.pageContext.document));
            ConfigHolder.getInstance().styleHandler.styleButton(thousandPointsButton, "BUTTON-BLUE-WIDE");
         }
         else
         {
            // Reached when the fragment has no content layout yet.
            Log.w("ADR", "Failed to refresh view for page " + page.pageContext.pageName + ", has the activity been created?");
         }
      }
   }
}
