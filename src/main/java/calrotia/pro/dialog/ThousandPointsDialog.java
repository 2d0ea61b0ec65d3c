/*
 * Runnable that builds and shows the localized thousand-points explanation dialog using the view
 * manager's current context. The neutralOnly flag is fixed at construction and picks which buttons
 * appear.
 */
package calrotia.pro.dialog;

import android.app.AlertDialog;
import android.text.Html;

import app.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

public class ThousandPointsDialog implements Runnable {
  public final boolean neutralOnly;

  public ThousandPointsDialog(CalculateThousandPointsFragment fragment, boolean neutralOnly) {
    this.neutralOnly = neutralOnly;
  }

  @Override
  public void run() {
    AlertDialog.Builder builder = new AlertDialog.Builder(MBViewManager.instance.getCurrentContext());

    String okButtonTitle = Localizer.getInstance().getText("OK");

    // The message text is parsed as HTML, so markup in the localized string is rendered rather
    // than shown as text.
    builder.setTitle(Localizer.getInstance().getText("thousandPointsInformationTitle")).setMessage(Html.fromHtml(Localizer.getInstance().getText("thousandPointsInformationMessageAndroid")));

    // True gives a single neutral OK button. False gives OK as the negative button plus a positive
    // button whose listener turns the message off.
    if (neutralOnly) {
      builder.setNeutralButton(okButtonTitle, null);
    } else {
      builder.setNegativeButton(okButtonTitle, null);
      builder.setPositiveButton(Localizer.getInstance().getText("showNoMoreButtonTitle"), new DisableMessageClickListener(this));
    }
    builder.show();
  }
}
