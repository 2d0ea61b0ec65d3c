/*
 * Round-trips Play services parcelable types through an Android Parcel and checks that each field
 * comes back, including nested lists, null list entries, Bundles, byte arrays, a Uri and a live
 * IBinder. Most tests write with writeParcelable and read back with readParcelable, so the type's
 * own writer and its CREATOR must agree on field ids and order. The last two tests build raw
 * object bytes with AppUtil and call a creator directly. In one, an unknown field must be skipped.
 * In the other, a field that runs past the declared object end must raise OverreadException.
 */
package compat.parcel;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.billing.util.AppUtil;
import app.billing.util.OverreadException;
import places.personalized.parcel.PlaceAliasCreator;
import playlog.internal.LogEventCreator;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.copresence.internal.CopresenceApiOptions;
import com.google.android.gms.location.internal.ClientIdentity;
import com.google.android.gms.location.internal.LocationRequestInternal;
import com.google.android.gms.location.internal.LocationRequestUpdateData;
import com.google.android.gms.location.internal.ParcelableGeofence;
import com.google.android.gms.location.places.AddPlaceRequest;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.NearbyAlertFilter;
import com.google.android.gms.location.places.NearbyAlertRequest;
import com.google.android.gms.location.places.PlaceFilter;
import com.google.android.gms.location.places.UserDataType;
import com.google.android.gms.location.places.internal.AutocompletePredictionEntity;
import com.google.android.gms.location.places.internal.PlacesParams;
import com.google.android.gms.location.places.personalized.HereContent;
import com.google.android.gms.location.places.personalized.PlaceAlias;
import com.google.android.gms.location.places.personalized.PlaceUserData;
import com.google.android.gms.location.places.personalized.internal.TestDataImpl;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.internal.BitmapDescriptorParcelable;
import com.google.android.gms.maps.model.internal.CameraUpdateParcelable;
import com.google.android.gms.maps.model.internal.GroundOverlayOptionsParcelable;
import com.google.android.gms.maps.model.internal.MarkerOptionsParcelable;
import com.google.android.gms.playlog.internal.LogEvent;
import com.google.android.gms.playlog.internal.PlayLoggerContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorsTest
{
  private final Parcel parcel = Parcel.obtain();

  @After
  public void recycle()
  {
    parcel.recycle();
  }

  private void rewind()
  {
    parcel.setDataPosition(0);
  }

  // Writes the value the way the host does and reads it back through its type's CREATOR.
  private <T extends Parcelable> T roundTrip(Parcelable value)
  {
    // The start position is recorded rather than rewinding to zero, so several round trips in one
    // test append to the same parcel without overwriting each other; the read leaves the position
    // after the object just read.
    int start = parcel.dataPosition();
    parcel.writeParcelable(value, 0);
    parcel.setDataPosition(start);
    // readParcelable uses the type's CREATOR, which it finds by the class name written by
    // writeParcelable; T is inferred from the assignment, so a wrong target type only fails with
    // ClassCastException at the call site.
    return parcel.readParcelable(getClass().getClassLoader());
  }

  @Test
  public void placeUserDataComesBackWithItsNestedLists()
  {
    HereContent.Action action = new HereContent.Action(1, "Open", "web");
    // The null action checks that a typed list can carry null entries; its position is kept, since
    // index 1 is null after reading.
    HereContent content = new HereContent(2, "pkg.here", Arrays.asList(action, null));
    PlaceUserData read = roundTrip(new PlaceUserData(3, "pkg", "acct", Collections.singletonList(new TestDataImpl(4)),
        Collections.singletonList(new PlaceAlias(5, "Home")), Collections.singletonList(content)));
    assertEquals(3, read.versionCode);
    assertEquals("pkg", read.getPackageName());
    assertEquals("acct", read.getAccountName());
    assertEquals(4, read.getDataSets().get(0).versionCode);
    assertEquals("Home", read.getPlaceAliases().get(0).getAlias());
    HereContent readContent = read.getHereContents().get(0);
    assertEquals("pkg.here", readContent.getPackageName());
    assertEquals("web", readContent.getActions().get(0).getActionType());
    assertNull(readContent.getActions().get(1));
  }

  @Test
  public void placesParamsComeBack()
  {
    PlacesParams read = roundTrip(new PlacesParams(1, "svc", "app", "1.0", "sdk", "nl_NL", 7));
    // All seven fields are joined into one string, so a single assertion shows any field that was
    // dropped or swapped.
    assertEquals("svc|app|1.0|sdk|nl_NL|7|1", read.service + "|" + read.clientApplicationId + "|" + read.versionName + "|" + read.sdkVersionName + "|" + read.locale + "|"
        + read.clientVersion + "|" + read.versionCode);
  }

  @Test
  public void nearbyAlertRequestComesBackWithItsFilters()
  {
    PlaceFilter placeFilter = new PlaceFilter(1, Arrays.asList(3, 4), true, Arrays.asList("p1"), Collections.singletonList(new UserDataType(2)));
    // The null userDataTypes list must come back as null, not as an empty list.
    NearbyAlertFilter alertFilter = new NearbyAlertFilter(1, Arrays.asList("p2"), Arrays.asList(5), null);
    NearbyAlertRequest read = roundTrip(new NearbyAlertRequest(1, 4, 300, placeFilter, alertFilter));
    assertEquals("1 4 300", read.getVersionCode() + " " + read.getTransitionTypes() + " " + read.getLoiteringTimeMillis());
    assertEquals(Arrays.asList(3, 4), read.getPlaceFilter().placeTypes);
    assertTrue(read.getPlaceFilter().requireOpenNow);
    assertEquals(Arrays.asList("p1"), read.getPlaceFilter().placeIds);
    assertEquals(2, read.getPlaceFilter().userDataTypes.get(0).versionCode);
    assertEquals(Arrays.asList("p2"), read.getNearbyAlertFilter().placeIds);
    assertNull(read.getNearbyAlertFilter().userDataTypes);
  }

  @Test
  public void locationUpdateDataComesBackWithRequestClientsAndBinder()
  {
    IBinder listener = new Binder();
    LocationRequestInternal request = new LocationRequestInternal(1, new LocationRequest(2), true, false, true,
        Collections.singletonList(new ClientIdentity(1, 10042, "pkg")), "tag");
    // A Binder created in the same process is read back as the very same object, which is why
    // assertSame is used; the two null arguments check that absent optional fields stay null.
    LocationRequestUpdateData read = roundTrip(new LocationRequestUpdateData(1, 2, request, listener, null, null));
    assertEquals(1, read.getVersionCode());
    assertEquals(2, read.operation);
    assertSame(listener, read.getLocationListener());
    assertNull(read.getCallback());
    assertEquals(2, read.request.request.versionCode);
    assertEquals("true false true tag", read.request.requestNlpDebugInfo + " " + read.request.restorePendingIntentListeners + " "
        + read.request.triggerUpdate + " " + read.request.tag);
    // The ClientIdentity inside a list inside the nested request checks three levels of nesting:
    // update data, internal request, client list.
    assertEquals(10042, read.request.clients.get(0).uid);
    assertEquals("pkg", read.request.clients.get(0).packageName);
  }

  @Test
  public void copresenceOptionsComeBack()
  {
    CopresenceApiOptions read = roundTrip(new CopresenceApiOptions(1, true, "zero"));
    assertEquals(1, read.versionCode);
    assertTrue(read.useRealClientApiKey);
    assertEquals("zero", read.zeroPartyIdentifier);
  }

  @Test
  public void placeRequestAndAutocompleteTypesComeBack()
  {
    // The Uri and LatLng go through their own parcelable writers inside the request; the latitude
    // and longitude are compared with a delta of 0 because they must come back exactly.
    AddPlaceRequest request = roundTrip(new AddPlaceRequest(2, "Depot", new LatLng(52.5, 4.25), "Dock 1", Arrays.asList(7, 9),
        "+31 20", Uri.parse("https://depot.example")));
    assertEquals("2 Depot Dock 1 +31 20", request.versionCode + " " + request.getName() + " " + request.getAddress() + " "
        + request.getPhoneNumber());
    assertEquals(52.5, request.getLatLng().latitude, 0);
    assertEquals(4.25, request.getLatLng().longitude, 0);
    assertEquals(Arrays.asList(7, 9), request.getPlaceTypes());
    assertEquals(Uri.parse("https://depot.example"), request.getWebsiteUri());

    AutocompleteFilter filter = roundTrip(new AutocompleteFilter(3, true, Arrays.asList(1, 2)));
    assertEquals(3, filter.versionCode);
    assertTrue(filter.isRestrictToPlaces());
    assertEquals(Arrays.asList(1, 2), filter.placeTypes);

    AutocompletePredictionEntity.SubstringEntity range = roundTrip(new AutocompletePredictionEntity.SubstringEntity(1, 8, 3));
    assertEquals("1 8 3", range.versionCode + " " + range.offset + " " + range.length);
  }

  @Test
  public void geofenceComesBackWithEveryField()
  {
    // The negative short (-2) and float radius check that signed and floating-point fields are
    // written at their own width and not truncated.
    ParcelableGeofence read = roundTrip(new ParcelableGeofence(1, "depot", 3, (short) -2, 52.5, 4.25, 150.5f, 99000L, 500, 30000));
    assertEquals("1 depot 3 -2 52.5 4.25 150.5 99000 500 30000", read.getVersionCode() + " " + read.getRequestId() + " "
        + read.getTransitionTypes() + " " + read.getType() + " " + read.getLatitude() + " " + read.getLongitude() + " "
        + read.getRadius() + " " + read.getExpirationTime() + " " + read.getNotificationResponsiveness() + " "
        + read.getLoiteringDelay());
  }

  @Test
  public void playLogTypesComeBack()
  {
    Bundle extras = new Bundle();
    extras.putString("k", "v");
    // The byte array and the Bundle are compared by content, since the read-back objects are new
    // instances.
    LogEvent read = roundTrip(new LogEvent(1, 1234567890123L, "tag", new byte[] {1, 2, 3}, extras));
    assertEquals(1, read.versionCode);
    assertEquals(1234567890123L, read.eventTime);
    assertEquals("tag", read.tag);
    assertArrayEquals(new byte[] {1, 2, 3}, read.source);
    assertEquals("v", read.keyValues.getString("k"));

    PlayLoggerContext context = roundTrip(new PlayLoggerContext(1, "pkg", 42, 7, "source", "acct", false, "android-id", true));
    assertEquals("1 pkg 42 7 source acct false android-id true", context.versionCode + " " + context.packageName + " "
        + context.packageVersionCode + " " + context.logSource + " " + context.uploadAccountName + " " + context.loggingId + " "
        + context.logAndroidId + " " + context.logSourceName + " " + context.isAnonymous);
  }

  @Test
  public void mapsOptionsComeBackWithNestedBitmapDescriptor()
  {
    Bundle params = new Bundle();
    params.putInt("resId", 17);
    // The byte -1 checks that a signed byte kind survives; the null bitmap must stay null while
    // the params Bundle carries resId 17.
    MarkerOptionsParcelable read = roundTrip(new MarkerOptionsParcelable(1, new BitmapDescriptorParcelable(2, (byte) -1, params, null)));
    assertEquals(1, read.getVersionCode());
    assertEquals(2, read.getBitmapDescriptor().getType());
    assertEquals(-1, read.getBitmapDescriptor().getKind());
    assertEquals(17, read.getBitmapDescriptor().getParams().getInt("resId"));
    assertNull(read.getBitmapDescriptor().getBitmap());

    GroundOverlayOptionsParcelable overlay = roundTrip(new GroundOverlayOptionsParcelable(3, new BitmapDescriptorParcelable(4, (byte) 5, params, null)));
    assertEquals(3, overlay.getVersionCode());
    assertEquals("4 5 17", overlay.getBitmapDescriptor().getType() + " " + overlay.getBitmapDescriptor().getKind() + " "
        + overlay.getBitmapDescriptor().getParams().getInt("resId"));

    CameraUpdateParcelable camera = roundTrip(new CameraUpdateParcelable(1, 8, params));
    assertEquals("1 8 17", camera.getVersionCode() + " " + camera.getType() + " " + camera.getParams().getInt("resId"));
  }

  @Test
  public void unknownFieldIsSkipped()
  {
    // Writes a raw object by hand: a header, then field 9, which PlaceAlias does not read, before
    // the fields it does read. The test expects the creator to step over field 9 by its length and
    // still find the others.
    int start = AppUtil.beginHeader(parcel);
    AppUtil.writeString(parcel, 9, "from a newer writer", false);
    AppUtil.writeString(parcel, 1, "Work", false);
    AppUtil.writeFixedInt(parcel, 1000, 2);
    AppUtil.finishHeader(parcel, start);
    // The creator is called directly rather than through readParcelable, so the parcel holds no
    // class name and reading starts at offset 0.
    rewind();

    PlaceAlias read = new PlaceAliasCreator().createFromParcel(parcel);
    assertEquals("Work", read.getAlias());
    // The value 2 written under field id 1000 is expected back as versionCode.
    assertEquals(2, read.versionCode);
  }

  @Test(expected = OverreadException.class)
  public void fieldRunningPastTheObjectEndIsReported()
  {
    int start = AppUtil.beginHeader(parcel);
    AppUtil.writeLong(parcel, 2, 5L);
    AppUtil.finishHeader(parcel, start);
    // The object claims 4 bytes, but its long field takes 12.
    parcel.setDataPosition(start - 4);
    parcel.writeInt(4);
    rewind();

    // LogEventCreator reads field 2 as a long, which takes it past the shortened object end, and
    // the test expects OverreadException rather than a silent read.
    new LogEventCreator().createFromParcel(parcel);
  }
}
