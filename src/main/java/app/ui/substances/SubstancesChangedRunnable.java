package app.ui.substances;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.res.drawable.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers the rows of the rebuilt transport list for the context menu, each tagged with its position, which
 * SubstancesFragment.onCreateContextMenu reads.
 */
public class SubstancesChangedRunnable implements Runnable
{
   public final SubstancesFragment page;

   public SubstancesChangedRunnable(final SubstancesFragment page)
   {
      this.page = page;
   }

   @Override
   public void run()
   {
      if (page.contentLayout == null) return;
      final View list = page.contentLayout.findViewById(ViewIds.transportListContainer);
      if (list == null) return;
      final List<View> rows = new ArrayList<View>();
      collectRows(list, rows);
      for (int position = 0; position < rows.size(); position++)
      {
         rows.get(position).setTag(position);
         page.registerForContextMenu(rows.get(position));
      }
   }

   /** The rows FormRowBuilder built, in order: RelativeLayouts tagged with their field map. */
   private static void collectRows(final View view, final List<View> rows)
   {
      if (view instanceof RelativeLayout && view.getTag() instanceof Map)
      {
         rows.add(view);
      }
      else if (view instanceof ViewGroup)
      {
         for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
         {
            collectRows(((ViewGroup) view).getChildAt(i), rows);
         }
      }
   }
}
