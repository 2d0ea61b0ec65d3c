/*
 * Shows location rows as an expandable list: each Location element from the page document that
 * passes the filters becomes one group with a single detail child. The constructor and
 * reloadLocations both build the items list through buildSortedDocument. That method filters rows
 * by the screen's showTunnels and showTankCleaning flags and, when a recent device location
 * exists, adds a distance attribute in meters so the rows can be ordered by it. hasLocation
 * records whether those distances exist, and getGroupView reads it to decide whether to parse and
 * show them. reloadLocations then asks the UI thread to redraw through RefreshAdapterTask.
 */
package app.locations.tunnels;

import android.content.Context;
import android.location.Location;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.shop.location.LocationHelper;
import app.ui.render.AppStyleHandler;
import app.billing.util.AppUtil;
import common.text.MessageFormatter;
import app.core.services.DocumentStore;
import app.core.services.ImageResources;
import app.core.services.Localizer;
import app.core.util.Dimens;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;
import com.melrevia.mobile.mobbl.core.model.MBElementContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TunnelListAdapter extends BaseExpandableListAdapter {
    public final Context context;
    public final LocationPage screen;
    /**
     * Source document; its Location elements are read again on each reload and only their clones
     * are changed.
     */
    public final MBDocument document;
    /**
     * Filtered rows indexed by group position; the list is replaced as a whole on each reload, and
     * every view getter looks rows up here by groupPosition.
     */
    public List<MBElement> items = new ArrayList<>();

    /**
     * -1 means not yet computed; getLeftPadding fills it on first use.
     */
    public int cachedLeftPadding = -1;

    /**
     * True only while items carry a distance attribute; getGroupView parses distances only when it
     * is set, so it must change together with items.
     */
    public boolean hasLocation = false;

    /**
     * Builds the first items list the same way reloadLocations does, but posts no redraw.
     */
    public TunnelListAdapter(LocationPage screen, Context context, MBDocument document) {
        this.context = context;
        this.screen = screen;
        this.document = document;
        List<MBElement> rawItems = document.getElementsWithName("Location");
        Location location = LocationHelper.getInstance().findRecentLocation();
        hasLocation = location != null;
        // Without a recent location the rows keep their order, with the type filter that
        // reloadLocations also applies.
        if (hasLocation) {
            MBElementContainer sortedDocument = buildSortedDocument(rawItems, location);
            // Orders the copies by their distance attribute, which buildSortedDocument filled
            // because location is non-null here.
            sortedDocument.sortElements(("Location"), "+distance");
            this.items = sortedDocument.getElementsWithName(("Location"));
        } else {
            this.items = buildSortedDocument(rawItems, null).getElementsWithName("Location");
        }
    }

    /**
     * Copies the rows that pass the screen's filters into the BVASortedLocations document from
     * DocumentStore. When location is given, it also stores each copy's distance from it in
     * meters; ordering is left to the caller.
     */
    public final MBDocument buildSortedDocument(List<MBElement> rawItems, Location location) {
        MBDocument sortedDocument = DocumentStore.getInstance().loadDocument("BVASortedLocations");
        // keep only the location types whose filter is switched on
        for (MBElement row : rawItems) {
            String type = row.getValueForAttribute("type");
            // && binds tighter than ||: Tunnel rows need showTunnels, Cleaning rows need
            // showTankCleaning, and any other type is dropped.
            boolean addRow = type.equals("Tunnel") && screen.showTunnels || type.equals("Cleaning") && screen.showTankCleaning;
            if (addRow) {
                MBElement copy = row.clone();
                // Rebinds the clone to the target document's Location definition before it is
                // added there.
                copy.setDefinition(sortedDocument.getDefinition().getChildWithName("Location"));
                sortedDocument.addElement(copy);
                // handle distance
                if (location != null) {
                    // Coordinates may use a decimal comma; replacing it lets parseDouble read
                    // 52,37 as 52.37.
                    double lat = Double.parseDouble(row.getValueForAttribute("lat").replace(',', '.'));
                    double lon = Double.parseDouble(row.getValueForAttribute("lon").replace(',', '.'));

                    Location toLocation = new Location((String) null);
                    toLocation.setLatitude(lat);
                    toLocation.setLongitude(lon);

                    // distanceTo gives meters as a float, kept as its string (for example 1534.2),
                    // which getGroupView parses back.
                    String distance = String.valueOf(location.distanceTo(toLocation));
                    copy.setAttributeValue(distance, "distance");
                }
            }
        }
        return sortedDocument;
    }

    /**
     * The configured renderer must be an AppStyleHandler, or this cast throws ClassCastException.
     */
    public final AppStyleHandler getStyle() {
        return (AppStyleHandler) ConfigHolder.getInstance().styleHandler;
    }

    /**
     * Re-reads every Location element from the document and refilters it with the current toggle
     * flags and a fresh location. It then swaps items and hasLocation together and posts
     * RefreshAdapterTask through runOnUiThread so notifyDataSetChanged runs there.
     */
    public void reloadLocations() {
        Location location = LocationHelper.getInstance().findRecentLocation();

        if (location != null) {
            MBElementContainer sortedDocument = buildSortedDocument(document.getElementsWithName("Location"), location);
            sortedDocument.sortElements(("Location"), "+distance");
            this.items = sortedDocument.getElementsWithName(("Location"));
            this.hasLocation = true;
        } else {
            MBElementContainer sortedDocument = buildSortedDocument(document.getElementsWithName("Location"), null);
            this.items = sortedDocument.getElementsWithName(("Location"));
            this.hasLocation = false;
        }
        MBViewManager.instance.runOnUiThread(new RefreshAdapterTask(this));
    }


    /**
     * Groups and children expose no data objects or ids; the views read items by position instead.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0L;
    }

    /**
     * Builds or recycles the single child row under a group: the address line and, if the row has
     * a phone number, an underlined phone line that dials on tap. In recycled views, both lines
     * are found by their tags addressText and phoneText.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView textViewStreet;
        TextView phoneTextView;
        if (convertView == null) {
            LinearLayout viewLayout = new LinearLayout(this.context);
            convertView = viewLayout;
            convertView.setFocusable(false);
            convertView.setFocusableInTouchMode(false);

            viewLayout.setOrientation(LinearLayout.VERTICAL);
            viewLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            textViewStreet = new TextView(this.context);
            textViewStreet.setTag("addressText");
            getStyle().styleLabelByTag(textViewStreet, "SECONDARY_LABEL");
            viewLayout.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-listview"));
            viewLayout.setPadding(getLeftPadding(), 0, 0, 0);
            viewLayout.addView(textViewStreet);

            phoneTextView = new TextView(this.context);
            phoneTextView.setTag("phoneText");
            getStyle().styleLabelByTag(phoneTextView, "SECONDARY_LABEL");
            viewLayout.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-listview"));
            // This padding replaces the one set above, giving the row the theme's left padding
            // plus a bottom gap of Dimens.bottomPadding.
            viewLayout.setPadding(getLeftPadding(), 0, 0, Dimens.bottomPadding);
            viewLayout.addView(phoneTextView);
        } else {
            textViewStreet = (TextView) convertView.findViewWithTag("addressText");
            phoneTextView = (TextView) convertView.findViewWithTag(("phoneText"));
            // Undoes the GONE a recycled view may carry from a row without a phone number.
            phoneTextView.setVisibility(View.VISIBLE);
        }


        String street = "";
        String postalCode = "";
        String place = "";
        try {
            // Street Main 1, postal code 1000 and place Town become Main 1, 1000, Town. If a
            // lookup throws, the fields already read are kept and the rest stay empty.
            street = items.get(groupPosition).getValueForAttribute("street") + ",";
            postalCode = items.get(groupPosition).getValueForAttribute("postalcode") + ",";
            place = items.get(groupPosition).getValueForAttribute("place");
        } catch (Exception e) {
        }
        String address = String.format("%s %s %s", street, postalCode, place);

        String phoneNumber = (String) items.get(groupPosition).getValueForPath("@phonenr");
        if (AppUtil.isNotBlank(phoneNumber)) {
            String phoneText = MessageFormatter.concat(Localizer.getInstance().getText("phonePrefix"), ": ", phoneNumber);
            SpannableString content = new SpannableString(phoneText);
            content.setSpan(new UnderlineSpan(), 0, phoneText.length(), 0);
            phoneTextView.setText(content);
            // A new listener is set on each bind, so a recycled view dials the number of the row
            // it now shows.
            phoneTextView.setOnClickListener(new DialClickListener(this, phoneNumber));
        } else {
            // With no phone number the whole address gives way to the localized placeholder, and GONE
            // hides the phone row.
            address = Localizer.getInstance().getText("locationWithoutDetail");
            phoneTextView.setVisibility(View.GONE);
        }

        textViewStreet.setText(address);

        return convertView;
    }

    /**
     * Every group has exactly one child, its detail row.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // One group per filtered row, so the count follows items after each reload.
        return this.items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0L;
    }

    /**
     * Builds or recycles a group row with an icon and two lines: the name, and a subtitle of
     * tunnel code or localized type, plus the distance when hasLocation is set. The icon depends
     * on type and tunnel permission, and the background depends on whether the group is expanded.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ImageResources imageResources;
        String imageResourceName;
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        LinearLayout viewLayout;
        if (convertView == null) {
            convertView = viewLayout = new LinearLayout(this.context);
            viewLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Aligns the icon with the two text lines.
            viewLayout.setGravity(Gravity.CENTER_VERTICAL);

            ImageView iconImageView = new ImageView(this.context);
            iconImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            iconImageView.setTag("image");
            viewLayout.addView(iconImageView);

            LinearLayout textViewLayout = new LinearLayout(this.context);
            textViewLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textViewLayout.setOrientation(LinearLayout.VERTICAL);
            textViewLayout.setPadding(Dimens.padding, 0, 0, 0);

            TextView textViewPrimary = new TextView(this.context);
            textViewPrimary.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textViewPrimary.setTag("text1");
            textViewLayout.addView(textViewPrimary);

            TextView textViewSub = new TextView(this.context);
            textViewSub.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textViewSub.setTag("text2");
            textViewLayout.addView(textViewSub);
            viewLayout.addView(textViewLayout);
        }

        convertView.setMinimumHeight(Dimens.listItemMinHeight);

        TextView textViewPrimary = (TextView) convertView.findViewWithTag("text1");
        MBElement tunnel = items.get(groupPosition);
        textViewPrimary.setText(tunnel.getValueForAttribute("name"));
        // Styles apply in order, so when tunnelAllowed is false the secondary style below
        // overrides the primary.
        getStyle().styleLabelByTag(textViewPrimary, "PRIMARY_LABEL");
        if (!tunnel.getBooleanForAttribute("tunnelAllowed")) {
            getStyle().styleLabelByTag(textViewPrimary, "SECONDARY_LABEL");
        }

        TextView textViewSub = (TextView) convertView.findViewWithTag(("text2"));
        String type = tunnel.getValueForAttribute("type");
        String subtitle;
        if (type.equals("Tunnel")) {
            // Tunnel rows show their code after the localized TunnelCode label; any other type
            // uses its own name as the localization key.
            subtitle = Localizer.getInstance().getText("TunnelCode") + ": " + tunnel.getValueForAttribute("tunnelcode");
        } else {
            subtitle = Localizer.getInstance().getText(type);
        }

        if (this.hasLocation) {
            String distance = tunnel.getValueForAttribute("distance");
            String distanceText;
            // Below 1000 meters the value is shown in m. Otherwise it is divided by 1000, so
            // 1534.2 becomes 1.5342, and shown in km; both pass through formatNumber with the
            // default locale and 1 as the last argument.
            if (Float.parseFloat(distance) < 1000) {
                distanceText = AppUtil.formatNumber(Locale.getDefault(), String.valueOf(Float.parseFloat(distance)), 1) + " m";
            } else {
                distanceText = AppUtil.formatNumber(Locale.getDefault(), String.valueOf(Float.parseFloat(distance) / 1000), 1) + " km";
            }
            subtitle = subtitle + " | " + distanceText;
        }
        textViewSub.setText(subtitle);

        getStyle().styleLabelByTag(textViewSub, "SECONDARY_LABEL");

        ImageView iconView = (ImageView) convertView.findViewWithTag("image");
        if ("Cleaning".equals(type)) {
            imageResources = ImageResources.getInstance();
            imageResourceName = "BVA-icon-tank-cleaning";
            iconView.setImageDrawable(imageResources.getDrawable(imageResourceName));
        } else if ("Tunnel".equals(type)) {
            // parseBooleanString yields a Boolean that can be null, giving three icons: neutral
            // for null, allowed for true and restricted for false.
            Boolean tunnelAllowed = AppUtil.parseBooleanString(tunnel.getValueForAttribute("tunnelAllowed"));
            if (tunnelAllowed == null) {
                imageResources = ImageResources.getInstance();
                imageResourceName = "BVA-icon-tunnel";
            } else if (tunnelAllowed) {
                imageResources = ImageResources.getInstance();
                imageResourceName = "BVA-icon-tunnel-allowed";
            } else {
                imageResources = ImageResources.getInstance();
                imageResourceName = "BVA-icon-tunnel-restricted";
            }
            iconView.setImageDrawable(imageResources.getDrawable(imageResourceName));
        }

        // Expanded groups take the group background, and collapsed ones take the plain list
        // background.
        if (isExpanded) {
            imageResources = ImageResources.getInstance();
            imageResourceName = "BVA-listview-group";
        } else {
            imageResources = ImageResources.getInstance();
            imageResourceName = "BVA-listview";
        }
        convertView.setBackgroundDrawable(imageResources.getDrawable(imageResourceName));
        convertView.setPadding(getLeftPadding(), 0, 0, 0);
        return convertView;
    }

    /**
     * Returns the theme's expandableListPreferredItemPaddingLeft converted to pixels with the
     * display metrics, or Dimens.defaultPaddingLeft when the theme does not resolve it. The result
     * is cached in cachedLeftPadding after the first call.
     */
    public final int getLeftPadding() {
        if (this.cachedLeftPadding == -1) {
            int padding;
            TypedValue typedValue = new TypedValue();
            if (this.context.getTheme().resolveAttribute(android.R.attr.expandableListPreferredItemPaddingLeft, typedValue, true)) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                //display density
                MBViewManager.instance.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                padding = TypedValue.complexToDimensionPixelSize(typedValue.data, displayMetrics);
            } else {
                padding = Dimens.defaultPaddingLeft;
            }
            this.cachedLeftPadding = padding;
        }
        return this.cachedLeftPadding;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; the phone line handles its own clicks.
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }
}
