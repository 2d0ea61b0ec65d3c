/*
 * Shows the standard equipment page as localized HTML in a WebView below a styled header.
 * createView inflates the layout, puts the header on top, and loads the HTML resource for the
 * application language. When that resource is missing it falls back to the English one.
 */
package app.ui.equipment;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.res.drawable.LayoutIds;
import app.res.drawable.ViewIds;
import app.billing.PurchaseResultController;
import adr.ui.DataScope;
import app.core.service.exception.ResourceNotFoundException;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.client.android.framework.core.view.builder.StyleHandler;
import app.billing.util.AppUtil;

import com.melrevia.mobile.mobbl.core.view.components.MBHeader;

public class StandardEquipmentController extends PurchaseResultController {

  @Override
  public ViewGroup createView(final LayoutInflater inflater) {
    
    LinearLayout contentView = (LinearLayout) inflater.inflate(LayoutIds.page_standard_equipment, null);

    StyleHandler renderer = ConfigHolder.getInstance().styleHandler;
    
    // Create the header.
    MBHeader header = new MBHeader(getActivity());
    header.setTitleText(pageContext.getTitle());
    renderer.stylePageHeader(header);
    renderer.stylePageTitle(header.getTitleView());
    // Index 0 places the header above every view from the inflated layout.
    contentView.addView(header, 0);
    
    // Initialize the webview.
    WebView equipmentWebView = (WebView) contentView.findViewById(ViewIds.standardEquipmentWebView);
    
    // Hide the scroll bars.
    equipmentWebView.setHorizontalScrollBarEnabled(false);
    equipmentWebView.setVerticalScrollBarEnabled(false);
    
    // Set web settings.
    WebSettings webSettings = equipmentWebView.getSettings();
    webSettings.setAllowFileAccess(true);
    
    // Get the localized resource identifier.
    String resourceIdentifier = "BVA-standard-equipment-index-" + AppUtil.getLanguageElementName(DataScope.APPLICATION).toLowerCase();
    byte[] htmlBytes;
    try {
      htmlBytes = AppUtil.loadResourceBytes(resourceIdentifier);
    } catch (ResourceNotFoundException e) {
      htmlBytes = AppUtil.loadResourceBytes("BVA-standard-equipment-index-en");
    }
    // Relative links in the HTML resolve against the asset folder given as the base URL below.
    String html = new String(htmlBytes);
    
    // Load the html.
    equipmentWebView.loadDataWithBaseURL("file:///android_asset/web/equipment/", html, "text/html", "UTF-8", null);
    
    // Return the content view.
    return contentView;

  }
  
}
