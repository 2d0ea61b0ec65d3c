/*
 * Feeds a grid with one image per hazard label element, deriving each drawable name from the
 * label's file name. getView reuses a recycled ImageView when it gets one, otherwise creates one
 * with the grid background, then sets the medium image for the label at that position.
 */
package app.ui.hazardlabel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.core.services.ImageResources;

import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.ArrayList;

public class HazardLabelAdapter extends BaseAdapter {

  public final Context              context;
  public final ArrayList<MBElement> labels;

  public HazardLabelAdapter(final Context context_, final ArrayList<MBElement> labels_) {
    
    context = context_;
    labels = labels_;
    
  }
  
  /**
   * Cuts off the last four characters, the length of ".png", without checking the suffix, then
   * lowercases; for example "Label3.PNG" gives "label3". Names shorter than four characters throw.
   */
  public static String imageBaseName(final String imageName) {
    
    return imageName.substring(0, imageName.length() - ".png".length()).toLowerCase();
    
  }

  public int getCount() {
    
    return labels.size();
    
  }

  public Object getItem(final int position) {
    
    return null;
    
  }

  public long getItemId(final int position) {
    
    return 0;
    
  }

  public View getView(final int position, final View convertView, final ViewGroup parent) {
    
    ImageView imageView;
    if (convertView == null) {

      imageView = new ImageView(context);
      imageView.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-gridview"));

    } else {
      
      // A recycled view is taken to be an ImageView made by this adapter, so its background is
      // already set.
      imageView = (ImageView) convertView;

    }
    // Example: a file name "3.png" gives the drawable name etiket_3_medium.
    String imageName = "etiket_" + imageBaseName((String) labels.get(position).getValueForPath("/Filename[0]/@text()")) + "_medium";
    imageView.setImageDrawable(ImageResources.getInstance().getDrawable(imageName));
    return imageView;
    
  }

}
