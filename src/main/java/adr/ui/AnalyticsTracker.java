package adr.ui;

import app.client.mobile.framework.core.config.AppConfig;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

public class AnalyticsTracker {
	
	public static AnalyticsTracker instance;
	
	public Tracker tracker;

    /**
     * tracker stays null until this runs. It needs MBViewManager.instance for its context and reads the
     * account id from AppConfig.
     */
    public void initTracker () {

    	// Configure the Google Analytics tracker.
        String googleAnalyticsAccountId = AppConfig.getInstance().getString("googleAnalyticsAccountId");

        // Get a handle to the single Google Analytics tracker object.
        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(MBViewManager.instance.getBaseContext());

        // Set the logger verbosity to VERBOSE.
        googleAnalytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);

        // Instantiate a tracker object with your Google Analytics account ID.
        tracker  = googleAnalytics.newTracker(googleAnalyticsAccountId);
        
        // Set the session timeout to 5 minutes.
        tracker.setSessionTimeout(300);

    }
    
    /**
     * Lazily creates the instance but does not call initTracker; callers must do that before using
     * tracker.
     */
    public static AnalyticsTracker getInstance() {
    	
    	if(instance == null) {
    		instance = new AnalyticsTracker();
    	}
    	
    	return instance;
    }
}
