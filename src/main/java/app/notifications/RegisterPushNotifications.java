/*
 * Registers the device for push notifications, only when the app language is Dutch and Google Play
 * services are available. execute gets a GCM registration id, builds a generic REST request with
 * that id, the SNS type key and a device description, sends it through the RegisterDevice handler,
 * and on code "1" marks the device registered in ApplicationState. Exceptions are logged; the
 * outcome is always null.
 */
package app.notifications;

import android.os.Build;
import android.util.Log;

import app.feedback.DocumentAction;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.client.mobile.framework.core.config.AppConfig;
import app.core.services.DocumentStore;
import core.services.handlers.RestRequestHandler;
import app.common.DeviceInfo;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.common.GooglePlayServicesUtil;
import app.billing.util.AppUtil;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class RegisterPushNotifications	extends DocumentAction
										implements OutcomeHandler {

	/**
	 * Both values are read once from the app configuration when the class is initialized.
	 */
	public static final String GOOGLE_PROJECT_ID = AppConfig.getInstance().getString("googleProjectId");
	public static final String SNS_ARN_KEY = AppConfig.getInstance().getString("SNS_ARN");
	private static final String TAG = "ADR";


	@Override
	public MBOutcome execute(MBDocument doc, String path) {
		MBViewManager viewManager = MBApplicationController.instance.getViewManager();

		String language = AppUtil.getApplicationLanguage();
		// Only the exact code "nl" passes; any other language returns before any network work.
		if (!language.equals("nl")) {
			Log.i(TAG, "Language is not dutch. Don't register for push notifications");
			return null;
		}
		
		// Check if the device supports Google Play Services and skip the rest if not. 
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(viewManager) != 0) {
			// A status of 0 (ConnectionResult.SUCCESS) means usable; any other status, such as
			// missing or outdated services, skips registration.
			Log.w(TAG, "Device doesn't support Google Play services");
			
			return null;
		}

		// register below blocks while it contacts Google's servers and may throw, which the catch
		// handles.
		GoogleCloudMessaging registrar = GoogleCloudMessaging.getInstance(viewManager);

		try {
			// Get the registration id for this device
			String registrationId = registrar.register(GOOGLE_PROJECT_ID);

			// Prepare the request for our backend push notification service
			MBDocument request = DocumentStore.getInstance().loadDocument("MBGenericRestRequest");
			request.setValue("sns", "Operation[0]/@name");
			request.setValue("POST", "Operation[0]/@httpMethod");
			AppUtil.addOperationParameter("register", "method", request);
			AppUtil.addOperationParameter(SNS_ARN_KEY, "type", request);
			AppUtil.addOperationParameter(registrationId, "token", request);

			// Add a description with the device model
			DeviceInfo deviceInfo = DeviceInfo.getInstance();
			// The model is filled once from Build.MODEL and kept on the shared DeviceInfo; a null
			// becomes "", so the description reads "Android: " instead of "Android: null".
			if (deviceInfo.model == null) {
				deviceInfo.model = Build.MODEL;
				if (deviceInfo.model == null) {
					deviceInfo.model = "";
				}
			}
			AppUtil.addOperationParameter(
				"Android: " + deviceInfo.model,
				"description",
				request
			);


			// Register the device at the backend
			RestRequestHandler rest = (RestRequestHandler) DocumentStore.getInstance().getHandlerForDocument("RegisterDevice");
			MBDocument result = rest.createRequest("RegisterDevice", request).execute();

			// Extract the response code
			String responseCode = result.getValueForPath("/responseCode[0]/@text()");
			
			String message = result.getValueForPath("/message[0]/@text()");

			// Only "1" counts as success and "3" as failure; any other code, including none, is
			// neither logged nor recorded.
			if ("1".equals(responseCode)) {
				Log.i(TAG, "App is successfully registered for push notifications");
				Log.d(TAG, "Returned " + message);
				
				DocumentStore documentStore = DocumentStore.getInstance();
				MBDocument applicationState = documentStore.loadDocument("ApplicationState");
				// Only a successful registration sets this flag; a failure leaves it as it was.
				applicationState.setValue(true, "/Notifications[0]/@deviceIsRegistered");
				documentStore.storeDocument(applicationState);
			} else if ("3".equals(responseCode)) {
				Log.w(TAG, "Registration for notifications failed");
				Log.d(TAG, "Returned " + message);
			}
		} catch (Exception e) {
			Log.e(TAG, "Couldn't register device", e);
		}

		return null;
	}
}
