package app.ui.substances;

import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.billing.PurchaseResultController;
import app.core.services.DocumentStore;
import app.core.services.Localizer;
import adr.ui.AdrNotifier;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

/**
 * Mobbl fragment that manages the substances page.
 */
public class SubstancesFragment extends PurchaseResultController implements View.OnClickListener
{
   /**
    * Starts true, so the buttons stay disabled until refresh has read the isEmpty flag.
    */
   public boolean substancesEmpty = true;

   @Override
   public boolean onContextItemSelected(final MenuItem item)
   {
      boolean isHandled = true;

      // Check if a substance has to be removed
      if (item.getItemId() == 1)
      {
         // Remove substance from document
         final int index = item.getGroupId();
         final MBDocument document = pageContext.document;
         final MBElement substancesRoot = document.getValueForPath("/Substances[0]");
         substancesRoot.deleteElementWithName("Substance", index);

         // Flag as empty if last substance is removed
         if (substancesRoot.getElementsWithName("Substance").isEmpty())
         {
            // The flag must be set before refresh, which reads it to enable or disable the
            // buttons.
            substancesRoot.setAttributeValue(true, "isEmpty");
         }

         // Persist changes
         DocumentStore.getInstance().storeDocument(document);

         // Populate view
         refresh(true);

         // After refresh, so the runnable sees the rebuilt list.
         getActivity().runOnUiThread(new SubstancesChangedRunnable(this));
      }
      // Check if all substance have to be removed
      else if (item.getItemId() == 2)
      {
         // Reset the document
         final MBDocument document = pageContext.document;
         final MBElement substancesRoot = document.getValueForPath("/Substances[0]");
         substancesRoot.deleteAllChildElements();
         substancesRoot.setAttributeValue(true, "isEmpty");

         // Persist changes
         DocumentStore.getInstance().storeDocument(document);

         // Populate view
         refresh(true);
      }
      else
      {
         // Returning false leaves other menu items to other handlers.
         isHandled = false;
      }

      return isHandled;
   }

   @Override
   public void trackScreenView(final Bundle arguments)
   {
      super.trackScreenView(arguments);

      // Check if an unavailable year has to be shown
      if (!AdrNotifier.isPayloadDownloaded() && AdrNotifier.isPastMidYear(2019))
      {
         AdrNotifier.showNotice(AdrNotifier.noLongerValidTitle);
      }
   }

   @Override
   public void onClick(final View view)
   {
      // Buttons carry the outcome to trigger as their tag
      if (view.getTag() instanceof MBOutcome)
      {
         final MBOutcome outcome = (MBOutcome) view.getTag();
         // The origin is set to this page's name before the outcome is dispatched.
         outcome.setOrigin(new MBOutcome.Origin().setPageName(pageContext.pageName));
         MBApplicationController.instance.handleOutcome(outcome);
      }
      else
      {
         Log.w("ADR", "Unknown click event");
      }
   }

   @Override
   public void onCreateContextMenu(final ContextMenu menu, final View view, final ContextMenu.ContextMenuInfo menuInfo)
   {
      getActivity().onCreateContextMenu(menu, view, menuInfo);

      // Get the document
      final MBDocument document = pageContext.document;

      // Create the list item menu
      final int position = (int) view.getTag();
      final String unNumber = document.getValueForPath("/Substances[0]/Substance[" + position + "]/@unNumber");
      menu.setHeaderTitle(unNumber);
      // Item id 1 with the position as group id. onContextItemSelected relies on both.
      menu.add(position, 1, 0, Localizer.getInstance().getText("Delete"));

      // Create the delete-all button menu
      menu.add(0, 2, 0, Localizer.getInstance().getText("Delete all"));
   }

   @Override
   public void onResume()
   {
      super.onResume();

      pageContext.document.reload();

      // Populate view
      refresh(true);

      // The document is reloaded and the list is refreshed before this runnable is posted.
      getActivity().runOnUiThread(new SubstancesChangedRunnable(this));
   }

   /**
    * Repopulate the page in its entirety.
    */
   @Override
   public void refresh(final boolean visible)
   {
      // Clear all bindings
      // Cleared first, so the bindings come only from the page built below.
      pageContext.refresh();

      // Extract empty flag
      substancesEmpty = Boolean.parseBoolean((String) pageContext.document.getValueForPath("/Substances[0]/@isEmpty"));

      // Create new page
      final SubstanceListRefresher refresher = new SubstanceListRefresher(this, pageContext, visible);
      // runOnUiThread runs the task at once when already on the UI thread and posts it otherwise.
      getActivity().runOnUiThread(refresher);
   }

   @Override
   public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
   {

      if (isDialog)
      {
         // Cancelable when detached or persistent
         dialogCancelable = detached || persistent;

         if (dialog != null)
         {
            dialog.setCancelable(dialogCancelable);
         }

         if (detached)
         {
            // A detached dialog gets no view at all.
            return null;
         }
      }

      if (rootView == null)
      {
         // If content is not yet created
         rootView = createView(inflater);
      }
      else
      {
         // If content was already created
         if (rootView.getParent() != null)
         {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
         }
      }

      return rootView;
   }
}
