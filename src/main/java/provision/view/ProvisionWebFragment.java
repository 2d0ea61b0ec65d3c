/*
 * Shows a provision's content as a local HTML asset in a zoomable WebView under the standard page
 * chrome. The title key comes from ProvisionTypeFragment. createView builds the page view and its
 * fields, removes the tagged content scroll view, and appends a WebView that fills the remaining
 * space.
 */
package provision.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.client.android.framework.core.view.PageComponent;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

public class ProvisionWebFragment extends ProvisionTypeFragment {

  @Override
  public ViewGroup createView(LayoutInflater inflater) {
    ViewGroup view = ConfigHolder.getInstance().pageViewBuilder.buildPageView(pageContext, false);
    for (PageComponent field : pageContext.fields) {
      view.addView(field.buildView());
    }

    // The content scroll view is taken out so that the WebView added at the end sits in its place.
    view.removeView((ScrollView) view.findViewWithTag("PAGE-CONTENT-VIEW"));

    final MBViewManager activity = MBApplicationController.instance.getViewManager();
    final WebView webView = new WebView(activity);

    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    webView.setLayoutParams(layoutParams);
    // The file name is the text of the first PNG element under the first Item, resolved under the
    // provisions assets folder.
    String htmlName = (String) pageContext.document.getValueForPath("/Item[0]/PNG[0]/@text()");
    webView.loadUrl("file:///android_asset/provisions/" + htmlName);

    // Overview mode with a wide viewport fits the page to the screen width; the zoom settings
    // allow pinch zoom and the built-in zoom controls.
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setBuiltInZoomControls(true);

    view.addView(webView);

    return view;
  }
}
