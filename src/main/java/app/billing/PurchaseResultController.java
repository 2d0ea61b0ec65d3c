/*
 * Turns the result of an in-app purchase activity into one BillingResult for the billing helper's
 * purchase listener. It also sends a screen view to analytics under the first non-blank title from
 * several sources. handleActivityResult acts only when the request code matches the helper's
 * requestCode; it checks that the helper is not disposed and is set up, calls flagEndAsync, then
 * picks an outcome from the activity result code, the intent's response code and the signed
 * purchase data. trackScreenView tries the GoogleAnalyticsNames document, then the page
 * definition's English title, then the page context's title, then the class name.
 */
package app.billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.billing.adr.BillingManager;
import app.billing.util.AppUtil;

import adr.ui.AnalyticsTracker;

import common.text.MessageFormatter;
import app.inappbilling.BillingClient;
import app.inappbilling.BillingResult;
import app.inappbilling.Purchase;
import app.client.android.framework.core.controller.base.BaseViewController;
import app.core.services.DocumentStore;
import app.core.services.Localizer;

import com.google.android.gms.analytics.HitBuilders;
import com.melrevia.mobile.mobbl.core.configuration.MBDefinition;
import com.melrevia.mobile.mobbl.core.configuration.mvc.MBPageDefinition;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class PurchaseResultController extends BaseViewController {

    /**
     * Every outcome reaches the listener as onPurchaseFinished(result, purchase) and is dropped
     * when no listener is set. Only the success and signature-failure paths pass a Purchase; all
     * other paths pass null.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        BillingManager manager = BillingManager.getInstance();
        BillingClient billingHelper = manager.billingHelper;
        // Results for any other request code fall through untouched: no checks, no flagEndAsync
        // and no listener call.
        if (requestCode == billingHelper.requestCode) {
            billingHelper.checkNotDisposed();
            billingHelper.checkSetupDone("handleActivityResult");
            // flagEndAsync runs before any branch, so it happens for every matching result,
            // including null data and the exception thrown below for an unexpected response code
            // type.
            billingHelper.flagEndAsync();
            if (data == null) {
                billingHelper.logWarning("Null data in IAB activity result.");
                BillingResult result = new BillingResult(-1002, "Null data in IAB result");
                if (billingHelper.purchaseListener != null) {
                    billingHelper.purchaseListener.onPurchaseFinished(result, null);
                }
            } else {
                int responseCode;
                // The response code may come as an Integer or a Long, and a Long is narrowed with
                // a plain int cast. A missing extra counts as 0, the OK code, and any other type
                // is logged and thrown as a RuntimeException.
                Object responseCodeExtra = data.getExtras().get("RESPONSE_CODE");
                if (responseCodeExtra == null) {
                    billingHelper.logWarning("Intent with no response code, assuming OK (known issue)");
                    responseCode = 0;
                } else if (responseCodeExtra instanceof Integer) {
                    responseCode = (Integer) responseCodeExtra;
                } else if (responseCodeExtra instanceof Long) {
                    responseCode = (int) ((Long) responseCodeExtra).longValue();
                } else {
                    billingHelper.logWarning("Unexpected type for intent response code.");
                    billingHelper.logWarning(responseCodeExtra.getClass().getName());
                    throw new RuntimeException("Unexpected type for intent response code: " + responseCodeExtra.getClass().getName());
                }
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                // The result codes -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. Only
                // RESULT_OK together with response code 0 goes on to parse and verify the
                // purchase.
                if (resultCode == -1 && responseCode == 0) {
                    if (billingHelper.debugLogging) {
                        Log.d(billingHelper.debugTag, "Successful resultcode from purchase activity.");
                    }

                    billingHelper.logInfo("Purchase data: " + purchaseData);
                    billingHelper.logInfo("Data signature: " + dataSignature);
                    billingHelper.logInfo("Extras: " + data.getExtras());
                    billingHelper.logInfo("Expected item type: " + billingHelper.purchasingItemType);

                    // Both extras must be present; if either is missing the listener gets -1008
                    // and no purchase.
                    if (purchaseData != null && dataSignature != null) {
                        try {
                            // The purchase JSON is parsed before the signature is checked, so
                            // malformed data ends in the JSONException branch with -1002 and no
                            // purchase, without any verification.
                            Purchase purchase = new Purchase(billingHelper.purchasingItemType, purchaseData, dataSignature);
                            String sku = purchase.sku;
                            // The signature is checked with the helper's publicKey over the raw
                            // purchaseData string, not the parsed object. On failure the listener
                            // gets -1003 together with the parsed purchase, and the early return
                            // skips the success report.
                            if (!AppUtil.verifySignature(billingHelper.publicKey, purchaseData, dataSignature)) {
                                billingHelper.logWarning("Purchase signature verification FAILED for sku " + sku);
                                final BillingResult result = new BillingResult(-1003, "Signature verification failed for sku " + sku);

                                if (billingHelper.purchaseListener != null) {
                                    billingHelper.purchaseListener.onPurchaseFinished(result, purchase);
                                }
                                return;
                            }

                            if (billingHelper.debugLogging) {
                                Log.d(billingHelper.debugTag, "Purchase signature successfully verified.");
                            }

                            if (billingHelper.purchaseListener != null) {
                                final BillingResult result = new BillingResult(0, "Success");
                                billingHelper.purchaseListener.onPurchaseFinished(result, purchase);
                            }
                        } catch (JSONException e) {
                            billingHelper.logWarning("Failed to parse purchase data.");
                            e.printStackTrace();

                            final BillingResult result = new BillingResult(-1002, "Failed to parse purchase data.");
                            if (billingHelper.purchaseListener != null) {
                                billingHelper.purchaseListener.onPurchaseFinished(result, null);
                            }
                        }
                    } else {
                        billingHelper.logWarning("BUG: either purchaseData or dataSignature is null.");
                        billingHelper.logInfo("Extras: " + data.getExtras().toString());

                        final BillingResult result = new BillingResult(-1008, "IAB returned null purchaseData or dataSignature");
                        if (billingHelper.purchaseListener != null) {
                            billingHelper.purchaseListener.onPurchaseFinished(result, null);
                        }
                    }
                } else if (resultCode == -1) {
                    billingHelper.logInfo("Result code was OK but in-app billing response was not OK: " + BillingClient.getResponseDescription(responseCode));
                    if (billingHelper.purchaseListener != null) {
                        BillingResult result = new BillingResult(responseCode, "Problem purchashing item.");
                        billingHelper.purchaseListener.onPurchaseFinished(result, null);
                    }
                } else if (resultCode == 0) {
                    billingHelper.logInfo("Purchase canceled - Response: " + BillingClient.getResponseDescription(responseCode));
                    BillingResult result = new BillingResult(-1005, "User canceled.");
                    if (billingHelper.purchaseListener != null) {
                        billingHelper.purchaseListener.onPurchaseFinished(result, null);
                    }
                } else {
                    billingHelper.logWarning("Purchase failed. Result code: " + Integer.toString(resultCode) + ". Response: " + BillingClient.getResponseDescription(responseCode));
                    final BillingResult result = new BillingResult(-1006, "Unknown purchase response.");
                    if (billingHelper.purchaseListener != null) {
                        billingHelper.purchaseListener.onPurchaseFinished(result, null);
                    }
                }
            }
        }
    }

    /**
     * Runs the base tracking first, then sends exactly one ScreenView hit under the resolved
     * screen name.
     */
    @Override
    public void trackScreenView(Bundle data) {
        super.trackScreenView(data);
        String pageName = this.pageContext.pageName;

        // Only Name elements under the first Names entry are searched. The first one whose
        // pageName attribute equals this page's name gives the title, and later duplicates are
        // ignored.
        List<MBElement> nameElements = (List<MBElement>) DocumentStore.getInstance().loadDocument("GoogleAnalyticsNames").getValueForPath("/Names[0]/Name");
        String analyticsTitle = null;
        Iterator iterator = nameElements.iterator();

        while(iterator.hasNext()) {
            MBElement element = (MBElement)iterator.next();
            if (element.getValueForAttribute("pageName").equals(pageName)) {
                analyticsTitle = element.getValueForAttribute("analyticsTitle");
                break;
            }
        }

        String keyByDefinition;
        // Second source, used only when no non-blank title was found above: the page definition's
        // title key rendered in English. In an English locale getText is used directly. Otherwise
        // the English translation is looked up and, when absent, the raw key is used after a
        // warning.
        if (AppUtil.isBlank(analyticsTitle)) {
            MBDefinition def;
            if (this.pageContext == null) {
                def = null;
            } else {
                def = this.pageContext.definition;
            }

            keyByDefinition = null;
            // A definition that is not an MBPageDefinition leaves this source null.
            if (def instanceof MBPageDefinition) {
                String defKey = ((MBPageDefinition)def).getTitle();
                Localizer localizer = Localizer.getInstance();
                if (localizer.getLanguageCode().equals("en")) {
                    keyByDefinition = localizer.getText(defKey);
                } else {
                    String translation = localizer.withLanguage("en").getTranslation(defKey);
                    if (translation == null) {
                        AppUtil.logWarning("MOBBL", "No translation defined for key " + defKey + " using languageCode=en");
                        keyByDefinition = defKey;
                    } else {
                        keyByDefinition = translation;
                    }
                }
            }

            analyticsTitle = keyByDefinition;
        }

        // Third source: the page context's own title.
        if (AppUtil.isBlank(analyticsTitle)) {
            analyticsTitle = this.pageContext.getTitle();
        }

        // Last source: the class's simple name, logged as a warning.
        if (AppUtil.isBlank(analyticsTitle)) {
            keyByDefinition = this.getClass().getSimpleName();
            Log.w("ADR", "No analytics title found for ViewController with name: " + keyByDefinition);
            analyticsTitle = keyByDefinition;
        }

        // A leading slash is added when missing, so "Settings" becomes "/Settings" and "/Settings"
        // stays as it is.
        String screenName = '/' != analyticsTitle.charAt(0) ? MessageFormatter.concat("/", analyticsTitle) : analyticsTitle;
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        analyticsTracker.tracker.setScreenName(screenName);
        analyticsTracker.tracker.send((new HitBuilders.ScreenViewBuilder()).build());
    }
}
