/*
 * Runs Robolectric tests of the location pages through PageRule. Before each test the user is
 * onboarded in English and every location provider reports the same fix. Most tests then buy the
 * tunnel product with buyTunnels, show a page by its outcome name, tap its views and check its
 * list, its dialogs or the map activity that openMap starts. The marks helpers turn a list of
 * Location elements into one string of tunnel code plus allowed flag, so a whole list is compared
 * in a single assertion. Purchases are held in static fields, so forgetPurchases clears them after
 * each test.
 */
package app.locations;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import app.PageRule;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.adr.db.BundledDatabase;
import app.billing.adr.AdrManager;
import app.billing.adr.BillingManager;
import app.client.android.framework.core.view.FieldComponent;
import app.core.pages.PageContext;
import app.core.services.DocumentStore;
import app.inappbilling.BillingClient;
import app.locations.tunnels.LocationFilterScreen;
import app.locations.tunnels.LocationPage;
import app.locations.tunnels.TunnelRestrictionsPage;
import app.res.drawable.DrawableIds;
import app.shop.location.LocationHelper;
import app.ui.dangerousgood.DangerousGoodDetailController;
import app.ui.substances.SubstancesFragment;

import com.google.android.gms.dynamic.ObjectWrapper;

import backend.BackendRule;
import backend.BackendServer;

import core.framework.ViewFramework;

import com.melrevia.mobile.bva.view.controllers.locations.LocationsMapAbstractActivity;
import com.melrevia.mobile.bva.view.controllers.locations.LocationsMapActivity;
import com.melrevia.mobile.bva.view.controllers.locations.TunnelsOnlyMapActivity;
import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tunnels and tank cleaning places: sorted by distance, filtered by the toggles, marked allowed or denied by the
 * transport list's codes (reached only with product 2 bought), and their pins on the map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MBApplicationController.class)
public class LocationsTest
{
  /**
   * Kept in fields so the tests can reach the server and the page helper directly; only the chain
   * below is registered with JUnit, which is why these two carry no rule annotation.
   */
  public BackendRule backend = new BackendRule();
  public PageRule pages = new PageRule();

  /**
   * The order matters: RuleChain starts the backend first, then the bundled database, then
   * PageRule, and tears them down in reverse, so pages are shown with the backend and database
   * already in place.
   */
  @Rule
  public RuleChain rules = RuleChain.outerRule(backend).around(new BundledDatabase()).around(pages);

  /** An onboarded user with the device in Rotterdam and the location permission granted. */
  @Before
  public void locateInRotterdam()
  {
    // The language chosen here is what the English titles and messages asserted below depend on.
    PageRule.onboard("en", null);
    Application application = RuntimeEnvironment.getApplication();
    // From here on the shadowed application reports the fine location permission as granted.
    shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    LocationManager manager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    // The helper is a singleton, so handing it this manager makes every page in the test read the
    // shadowed providers set up below.
    LocationHelper.getInstance().setLocationManager(manager);
    // Each provider the manager lists is enabled and gets the same fix, stamped with the current
    // time, so the result does not depend on which provider the code asks.
    for (String provider : manager.getAllProviders())
    {
      Location fix = new Location(provider);
      fix.setLatitude(51.92);
      fix.setLongitude(4.48);
      fix.setTime(System.currentTimeMillis());
      shadowOf(manager).setProviderEnabled(provider, true);
      shadowOf(manager).setLastKnownLocation(provider, fix);
    }
  }

  /**
   * Both purchase holders are static and outlive a single test; without this reset a product
   * bought in one test would still be bought in the next.
   */
  @After
  public void forgetPurchases()
  {
    AdrManager.instance = null;
    BillingClient.forgetBought();
  }

  @Test
  public void theMenuListIsSortedByDistanceAndItsMapShowsWhatTheTogglesShow()
  {
    // Bought before the page is shown, so the page is built with the tunnel product present.
    buyTunnels();
    LocationFilterScreen page = pages.show("OUTCOME-locations", DocumentStore.getInstance().loadDocument("MenuItems"), LocationFilterScreen.class);
    // Seven locations are expected, and the first one is the Maastunnel, the nearest to the fixed
    // position.
    List<MBElement> items = page.listAdapter.items;
    assertEquals(7, items.size());
    assertEquals("Maastunnel", items.get(0).getValueForAttribute("name"));
    // Each distance must be no greater than the next, so equal distances pass and the list must be
    // in non-decreasing order.
    for (int i = 1; i < items.size(); i++)
      assertTrue(Float.parseFloat(items.get(i - 1).getValueForAttribute("distance")) <= Float.parseFloat(items.get(i).getValueForAttribute("distance")));

    // The toggle row is the first child of the first child of the content layout; tapping its
    // first toggle leaves two items, the first of type Cleaning.
    ViewGroup toggles = (ViewGroup) ((ViewGroup) page.contentLayout.getChildAt(0)).getChildAt(0);
    ((ToggleButton) toggles.getChildAt(0)).performClick();
    assertEquals(2, page.listAdapter.items.size());
    assertEquals("Cleaning", page.listAdapter.items.get(0).getValueForAttribute("type"));

    // The map must show the same two filtered locations, which checks that the toggle state
    // carries over to the map activity.
    LocationsMapAbstractActivity map = openMap(page, LocationsMapActivity.class);
    assertEquals(2, map.googleMap.markers.size());
    assertEquals("Tank cleaning", map.googleMap.markers.get(0).snippet);
  }

  @Test
  public void withProductTwoBoughtTheTransportListShowsItsTunnelsAllowedOrDenied()
  {
    // Stores a transport list with two substances of codes D and E, marked not empty, so the
    // tunnel button has codes to judge.
    MBDocument list = DocumentStore.getInstance().loadDocument("TransportList");
    for (String code : new String[] {"D", "E"})
      list.createElementWithName("/Substances[0]/Substance").setAttributeValue(code, "tunnelRestrictionCode");
    list.setValue(false, "/Substances[0]/@isEmpty");
    DocumentStore.getInstance().storeDocument(list);
    // A fresh AdrManager with nothing bought makes the tunnel button lead to the shop outcome
    // rather than to the restrictions page.
    AdrManager.instance = new AdrManager();
    assertEquals("OUTCOME-action_shop", tunnelButtonOutcome());

    buyTunnels();
    SubstancesFragment transportList = pages.show("OUTCOME-page_transport_list", null, SubstancesFragment.class);
    // With the product now bought, the same button is tapped and is expected to open the
    // restrictions page.
    transportList.getView().findViewById(id(transportList, "showTunnelRestrictions")).performClick();

    TunnelRestrictionsPage page = pages.waitForPage(TunnelRestrictionsPage.class, transportList);
    // Five tunnels in page order, each as code plus tunnelAllowed: with D and E on the list, the
    // two C tunnels are allowed and the three E tunnels are not.
    assertEquals("[Efalse, Ctrue, Ctrue, Efalse, Efalse]", marks(page));
    // The rules dialog appears after the page does, so the test polls for it by its title instead
    // of reading it at once.
    PageRule.waitFor(new Callable<Boolean>()
    {
      @Override
      public Boolean call()
      {
        return "Tunnel restrictions".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle()));
      }
    });
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // Tapping the negative button is expected to store false in
    // showTunnelRestrictionsRulesMessage; that write can land later, so it is polled as well.
    PageRule.waitFor(new Callable<Boolean>()
    {
      @Override
      public Boolean call()
      {
        return "false".equals(PageRule.state().getValueForPath("/Configuration[0]/@showTunnelRestrictionsRulesMessage"));
      }
    });

    LocationsMapAbstractActivity map = openMap(page, TunnelsOnlyMapActivity.class);
    // One marker per tunnel on the list.
    assertEquals(5, map.googleMap.markers.size());
    assertEquals("Maastunnel", map.googleMap.markers.get(2).title);
    // The icon is compared by unwrapping the descriptor's remote object back to its drawable id:
    // marker 2, the Maastunnel, has the red tunnel pin and marker 0 the green one.
    assertEquals(DrawableIds.pin_tunnels_red, ObjectWrapper.unwrap(map.googleMap.markers.get(2).icon.remoteObject));
    assertEquals(DrawableIds.pin_tunnels_green, ObjectWrapper.unwrap(map.googleMap.markers.get(0).icon.remoteObject));
  }

  @Test
  public void aSubstancesTunnelCodeAsksTheQuestionAndShowsTheTunnelsForTheAnswer()
  {
    buyTunnels();
    // The input document carries the UN number that the search outcome looks up.
    MBDocument input = DocumentStore.getInstance().loadDocument("BVAGeviAndUnInputDoc");
    input.setValue("1203", "/Input[0]/@un");
    DangerousGoodDetailController detail = pages.show("OUTCOME-search_gevi_un", input, DangerousGoodDetailController.class);
    ((View) detail.pageContext.getComponent(FieldComponent.class, "TEXT-TUNNEL-CODE").view.getParent()).performClick();

    // Tapping the tunnel code row's parent view is expected to ask the tank-or-bulk question,
    // which may appear later, so it is polled.
    PageRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
        && String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()).contains("tank or in bulk"));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    TunnelRestrictionsPage page = pages.waitForPage(TunnelRestrictionsPage.class, detail);
    // Answering yes gives the same marks as a transport list with codes D and E in the test above.
    assertEquals("[Efalse, Ctrue, Ctrue, Efalse, Efalse]", marks(page));
  }

  @Test
  public void aDashCodeRestrictsNoTunnel()
  {
    // With code "-" all seven locations come back and the five tunnels are all marked allowed,
    // whatever their code is.
    assertEquals("[Ctrue, Ctrue, Etrue, Etrue, Etrue, null, null]", marks(new LocationsAction().execute(null, "-").getDocument().getElementsWithName("Location")));
  }

  @Test
  public void tunnelsOfCategoryAOrNoneRestrictNothing() throws Exception
  {
    // A temporary data directory holding one locations.xml with three tunnels: code A, an empty
    // code, and no code attribute at all.
    File data = Files.createTempDirectory("locations").toFile();
    Files.write(new File(data, "locations.xml").toPath(), "<Locations><Location type=\"Tunnel\" tunnelcode=\"A\"/><Location type=\"Tunnel\" tunnelcode=\"\"/><Location type=\"Tunnel\"/></Locations>".getBytes("UTF-8"));
    // dataDirectory is static, so it is swapped for this test and restored in finally even when
    // the assertion fails; otherwise later tests would read the temporary file.
    File standard = BackendServer.dataDirectory;
    BackendServer.dataDirectory = data;
    try
    {
      // With restriction code B all three are allowed; the marks show how each code reads back:
      // "A", an empty string, and "null" for the missing attribute.
      assertEquals("[Atrue, true, nulltrue]", marks(new LocationsAction().execute(null, "B").getDocument().getElementsWithName("Location")));
    }
    finally
    {
      BackendServer.dataDirectory = standard;
    }
  }

  @Test
  public void aPageBuiltWithoutAHeaderTakesALocationUpdate()
  {
    buyTunnels();
    // The page view builder is a shared setting, so the original is kept here and put back in
    // finally.
    ViewFramework.PageViewBuilder standard = ConfigHolder.getInstance().pageViewBuilder;
    ConfigHolder.getInstance().pageViewBuilder = new ViewFramework.PageViewBuilder()
    {
      @Override
      public ViewGroup buildPageView(PageContext page, boolean buildContent)
      {
        // Drops the first child of the view the standard builder returns, so the page has no
        // header to update.
        ViewGroup view = super.buildPageView(page, buildContent);
        view.removeViewAt(0);
        return view;
      }
    };
    try
    {
      LocationFilterScreen page = pages.show("OUTCOME-locations", DocumentStore.getInstance().loadDocument("MenuItems"), LocationFilterScreen.class);
      // The fix has no coordinates set, so latitude and longitude are 0; the update must be
      // handled and must leave all seven items in the list.
      page.onLocationChanged(new Location("gps"));
      assertEquals(7, page.listAdapter.items.size());
    }
    finally
    {
      ConfigHolder.getInstance().pageViewBuilder = standard;
    }
  }

  private static String marks(TunnelRestrictionsPage page)
  {
    return marks(page.listAdapter.items);
  }

  /**
   * Builds one string such as "Ctrue" per location from its tunnelcode and tunnelAllowed
   * attributes, in list order; a missing attribute shows as "null", so the whole list becomes one
   * comparable string.
   */
  private static String marks(List<MBElement> locations)
  {
    List<String> marks = new ArrayList<String>();
    for (MBElement tunnel : locations)
      marks.add(tunnel.getValueForAttribute("tunnelcode") + tunnel.getValueForAttribute("tunnelAllowed"));
    return marks.toString();
  }

  /** The tunnel product (2) bought through the billing stand-in and loaded into the shop. */
  private static void buyTunnels()
  {
    // Marks the tunnel product id as bought, then clears the static BillingManager before
    // getInstance, so setup runs again with the purchase already marked.
    BillingClient.markBought("test.transport.tunnels");
    BillingManager.instance = null;
    BillingManager.getInstance().billingHelper.startSetup(result -> { });
    // A product list with internal ids 1 and 2, where only id 2 carries the bought product id;
    // passing it to AdrManager.onSuccess is what loads the shop.
    MBDocument products = DocumentStore.getInstance().newDocument("ProductList");
    for (String internalId : new String[] {"1", "2"})
    {
      MBElement product = products.createElementWithName("Product");
      product.setAttributeValue(internalId.equals("2") ? "test.transport.tunnels" : "test.transport.bundle", "productId");
      product.setAttributeValue(internalId, "internalId");
      product.setAttributeValue("", "fileName");
      product.setAttributeValue("1", "version");
    }
    AdrManager.getInstance().onSuccess(products);
  }

  /**
   * Reads the outcome name stored in the tag of the transport list's tunnel button, without
   * tapping it.
   */
  private String tunnelButtonOutcome()
  {
    SubstancesFragment page = pages.show("OUTCOME-page_transport_list", null, SubstancesFragment.class);
    return ((MBOutcome) page.getView().findViewById(id(page, "showTunnelRestrictions")).getTag()).getOutcomeName();
  }

  /**
   * Looks up a view id by its name in the fragment's resources under its activity's package,
   * because the ids are resolved at run time.
   */
  private static int id(SubstancesFragment page, String name)
  {
    return page.getResources().getIdentifier(name, "id", page.getActivity().getPackageName());
  }

  /** Taps the page's map button and starts the map activity it asks for, which must be of the given class. */
  private static LocationsMapAbstractActivity openMap(LocationPage page, Class<? extends LocationsMapAbstractActivity> type)
  {
    // Taps the first header button; Robolectric records the activity start instead of launching
    // it, so the intent is read back through the shadow and polled until it arrives.
    page.headerButtons.getChildAt(0).performClick();
    final Application application = RuntimeEnvironment.getApplication();
    // A one-slot array lets the anonymous Callable hand the intent back, since captured locals
    // must be effectively final.
    final Intent[] started = new Intent[1];
    PageRule.waitFor(new Callable<Boolean>()
    {
      @Override
      public Boolean call()
      {
        return (started[0] = shadowOf(application).getNextStartedActivity()) != null;
      }
    });
    assertEquals(type.getName(), started[0].getComponent().getClassName());
    // The activity is built from the recorded intent and set up, so it runs its lifecycle with the
    // extras the page put in.
    return Robolectric.buildActivity(type, started[0]).setup().get();
  }
}
