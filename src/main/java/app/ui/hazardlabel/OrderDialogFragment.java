/*
 * Shows a plain page and, on devices with telephony, adds an order button to its header. The
 * button opens a confirm dialog that calls the configured order number. trackScreenView builds the
 * dialog ahead of time, and ShowDialogClickListener posts a task that shows it, first building it
 * if it is still null. The positive button calls callOrderPhone through OrderCallClickListener;
 * the negative button only dismisses the dialog.
 */
package app.ui.hazardlabel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.billing.PurchaseResultController;
import app.common.DeviceInfo;
import app.core.services.Localizer;
import app.client.mobile.framework.core.config.AppConfig;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.adr.mobile.framework.base.view.builders.PlainPageBuilder;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.view.components.MBHeader;

public class OrderDialogFragment extends PurchaseResultController {

  /**
   * Set by createOrderDialog; it stays null before trackScreenView runs and on devices without
   * telephony.
   */
  public Dialog dialog = null;
  
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    
    // Create the page view.
    View pageView = new PlainPageBuilder().buildPageView(pageContext);
    ConfigHolder.getInstance().styleHandler.styleBackground(pageView);
    
    // Without telephony, no button is added here and trackScreenView builds no dialog.
    if (DeviceInfo.getInstance().hasTelephony()) {
      
      Button orderButton = new Button(MBApplicationController.instance.getBaseContext());
      orderButton.setText(getLocalizedText("orderAlertTitle"));
      orderButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      orderButton.setOnClickListener(new ShowDialogClickListener(this));
      ConfigHolder.getInstance().styleHandler.styleButton(orderButton, "BUTTON-ORDER");
      MBHeader header = (MBHeader) pageView.findViewWithTag("PAGE-CONTENT-HEADER-VIEW");
      // The header is found by its tag, and the order button becomes its right-hand button.
      header.setRightButton(orderButton);
      
    }
    return pageView;
    
  }
  
  public final void callOrderPhone() {
    
    // The number comes from AppConfig under orderPhoneNumber; a value of 123 would give the URI
    // tel:123.
    String phoneNumber = AppConfig.getInstance().getString("orderPhoneNumber");
    Log.d("ADR", "Telephone number from properties with key = \"orderPhoneNumber\": " + phoneNumber);
    // ACTION_CALL starts the call directly instead of opening the dialer and needs the CALL_PHONE
    // permission, so the dialog before it is the user's only confirmation.
    Intent callIntent = new Intent(Intent.ACTION_CALL);
    callIntent.setData(Uri.parse("tel:" + phoneNumber));
    startActivity(callIntent);
    
  }

  /**
   * Reads a localized text by key through the Localizer singleton; used for the button label and
   * all dialog texts.
   */
  public final String getLocalizedText(final String key) {
    
    return Localizer.getInstance().getText(key);
    
  }
  
  @Override
  public void trackScreenView(final Bundle savedInstanceState) {
    
    super.trackScreenView(savedInstanceState);
    if (DeviceInfo.getInstance().hasTelephony()) {
      
      createOrderDialog();
      
    }
    
  }

  /**
   * Only builds and keeps the dialog, and ShowDialogTask shows it. It is cancelable, so the back
   * key closes it as well.
   */
  public final void createOrderDialog() {
                
    String alertTitle = getLocalizedText("orderAlertTitle");
    String buttonTitle = getLocalizedText("orderButtonTitle");
    String cancelButtonTitle = getLocalizedText("cancelButtonTitle");
    String alertMessage = getLocalizedText("orderAlertMessage");
    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle(alertTitle).setMessage(alertMessage).setCancelable(true).setPositiveButton(buttonTitle, new OrderCallClickListener(this)).setNegativeButton(cancelButtonTitle, new DismissDialogListener()).create();
    dialog = alertDialog;
    
  }
  
}
