/*
 * Implements a language settings page on top of LanguagePage. It lists the application's languages
 * as checkable rows, one choice at a time. On confirmation it saves the settings document and
 * drives the controller through a user update, a menu rebuild and a notification change.
 * buildContent creates one row per language element, tags each checkbox with its language code and
 * wires it to onCheckedChanged, while the row itself checks its box through
 * CheckBoxToggleListener. The current language's box starts checked and disabled, and
 * onCheckedChanged keeps continue disabled while that language is chosen.
 */
package app.user.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adr.ui.DataScope;
import app.billing.util.AppUtil;
import app.core.services.DocumentStore;
import app.core.services.ImageResources;
import app.core.services.Localizer;
import app.framework.service.SettingsFlag;
import app.core.util.Dimens;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.ui.onboarding.popup.LanguagePage;
import app.ui.render.AppStyleHandler;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.List;

public class ApplicationSelectPage extends LanguagePage {

	 
	
	@Override
	public void showConfirmation(MBDocument doc) {
		// The update flag is set and the document stored before the update outcome is handled, so
		// the stored copy already carries the flag.
		doc.setValue(true, "UserSettings[0]/@update");
		DocumentStore.getInstance().storeDocument(doc);
		MBApplicationController controller = MBApplicationController.instance;
		controller.handleOutcome(new MBOutcome("OUTCOME-update_user", doc));
		// The menu replace outcome is handled only after the controller is reset and its settings
		// flag cleared.
		controller.resetController();	
		controller.setSettingsFlag(new SettingsFlag(false));
		controller.handleOutcome(new MBOutcome("OUTCOME-page_menu_replace", doc));
		
		// Notifications follow the application language: any language other than "nl", including a
		// null one, disables them. For "nl", an unregistered device is registered and a registered
		// one has them enabled.
		if (!"nl".equals(AppUtil.getApplicationLanguage())) {
			controller.handleOutcome(new MBOutcome("OUTCOME-disable_notifications", null));
		} 
		else if(!doc.getBooleanForPath("/Notifications[0]/@deviceIsRegistered")) {
			controller.handleOutcome(new MBOutcome("OUTCOME-register_device", null));
		}
		else {
			controller.handleOutcome(new MBOutcome("OUTCOME-enable_notifications", null));
		}
	}

	@Override
	public void trackScreenView(Bundle extras) {		
		super.trackScreenView(extras);
		showStartupHeader = false;
	}
	
	@Override
	public void buildContent(ViewGroup container) {
		// set continue text
		Localizer localizer = Localizer.getInstance();
		this.setContinueText(localizer.getText("Save"));

		AppStyleHandler renderer = (AppStyleHandler) ConfigHolder.getInstance().styleHandler;
		Context context = getContext();
		ImageResources imageResources = ImageResources.getInstance();

		// Outer layout holding the notification and the language rows.
		LinearLayout overlayLayout = new LinearLayout(context);
		overlayLayout.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		overlayLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout notificationLayout = new LinearLayout(context);
		notificationLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Drawable backgroundDrawable = imageResources.getDrawable("BVA-listview");
		notificationLayout.setBackgroundDrawable(backgroundDrawable);
		
		TextView notificationText = new TextView(context);
		notificationText.setSingleLine(false);
		notificationText.setText(localizer.getText("itemsAreNotAvailableInEnglish"));
		
		renderer.styleLabelByTag(notificationText, "SECONDARY_LABEL");
		notificationLayout.addView(notificationText);
		overlayLayout.addView(notificationLayout);

		// Elements come from application scope and are read for name, flagImageName and code
		// attributes. The code must not be null, because equals is called on it below.
		List<MBElement> elements = AppUtil.getLanguageElements(DataScope.APPLICATION);

		// Render dynamic rows.
		for (MBElement element : elements) {
			// Fetch data.
			String labelText = element.getValueForAttribute("name");
			String flagName = element.getValueForAttribute("flagImageName");
			String language = element.getValueForAttribute("code");
			
			// Row definition as html mock:
			// <RelativeLayout>
			// 	   <LinearLayout (align parent left)>
			//	       ImageView
			//	       TextView
			//     </>
			//     CheckBox (align parent right)
			// </>
			CheckBox checkBox = new CheckBox(context);
			
			RelativeLayout rowLayout = new RelativeLayout(context);
			rowLayout.setBackgroundDrawable(imageResources.getDrawable("BVA-listview"));
			ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			rowLayout.setLayoutParams(rowParams);

			LinearLayout labelLayout = new LinearLayout(context);
			RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
			labelLayout.setLayoutParams(labelParams);
			labelLayout.setPadding(Dimens.padding, 0, 0, 0);
			
			// Make data clickable
			rowLayout.setOnClickListener(new CheckBoxToggleListener(checkBox));
			
			// Add flag image.
			Drawable flagImage = imageResources.getDrawable(flagName);
			ImageView flag = new ImageView(context);
			flag.setBackgroundDrawable(flagImage);
			
			// Add language name.
			TextView languageText = new TextView(context);
			languageText.setText(labelText);
			languageText.setPadding(Dimens.padding, 0, 0, 0);
			renderer.styleLabelByTag(languageText, "PRIMARY_LABEL");
			
			// Add checkbox.
			RelativeLayout.LayoutParams checkBoxParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			checkBoxParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			checkBox.setLayoutParams(checkBoxParams);
			
			// Store language key & mark Current Language as checked.
			checkBox.setTag(language);
			// setChecked runs before the change listener is attached a few steps below, so marking
			// the current language does not call onCheckedChanged. Disabling the box keeps the
			// user from unchecking it.
			if (language.equals(currentLanguage)) {
				checkBox.setChecked(true);
				checkBox.setEnabled(false);
			}
			
			// Make stuff checkable
			checkBox.setOnCheckedChangeListener(this);
			renderer.styleCheckBox(checkBox);
			
			// Add elements to layout
			checkBoxes.add(checkBox);
			labelLayout.addView(flag);
			labelLayout.addView(languageText);
			rowLayout.addView(labelLayout);
			rowLayout.addView(checkBox);
			// Rows are appended below the notice in element order.
			overlayLayout.addView(rowLayout);
		}
		
		container.addView(overlayLayout);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A newly checked box is disabled so it cannot be unchecked by a tap, its tag becomes the
		// selected language, and uncheckOthers is called with it.
		if (isChecked) {
			buttonView.setEnabled(false);
			this.enableContinue();
			selectedLanguage = (String) buttonView.getTag();
			uncheckOthers(buttonView);
		} else {
			this.disableContinue();
		}
		// continue stays disabled when the current language is selected again
		if (isChecked && selectedLanguage.equals(currentLanguage)) {
			// Example: with current language "nl", checking the "en" box leaves continue enabled,
			// while a checked "nl" box disables it.
			this.disableContinue();
		} else {
			this.enableContinue();
		}
		
	}
}
