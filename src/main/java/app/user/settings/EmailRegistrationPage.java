/*
 * Builds an e-mail settings page on top of RegistrationPage: explanatory text, then a row holding
 * an e-mail field and an info button, with the field prefilled from the page document. An
 * EmailTextWatcher enables continue only for a non-blank address that differs from the saved one.
 * When registration finishes, the page registers the user if no e-mail was saved yet. Otherwise it
 * stores the document flagged for update and updates the user; in both cases it then ends the
 * modal.
 */
package app.user.settings;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.billing.util.AppUtil;
import app.mobile.core.common.view.IdGenerator;
import app.core.services.DocumentStore;
import app.core.services.ImageResources;
import app.core.services.Localizer;
import app.core.util.Dimens;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.ui.onboarding.popup.RegistrationPage;
import app.ui.render.AppStyleHandler;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class EmailRegistrationPage extends RegistrationPage {

	
	@Override
	public void trackScreenView(Bundle extras) {
		super.trackScreenView(extras);
		showStartupHeader = false;
	}
	
	@Override
	public void finishRegistration(MBDocument document, boolean emailAddressPresent, boolean emailAddressValid) {
		MBApplicationController controller = MBApplicationController.instance;
		MBOutcome outcome;
		// without a saved e-mail the user is registered, otherwise the settings are updated
		if (AppUtil.isBlank(savedEmail)) {
			outcome = new MBOutcome("OUTCOME-register_user", document);
		} else {
			// Only the update path writes the flag and stores the document before its outcome; the
			// register path passes the document unchanged.
			document.setValue(true, "UserSettings[0]/@update");
			DocumentStore.getInstance().storeDocument(document);
			outcome = new MBOutcome("OUTCOME-update_user", document);
		}
		controller.handleOutcome(outcome);
		// The modal is ended only after the register or update outcome has been handled.
		final MBOutcome endModalOutcome = new MBOutcome("OUTCOME-end_modal", null);
		controller.handleOutcome(endModalOutcome);
	}

    @Override
    public ViewGroup createView(final LayoutInflater inflater) {
        final ViewGroup viewGroup = super.createView(inflater);
        Localizer localizer = Localizer.getInstance();
        // The continue text is applied after the parent has built the view.
        this.setContinueText(localizer.getText("Save"));
        return viewGroup;
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	@Override
	public void buildContent(ViewGroup container) {

		AppStyleHandler renderer = (AppStyleHandler) ConfigHolder.getInstance().styleHandler;
		LinearLayout overlayLayout = new LinearLayout(getContext());
		overlayLayout.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		overlayLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout inputLayout = new LinearLayout(getContext());
        inputLayout.setOrientation(LinearLayout.VERTICAL);
        inputLayout.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        inputLayout.setPadding(0, Dimens.topPadding, 0, 0);

        // Lets the input container itself take focus in touch mode.
        inputLayout.setFocusableInTouchMode(true);

        Localizer localizer = Localizer.getInstance();

        TextView inputTextMain = new TextView(getContext());
        inputTextMain.setText(localizer.getText("EmailInfoMainLabelText"));
        renderer.styleLabelByTag(inputTextMain, "LABEL-REGISTRATION-EMAIL");
        inputLayout.addView(inputTextMain);

        TextView inputTextSub = new TextView(getContext());
        inputTextSub.setText(localizer.getText("EmailInfoSubLabelText"));
        renderer.styleLabelByTag(inputTextSub, "SUBLABEL-REGISTRATION-EMAIL");
        inputLayout.addView(inputTextSub);

		RelativeLayout emailRowLayout = new RelativeLayout(getContext());
		ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		emailRowLayout.setLayoutParams(rowParams);

		LinearLayout infoButtonLayout = new LinearLayout(getContext());
		RelativeLayout.LayoutParams infoButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		infoButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		infoButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		infoButtonLayout.setLayoutParams(infoButtonParams);
		// The generated id must be set before the e-mail field's LEFT_OF rule reads it below;
		// without it, the field could not be placed relative to the info button.
		infoButtonLayout.setId(IdGenerator.generateId());
		infoButtonLayout.setPadding(Dimens.padding, 0, Dimens.padding, 0);

		ImageResources imageResources = ImageResources.getInstance();
		Drawable infoButtonBackground = imageResources.getDrawable("BVA-button-info");

		infoButton = new ImageView(getContext());
		infoButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		infoButton.setBackgroundDrawable(infoButtonBackground);
		// Taps on the info button go to the page's own click handler.
		infoButton.setOnClickListener(this);
		infoButtonLayout.addView(infoButton);

		emailRowLayout.addView(infoButtonLayout);

        emailField = new EditText(getContext());
		RelativeLayout.LayoutParams emailInputParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		emailInputParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Together with ALIGN_PARENT_LEFT, this confines the field between the left edge and the
		// info button.
		emailInputParams.addRule(RelativeLayout.LEFT_OF, infoButtonLayout.getId());
		emailInputParams.addRule(RelativeLayout.CENTER_VERTICAL);
        emailField.setLayoutParams(emailInputParams);

        emailField.setHint(localizer.getText("EmailTextFieldPlaceHolderText"));
        emailField.setSingleLine();
        // The e-mail variation of text input asks the keyboard for an address layout.
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The watcher is attached before the prefill, so filling in the stored address below
        // already runs its check.
        emailField.addTextChangedListener(new EmailTextWatcher(this));
        String emailStr = pageContext.document.getValueForPath("/UserSettings[0]/@email");
        // Only a non-blank stored address is filled in; otherwise the field stays empty and shows
        // the hint.
        if (AppUtil.isNotBlank(emailStr)) {
        	emailField.setText(emailStr);
        }
        emailRowLayout.addView(emailField);

        inputLayout.addView(emailRowLayout);

        // This runs after the prefill, so continue starts enabled whatever the watcher decided for
        // the prefilled text.
        enableContinue();
        overlayLayout.addView(inputLayout);
        container.addView(overlayLayout);
	}
}
