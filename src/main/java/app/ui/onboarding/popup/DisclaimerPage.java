/*
 * Shows a disclaimer step built on SelectionPage with no selectable content: hideContent skips
 * buildContent, and the continue button, relabelled with the Accept text, is enabled at once.
 * Accepting records disclaimerAccepted in the page document, stores it, closes the modal and opens
 * the registration page with that document.
 */
package app.ui.onboarding.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.core.services.DocumentStore;
import app.core.services.Localizer;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

public class DisclaimerPage extends SelectionPage {

  
  @Override
  public ViewGroup createView(LayoutInflater inflater) {
    
    ViewGroup mainLayout = super.createView(inflater);
    // SelectionPage.createView leaves the continue button disabled, so it is enabled only after
    // super returns.
    enableContinue();
    continueButton.setText(Localizer.getInstance().getText("Accept"));
    
    return mainLayout;
  }
  
  @Override
  public void onClick(final View v) {

    final MBDocument document = pageContext.document;
        
    document.setValue(true, "Configuration[0]/@disclaimerAccepted");
    DocumentStore.getInstance().storeDocument(document);
    
    final MBOutcome endOutcome = new MBOutcome("OUTCOME-end_modal", null);
    MBApplicationController.instance.handleOutcome(endOutcome);
    
    final MBOutcome registerOutcome = new MBOutcome("OUTCOME-page_register", document);
    MBApplicationController.instance.handleOutcome(registerOutcome);
    
  }
  
  @Override
  public void buildContent(ViewGroup container) {
  }
  
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {}
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    
    // Set before createView runs, which reads it to leave the framework's content view in place
    // instead of calling buildContent.
    hideContent = true;
    super.onCreate(savedInstanceState);
    
  }
}
