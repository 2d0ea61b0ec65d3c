package app.locations.tunnels;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.client.android.framework.core.view.builder.StyleHandler;
import app.core.services.DocumentStore;
import app.core.services.ImageResources;
import app.core.services.Localizer;
import app.core.util.Dimens;
import app.res.drawable.LayoutIds;
import app.res.drawable.ViewIds;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

/**
 * Location page whose list header explains the allowed and prohibited icons. Its info button opens
 * the manual popup.
 */
public class TunnelRestrictionsPage extends LocationPage implements View.OnClickListener {


    /**
     * If a message might need to be shown to the user, do so.
     */
    @Override
    public void trackScreenView(final Bundle bundle) {
        // The super call runs first, so the permission request happens before the optional popup.
        super.trackScreenView(bundle);

        // This flag is read back through isShowingTankCleaning.
        this.showTankCleaning = false;

        // Only show when the configuration is true
        boolean showPopup = DocumentStore.getInstance().loadDocument("ApplicationState").getBooleanForPath("/Configuration[0]/@showTunnelRestrictionsRulesMessage");
        if (showPopup) {
            MBOutcome outcome = new MBOutcome();
            outcome.setOutcomeName("OUTCOME-popup_tunnel_restrictions_info");
            outcome.setOrigin(new MBOutcome.Origin().setPageName(pageContext.getPageName()));
            MBApplicationController.instance.handleOutcome(outcome);
        }
    }


    @Override
    public void onClick(View v) {
        MBOutcome outcome = new MBOutcome("OUTCOME-popup_tunnel_restrictions_info_manual", null);
        MBApplicationController.instance.handleOutcome(outcome);
    }


    /**
     * Create a header for the view that contains the info button and left/right notice for the prohibited/allowed icon.
     *
     * @return the header view
     */
    public LinearLayout createHeaderView() {
        StyleHandler styleHandler = ConfigHolder.getInstance().styleHandler;


        LayoutInflater inflater = LayoutInflater.from(getContext()); // Inflate the header for tunnel only locations
        // With a null parent, layout params declared on the XML root are not applied.
        LinearLayout listHeaderView = (LinearLayout) inflater.inflate(LayoutIds.page_tunnels_only_list_header, null);
        styleHandler.styleLinearLayout(listHeaderView, "TUNNEL_ONLY_LOCATIONS_HEADER"); // Style the list header

        // Change the text of the alloweds
        final TextView tunnelsAllowedTextView = (TextView) listHeaderView.findViewById(ViewIds.tunnelsAllowedTextView);
        final TextView tunnelsProhibitedTextView = (TextView) listHeaderView.findViewById(ViewIds.tunnelsProhibitedTextView);
        tunnelsAllowedTextView.setText(Localizer.getInstance().getText("passageAllowed"));
        tunnelsProhibitedTextView.setText(Localizer.getInstance().getText("passageDenied"));

        styleHandler.styleText(tunnelsAllowedTextView, "TUNNELS-ONLY-HEADER-LABEL-ALLOWED");
        styleHandler.styleText(tunnelsProhibitedTextView, "TUNNELS-ONLY-HEADER-LABEL-PROHIBITED");


        ImageView tunnelAllowedImageView = (ImageView) listHeaderView.findViewById(ViewIds.tunnelsAllowedImageView);
        // Based on how much space the list elements have
        int padding = Dimens.defaultPaddingLeft; // default value
        TypedValue outValue = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.expandableListPreferredItemPaddingLeft, outValue, true)) {
            DisplayMetrics metrics = new DisplayMetrics();
            MBViewManager.instance.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            padding = TypedValue.complexToDimensionPixelSize(outValue.data, metrics);
        }
        tunnelAllowedImageView.setPadding(padding, 0, 0, 0);
        ImageView tunnelProhibitedImageView = (ImageView) listHeaderView.findViewById(ViewIds.tunnelsProhibitedImageView);
        // The prohibited icon gets a fixed left padding that does not depend on the theme.
        tunnelProhibitedImageView.setPadding(Dimens.iconLeftPadding, 0, 0, 0);

        // Set the listener on the info button
        ImageView infoButton = (ImageView) listHeaderView.findViewById(ViewIds.tunnelsOnlyInfoButtonImageView);
        infoButton.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-button-info"));
        infoButton.setOnClickListener(this);
        return listHeaderView;
    }

}
