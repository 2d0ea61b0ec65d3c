/*
 * Shows a substance's text-on-bill questionnaire as a local HTML page in a WebView.
 * trackScreenView loads an HTML template resource and fills its comment placeholders with the
 * selected substance's id, the language code, the per-language texts and the localized Yes/No
 * labels, then opens a cancelable progress dialog. createView loads that html into the WebView,
 * and its PageFinishedClient dismisses the dialog once the page has loaded. The page script
 * reaches the app through the object registered as JSInterface. saveSubstance writes the chosen
 * texts into the CalroTiaPro document and fires the finished outcome.
 */
package calrotia.pro.web;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import adr.ui.DataScope;

import app.billing.PurchaseResultController;
import app.billing.util.AppUtil;
import app.res.drawable.LayoutIds;
import app.res.drawable.ViewIds;

import app.core.services.DocumentStore;
import app.core.services.Localizer;
import app.client.mobile.framework.core.config.AppConfig;
import app.client.android.framework.core.view.builder.StyleHandler;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;

import com.melrevia.mobile.bva.view.controllers.pro.calrotia.CalroTiaProJSInterface;
import app.mobile.shared.client.view.controllers.pro.calrotia.QuestionsCallback;
import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;
import com.melrevia.mobile.mobbl.core.view.components.MBHeader;

import java.util.List;

public class CalroTiaProFragment extends PurchaseResultController implements QuestionsCallback {

  /**
   * Id of the selected substance, set in trackScreenView; saveSubstance matches stored Substance
   * elements against it.
   */
  public String   substanceId;

  /**
   * Null until trackScreenView fills it; createView loads whatever it holds at that moment.
   */
  public String   html = null;

  /**
   * Shared with PageFinishedClient through getProgressDialog, which dismisses it when the page
   * finishes loading.
   */
  public ProgressDialog progressDialog;

  @Override
  public ViewGroup createView(LayoutInflater inflater) {
    LinearLayout pageLayout = (LinearLayout) inflater.inflate(LayoutIds.page_text_on_bill_pro, null);
    StyleHandler styleHandler = ConfigHolder.getInstance().styleHandler;

    MBHeader header = new MBHeader(getActivity());
    header.setTitleText(pageContext.getTitle());
    styleHandler.stylePageHeader(header);
    styleHandler.stylePageTitle(header.getTitleView());
    // Index 0 places the header above the children the layout already has.
    pageLayout.addView(header, 0);

    WebView webView = (WebView) pageLayout.findViewById(ViewIds.calroTiaProWebView);
    webView.setHorizontalScrollBarEnabled(false);
    webView.setVerticalScrollBarEnabled(false);
    // JavaScript is enabled so the page script and the JSInterface bridge registered below can
    // run.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setAllowFileAccess(true);

    // The debug chrome client is attached only when the inDevelopment config string parses as
    // true.
    if (AppUtil.parseBoolean(AppConfig.getInstance().getString("inDevelopment"))) {
      webView.setWebChromeClient(new DebugChromeClient(this));
    }
    // The touch listener consumes move events, so dragging does not scroll the page.
    webView.setOnTouchListener(new MoveTouchListener(this));
    webView.setWebViewClient(new PageFinishedClient(this));
    webView.addJavascriptInterface(new CalroTiaProJSInterface(this), "JSInterface");

    // The asset base URL lets relative references in the template resolve against the app's web
    // assets folder.
    webView.loadDataWithBaseURL( "file:///android_asset/web/", html, "text/html", "UTF-8", null );

    Log.d("ADR", "finished buildInitialView");

    return pageLayout;
  }

  @Override
  public void trackScreenView(Bundle arguments) {
    super.trackScreenView(arguments);

    byte[] fileBytes = AppUtil.loadResourceBytes("BVA-text-on-bill-pro-index");
    // The bytes are decoded with the platform default charset.
    html = new String(fileBytes);

    // A blank template skips every substitution, but the progress dialog below is still shown.
    if (!AppUtil.isBlank(html)) {
      // Reads the first DangerousGood under the first SelectedDangerousGood of the page document.
      MBElement substance = (MBElement) pageContext.document.getValueForPath("/SelectedDangerousGood[0]/DangerousGood[0]");
      substanceId = substance.getValueForAttribute("id");

      String calroTiaProNL = substance.getValueForAttribute("calroTiaProNL");
      String calroTiaProEN = substance.getValueForAttribute("calroTiaProEN");
      String calroTiaProFR = substance.getValueForAttribute("calroTiaProFR");
      String calroTiaProDE = substance.getValueForAttribute("calroTiaProDE");
      String calroTiaProDK = substance.getValueForAttribute("calroTiaProDK");
      String calroTiaProTR = substance.getValueForAttribute("calroTiaProTR");
      String calroTiaProLabels = substance.getValueForAttribute("calroTiaProLabels");
      String languageCode = AppUtil.getLanguageElementName(DataScope.APPLICATION);

      // Upper-cased before insertion, so for example "nl" becomes "NL".
      languageCode = languageCode.toUpperCase();

      // String.replace throws NullPointerException for a null replacement, so missing DK and TR
      // texts are turned into empty strings first.
      calroTiaProDK = calroTiaProDK == null ? "" : calroTiaProDK;
      calroTiaProTR = calroTiaProTR == null ? "" : calroTiaProTR;

      // Each replace swaps every occurrence of its HTML comment placeholder, not just the first.
      html = html.replace("<!--SUBSTANCEID-->", substanceId);
      html = html.replace("<!--LANGUAGECODE-->", languageCode);
      html = html.replace("<!--TEXTONBILLNL-->", calroTiaProNL);
      html = html.replace("<!--TEXTONBILLEN-->", calroTiaProEN);
      html = html.replace("<!--TEXTONBILLFR-->", calroTiaProFR);
      html = html.replace("<!--TEXTONBILLDE-->", calroTiaProDE);
      html = html.replace("<!--TEXTONBILLDK-->", calroTiaProDK);
      html = html.replace("<!--TEXTONBILLTR-->", calroTiaProTR);
      html = html.replace("<!--REPLACETEXTLABELS-->", calroTiaProLabels);
      // The DOSLIDE placeholder is always filled with the literal "false".
      html = html.replace("<!--DOSLIDE-->", "false");
      html = html.replace("<!--BUTTONNO-->", Localizer.getInstance().getText("No"));
      html = html.replace("<!--BUTTONYES-->", Localizer.getInstance().getText("Yes"));

      Log.d("ADR", "finished replaceHtmlVariables");
    }

    // The dialog is indeterminate and cancelable, and it stays up until PageFinishedClient
    // dismisses it.
    progressDialog = ProgressDialog.show(MBViewManager.instance, null, Localizer.getInstance().getText("CalroTiaQuestionsAreBeingLoaded"), true, true);
  }

  /**
   * Removes the first Substance in the list from getElementsWithName whose substanceId equals this
   * page's id. It then creates a new Substance with the given texts, stores the document, and
   * fires the finished-determination outcome from this page.
   */
  public void saveSubstance(String calroTiaProNL, String calroTiaProEN, String calroTiaProDE, String calroTiaProFR, String calroTiaProDK, String calroTiaProTR) {
    MBDocument calroTiaProDocument = DocumentStore.getInstance().loadDocument("CalroTiaPro");
    List<MBElement> substances = calroTiaProDocument.getElementsWithName("Substance");

    for (MBElement element : substances) {
      String id = element.getValueForAttribute("substanceId");
      if (substanceId.equals(id)) {
        substances.remove(element);
        // Breaking right after the remove stops the for-each from advancing over a modified list;
        // for a standard list that would throw ConcurrentModificationException.
        break;
      }
    }

    MBElement newSubstance = calroTiaProDocument.createElementWithName("Substance");
    newSubstance.setAttributeValue(substanceId, "substanceId");
    newSubstance.setAttributeValue(calroTiaProNL, "calroTiaProNL");
    newSubstance.setAttributeValue(calroTiaProEN, "calroTiaProEN");
    newSubstance.setAttributeValue(calroTiaProFR, "calroTiaProFR");
    newSubstance.setAttributeValue(calroTiaProDE, "calroTiaProDE");
    newSubstance.setAttributeValue(calroTiaProDK, "calroTiaProDK");
    newSubstance.setAttributeValue(calroTiaProTR, "calroTiaProTR");

    DocumentStore.getInstance().storeDocument(calroTiaProDocument);

    // The outcome is built on the page document, stamped with this page as origin, then handled by
    // the application controller.
    MBOutcome outcome = new MBOutcome("OUTCOME-action_text_on_bill_pro_finished_determination", pageContext.document);
    MBOutcome.Origin origin = new MBOutcome.Origin().setPageName(pageContext.pageName);
    outcome.setOrigin(origin);
    MBApplicationController.instance.handleOutcome(outcome);
  }

  /**
   * Static accessor through which PageFinishedClient reaches the dialog.
   */
  public static ProgressDialog getProgressDialog(CalroTiaProFragment fragment) {
    return fragment.progressDialog;
  }

}
