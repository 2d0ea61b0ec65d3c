/*
 * Abstract page that shows a list of tunnel locations once the device location is known, and a
 * spinner with a lookup message until then. trackScreenView starts the permission check, and
 * checkLocationEnabled sets hasLocation from it. createView reads hasLocation when it runs to
 * choose between the list panel and the waiting panel, and adds map and refresh buttons to the
 * page header. onLocationChanged and the static refresh helper call refreshList, which swaps the
 * list into contentLayout and reveals those buttons. Subclasses supply the list header through
 * createHeaderView.
 */
package app.locations.tunnels;

import android.support.v4.content.ContextCompat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.billing.PurchaseResultController;
import app.core.page.PageObserver;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.core.services.ImageResources;
import app.core.services.Localizer;
import app.core.util.Dimens;
import app.shop.location.LocationHelper;
import app.ui.render.AppStyleHandler;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.view.components.MBHeader;

public abstract class LocationPage extends PurchaseResultController implements LocationListener {

    /**
     * Replaced on every buildListView call, so it always belongs to the most recently built list.
     */
    public TunnelListAdapter listAdapter;
    /**
     * True once a recent location exists, but also forced true when no provider is available, so
     * true does not always mean a position is known.
     */
    public boolean hasLocation = false;

    /**
     * Stays null until createView runs; refreshList uses that to skip rebuilding before the page
     * has a view.
     */
    public LinearLayout contentLayout = null;
    /**
     * Stays null when createView finds no tagged header.
     */
    public LinearLayout headerButtons;

    /**
     * Both flags are read back through the static accessors below; a subclass may switch them off,
     * as the tunnel restrictions page does for tank cleaning.
     */
    public boolean showTunnels = true;
    public boolean showTankCleaning  = true;

    @Override
    public ViewGroup createView(LayoutInflater inflater) {
        // The content panel is appended to the layout built by the superclass.
        ViewGroup layout = super.createView(inflater);

        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(contentLayout);

        if (hasLocation) {
            View listPanel = buildListView(LocationHelper.getInstance().isProviderAvailable());
            contentLayout.addView(listPanel);
        } else {
            // Waiting state: a centered indeterminate spinner above a lookup label, shown until
            // refreshList replaces them.
            contentLayout.setGravity(Gravity.CENTER);
            final ProgressBar progressBar = new ProgressBar(getContext());
            final FrameLayout.LayoutParams progressBarLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            progressBar.setLayoutParams(progressBarLayoutParams);
            progressBar.setIndeterminate(true);
            contentLayout.addView(progressBar);
            final TextView locationTextView = new TextView(getContext());
            locationTextView.setText(Localizer.getInstance().getText("locationLookup"));
            locationTextView.setGravity(Gravity.CENTER);
            ((AppStyleHandler) ConfigHolder.getInstance().styleHandler).styleLabelByTag(locationTextView, "SECONDARY_LABEL");
            contentLayout.addView(locationTextView);

            // The Handler is bound to the calling (UI) thread, so ScreenRefreshRunnable runs there
            // once, 10000 ms (10 seconds) later, whether or not a location arrived meanwhile.
            Handler refreshHandler = new Handler();
            refreshHandler.postDelayed(new ScreenRefreshRunnable(this), 10000);
        }

        // Add the map and refresh buttons to the page header; they stay hidden until a location is known
        boolean locationFound = hasLocation;
        // The header is found by tag from the root of contentLayout's hierarchy; when it is
        // absent, no header buttons are made.
        MBHeader header = (MBHeader) contentLayout.getRootView().findViewWithTag("PAGE-CONTENT-HEADER-VIEW");
        if (header != null) {
            headerButtons = new LinearLayout(getContext());

            ImageView imageView = new ImageView(getContext());
            imageView.setImageDrawable(ImageResources.getInstance().getDrawable("BVA-icon-maps"));
            // Right padding puts space between the map icon and the refresh button.
            imageView.setPadding(0, 0, Dimens.headerIconSpacing, 0);
            imageView.setOnClickListener(new MapClickListener(this));
            headerButtons.addView(imageView);

            ImageView refreshButton = new ImageView(getContext());
            refreshButton.setImageDrawable(ImageResources.getInstance().getDrawable("BVA-button-refresh"));
            refreshButton.setOnClickListener(new RefreshClickListener(this));
            headerButtons.addView(refreshButton);

            // The button row is pinned to the right edge and centered vertically inside the
            // header.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            headerButtons.setLayoutParams(layoutParams);


            header.addView(headerButtons);
            if (!locationFound) {
                headerButtons.setVisibility(View.GONE);
            }
        }

        return layout;
    }


    /**
     * Builds a fresh panel: the subclass header on top, then an expandable list backed by a new
     * adapter over the page document.
     */
    public final View buildListView(boolean visible) {
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout listHeader = createHeaderView();
        panel.addView(listHeader);

        listAdapter = new TunnelListAdapter(this, getContext(), pageContext.document);
        ExpandableListView exListView = new ExpandableListView(getContext());
        exListView.setAdapter(listAdapter);
        // A divider height of zero removes the separator lines between rows.
        exListView.setDividerHeight(0);

        panel.addView(exListView);
        return panel;
    }


    /**
     * Removes each of this page's observers from the controller's global list and stops
     * LocationHelper callbacks, so no onLocationChanged refresh happens while paused.
     */
    @Override
    public void pauseLocationUpdates() {
        for (PageObserver pageObserver : pageObservers) {
            MBApplicationController.instance.getPageObservers().remove(pageObserver);
        }
        LocationHelper.getInstance().unregisterListener(this);
    }

    @Override
    public void resumeLocationUpdates() {
        super.resumeLocationUpdates();
        // Registration goes straight into the helper's public listeners list; pauseLocationUpdates
        // undoes it through unregisterListener.
        LocationHelper.getInstance().listeners.add(this);
    }

    public final void checkLocationEnabled() {
        // Any recent location counts as found.
        hasLocation = (LocationHelper.getInstance().findRecentLocation() != null);
        // Without a provider, hasLocation is forced true so the page does not wait for a fix, and
        // the location-disabled popup is raised for this page.
        if (!LocationHelper.getInstance().isProviderAvailable()) {
            hasLocation = true;
            MBOutcome outcome = new MBOutcome("OUTCOME-popup_location_disabled", null);
            outcome.setOrigin(new MBOutcome.Origin().setPageName(pageContext.pageName));
            MBApplicationController.instance.handleOutcome(outcome);
        }
    }


    public final void requestLocationPermission() {
        // Before Android M permissions are granted at install, so the check runs directly; request
        // code 1 is not inspected when the result arrives.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            checkLocationEnabled();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a single fine-location result that was granted passes. If the request was cancelled
        // the arrays are empty, the length test fails first so grantResults[0] is never read, and
        // the popup is shown.
        if ((permissions.length == 1) &&
                (permissions[0].equals(android.Manifest.permission.ACCESS_FINE_LOCATION)) &&
                (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

            // Coarse location is also accepted here; if neither is granted, the request is made
            // again.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                checkLocationEnabled();
            } else {
                requestLocationPermission();
            }
        } else {
            MBOutcome outcome = new MBOutcome("OUTCOME-popup_location_disabled", null);
            outcome.setOrigin(new MBOutcome.Origin().setPageName(pageContext.pageName));
            MBApplicationController.instance.handleOutcome(outcome);
        }
    }



    /**
     * Called on every list build, so each refresh gets a new header view.
     */
    public abstract LinearLayout createHeaderView();

    /**
     * Static helpers let other classes act on a page instance without holding its fields.
     */
    public static void refresh(LocationPage page) {
        page.refreshList();
    }

    public static boolean isShowingTunnels(LocationPage page) {
        return page.showTunnels;
    }

    public static boolean isShowingTankCleaning(LocationPage page) {
        return page.showTankCleaning;
    }

    public final void refreshList() {
        // No-op before createView or once the page has no context.
        if ((contentLayout != null) && (this.getContext() != null)) {
            // Set up the panel
            View listPanel = buildListView(true);
            // Whatever contentLayout holds, spinner or older list, is replaced; gravity is reset
            // from the waiting state's CENTER.
            contentLayout.removeAllViews();
            contentLayout.setGravity(Gravity.NO_GRAVITY);
            contentLayout.addView(listPanel);
            // headerButtons exists only when createView found the header
            if (headerButtons != null)
                headerButtons.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void trackScreenView(Bundle bundle) {
        super.trackScreenView(bundle);
        // Every screen-view track restarts the permission and location check.
        requestLocationPermission();
    }

    /**
     * Implement the LocationListener interface
     */
    @Override
    public void onLocationChanged(Location location) {
        // Each location update rebuilds the whole list, including a new adapter.
        refreshList();
    }

    @Override
    public void onProviderDisabled(String provider) { }

    @Override
    public void onProviderEnabled(String provider) { }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) { }


}
