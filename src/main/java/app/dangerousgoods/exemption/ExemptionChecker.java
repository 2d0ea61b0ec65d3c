/*
 * Decides whether a transport list meets the exemption by weighting each substance's amount into a
 * points total, then posts one verdict dialog to the UI thread. execute reads the substances from
 * the input document, adds up the total, and then chooses a verdict in this order: blank amounts
 * first, then category 0, then category 4 with a zero total, then a total of at most 1000 versus
 * above. The at-most-1000 case is handed to ExemptionMessageTask, and every other case goes to
 * ExemptionDialogAction. formatAmount renders the total for both.
 */
package app.dangerousgoods.exemption;

import android.app.Activity;

import app.billing.util.AppUtil;
import app.client.mobile.framework.core.action.OutcomeHandler;
import app.client.android.framework.core.controller.base.BaseViewController;
import app.core.services.Localizer;
import app.feedback.DocumentAction;
import common.text.MessageFormatter;

import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExemptionChecker extends DocumentAction implements OutcomeHandler
{
	////////////////////////////////////////////////////////////////////////////////
	//
	// OUTCOME HANDLERS
	//
	////////////////////////////////////////////////////////////////////////////////

	/**
	 * Checks if the transport list meets exemption or not and displays a corresponding message.
	 */
	@Override
	public MBOutcome execute(MBDocument input, String path)
    {
		// get(0) requires at least one current view controller, and its root view is used to hide
		// the soft keyboard.
		BaseViewController viewController = (BaseViewController)MBViewManager.instance.getCurrentViewControllers().get(0);
		MBViewManager.instance.hideSoftKeyBoard(viewController.rootView);

        List<MBElement> substances = (List<MBElement>)input.getValueForPath("/Substances[0]/Substance");
        float total = 0;
        boolean hasTransportCategoryZero = false;
        boolean hasTransportCategoryFour = false;
        List<String> unNumbersWithoutAmount = new ArrayList<>();

		for (MBElement substance : substances)
		{
			final String unNumber = substance.getValueForAttribute("unNumber");
			final String transportCategory = substance.getValueForAttribute("transportCategory");
			final String amount = substance.getValueForAttribute("amount");

			// Store unNumbers without amount, doesn't make sense to check exemption if not all amounts are entered
			if (AppUtil.isBlank(amount)) {
				unNumbersWithoutAmount.add(unNumber);
				continue;
			}

			// Replacing the comma lets "2,5" parse as 2.5; any other non-numeric text makes
			// parseFloat throw NumberFormatException out of execute.
			final float amountInKg = Float.parseFloat(amount.replace(',', '.'));
			// These UN numbers are checked before the transport category, so they always weigh by
			// factor 20 whatever their category.
			final boolean exempted =
				"0081".equals(unNumber)
					|| "0082".equals(unNumber)
					|| "0084".equals(unNumber)
					|| "0241".equals(unNumber)
					|| "0331".equals(unNumber)
					|| "0332".equals(unNumber)
					|| "0482".equals(unNumber)
					|| "1005".equals(unNumber)
					|| "1017".equals(unNumber);
			if (exempted) {
				// For example, 10 kg of UN 0081 adds 200 points.
				total += 20 * amountInKg;
			}
			else if ("0".equals(transportCategory)) {
				// No points are added; the check below then stops the loop at once.
				hasTransportCategoryZero = true;
			}
			else if ("1".equals(transportCategory)) {
				// Factor 50, so 10 kg adds 500 points; category 2 uses factor 3 and category 3
				// factor 1, while unknown categories add nothing.
				total += 50 * amountInKg;
			}
			else if ("2".equals(transportCategory)) {
				total += 3 * amountInKg;
			}
			else if ("3".equals(transportCategory)) {
				total += amountInKg;
			}
			else if ("4".equals(transportCategory)) {
				// Category 4 adds no points and only sets a flag.
				hasTransportCategoryFour = true;
			}

			// Just break if we have a transport category zero or if total > 1000
			if (total > 1000 || hasTransportCategoryZero) {
				// After the loop stops, later substances are not inspected, so a blank amount
				// after this point is not collected.
				break;
			}
		}

		// The title defaults to the not-met title, and message stays null until one of the
		// branches below sets it.
		String message = null, title = "transportDoesNotMeetExemptionTitle";
        // Check if all amounts are entered
        final int unNumbersWithoutAmountSize = unNumbersWithoutAmount.size();
        // Missing amounts take priority over every other verdict.
        if (unNumbersWithoutAmountSize > 0) {
            // Construct string of all unNumbers separated by a comma
            StringBuilder unNumbers = null;
            int position = 0;
            for (String unNumber : unNumbersWithoutAmount) {
                if (unNumbers == null) {
                    unNumbers = new StringBuilder(unNumber);
                }
                else {
                    String separator = ",";
                    // Use "and" as separator before the last un number
                    if (++position == unNumbersWithoutAmountSize - 1) {
                        StringBuilder stringBuilder = MessageFormatter.newBuilder(" ");
                        stringBuilder.append(Localizer.getInstance().getText("and"));
                        separator = stringBuilder.toString();
                    }
                    unNumbers.append(separator);
                    // Each later number follows its separator plus a space, giving "A, B and C".
                    unNumbers.append(" " + unNumber);
                }
            }
            message = Localizer.getInstance().format("notAllAmountsEnteredMessageAndroid", unNumbers.toString());
            title = "notAllAmountsEnteredTitle";

        } else if (hasTransportCategoryZero) {
            message = "transportCategoryZeroIsNotExemptedMessage";
        }
        else if (total == 0 && hasTransportCategoryFour) {
            message = "transportCategoryFourIsAlwaysExemptedMessage";
            title = "transportMeetsExemptionTitle";
        }
        else if (total <= 1000) {
            final String formattedTotal = formatAmount(total);
            // The task builds and shows its own dialog, so this returns early and skips the
            // generic dialog below.
            MBViewManager.instance.runOnUiThread(new ExemptionMessageTask(this, formattedTotal));
            return null;
        }
        else {
            message = Localizer.getInstance().format("transportDoesNotMeetExemptionMessageAndroid", formatAmount(total));
        }

        if (AppUtil.isNotBlank(title) && AppUtil.isNotBlank(message)) {
            final Activity activity = MBViewManager.instance;
            // MBViewManager.instance serves both as the Activity that owns the dialog and as the
            // thread target.
            activity.runOnUiThread(new ExemptionDialogAction(this, activity, title, message));
        }
        return null;
    }

	/**
	 * Formats given float to a localized string
	 *
	 * @param total the total amount to format
	 * @return a string which represents the total amount
	 */
	public final String formatAmount(float total) {
		// Uses the default locale's decimal separator with at most two fraction digits and no
		// grouping, so in a German locale 1234.567 becomes "1234,57".
		final DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.getDefault());
		final DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);
		df.setGroupingUsed(false);
		df.setDecimalFormatSymbols(dfs);
		return df.format(total);
	}
}
