/*
 * Debounces search input: each text change cancels the reload posted earlier and posts a new one
 * 750 ms later. Only typing that pauses for 750 ms therefore reaches the database.
 */
package app.ui.dangerous;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextChangeWatcher for the DangerousSubstances.
 * Schedules a delayed reload of the list when the search text changes.
 */
public class SearchTextWatcher implements TextWatcher {

    public final DangerousSubstancesScreen screen;

    public SearchTextWatcher(DangerousSubstancesScreen screen) {
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing
    }

    @Override
    public void onTextChanged(CharSequence s,
        int start, int before, int count) {
        // pendingSearch is static and shared across screens; removeCallbacks only drops it while
        // it is still queued on this field.
        if(DangerousSubstancesScreen.pendingSearch != null)
            screen.searchField.removeCallbacks(DangerousSubstancesScreen.pendingSearch);
        DangerousSubstancesScreen.pendingSearch = screen.new RefreshTask();
        // Stored now but read only when the posted task calls refresh.
        screen.searchQuery = s.toString();
        screen.searchField.postDelayed(DangerousSubstancesScreen.pendingSearch, 750L);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Do nothing
    }

}
