/*
 * Maps segment 0 to name sorting and segment 1 to UN-number sorting on the screen, and reloads the
 * list only when the mode actually changes.
 */
package app.ui.dangerous;

import app.adr.db.DangerousGoodsDatabase.SortOrder;

import com.melrevia.mobile.mobbl.core.view.components.MBSegmentedControlBar;

/**
 * Sort Toggle.
 * Listens to the segment selections for changing data sorting order.
 *
 */
public class SortToggleListener implements MBSegmentedControlBar.OnSegmentSelectedListener
{
    public final DangerousSubstancesScreen screen;

    public SortToggleListener(DangerousSubstancesScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSegmentSelected(int newIndex, int oldIndex)
    {
        // Reselecting the active segment, or any index other than 0 or 1, leaves sortMode
        // unchanged and triggers no refresh.
        boolean fireOff = false;
        if (newIndex == 1 && screen.sortMode == SortOrder.NAME)
        {
            screen.sortMode = SortOrder.UNNO;
            fireOff = true;
        }
        else if (newIndex == 0 && screen.sortMode == SortOrder.UNNO)
        {
            screen.sortMode = SortOrder.NAME;
            fireOff = true;
        }
        if (fireOff)
        {
            screen.refresh(false);
        }

    }
}
