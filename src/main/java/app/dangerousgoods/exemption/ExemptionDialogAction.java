/*
 * Carries an activity, title and message, and when the UI-thread task calls showDialog it shows an
 * outcome dialog built from them.
 */
package app.dangerousgoods.exemption;

import android.app.Activity;

import app.billing.util.AppUtil;
import app.core.ui.tasks.UiThreadTask;

public class ExemptionDialogAction extends UiThreadTask
{
    public final Activity activity;
    public final String title;
    public final String message;

    public ExemptionDialogAction(ExemptionChecker caller, Activity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void showDialog() {
        AppUtil.createOutcomeDialog(activity, title, message, null).show();
    }
}
