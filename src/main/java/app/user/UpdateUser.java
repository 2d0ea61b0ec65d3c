/*
 * Sends pending profile changes (role, e-mail, language) to the backend for a user who already has
 * a userId. execute works on the document it is given, which must carry UserSettings with the
 * update flag and the userId. The update flag acts as a retry marker: it is cleared on success and
 * kept true on failure. The document is stored in both cases.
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

public class UpdateUser extends DocumentAction implements OutcomeHandler {

    @Override
    public MBOutcome execute(MBDocument document, String path) {
        // A missing or non-"true" value parses to false, so no update is attempted.
        boolean updateUser = Boolean.parseBoolean((String) document.getValueForPath("UserSettings[0]/@update"));
        String userId = document.getValueForPath("UserSettings[0]/@userId");

        // Without a userId there is nothing to update, so the user must have been registered
        // first.
        if (updateUser && AppUtil.isNotBlank(userId)) {
            if(DeviceInfo.getInstance().isInternetAvailable()) {
                String roleId = document.getValueForPath("UserSettings[0]/@roleIndex");
                String email = document.getValueForPath("UserSettings[0]/@email");
                String language = AppUtil.getApplicationLanguage();

                MBDocument doc = RestRequestType.updateUser.createDocument();
                AppUtil.addOperationParameter(userId, "userId", doc);
                AppUtil.addOperationParameter(roleId, "role", doc);
                AppUtil.addOperationParameter(email, "emailaddress", doc);
                AppUtil.addOperationParameter(language, "language", doc);

                try {
                    // The response content is not used. Only whether the call throws decides the
                    // outcome.
                    runAction("BVAServiceResponse", doc);
                    document.setValue(false, "UserSettings[0]/@update");
                    Log.i("ADR", "User updated for userId " + userId);
                } catch (RequestFailedException e) {
                    // Try again next time
                    document.setValue(true, "UserSettings[0]/@update");
                    Log.w("ADR", "Could not update user with values userId " + userId + " email " + email + " role " + roleId + " and language " + language);
                } finally {
                    // Persisting the document here saves the flag after either result. When
                    // offline this line is not reached, so the flag stays set and the update is
                    // tried again.
                    DocumentStore.getInstance().storeDocument(document);
                }
            } else {
                Log.w("ADR", "No internet available. skipping update");
            }
        }

        // The action never leads to a follow-up outcome.
        return null;
    }
}
