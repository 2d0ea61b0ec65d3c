/*
 * Lists the hazard labels marked ShowInOverview as a three-column image grid below an intro text,
 * and opens the detail page for a tapped label. trackScreenView must fill labels before createView
 * builds the adapter over that list. createView replaces the default scroll content with the text
 * and the grid. A tap is matched by model number back to its position among all Label elements,
 * because grid positions count only the filtered labels.
 */
package app.ui.hazardlabel;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.billing.PurchaseResultController;
import app.ui.render.AppStyleHandler;
import app.core.services.Localizer;
import app.core.util.Dimens;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.ArrayList;
import java.util.List;

public class HazardLabelController extends PurchaseResultController implements AdapterView.OnItemClickListener {
  
  public GridView                gridView;
  /**
   * Filtered subset shown in the grid; grid positions index this list, not the full list of Label
   * elements.
   */
  public ArrayList<MBElement>    labels;

  @Override
  public ViewGroup createView(final LayoutInflater inflater) {
    
    ViewGroup layout = super.createView(inflater);
    
    // The default scrolling content is removed, so the text and the grid become the content of the
    // layout.
    ScrollView scrollView = (ScrollView) layout.findViewWithTag("PAGE-CONTENT-VIEW");
    layout.removeView(scrollView);
    
    // Add the header text.
    TextView textView = new TextView(getActivity());
    textView.setText(Localizer.getInstance().getText("LabelInfoText"));
    ((AppStyleHandler) ConfigHolder.getInstance().styleHandler).styleLabelByTag(textView, "LABEL-HAZARD-OVERVIEW-HEADER");
    textView.setFocusableInTouchMode(true);
    textView.requestFocus();
    layout.addView(textView);
    
    // Add the gridview.
    gridView = new GridView(getActivity());
    gridView.setNumColumns(3);
    gridView.setGravity(Gravity.CENTER);
    gridView.setOnItemClickListener(this);
    // Needs labels already filled by trackScreenView(); the adapter keeps this same list.
    HazardLabelAdapter imageAdapter = new HazardLabelAdapter(getActivity(), labels);
    gridView.setAdapter(imageAdapter);
    gridView.setHorizontalSpacing(Dimens.spacing);
    gridView.setVerticalSpacing(Dimens.spacing);
    gridView.setPadding(Dimens.spacing, 0, Dimens.spacing, Dimens.spacing);
    layout.addView(gridView);
    return layout;
    
  }
  
  public void trackScreenView(final Bundle bundle) {
    
    super.trackScreenView(bundle);

    // Construct the labels.
    List<MBElement> allLabels = pageContext.document.getElementsWithName("Label");
    this.labels = new ArrayList<MBElement>();
    for (MBElement label : allLabels) {
      
      // Labels without the flag stay in the document but are left out of the grid.
      if (label.getBooleanForAttribute("ShowInOverview")) {
        
        this.labels.add(label);
        
      }
      
    }
    
  }

  public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    
    // Create the label detail outcome.
    MBDocument document = pageContext.document;
    MBOutcome outcome = new MBOutcome("OUTCOME-action_hazard_label_detail", document);

    // Example: if the document holds labels A, B and C and only A and C are shown, tapping grid
    // position 1 (C) finds C's model number at index 2, so the path becomes Label[2].
    String modelNumber = labels.get(position).getValueForPath("/ModelNumber[0]/@text()");
    
    List<MBElement> allLabels = document.getElementsWithName("Label");
    int labelIndex = -1;
    for (MBElement label : allLabels) {
     
      String labelModelNumber = label.getValueForPath("/ModelNumber[0]/@text()");
      // The first label with an equal model number is taken, so duplicate model numbers resolve to
      // the earliest one.
      if (labelModelNumber.equals(modelNumber)) {
       
        labelIndex = allLabels.indexOf(label);
        break;
        
      }
      
    }
    
    outcome.setPath("Label[" + labelIndex + "]");
    MBApplicationController.instance.handleOutcome(outcome);
    
  }

  /**
   * gridView is set only once createView has run; before that a warning is logged instead.
   */
  public void relayout() {
    
    super.relayout();

    // Force the grid view to lay out again.
    if (gridView != null) {
  
      gridView.requestLayout();

    } else {

      Log.w("ADR", "GridView in HazardLabelController is empty.");

    }
    
  }
  
}
