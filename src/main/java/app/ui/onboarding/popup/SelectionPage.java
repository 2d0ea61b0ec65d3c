/*
 * Base for the onboarding popup pages: createView wraps the framework's page view in a layout with
 * an optional startup header on top and a full-width continue button pinned to the bottom, and
 * fills the page's tagged scroll view with buildContent unless hideContent is set. Subclasses add
 * their checkboxes to checkBoxes and use uncheckOthers, enableContinue and disableContinue to keep
 * a single choice and gate the continue button, whose clicks go to their onClick. checkBoxes is
 * created in onCreate, so onCreate must run before createView.
 */
package app.ui.onboarding.popup;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.billing.PurchaseResultController;
import app.ui.render.AppStyleHandler;
import app.mobile.core.common.view.IdGenerator;
import app.core.services.ImageResources;
import app.core.services.Localizer;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectionPage extends PurchaseResultController implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

  public Button continueButton;
  /**
   * Null until onCreate; subclasses fill it while buildContent runs.
   */
  public List<CheckBox> checkBoxes = null;
  /**
   * Read by createView; a subclass sets it before then to keep the framework's content view
   * unchanged.
   */
  public boolean hideContent = false;
  public boolean showStartupHeader = true;
  
  public abstract void buildContent(final ViewGroup container);

  public void uncheckOthers(final CompoundButton checkedButton) {
    
    for (CheckBox checkBox : checkBoxes) {
      if (checkBox != checkedButton) {
        // The listener is detached while unchecking so the subclass's onCheckedChanged, which
        // would call disableContinue, does not run for these boxes; re-enabling undoes the disable
        // applied when a box was checked.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(false);
        checkBox.setEnabled(true);
        checkBox.setOnCheckedChangeListener(this);
      }
    }    
    
  }
  
  public void setContinueText(String label) {
    continueButton.setText(Localizer.getInstance().getText(label));
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    checkBoxes = new ArrayList<CheckBox>();
  }
  
  @Override
  public ViewGroup createView(LayoutInflater inflater)
  {

    continueButton = new Button(getActivity());
    continueButton.setText(Localizer.getInstance().getText("Continue"));
    
    RelativeLayout mainLayout = new RelativeLayout(getActivity());
    mainLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
    
    RelativeLayout buttonLayout = new RelativeLayout(getActivity());
    // The id is assigned before contentParams refers to it with ABOVE, keeping the content from
    // running under the button bar.
    buttonLayout.setId(IdGenerator.generateId());

    AppStyleHandler renderer = (AppStyleHandler) ConfigHolder.getInstance().styleHandler;
    renderer.styleBackground(mainLayout);
    
    LinearLayout contentLayout = new LinearLayout(getActivity());
    contentLayout.setOrientation(LinearLayout.VERTICAL);
    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    contentParams.addRule(RelativeLayout.ABOVE, buttonLayout.getId());
    contentLayout.setLayoutParams(contentParams);
    
    if (showStartupHeader) {
      final Drawable logo = ImageResources.getInstance().getDrawable("BVA-startup-header");
      TextView logoView = new TextView(getActivity());
      logoView.setBackgroundDrawable(logo);
      contentLayout.addView(logoView);
    }
    
    ViewGroup concreteContent = super.createView(inflater);

    // The framework view must contain a ScrollView tagged PAGE-CONTENT-VIEW; its children are
    // replaced by buildContent below.
    ScrollView scrollView = (ScrollView)concreteContent.getRootView().findViewWithTag("PAGE-CONTENT-VIEW");
    
    contentLayout.addView(concreteContent);
    
    if (!hideContent) {
      scrollView.removeAllViews();
      buildContent(scrollView);
    }
    
    RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    buttonLayout.setLayoutParams(buttonLayoutParams);
    
    ViewGroup.LayoutParams buttonParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

    continueButton.setLayoutParams(buttonParams);
    // The button starts disabled for every page; subclasses enable it on a choice, or right after
    // createView returns.
    continueButton.setEnabled(false);
    continueButton.setOnClickListener(this);
    renderer.styleButton(continueButton, "BUTTON-BLUE-WIDE");

    buttonLayout.addView(continueButton);  
    
    mainLayout.addView(contentLayout);
    mainLayout.addView(buttonLayout);
    
    return mainLayout;
  }
  
  public void disableContinue() {
    continueButton.setEnabled(false);
  }
  
  public void enableContinue() {
    continueButton.setEnabled(true);
  }

}
