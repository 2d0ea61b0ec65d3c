/*
 * Offers the application's languages as rows, each with a flag, a name and a checkbox tagged with
 * the language code, of which one at a time stays checked. Checking a box records its code in
 * selectedLanguage and enables continue; continue then writes the code to ApplicationState,
 * switches the data and localization language, closes this modal and opens the disclaimer page.
 */
package app.ui.onboarding.popup;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.billing.util.AppUtil;
import app.ui.render.AppStyleHandler;
import adr.ui.DataScope;
import app.core.services.DocumentStore;
import app.core.services.ImageResources;
import app.core.services.Localizer;
import app.core.util.Dimens;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.List;

public class LanguagePage extends SelectionPage {

  /**
   * Read from AppUtil in onCreate and overwritten with the chosen code when continue is pressed.
   */
  public String currentLanguage;
  /**
   * Tag of the last box checked; continue stays disabled until a box is checked, so onClick sees a
   * value set here.
   */
  public String selectedLanguage = null;

  @Override
  public void buildContent(ViewGroup container) {
    
    // createView creates continueButton before calling buildContent, so it can be relabelled here.
    continueButton.setText(Localizer.getInstance().getText("GA VERDER/CONTINUE"));
    
    AppStyleHandler renderer = (AppStyleHandler) ConfigHolder.getInstance().styleHandler;

    LinearLayout languageLayout = new LinearLayout(getActivity());
    languageLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
    languageLayout.setOrientation(LinearLayout.VERTICAL);

    List<MBElement> languages = AppUtil.getLanguageElements(DataScope.APPLICATION);
    
    for (MBElement language : languages) {
      
      final String languageName = language.getValueForAttribute("name");
      final String flagImageName = language.getValueForAttribute("flagImageName");
      final String languageCode = language.getValueForAttribute("code");
      
      CheckBox checkBox = new CheckBox(getActivity());
      RelativeLayout rowLayout = new RelativeLayout(getActivity());
      rowLayout.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-listview"));
      rowLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
      
      LinearLayout labelLayout = new LinearLayout(getActivity());
      RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      labelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      labelLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
      labelLayout.setLayoutParams(labelLayoutParams);
      labelLayout.setPadding(Dimens.padding, 0, 0, 0);
  
      // A tap on the row checks this row's box through the listener, so the whole row acts as the
      // control.
      rowLayout.setOnClickListener(new LanguageCheckBoxListener(checkBox));
      
      Drawable flagImage = ImageResources.getInstance().getDrawable(flagImageName);
      
      ImageView flagView = new ImageView(getActivity());
      flagView.setBackgroundDrawable(flagImage);
  
      TextView nameLabel = new TextView(getActivity());
          
      nameLabel.setText(languageName);
      nameLabel.setPadding(Dimens.padding, 0, 0, 0);
  
      renderer.styleLabelByTag(nameLabel, "PRIMARY_LABEL");
  
      RelativeLayout.LayoutParams checkboxLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      checkboxLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      checkBox.setLayoutParams(checkboxLayoutParams);
      
      // The tag carries the language code that onCheckedChanged reads back into selectedLanguage.
      checkBox.setTag(languageCode);
      checkBox.setOnCheckedChangeListener(this);
      
      renderer.styleCheckBox(checkBox);
      
      // Registered so uncheckOthers can clear every other box once one is picked.
      checkBoxes.add(checkBox);
  
      labelLayout.addView(flagView);
      labelLayout.addView(nameLabel);
      rowLayout.addView(labelLayout);
      rowLayout.addView(checkBox);
  
      languageLayout.addView(rowLayout);
    }
    
    container.addView(languageLayout);    
    
  }
  
  /**
   * Closes the current modal before requesting the disclaimer page, passing the reloaded
   * ApplicationState document.
   */
  public void showConfirmation(final MBDocument document) {
    
    final MBOutcome outcome = new MBOutcome("OUTCOME-end_modal", null);
    MBApplicationController.instance.handleOutcome(outcome);
    
    final MBOutcome disclaimerOutcome = new MBOutcome("OUTCOME-page_disclaimer_configuration", document);
    MBApplicationController.instance.handleOutcome(disclaimerOutcome);
  }
  
  @Override
  public void onClick(View v) {

    final String newCode = selectedLanguage;  
      
    // Load application state and update language code in document      
    final MBDocument applicationStateDoc = DocumentStore.getInstance().loadDocument("ApplicationState");
    
    // The code is stored before AppUtil and the Localizer switch, and the document is reloaded
    // afterwards so the disclaimer page gets the stored state.
    applicationStateDoc.setValue(newCode, "/Configuration[0]/@applicationLanguageCode");
    DocumentStore.getInstance().storeDocument(applicationStateDoc);
    
    AppUtil.setDataLanguage(this.selectedLanguage);
    currentLanguage = this.selectedLanguage;
      
    // Switch the localization language.
    Localizer.getInstance().setLanguage(this.selectedLanguage);
    final MBDocument document = DocumentStore.getInstance().loadDocument("ApplicationState");
    
    showConfirmation(document);
  }
      
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    // Disabling the checked box keeps a second tap from clearing it; uncheckOthers clears and
    // re-enables the rest without triggering this callback, so the else branch does not run for
    // them.
    if (isChecked) {
      buttonView.setEnabled(false);
      enableContinue();
      selectedLanguage = (String) buttonView.getTag();
      uncheckOthers(buttonView);
    } else {
      disableContinue();
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    currentLanguage = AppUtil.getApplicationLanguage();
  }
}
