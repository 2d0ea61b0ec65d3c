/*
 * Runnable that passes its screen to LocationPage.refresh when run.
 */
package app.locations.tunnels;

public class ScreenRefreshRunnable implements Runnable {
  public final LocationPage screen;

  @Override
  public void run() {
    LocationPage.refresh(screen);
  }

  public ScreenRefreshRunnable(LocationPage screen) {
    this.screen = screen;
  }
}
