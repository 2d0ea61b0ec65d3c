/*
 * Leaves search mode by restoring the normal list header, hiding the search header, clearing the
 * screen's query and emptying the search field.
 */
package app.ui.dangerous;

import android.view.View;
import android.view.ViewGroup;

import app.resources.ViewIds;

public class SearchExitClickListener implements View.OnClickListener {
    public final DangerousSubstancesScreen screen;
    public final ViewGroup container;

    public SearchExitClickListener(DangerousSubstancesScreen screen, ViewGroup container) {
        this.screen = screen;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        container.findViewById(ViewIds.dangerousSubstancesListViewSearchHeader2013).setVisibility(View.GONE);
        container.findViewById(ViewIds.dangerousSubstancesListViewHeader2013).setVisibility(View.VISIBLE);
        // The setText that follows fires SearchTextWatcher, which sets searchQuery to the empty
        // string and schedules a reload, so the query ends up as "" rather than null.
        screen.searchQuery = null;
        screen.searchField.setText("");
    }

}
