/*
 * Builds the header of the location list: a row of two toggle buttons that switch tunnel rows and
 * tank-cleaning rows on and off. Each toggle starts from the inherited showTunnels or
 * showTankCleaning flag. Its listener writes the new state back to that flag and reloads the
 * adapter. A tunnelRestrictionsHighlighted element in the page document can switch the cleaning
 * flag off before its toggle is built.
 */
package app.locations.tunnels;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import app.res.drawable.ColorIds;

import app.core.services.ImageResources;
import app.core.services.Localizer;
import app.core.util.Dimens;

import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.List;

public class LocationFilterScreen extends LocationPage {
    public LocationFilterScreen() {
    }

    /**
     * Each call builds a fresh header from the flags' current values.
     */
    @Override
    public LinearLayout createHeaderView() {
        LinearLayout headerLayout = new LinearLayout(getContext());
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerLayout.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-listview-section-border-bottom"));
        int padding = Dimens.padding;
        headerLayout.setPadding(padding, padding, padding, padding);

        ToggleButton toggleButton = new ToggleButton(this.getContext());
        // Set before the listener is attached, so this initial state does not trigger a reload.
        toggleButton.setChecked(showTunnels);
        String label = Localizer.getInstance().format("Tunnels");
        toggleButton.setText(label);
        // The same label is used for both states, so only the background shows whether the toggle
        // is on.
        toggleButton.setTextOn(label);
        toggleButton.setTextOff(label);
        toggleButton.setTextColor(this.getResources().getColorStateList(ColorIds.location_button));
        Typeface typeface = toggleButton.getTypeface();
        toggleButton.setTypeface(typeface, Typeface.BOLD);
        StateListDrawable tunnelDrawable = new StateListDrawable();
        Drawable normal = ImageResources.getInstance().getDrawable("BVA-tab-tunnels-default");
        Drawable pressed = ImageResources.getInstance().getDrawable("BVA-tab-tunnels-pressed");
        Drawable tunnels = ImageResources.getInstance().getDrawable("BVA-tab-tunnels-active");
        // A StateListDrawable uses the first state that matches, in the order added, so pressed
        // wins over checked, and checked wins over the plain enabled look.
        tunnelDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        tunnelDrawable.addState(new int[]{android.R.attr.state_checked}, tunnels);
        tunnelDrawable.addState(new int[]{android.R.attr.state_enabled}, normal);
        toggleButton.setBackgroundDrawable(tunnelDrawable);
        toggleButton.setPadding(0,0,0,0);
        // Weight 1 on both toggles splits the row's spare width evenly between them.
        toggleButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        toggleButton.setOnCheckedChangeListener(new TunnelToggleListener(this));
        headerLayout.addView(toggleButton);

        // Runs before cleaningToggle reads showTankCleaning, so this override appears in its initial
        // checked state; an empty list leaves the flag as it was.
        List<MBElement> recordList = pageContext.document.getElementsWithName("tunnelRestrictionsHighlighted");
        if (recordList.size() > 0) {
            MBElement fieldType = recordList.get(0);
            // Only the first element is read; a true value switches cleaning rows off, and a false
            // one leaves the flag unchanged.
            if (fieldType.getBooleanForAttribute("text()")) {
                showTankCleaning = false;
            }
        }

        ToggleButton cleaningToggle = new ToggleButton(this.getContext());
        cleaningToggle.setChecked(showTankCleaning);
        String cleaningLabel = Localizer.getInstance().format("Cleaning");
        cleaningToggle.setText(cleaningLabel);
        cleaningToggle.setTextOn(cleaningLabel);
        cleaningToggle.setTextOff(cleaningLabel);
        typeface = cleaningToggle.getTypeface();
        cleaningToggle.setTextColor(this.getResources().getColorStateList(ColorIds.location_button));
        cleaningToggle.setTypeface(typeface, Typeface.BOLD);
        // Tank-cleaning images go in the same pressed, checked, enabled order as the tunnel
        // background.
        StateListDrawable cleaningBg = new StateListDrawable();
        normal = ImageResources.getInstance().getDrawable("BVA-tab-tankcleaning-default");
        pressed = ImageResources.getInstance().getDrawable("BVA-tab-tankcleaning-pressed");
        Drawable tank = ImageResources.getInstance().getDrawable("BVA-tab-tankcleaning-active");
        cleaningBg.addState(new int[]{android.R.attr.state_pressed}, pressed);
        cleaningBg.addState(new int[]{android.R.attr.state_checked}, tank);
        cleaningBg.addState(new int[]{android.R.attr.state_enabled}, normal);
        cleaningToggle.setBackgroundDrawable(cleaningBg);
        cleaningToggle.setPadding(0,0,0,0);

        cleaningToggle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // Attached after setChecked, like the tunnel toggle, so only later changes reach
        // CleaningToggleListener.
        cleaningToggle.setOnCheckedChangeListener(new CleaningToggleListener(this));
        headerLayout.addView(cleaningToggle);
        return headerLayout;
    }
}
