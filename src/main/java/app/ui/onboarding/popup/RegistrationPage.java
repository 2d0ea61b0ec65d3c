/*
 * Builds the registration step: one checkbox row per role from the UserRoles document, then an
 * e-mail field with an info button, both prefilled from UserSettings in the page document. Role
 * checkboxes follow the single-choice scheme of SelectionPage, enabling continue once a role is
 * checked. Continue writes the chosen role and a valid or empty e-mail into UserSettings, stores
 * the document and calls finishRegistration, which picks the outcomes to fire; the info button
 * instead opens an explanatory popup.
 */
package app.ui.onboarding.popup;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.billing.adr.BillingManager;
import app.billing.util.AppUtil;
import app.ui.render.AppStyleHandler;
import app.mobile.core.common.view.IdGenerator;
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
import java.util.regex.Pattern;

public class RegistrationPage extends SelectionPage {
          
  /**
   * Set from the tag of each newly checked role box; null until one is checked.
   */
  public String selectedRole = null;
  /**
   * Kept so onClick can tell a tap on the info image from a tap on the continue button, since both
   * report to this page.
   */
  public ImageView infoButton = null;
  /**
   * Saved role and e-mail are read in onCreate, before createView builds the rows and field that
   * use them.
   */
  public String savedRole;
  public String savedEmail;
  public EditText emailField;  
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    savedRole = pageContext.document.getValueForPath("UserSettings[0]/@roleIndex");
    savedEmail = pageContext.document.getValueForPath("UserSettings[0]/@email");
  }
      
  public ViewGroup createRoleRow(String roleDesc, String roleId) {
    
    AppStyleHandler renderer = (AppStyleHandler) ConfigHolder.getInstance().styleHandler;
    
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

    rowLayout.setOnClickListener(new RegistrationCheckBoxListener(checkBox));
    
    TextView nameLabel = new TextView(getActivity());
        
    nameLabel.setText(Localizer.getInstance().getText(roleDesc));
    nameLabel.setPadding(Dimens.padding, 0, 0, 0);

    renderer.styleLabelByTag(nameLabel, "PRIMARY_LABEL");

    RelativeLayout.LayoutParams checkboxLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    checkboxLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    checkBox.setLayoutParams(checkboxLayoutParams);
    
    checkBox.setTag(roleId);
    
    // The saved role starts checked and disabled like a fresh choice, but it is checked before the
    // listener is attached, so no callback fires: selectedRole stays null and continue stays
    // disabled until another box is checked.
    if (AppUtil.isNotBlank(savedRole)) {
      if (savedRole.equals(roleId)) {
        checkBox.setEnabled(false);
        checkBox.setChecked(true);
      }
    }
    
    checkBox.setOnCheckedChangeListener(this);
    
    renderer.styleCheckBox(checkBox);
    
    // Added to the shared list so uncheckOthers can reset this row when another role is picked.
    checkBoxes.add(checkBox);  

    labelLayout.addView(nameLabel);
    rowLayout.addView(labelLayout);
    rowLayout.addView(checkBox);

    return rowLayout;
  }
  
  
  @Override
  public void onClick(View v) {
    
    if (v == infoButton) {
      
      final MBDocument registrationEmailInfoPopupDoc = DocumentStore.getInstance().loadDocument("BVARegistrationEmailInfoPopupDoc");
      
      // The popup document's first message element gets emailInfoMessage as its text attribute and
      // is stored before the popup outcome is handled.
      final MBElement emailPopupDocElement = registrationEmailInfoPopupDoc.getValueForPath("/message[0]");
      emailPopupDocElement.setAttributeValue("emailInfoMessage", "text");
  
      DocumentStore.getInstance().storeDocument(registrationEmailInfoPopupDoc);
      
      final MBOutcome infoPopupOutcome = new MBOutcome("OUTCOME-popup_registration_info_email", null);
      // The origin names this page as the one the popup was opened from.
      infoPopupOutcome.setOrigin(new MBOutcome.Origin().setPageName(pageContext.getPageName()));
      MBApplicationController.instance.handleOutcome(infoPopupOutcome);
      
    } else {
      
      MBDocument document = pageContext.document;
      
      // Without a selection during this visit the stored roleIndex is left untouched.
      if (AppUtil.isNotBlank(selectedRole)) {
        document.setValue(selectedRole, "UserSettings[0]/@roleIndex");
      }

      // If the e-mail field was never built, emailAddress stays null and counts as valid, so
      // registration proceeds as with an empty address.
      String emailAddress = null;
      boolean emailValid = true;
      
      if (emailField != null) {
        emailAddress = emailField.getText().toString();
        
        // An empty address is accepted, a filled in one has to look like an e-mail address
        if (!AppUtil.isBlank(emailAddress) && !Pattern.compile("^[0-9a-zA-Z][\\w+_.-]*@\\w[\\w+_.-]*\\.[a-zA-Z]{2,9}$").matcher(emailAddress).matches()) {
          emailValid = false;
        }
        
        if (emailValid) {
          document.setValue(emailAddress, "UserSettings[0]/@email");
        } else {
          // An invalid address is not written; the popup message is set to noEmailMessage and the
          // invalid-email popup is requested from this page.
          final MBDocument invalidEmailPopupDoc = DocumentStore.getInstance().loadDocument("BVARegistrationEmailInvalid");
          
          final MBElement emailPopupDocElement = invalidEmailPopupDoc.getValueForPath("/message[0]");
          emailPopupDocElement.setAttributeValue("noEmailMessage", "text");
      
          DocumentStore.getInstance().storeDocument(invalidEmailPopupDoc);
          
          MBOutcome invalidEmailOutcome = new MBOutcome("OUTCOME-popup_registration_invalid_email", null);
          invalidEmailOutcome.setOrigin(new MBOutcome.Origin().setPageName(pageContext.getPageName()));
          MBApplicationController.instance.handleOutcome(invalidEmailOutcome);
        }
      }

      // The document is stored in every case, including with an invalid address, and carries
      // whatever role and e-mail were set above.
      DocumentStore.getInstance().storeDocument(document);  
      
      // Presence is judged on the raw text, so an empty field passes false and skips user
      // registration.
      finishRegistration(document, AppUtil.isNotBlank(emailAddress), emailValid);
    }
  }
  
  @Override
  public void buildContent(ViewGroup container) {
    
    AppStyleHandler renderer = (AppStyleHandler) ConfigHolder.getInstance().styleHandler;
    
    LinearLayout rolesLayout = new LinearLayout(getActivity());
    rolesLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
    rolesLayout.setOrientation(LinearLayout.VERTICAL);

    
    final MBDocument userRolesDocument = DocumentStore.getInstance().loadDocument("UserRoles");
    
    // The result is taken as a list unchecked. Each role becomes one row, in document order.
    final List<MBElement> roles = userRolesDocument.getValueForPath("/Role");
    
    for (MBElement role : roles) {
      final String roleName = role.getValueForAttribute("name");
      final String roleCode = role.getValueForAttribute("code");
      final ViewGroup row = createRoleRow(roleName, roleCode);
      rolesLayout.addView(row);
    }
    
    LinearLayout emailAddressLayout = new LinearLayout(getActivity());
    emailAddressLayout.setOrientation(LinearLayout.VERTICAL);
    emailAddressLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    emailAddressLayout.setPadding(0, Dimens.topPadding, 0, 0);
    emailAddressLayout.setFocusableInTouchMode(true);
    
    TextView emailAddressMainText = new TextView(getActivity());
    
    emailAddressMainText.setText(Localizer.getInstance().getText("EmailInfoMainLabelText"));
    renderer.styleLabelByTag(emailAddressMainText, "LABEL-REGISTRATION-EMAIL");
    emailAddressLayout.addView(emailAddressMainText);
    
    TextView emailAddressSubText = new TextView(getActivity());
    
    emailAddressSubText.setText(Localizer.getInstance().getText("EmailInfoSubLabelText"));
    renderer.styleLabelByTag(emailAddressSubText, "SUBLABEL-REGISTRATION-EMAIL");
    emailAddressLayout.addView(emailAddressSubText);
    
    RelativeLayout emailLayout = new RelativeLayout(getActivity());
    emailLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        
    LinearLayout infoButtonLayout = new LinearLayout(getActivity());
    RelativeLayout.LayoutParams infoLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    infoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    infoLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    infoButtonLayout.setLayoutParams(infoLayoutParams);
    // A generated id lets the e-mail field be placed LEFT_OF this layout.
    infoButtonLayout.setId(IdGenerator.generateId());
    infoButtonLayout.setPadding(Dimens.padding, 0, Dimens.padding, 0);
    
    Drawable infoImage = ImageResources.getInstance().getDrawable("BVA-button-info");
    
    infoButton = new ImageView(getActivity());
    infoButton.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

    infoButton.setBackgroundDrawable(infoImage);
    // Both the info image and the continue button send clicks to this page's onClick, which
    // compares the view with infoButton.
    infoButton.setOnClickListener(this);
    
    infoButtonLayout.addView(infoButton);
       
    emailLayout.addView(infoButtonLayout);
    
    // Kept in a field so onClick can read the typed address; prefilled with the saved e-mail when
    // one exists.
    emailField = new EditText(getActivity());
    RelativeLayout.LayoutParams emailFieldLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    emailFieldLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    emailFieldLayoutParams.addRule(RelativeLayout.LEFT_OF, infoButtonLayout.getId());
    emailFieldLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    emailField.setLayoutParams(emailFieldLayoutParams);
    emailField.setHint(Localizer.getInstance().getText("EmailTextFieldPlaceHolderText"));
    emailField.setSingleLine();
    emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    if (AppUtil.isNotBlank(savedEmail)) {
      emailField.setText(savedEmail);
    }
    emailLayout.addView(emailField);
    
    
    emailAddressLayout.addView(emailLayout);
    
    // The e-mail section is appended inside the roles layout, so it scrolls with the role rows.
    rolesLayout.addView(emailAddressLayout);
    
    container.addView(rolesLayout);
        
  }
  
  /**
   * Chooses outcomes from the two flags. For an empty field (false, true) the modal closes and the
   * menu replaces it without registering a user; for a valid address (true, true) register_user
   * runs first; for an invalid one (true, false) only the last two steps run. Billing setup and
   * register_device follow in every case.
   */
  public void finishRegistration(final MBDocument document, boolean emailAddressPresent, boolean emailAddressValid) {

    if (emailAddressPresent && emailAddressValid) {
      final MBOutcome registerUserOutcome = new MBOutcome("OUTCOME-register_user", document);
      MBApplicationController.instance.handleOutcome(registerUserOutcome);
    }

    if (emailAddressValid) {
      final MBOutcome endOutcome = new MBOutcome("OUTCOME-end_modal", null);
      MBApplicationController.instance.handleOutcome(endOutcome);
      
      final MBOutcome mainMenuOutcome = new MBOutcome("OUTCOME-page_menu_replace", document);
      MBApplicationController.instance.handleOutcome(mainMenuOutcome);
    }
    
    BillingManager.getInstance().startSetup();
    final MBOutcome registerOutcome = new MBOutcome("OUTCOME-register_device", null);
    MBApplicationController.instance.handleOutcome(registerOutcome);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (isChecked) {
      // The checked box is disabled so a second tap cannot clear it, and uncheckOthers clears the
      // rest with their listeners detached.
      buttonView.setEnabled(false);
      enableContinue();
      
      selectedRole = (String) buttonView.getTag();
      uncheckOthers(buttonView);
    } else {
      disableContinue();
    }
  }
  
}
