/*
 * Builds a role settings page on top of RegistrationPage, with one row per role in the stored
 * "UserRoles" document, chosen one at a time. onCheckedChanged records the checked box's tag as
 * the selected role and keeps continue disabled while that equals the saved role. Finishing always
 * flags the settings document for update, stores it, updates the user and ends the modal.
 */
package app.user.settings;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.core.services.DocumentStore;
import app.core.services.Localizer;
import app.ui.onboarding.popup.RegistrationPage;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.List;

public class RoleSelectPage extends RegistrationPage {

	@Override
	public void trackScreenView(Bundle extras) {		
		super.trackScreenView(extras);
		showStartupHeader = false;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Disabling a newly checked box keeps it from being unchecked by a tap.
			buttonView.setEnabled(false);
			this.enableContinue();
			selectedRole = (String) buttonView.getTag();
			uncheckOthers(buttonView);
		} else {
			this.disableContinue();
		}
		// continue stays disabled when the saved role is selected again
		if (isChecked && selectedRole.equals(savedRole)) {
			this.disableContinue();
		} else {
			this.enableContinue();
		}
	}

	@Override
	public void finishRegistration(MBDocument document, boolean emailAddressPresent, boolean emailAddressValid) {
		// There is no register path here; the update flag and the store always precede the update
		// outcome.
		document.setValue(true, "UserSettings[0]/@update");
		DocumentStore.getInstance().storeDocument(document);
		MBApplicationController controller = MBApplicationController.instance;
		final MBOutcome updateUserOutcome = new MBOutcome("OUTCOME-update_user", document);
		controller.handleOutcome(updateUserOutcome);
		final MBOutcome endModalOutcome = new MBOutcome("OUTCOME-end_modal", null);
		controller.handleOutcome(endModalOutcome);
	}

	@Override
	public void buildContent(ViewGroup container) {
		Localizer localizer = Localizer.getInstance();
		this.setContinueText(localizer.getText("Save"));

		LinearLayout overlayLayout = new LinearLayout(getContext());
		overlayLayout.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		overlayLayout.setOrientation(LinearLayout.VERTICAL);

		DocumentStore ds = DocumentStore.getInstance();
		// Each Role element supplies the name shown and the code passed to createRoleRow, and rows
		// appear in document order.
		MBDocument rolesDocument = ds.loadDocument("UserRoles");
		List<MBElement> roles = rolesDocument.getValueForPath("/Role");
		for (int i = 0; i < roles.size(); i++) { //Loop tot het aantal keer dat we roles hebben
			MBElement role = roles.get(i);
			overlayLayout.addView(createRoleRow(role.getValueForAttribute("name"), role.getValueForAttribute("code")));
		}
		container.addView(overlayLayout);
	}

}
