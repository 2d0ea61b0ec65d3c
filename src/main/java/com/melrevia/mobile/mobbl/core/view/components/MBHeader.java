/*
 * A RelativeLayout whose one fixed child is a centred title TextView made in the constructor;
 * getTitleView exposes it for styling, and setRightButton adds more children placed around it.
 */
package com.melrevia.mobile.mobbl.core.view.components;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The bar above a page with its centred title; callers add buttons with RelativeLayout rules.
 */
public class MBHeader extends RelativeLayout
{
  private final TextView titleView;

  public MBHeader(Context context)
  {
    super(context);
    titleView = new TextView(context);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // CENTER_IN_PARENT keeps the title centred whatever the header's height.
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    titleView.setLayoutParams(layoutParams);
    addView(titleView);
  }

  public void setTitleText(String title)
  {
    titleView.setText(title);
  }

  public TextView getTitleView()
  {
    return titleView;
  }

  /** Adds the button at the right edge, centred vertically. */
  public void setRightButton(Button button)
  {
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    button.setLayoutParams(layoutParams);
    // Each call adds another child with the same rules, so a second button lies over the first
    // rather than replacing it.
    addView(button);
  }
}
