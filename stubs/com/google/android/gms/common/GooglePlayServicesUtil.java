// Stand-in for the play-services availability check. It reports the services present (0).
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return 0;
	}
}
