/*
 * Enters search mode by showing the search header and hiding the normal list header inside the
 * given container; SearchExitClickListener reverses both changes.
 */
package app.ui.dangerous;

import android.view.View;
import android.view.ViewGroup;

import app.resources.ViewIds;

public class SearchButtonClickListener implements View.OnClickListener {
    public final ViewGroup container;

    public SearchButtonClickListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        container.findViewById(ViewIds.dangerousSubstancesListViewSearchHeader2013).setVisibility(View.VISIBLE);
        container.findViewById(ViewIds.dangerousSubstancesListViewHeader2013).setVisibility(View.GONE);
    }

}
