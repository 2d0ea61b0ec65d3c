package app.ui.hazardlabel;

import android.view.View;
import android.widget.ImageView;

import app.core.services.ImageResources;
import app.client.android.framework.core.view.FieldComponent;
import app.client.android.framework.core.view.builder.field.FieldViewFactory;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;

/**
 * Shows the large image of the hazard label whose trimmed filename is the field value.
 */
public class HazardLabelImageFactory extends FieldViewFactory {

  @Override
  public View createView(final FieldComponent field) {
    
    ImageView imageView = new ImageView(MBApplicationController.instance.getBaseContext());
    // For example, a trimmed filename "6_1" gives "etiket_6_1_large".
    imageView.setImageDrawable(ImageResources.getInstance().getDrawable("etiket_" + field.value + "_large"));
    return imageView;
    
  }

}
