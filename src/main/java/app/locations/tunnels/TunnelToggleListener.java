package app.locations.tunnels;

import android.widget.CompoundButton;

public class TunnelToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final LocationFilterScreen screen;

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    // showTunnels gates Tunnel rows; it must be set before reloading so the filter sees it.
    this.screen.showTunnels = checked;
    this.screen.listAdapter.reloadLocations();
  }

  public TunnelToggleListener(LocationFilterScreen screen) {
    this.screen = screen;
  }
}
