/*
 * Runnable posted to the UI thread that shows the exemption-met dialog for a total
 * ExemptionChecker has already formatted.
 */
package app.dangerousgoods.exemption;

import android.text.Html;
import android.text.Spanned;

import app.billing.util.AppUtil;
import app.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

/**
 Displays the exemption message when the total is at most 1000.
 */
public class ExemptionMessageTask implements Runnable
{
    public final String formattedTotal;

    public ExemptionMessageTask(ExemptionChecker caller, String formattedTotal) {
        this.formattedTotal = formattedTotal;
    }

    @Override
    public void run() {
        final String errorMessage = Localizer.getInstance().format("transportMeetsExemptionMessageAndroid", formattedTotal);
        // The localized text is parsed as HTML and then flattened back to a plain string, so
        // markup in the translation is stripped instead of styled.
        final Spanned spannedMessage = Html.fromHtml(errorMessage);
        AppUtil.createOutcomeDialog(MBViewManager.instance, "transportMeetsExemptionTitle", spannedMessage.toString(), null).show();
    }
}
