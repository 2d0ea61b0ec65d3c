/*
 * Shows a long toast with the localized "NotificationsEnabled" text, using the application
 * controller's base context; EnableNotifications posts it to the UI thread.
 */
package app.notifications;

import android.content.Context;
import android.widget.Toast;

import app.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;

public class NotificationsEnabledToast implements Runnable {
	@Override
	public void run() {
		Context context = MBApplicationController.instance.getBaseContext();
		String text = Localizer.getInstance().getText("NotificationsEnabled");

		Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		toast.show();
	}
}
