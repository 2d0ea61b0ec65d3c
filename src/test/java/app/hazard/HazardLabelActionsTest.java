/*
 * Covers the two ways into the hazard label detail and the order call made from it. One action
 * reads a label from the overview's Labels document, where names are kept per language. The other
 * reads a label row of a substance, where the model number and file name are attributes. Both give
 * a Label with a TrimmedFilename and a single Name text. The second test then shows the page,
 * checks the large label image, presses the order button, confirms the dialog and reads the call
 * intent that follows.
 */
package app.hazard;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import app.PageRule;
import app.core.services.DocumentStore;
import app.ui.hazardlabel.OrderDialogFragment;

import com.melrevia.mobile.bva.adr.free.R;
import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hazard label detail, from the overview's Labels document or from a substance's label row, and ordering labels
 * by phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class HazardLabelActionsTest
{
  @Rule
  public PageRule pages = new PageRule();

  @Test
  public void theOverviewsLabelGivesItsImageNameAndTextsInTheAppLanguage()
  {
    // Onboarding in Dutch makes the NL name the one that is chosen.
    PageRule.onboard("nl", null);
    MBDocument labels = DocumentStore.getInstance().newDocument("Labels");
    MBElement label = labels.createElementWithName("Label");
    label.createElementWithName("ModelNumber").setAttributeValue("6.1", "text()");
    label.createElementWithName("Filename").setAttributeValue("6_1.png", "text()");
    // NL goes into a new Name, and EN is added through the path Name[0]/EN, so both languages sit
    // in the same Name element.
    label.createElementWithName("Name").createElementWithName("NL").setAttributeValue("Giftige stoffen", "text()");
    label.createElementWithName("Name[0]/EN").setAttributeValue("Toxic substances", "text()");

    // The second argument is the path of the chosen label relative to the Labels document.
    MBOutcome outcome = new HazardLabelFromFileAction().execute(labels, "Label[0]");

    assertEquals("OUTCOME-page_hazard_label_detail", outcome.getOutcomeName());
    assertEquals("6.1", outcome.getDocument().getValueForPath("/Label[0]/ModelNumber[0]/@text()"));
    // TrimmedFilename is the file name without its .png extension: 6_1.png gives 6_1.
    assertEquals("6_1", outcome.getDocument().getValueForPath("/Label[0]/TrimmedFilename[0]/@text()"));
    assertEquals("Giftige stoffen", outcome.getDocument().getValueForPath("/Label[0]/Name[0]/@text()"));
  }

  @Test
  public void aSubstancesLabelRowOpensTheDetailWhereTheOrderButtonCalls()
  {
    // The device is given the telephony feature so that placing a call is available.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
    MBDocument substance = DocumentStore.getInstance().newDocument("BVADangerousGoodsDoc");
    MBElement label = substance.createElementWithName("DangerousGood").createElementWithName("HazardLabels[0]/Label");
    label.setAttributeValue("2.3", "modelNumber");
    label.setAttributeValue("2_3", "filename");
    label.createElementWithName("Name").setAttributeValue("Toxic gases", "text()");

    MBOutcome outcome = new HazardLabelFromElementAction().execute(substance, "/DangerousGood[0]/HazardLabels[0]/Label[0]");
    // The row's filename has no extension, so it comes back unchanged as 2_3.
    assertEquals("2_3", outcome.getDocument().getValueForPath("/Label[0]/TrimmedFilename[0]/@text()"));
    assertEquals("Toxic gases", outcome.getDocument().getValueForPath("/Label[0]/Name[0]/@text()"));

    // The outcome's name and document go straight to the page rule, which shows the page as an
    // OrderDialogFragment.
    OrderDialogFragment page = pages.show(outcome.getOutcomeName(), outcome.getDocument(), OrderDialogFragment.class);
    // The view tree is found by tag and then by position: the content view's first child holds a
    // group whose first child is the image.
    ViewGroup content = (ViewGroup) ((ViewGroup) page.getView().findViewWithTag("PAGE-CONTENT-VIEW")).getChildAt(0);
    ImageView image = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    // File name 2_3 selects the large label drawable etiket_2_3_large.
    assertEquals(R.drawable.etiket_2_3_large, shadowOf(image.getDrawable()).getCreatedFromResId());
    ViewGroup header = (ViewGroup) page.getView().findViewWithTag("PAGE-CONTENT-HEADER-VIEW");
    // The order button is the header's last child.
    Button order = (Button) header.getChildAt(header.getChildCount() - 1);
    assertEquals("Order labels", order.getText().toString());
    order.performClick();
    // Idling the looper lets the click show its confirmation dialog, whose positive button is
    // pressed next. The second idle lets the call intent start.
    ShadowLooper.idleMainLooper();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();

    Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:0000000000", call.getDataString());
  }
}
