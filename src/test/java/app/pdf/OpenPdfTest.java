package app.pdf;

import android.app.AlertDialog;
import android.content.Intent;

import app.PageRule;
import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.model.MBDocument;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A PDF provision opens in a viewer through a content URI of the FileProvider; without a viewer a popup offers the
 * store. AdrPaths and the provider's roots are static and each test has its own files dir, so this class runs in a
 * sandbox of its own (instrumentedPackages) with one test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class, instrumentedPackages = "app.pdf")
public class OpenPdfTest
{
  @Rule
  public PageRule pages = new PageRule();

  @Test
  public void thePdfGoesToAViewerAsAContentUriOrThePopupOffersAReader()
  {
    MBDocument item = DocumentStore.getInstance().newDocument("BVAProvisionItemDoc");
    item.createElementWithName("Item").createElementWithName("PDF").setAttributeValue("P200.pdf", "text()");

    new OpenPdf().execute(item, null);

    Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("content://com.melrevia.mobile.bva.adr.free.provider/payload/P200.pdf", view.getDataString());
    assertEquals("application/pdf", view.getType());
    assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags());

    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    new OpenPdf().execute(item, null);
    PageRule.waitFor(new Callable<Boolean>()
    {
      @Override
      public Boolean call()
      {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog;
      }
    });
    AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("No PDF reader", shadowOf(popup).getTitle().toString());
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    PageRule.waitFor(new Callable<Boolean>()
    {
      @Override
      public Boolean call()
      {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
      }
    });
    assertEquals("market://search?q=pdf reader&c=apps", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
  }
}
