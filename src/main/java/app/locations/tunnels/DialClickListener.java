/*
 * On tap, builds a DIAL intent for tel: followed by the stored number and starts it through a
 * chooser titled with that number, from the view manager's current context.
 */
package app.locations.tunnels;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import common.text.MessageFormatter;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

public class DialClickListener implements View.OnClickListener
{
  public final String phoneNumber;

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(MessageFormatter.newBuilder("tel:").append(phoneNumber).toString()));
    MBViewManager.instance.getCurrentContext().startActivity(Intent.createChooser(intent, phoneNumber));
  }

  public DialClickListener(TunnelListAdapter adapter, String phoneNumber)
  {
    this.phoneNumber = phoneNumber;
  }
}
