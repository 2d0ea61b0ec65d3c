/*
 * Thread that, when started, asks its splash screen to start the main activity, away from the
 * thread that started it.
 */
package app.core;

import com.melrevia.mobile.mobbl.core.MBSplashScreen;

public class SplashScreenThread extends Thread
{
   public final MBSplashScreen splashScreen;
   
   public SplashScreenThread(final MBSplashScreen splashScreen)
   {
      super();
      this.splashScreen = splashScreen;
   }
   
   @Override
   public void run()
   {
      splashScreen.startMainActivity();
   }
}
