/*
 * Registers the user with the backend once an e-mail is known but no userId has been assigned.
 * execute reads ApplicationState and sends a register request with the role, language, app name
 * and device details. It stores the returned userId back into ApplicationState, and that stored
 * value skips registration on later runs. Whatever the registration result, it returns the
 * register-device outcome while the notifications flag says the device is not registered, and null
 * otherwise.
 */
package app.user;

import android.util.Log;

import adr.ui.RestRequestType;
import app.billing.util.AppUtil;
import app.common.DeviceInfo;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.feedback.DocumentAction;
import app.shop.error.RequestFailedException;
import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RegisterUser extends DocumentAction implements OutcomeHandler {

    /**
     * Both static fields are computed once, when the class is initialised, and are shared by every
     * call.
     */
    public static final String osVersion = DeviceInfo.getInstance().getOsVersion();
    public static final String deviceType = DeviceInfo.isTablet() ? "Tablet" : "Phone";

    @Override
    public MBOutcome execute(MBDocument document, String path) {
        MBDocument applicationState = this.loadDocument("ApplicationState");
        String email = applicationState.getValueForPath("UserSettings[0]/@email");
        String userId = applicationState.getValueForPath("UserSettings[0]/@userId");

        // A user who already has a userId, or has not entered an e-mail, skips straight to the
        // device check below.
        if (AppUtil.isBlank(userId) && AppUtil.isNotBlank(email)) {
            // When offline, registration is skipped quietly. Because userId stays blank, it is
            // tried again on the next run.
            if(DeviceInfo.getInstance().isInternetAvailable()) {
                String roleId = applicationState.getValueForPath("UserSettings[0]/@roleIndex");
                String language = AppUtil.getApplicationLanguage();
                String appName = applicationState.getValueForPath("Configuration[0]/@appName");
                String osName = "Android";

                // date format example: 01/06/2017 17:06:50
                String date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(new Date());

                MBDocument doc = RestRequestType.register.createDocument();
                AppUtil.addOperationParameter(roleId, "role", doc);
                AppUtil.addOperationParameter(email, "emailaddress", doc);
                AppUtil.addOperationParameter(language, "language", doc);
                AppUtil.addOperationParameter(appName, "appName", doc);
                AppUtil.addOperationParameter(osName, "osName", doc);
                AppUtil.addOperationParameter(osVersion, "osVersion", doc);
                AppUtil.addOperationParameter(deviceType, "deviceType", doc);
                AppUtil.addOperationParameter(date, "date", doc);

                try {
                    // A RequestFailedException leaves ApplicationState untouched, so the user
                    // stays unregistered and the request is repeated next time.
                    MBDocument registrationResponse = runAction("BVARegisterResponse", doc);
                    userId = registrationResponse.getValueForPath("/userId[0]/@text()");
                    // A response without a userId is treated like a failure: nothing is stored.
                    if (AppUtil.isBlank(userId)){
                        Log.w("ADR", "Something went wrong: userId is blank");
                    } else {
                        applicationState.setValue(userId, "UserSettings[0]/@userId");
                        // Persisting ApplicationState makes the new userId visible to
                        // StartupRouter and to later runs of this action.
                        DocumentStore.getInstance().storeDocument(applicationState);
                        Log.i("ADR", "User registered with e-mail " + email);
                    }
                } catch (RequestFailedException e) {
                    Log.w("ADR", "Could not register user with values email " + email + " role " + roleId + " and language " + language);
                }
            } else {
                Log.w("ADR", "No internet available. skipping registration");
            }
        } else {
            // Separates the two reasons for skipping registration in the log.
            final String info = AppUtil.isBlank(userId) ? "User is not registered, but no e-mail address was entered" : "User is already registered";
            Log.d("ADR", info);
        }

        // Show the OUTCOME-register device if the device has not been registered yet
        boolean isDeviceRegistered = applicationState.getBooleanForPath("/Notifications[0]/@deviceIsRegistered");
        if (!isDeviceRegistered) {
            return new MBOutcome("OUTCOME-register_device", null);
        }

        return null;
    }
}
