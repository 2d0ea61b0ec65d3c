package app.locations.tunnels;

import android.widget.CompoundButton;

public class CleaningToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
  public final LocationFilterScreen screen;

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    // showTankCleaning gates Cleaning rows; it must be set before reloading so the filter sees the
    // new value.
    this.screen.showTankCleaning = checked;
    this.screen.listAdapter.reloadLocations();
  }

  public CleaningToggleListener(LocationFilterScreen screen) {
    this.screen = screen;
  }
}
