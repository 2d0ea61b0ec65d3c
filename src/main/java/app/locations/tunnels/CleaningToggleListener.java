package app.locations.tunnels;

import android.widget.CompoundButton;

public class CleaningToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
  public final LocationFilterScreen screen;

  @Override
  public void onCheckedChanged(CompoundButton compoundbutton1, boolean flag) {
    // showTankCleaning gates Cleaning rows; it must be set before reloading so the filter sees the
    // new value.
    this.screen.showTankCleaning = flag;
    this.screen.listAdapter.reloadLocations();
  }

  public CleaningToggleListener(LocationFilterScreen locationfilterscreen) {
    screen = locationfilterscreen;
  }
}
