package app.user;

import app.billing.adr.BillingManager;
import app.billing.util.AppUtil;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.feedback.DocumentAction;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

/**
 * Decide where to go when the application starts.
 */
public class StartupRouter extends DocumentAction implements OutcomeHandler {
    /**
     * Order matters: the device-registration check runs last. Once language, role and disclaimer
     * are all set, it overrides whichever outcome was picked before it.
     */
    @Override
    public MBOutcome execute(MBDocument document, String path) {
        MBOutcome out;

        MBDocument applicationState = this.loadDocument("ApplicationState");
        String userId = applicationState.getValueForPath("UserSettings[0]/@userId");
        boolean updateUser = applicationState.getBooleanForPath("UserSettings[0]/@update");

        final String applicationLanguage = AppUtil.getApplicationLanguage();
        String role = applicationState.getValueForPath("UserSettings[0]/@roleIndex");
        String disclaimerAccepted = applicationState.getValueForPath("Configuration[0]/@disclaimerAccepted");

        // A blank value in any of these three wins over every other check.
        if (AppUtil.isBlank(applicationLanguage) || AppUtil.isBlank(role) || AppUtil.isBlank(disclaimerAccepted)) {
            // When language, role or disclaimer are not set yet, the user should be asked to select the language
            out = new MBOutcome("OUTCOME-page_select_language", document);
        } else if(AppUtil.isNotBlank(applicationLanguage) && AppUtil.isNotBlank(userId) && updateUser){
            // When the user does not have to be registered but updated, start an update user call
            out = new MBOutcome("OUTCOME-update_user", applicationState);
        } else {
            // Otherwise the user is registered first.
            out = new MBOutcome("OUTCOME-register_user", null);
        }

        // This is the exact negation of the first condition. Billing setup therefore starts only
        // when the language page is not shown.
        if (AppUtil.isNotBlank(applicationLanguage) && AppUtil.isNotBlank(role) && AppUtil.isNotBlank(disclaimerAccepted)) {
            // Start the billing setup once the previous settings are defined.
            BillingManager.getInstance().startSetup();
            boolean isDeviceRegistered = applicationState.getBooleanForPath("/Notifications[0]/@deviceIsRegistered");
            if (!isDeviceRegistered) {
                // Show OUTCOME-register_device if the device has not been registered yet
                out = new MBOutcome("OUTCOME-register_device", null);
            }
        }

        return out;
    }
}
