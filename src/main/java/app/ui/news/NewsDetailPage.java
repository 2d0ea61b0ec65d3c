/*
 * Shows one news item and lets the user step to the previous or next item of its channel.
 * trackScreenView caches the page document and its channel items. createView reads both, so it
 * needs trackScreenView to have run first. The current position is the index attribute of
 * /selectedItem[0] in the document. The prev/next buttons change that index, copy the matching
 * channel item under selectedItem, and fire the replace outcome with the updated document.
 */
package app.ui.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.billing.PurchaseResultController;
import app.core.services.ImageResources;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;
import com.melrevia.mobile.mobbl.core.view.components.MBHeader;

import java.util.List;

public class NewsDetailPage extends PurchaseResultController implements View.OnClickListener {
    public MBDocument document;
    /**
     * Channel items in document order; the selected index points into this list.
     */
    public List<MBElement> items;

    @Override
    public ViewGroup createView(LayoutInflater inflater) {
        ViewGroup layout = super.createView(inflater);

        // With a single item no navigation buttons are added.
        if (items.size() > 1) {
            // Add previous/next navigation buttons to the page header
            MBHeader header = (MBHeader) layout.findViewWithTag("PAGE-CONTENT-HEADER-VIEW");

            ImageView leftImageView = new ImageView(getContext());
            leftImageView.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-button-prev"));
            // Previous is disabled at the first item, e.g. index "0".
            leftImageView.setEnabled(Integer.parseInt((String) document.getValueForPath("/selectedItem[0]/@index")) > 0);
            leftImageView.setTag("left");
            leftImageView.setOnClickListener(this);

            ImageView rightImageView = new ImageView(getContext());
            rightImageView.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-button-next"));
            // Next is disabled at the last item, e.g. with 5 items, at index 4.
            rightImageView.setEnabled(!(Integer.parseInt((String) document.getValueForPath("/selectedItem[0]/@index")) == items.size() - 1));
            rightImageView.setTag("right");
            rightImageView.setOnClickListener(this);

            // Without an alignment rule the left button stays at the header's left edge.
            RelativeLayout.LayoutParams layoutParamsLeft = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsLeft.addRule(RelativeLayout.CENTER_VERTICAL);
            leftImageView.setLayoutParams(layoutParamsLeft);
            header.addView(leftImageView);


            RelativeLayout.LayoutParams layoutParamsRight = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParamsRight.addRule(RelativeLayout.CENTER_VERTICAL);
            rightImageView.setLayoutParams(layoutParamsRight);
            header.addView(rightImageView);
        }

        return layout;
    }

    @Override
    public void trackScreenView(final Bundle bundle) {
        super.trackScreenView(bundle);
        document = pageContext.document;
        items = document.getValueForPath("channel[0]/item");
    }

    @Override
    public void onClick(View view) {
        // The tags set in createView tell the two buttons apart.
        Object tag = view.getTag();
        if ("left".equals(tag) || "right".equals(tag)) {
            MBElement elementToBeShown = document.getValueForPath("/selectedItem[0]");
            // Disabled buttons send no clicks, so stepping keeps the index within
            // 0..items.size()-1.
            int index = Integer.parseInt(elementToBeShown.getValueForAttribute("index"));

            if ("left".equals(tag)) {
                index -= 1;
            } else {
                index += 1;
            }

            document.setValue(String.valueOf(index), "/selectedItem[0]/@index");

            // The item is cloned so the channel list keeps its own element. The first item child
            // of selectedItem is removed, then the copy is appended.
            MBElement newItem = items.get(index).clone();
            elementToBeShown.deleteElementWithName("item", 0);
            elementToBeShown.addElement(newItem);

            MBOutcome outcome = new MBOutcome("OUTCOME-page_news_detail_replace", document);
            MBApplicationController.instance.handleOutcome(outcome);
        }
    }
}
