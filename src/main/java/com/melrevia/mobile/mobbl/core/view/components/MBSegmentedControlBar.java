/*
 * Adds one Button per title and stores its index in the button's tag; onClick reads the tag,
 * updates the selection through setFocusedItem, then reports the new and old indices to the single
 * listener.
 */
package com.melrevia.mobile.mobbl.core.view.components;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.adr.mobile.framework.base.view.builders.ConfigHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of buttons of which one is focused; a click focuses its segment and tells the listener.
 */
public class MBSegmentedControlBar extends LinearLayout implements View.OnClickListener
{
  public interface OnSegmentSelectedListener
  {
    void onSegmentSelected(int newIndex, int oldIndex);
  }

  private final List<Button>        buttons      = new ArrayList<Button>();
  /**
   * Stays -1 until something is focused, so the first click reports oldIndex -1.
   */
  private int                       focusedIndex = -1;
  private OnSegmentSelectedListener listener;

  public MBSegmentedControlBar(Context context, List<String> titles, String style)
  {
    super(context);
    for (int i = 0; i < titles.size(); i++)
    {
      Button button = new Button(context);
      button.setText(titles.get(i));
      button.setTag(i);
      button.setOnClickListener(this);
      // Only the ends get segment styling: with three titles, 0 gets the first style, 2 the last
      // and 1 none; a lone title gets only the first style because the i == 0 test comes first.
      if (i == 0)
        ConfigHolder.getInstance().styleHandler.styleFirstSegment(button, style);
      else if (i == titles.size() - 1)
        ConfigHolder.getInstance().styleHandler.styleLastSegment(button, style);
      buttons.add(button);
      addView(button);
    }
  }

  public void setFocusedItem(int index)
  {
    focusedIndex = index;
    // An index outside the list deselects every button, and the listener is not called from here.
    for (int i = 0; i < buttons.size(); i++)
    {
      buttons.get(i).setSelected(i == index);
    }
  }

  public void setMBOnSelectedListener(OnSegmentSelectedListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onClick(View view)
  {
    // The old index is read before setFocusedItem overwrites it; clicking the focused segment
    // again still notifies, with both indices equal.
    int oldIndex = focusedIndex;
    int newIndex = (Integer) view.getTag();
    setFocusedItem(newIndex);
    if (listener != null) listener.onSegmentSelected(newIndex, oldIndex);
  }
}
