/*
 * Shows the detail page for one dangerous good, with left and right arrows that step through the
 * DangerousGood elements of the page document. trackScreenView has to run first: it caches the
 * document and the list of goods, and it may raise a one-time popup when several documents exist.
 * It also copies the matching CalroTiaPro substance into the CalroTiaProMem document and registers
 * this controller for changes to the data language value and the Shop document. createView reads
 * the cached list and adds arrows only for two or more goods. Arrow clicks swap the selected good
 * and raise a replace outcome, while language changes and refresh() rebuild the view through
 * PageRefreshTask on the UI thread.
 */
package app.ui.dangerousgood;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.billing.PurchaseResultController;
import adr.ui.AdrNotifier;
import app.core.services.DocumentStore;
import app.core.services.ImageResources;
import app.adr.mobile.framework.base.view.ChangeListener;
import app.client.android.framework.core.view.FieldComponent;
import app.billing.util.AppUtil;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;
import com.melrevia.mobile.mobbl.core.view.components.MBHeader;

import java.util.List;
import java.util.Set;

public class DangerousGoodDetailController extends PurchaseResultController implements ChangeListener, View.OnClickListener {
  
  /**
   * Filled in trackScreenView. The index attribute of SelectedDangerousGood, used by onClick and
   * addNavigationButtons, is a position in this list.
   */
  public List<MBElement> dangerousGoods;
  /**
   * The view returned by createView. PageRefreshTask empties it and puts the rebuilt page view
   * inside it.
   */
  public ViewGroup       contentGroup;
  /**
   * Page document cached in trackScreenView. onClick and addNavigationButtons read and write the
   * current selection through it.
   */
  public MBDocument      document;
  
  @Override
  public void onDocumentUpdated(final MBDocument mbDocument) {
    
    super.onDocumentUpdated(pageContext.document);
    
  }
  
  @Override
  public boolean acceptValueChange(final String newValue, final String oldValue, final String path) {
    
    // No value change is refused.
    return true;
    
  }

  /**
   * The first parameter carries the new value of the watched path, which is the data language code
   * registered in trackScreenView.
   */
  @Override
  public void onValueChanged(final String dataLanguage, final String oldValue, final String path) {
    
    // Set the new language.
    AppUtil.setDataLanguage(dataLanguage);
    // Refresh the page.
    pageContext.refresh();
    // Passing true makes PageRefreshTask add the arrows again, because the rebuilt page replaces
    // the old content.
    PageRefreshTask pageRefreshTask = new PageRefreshTask(this, pageContext, true);
    // runOnUiThread makes the view rebuild happen on the UI thread, whichever thread delivers the
    // change.
    getActivity().runOnUiThread(pageRefreshTask);
    
  }
  
  @Override
  public void refresh(final boolean addArrows) {
    
    pageContext.refresh();
    // The arrows are added again only when addArrows is true.
    PageRefreshTask pageRefreshTask = new PageRefreshTask(this, pageContext, addArrows);
    getActivity().runOnUiThread(pageRefreshTask);
    
  }
  
  @Override
  public void trackScreenView(final Bundle queryParameters) {
    
    super.trackScreenView(queryParameters);
    // Both fields must be set here before createView, onClick or addNavigationButtons read them.
    document = pageContext.document;
    dangerousGoods = document.getElementsWithName("DangerousGood");
    
    // Show a popup if there is more than 1 document.
    boolean moreSubstancesMessageEnabled = DocumentStore.getInstance().loadDocument("ApplicationState").getBooleanForPath("/Configuration[0]/@showMoreSubstancesWithUnNumberMessage");
    boolean showPopup = document.getBooleanForPath("/DocDetails[0]/@displayWarning");
    int numberOfDocuments;
    // The size arrives as a string attribute and has to be parsed before the comparison below.
    String documentSize = document.getValueForPath("/DocDetails[0]/@size");
    try {
      numberOfDocuments = Integer.parseInt(documentSize);
    } catch (NumberFormatException er) {
      // Current size is not a number.
      Log.w("ADR", "Could not determine the size of the document");
      // A missing or non-numeric size counts as 0, which keeps the popup off because it needs more
      // than one document.
      numberOfDocuments = 0;
    }
    // All three conditions must hold; for example, size "3" with the configuration flag and
    // displayWarning both true shows the popup, while size "1" never does.
    if (numberOfDocuments > 1 && moreSubstancesMessageEnabled && showPopup) {
      // Set variable on popup to false.
      document.setValue(false, "/DocDetails[0]/@displayWarning");
      DocumentStore.getInstance().storeDocument(document);
      // Show multiple documents available.
      MBOutcome outcome = new MBOutcome();
      outcome.setOutcomeName("OUTCOME-popup_more_substances_available");
      MBOutcome.Origin origin = new MBOutcome.Origin();
      origin.setPageName(pageContext.getPageName());
      outcome.setOrigin(origin);
      MBApplicationController.instance.handleOutcome(outcome);
    }

    // Store selected dangerous good in the right section of the document.
    String calroTiaProPgId = document.getValueForPath("/SelectedDangerousGood[0]/DangerousGood[0]/@id");
    MBDocument calroTiaProTempDocument = DocumentStore.getInstance().loadDocument("CalroTiaProMem");
    // CalroTiaProMem is emptied on every call, so afterwards it holds only what is added below for
    // the current good.
    calroTiaProTempDocument.deleteAllChildElements();
    MBDocument calroTiaProDocument = DocumentStore.getInstance().loadDocument("CalroTiaPro");
    List<MBElement> list = calroTiaProDocument.getElementsWithName("Substance");
    MBElement transportPageSubstanceSection = null;
    // The first Substance with an equal substanceId wins; later duplicates are ignored.
    for (MBElement calroTiaProElement : list) {
      if (calroTiaProPgId.equals(calroTiaProElement.getValueForAttribute("substanceId"))) {
        transportPageSubstanceSection = calroTiaProElement;
        break;
      }
    }
    if (transportPageSubstanceSection != null) {
      // Copies the id and the six language-specific calroTiaPro attributes of the matched
      // substance.
      MBElement substanceElement = calroTiaProTempDocument.createElementWithName("Substance");
      substanceElement.setAttributeValue(calroTiaProPgId, "substanceId");
      substanceElement.setAttributeValue(transportPageSubstanceSection.getValueForAttribute("calroTiaProNL"), "calroTiaProNL");
      substanceElement.setAttributeValue(transportPageSubstanceSection.getValueForAttribute("calroTiaProEN"), "calroTiaProEN");
      substanceElement.setAttributeValue(transportPageSubstanceSection.getValueForAttribute("calroTiaProDE"), "calroTiaProDE");
      substanceElement.setAttributeValue(transportPageSubstanceSection.getValueForAttribute("calroTiaProFR"), "calroTiaProFR");
      substanceElement.setAttributeValue(transportPageSubstanceSection.getValueForAttribute("calroTiaProDK"), "calroTiaProDK");
      substanceElement.setAttributeValue(transportPageSubstanceSection.getValueForAttribute("calroTiaProTR"), "calroTiaProTR");
    }
    // Stored even when nothing matched, which saves the emptied document.
    DocumentStore.getInstance().storeDocument(calroTiaProTempDocument);

    // Refresh the page.
    pageContext.refresh();

    // Listen for changes of the data language and of the shop document.
    pageContext.document.getValueForPath("/UserInput[0]/@dataLanguageCode");
    // Both listeners point to this controller; the Shop listener is removed again in
    // unregisterState().
    pageContext.getValueListeners("/UserInput[0]/@dataLanguageCode").add(this);
    DocumentStore.getInstance().addListener("Shop", this);

    // Uses the same two AdrNotifier checks as updateExpiredWarning, so the notice and the warning
    // label follow one rule.
    if (!AdrNotifier.isPayloadDownloaded() && AdrNotifier.isPastMidYear(2019)) {
      AdrNotifier.showNotice(AdrNotifier.noLongerValidTitle);
    }
    
  }

  @Override
  public void unregisterState() {
    
    // listeners maps a document name to its set of listeners; only this controller is taken out of
    // the Shop set.
    Set<DocumentStore.Listener> set = DocumentStore.getInstance().listeners.get("Shop");
    // There may be no Shop entry in the map, hence the null check. Removal happens before
    // super.unregisterState().
    if (set != null) {
      
      set.remove(this);
      
    }
    super.unregisterState();
    
  }
  
  /**
   * Only views tagged "left" or "right", as set in addNavigationButtons, are handled; any other
   * click does nothing.
   */
  @Override
  public void onClick(final View view) {
    
    Object tag = view.getTag();
    if ("left".equals(tag) || "right".equals(tag)) {
      // Get the currently selected dangerous good.
      MBElement selectedDangerousGood = document.getValueForPath("SelectedDangerousGood[0]");
      // A arrow was pressed, set the new current dangerous good.
      int index = Integer.parseInt(selectedDangerousGood.getValueForAttribute("index"));
      // Example: index 2 becomes 1 on left and 3 on right. addNavigationButtons disables the left
      // arrow at index 0 and the right arrow at the last position.
      if ("left".equals(tag)) {
        index--;
      } else {
        index++;
      }
      // Written back as a string, the form that addNavigationButtons parses.
      document.setValue(String.valueOf(index), "/SelectedDangerousGood[0]/@index");
      // Get the new dangerous good.
      MBElement dangerousGood = dangerousGoods.get(index);
      // The clone, not the list entry itself, becomes the child of SelectedDangerousGood; the
      // previous child at position 0 is deleted first, so one good stays selected.
      MBElement newDangerousGood = dangerousGood.clone();
      selectedDangerousGood.deleteElementWithName("DangerousGood", 0);
      selectedDangerousGood.addElement(newDangerousGood);
      // Check if the selected dangerous good is already in the transport list.
      String dangerousGoodId = newDangerousGood.getValueForAttribute("id");
      // A blank id skips the check and leaves addedToTransportList as it was.
      if (AppUtil.isNotBlank(dangerousGoodId)) {
        boolean isInTransportList = false;
        MBDocument transportList = DocumentStore.getInstance().loadDocument("TransportList");
        List<MBElement> substances = transportList.getValueForPath("/Substances[0]/Substance");
        // The flag becomes true on the first Substance with an equal substanceId, and false when
        // none matches.
        for (MBElement substance : substances) {
          
          if (dangerousGoodId.equals(substance.getValueForAttribute("substanceId"))) {
            isInTransportList = true;
            break;
          }
          
        }
        document.setValue(isInTransportList, "/SelectedDangerousGood[0]/@addedToTransportList");
      }
      // Show the replacement.
      MBOutcome replacementOutcome = new MBOutcome("OUTCOME-page_un_number_detail_replace", document);
      MBOutcome.Origin origin = new MBOutcome.Origin();
      origin.setPageName(pageContext.pageName);
      replacementOutcome.setOrigin(origin);
      MBApplicationController.instance.handleOutcome(replacementOutcome);

    }
    
  }
  
  /**
   * Adds a previous and a next ImageView to the page header, tagged so onClick can tell them
   * apart. Example: with three goods at index 0 the left arrow is disabled and the right one
   * enabled; at index 2 the right one is disabled.
   */
  public final void addNavigationButtons(final ViewGroup contentView) {
    
    // Add the navigation buttons.
    MBHeader header = (MBHeader) contentView.findViewWithTag("PAGE-CONTENT-HEADER-VIEW");
    ImageView leftButton = new ImageView(getActivity());
    leftButton.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-button-prev"));
    int index = Integer.parseInt((String) document.getValueForPath("/SelectedDangerousGood[0]/@index"));
    leftButton.setEnabled(index > 0);
    leftButton.setTag("left");
    leftButton.setOnClickListener(this);
    ImageView rightButton = new ImageView(getActivity());
    rightButton.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-button-next"));
    rightButton.setEnabled(index != dangerousGoods.size() - 1);
    rightButton.setTag("right");
    rightButton.setOnClickListener(this);
    // Each button gets its own params: the left one keeps the default left edge, the right one
    // aligns to the parent's right edge, and both are centred vertically.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    leftButton.setLayoutParams(layoutParams);
    header.addView(leftButton);
    layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    rightButton.setLayoutParams(layoutParams);
    header.addView(rightButton);
    
  }
  
  /**
   * Hides the parent of the expired warning label, which takes the label with it, whenever the
   * condition for the notice in trackScreenView does not hold.
   */
  public final void updateExpiredWarning() {
    
    // Hide the expired warning when the payload is downloaded or mid 2019 is not reached yet.
    boolean isPastMiddle2018 = AdrNotifier.isPastMidYear(2019);
    if (AdrNotifier.isPayloadDownloaded() || !isPastMiddle2018) {
      
      View expiredView = pageContext.getComponent(FieldComponent.class, "LABEL-ADR_EXPIRED_WARNING").view;
      // If either the label view or its parent is null, the warning is left as it is.
      if (expiredView != null) {
        View expiredHolder = (View) expiredView.getParent();
        if (expiredHolder != null) {

          expiredHolder.setVisibility(View.GONE);

        }
      }
      
    }
    
  }
  
  /**
   * With a single good there is nothing to step to, so the arrows are added only when there are at
   * least two.
   */
  @Override
  public ViewGroup createView(final LayoutInflater inflater) {
    
    // Construct the view.
    contentGroup = super.createView(inflater);
    // Add navigation buttons.
    if (dangerousGoods.size() > 1) {
      addNavigationButtons(contentGroup);
    }
    return contentGroup;
    
  }
  
  /**
   * updateExpiredWarning runs after the page view exists, because it looks up the warning label's
   * view.
   */
  @Override
  public void onPageViewCreated(final Bundle savedInstanceState) {
    
    super.onPageViewCreated(savedInstanceState);
    updateExpiredWarning();
    
  }
  
}
