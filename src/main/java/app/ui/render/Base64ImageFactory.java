/*
 * Builds an ImageView from a field value holding base64 image data, with or without a data URI
 * header such as "data:image/png;base64,". A blank value shows a fixed placeholder drawable
 * instead. A value that is empty once the header and newlines are removed yields null.
 */
package app.ui.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.billing.util.AppUtil;

import app.client.android.lib.util.TextEncoding;
import app.core.services.ImageResources;
import app.client.android.framework.core.view.FieldComponent;
import app.client.android.framework.core.view.builder.field.FieldViewFactory;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;

public class Base64ImageFactory extends FieldViewFactory {
  @Override
  public View createView(FieldComponent field) {
    String source = field.value;
    if (AppUtil.isNotBlank(source)) {
      try {
        // strip everything up to and including the first comma (data URI header)
        source = source.substring(source.indexOf(',') + 1);
        source = source.replaceAll("\n", "");
      } catch (StringIndexOutOfBoundsException e) {
        Log.w("ADR", "Unable to create image from source");
        return null;
      }
      if (AppUtil.isNotBlank(source)) {
        // The text is turned into bytes in the default charset before base64 decoding.
        byte[] imageBytes = Base64.decode(TextEncoding.encodeString(source, TextEncoding.DEFAULT_CHARSET), Base64.DEFAULT);
        // decodeByteArray returns null for bytes it cannot decode as an image, and the view is
        // then returned with no bitmap.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, null);
        ImageView imageView = new ImageView(MBApplicationController.instance.getBaseContext());
        imageView.setImageBitmap(bitmap);
        return imageView;
      } else {
        return null;
      }
    } else {
      ImageView imageView = new ImageView(MBApplicationController.instance.getBaseContext());
      Drawable image = ImageResources.getInstance().getDrawable("BVA-icon-nieuws");
      imageView.setImageDrawable( image );
      return imageView;
    }
  }
}
