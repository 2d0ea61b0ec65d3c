// Stand-in for the play-services availability check. It reports the services present (0).
package playservices;

import android.content.Context;

public class PlayServicesChecker {

	public static int checkAvailability(Context context) {
		return 0;
	}
}
