/*
 * Adapter for the spinner built by DomainSpinnerFactory, whose items are the translated labels the
 * factory adds. The closed spinner and every drop-down row are built by the same method. That
 * method styles the label as PRIMARY_LABEL and picks a flag by matching the upper-cased label
 * against a fixed list of language names.
 */
package app.ui.render;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.drawable.LayoutIds;
import app.res.drawable.ViewIds;

import app.core.services.ImageResources;
import app.core.util.Dimens;

import java.util.Locale;

/**
 * Spinner rows show a language name with a matching flag icon. Rows are inflated from
 * layoutContext and styled through the owning factory's style handler.
 */
public class LanguageSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Context used to inflate rows, kept apart from the one given to ArrayAdapter;
     * DomainSpinnerFactory passes its view manager for both.
     */
    public final Context layoutContext;
    public final DomainSpinnerFactory spinnerOwner;

    public LanguageSpinnerAdapter(DomainSpinnerFactory spinnerOwner, Context context, int resource, Context layoutContext) {
        super(context, resource);
        this.spinnerOwner = spinnerOwner;
        this.layoutContext = layoutContext;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View dropdownView = createItemView(position, convertView, parent);
        // Only drop-down rows get the minimum height from Dimens; the closed spinner view does
        // not.
        dropdownView.setMinimumHeight(Dimens.dropDownMinHeight);
        return dropdownView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    /**
     * The passed view is never reused, so each call inflates a new row.
     */
    public final View createItemView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(layoutContext);
        View row = inflater.inflate(LayoutIds.row, parent, false);

        TextView spinnerLabel = row.findViewById(ViewIds.spinnertext);
        ((AppStyleHandler) DomainSpinnerFactory.styleHandlerOf(this.spinnerOwner)).styleLabelByTag(spinnerLabel, "PRIMARY_LABEL");
        String title = getItem(position);
        spinnerLabel.setText(title);

        ImageView icon = row.findViewById(ViewIds.icon);
        int flag = -1;
        // Upper-casing with Locale.ENGLISH makes the match ignore case whatever the device locale,
        // so "Deutsch" becomes "DEUTSCH", gives flag 1 and then the german flag.
        switch (title.toUpperCase(Locale.ENGLISH)) {
            case "NEDERLANDS":
                flag = 0;
                break;
            case "DEUTSCH":
                flag = 1;
                break;
            case "DANSK":
                flag = 2;
                break;
            case "FRAN\u00c7AIS":
                flag = 3;
                break;
            case "T\u00dcRK\u00c7E":
                flag = 4;
                break;
        }
        // Any label not listed, English included, keeps this English flag.
        String flagName = "BVA-flag-english";
        switch (flag) {
            case 0:
                flagName = "BVA-flag-dutch";
                break;
            case 1:
                flagName = "BVA-flag-german";
                break;
            case 2:
                flagName = "BVA-flag-danish";
                break;
            case 3:
                flagName = "BVA-flag-french";
                break;
            case 4:
                flagName = "BVA-flag-turks";
                break;
        }
        Drawable drawable = ImageResources.getInstance().getDrawable(flagName);
        icon.setImageDrawable(drawable);
        return row;
    }
}
