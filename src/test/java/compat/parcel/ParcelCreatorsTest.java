package compat.parcel;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.billing.util.BillingUtil;
import app.billing.util.OverreadException;
import app.location.copresence.CopresenceApiOptionsCreator;
import app.location.internal.LocationRequestUpdateDataCreator;
import app.location.places.NearbyAlertRequestCreator;
import map.model.bridge.MarkerOptionsCreator;
import places.internal.parcel.PlacesParamsCreator;
import places.personalized.parcel.PlaceAliasCreator;
import places.personalized.parcel.PlaceUserDataCreator;
import playlog.internal.LogEventCreator;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.copresence.internal.CopresenceApiOptions;
import com.google.android.gms.location.internal.ClientIdentity;
import com.google.android.gms.location.internal.LocationRequestInternal;
import com.google.android.gms.location.internal.LocationRequestUpdateData;
import com.google.android.gms.location.places.NearbyAlertFilter;
import com.google.android.gms.location.places.NearbyAlertRequest;
import com.google.android.gms.location.places.PlaceFilter;
import com.google.android.gms.location.places.UserDataType;
import com.google.android.gms.location.places.internal.PlacesParams;
import com.google.android.gms.location.places.personalized.HereContent;
import com.google.android.gms.location.places.personalized.PlaceAlias;
import com.google.android.gms.location.places.personalized.PlaceUserData;
import com.google.android.gms.location.places.personalized.internal.TestDataImpl;
import com.google.android.gms.maps.model.internal.BitmapDescriptorParcelable;
import com.google.android.gms.maps.model.internal.MarkerOptionsParcelable;
import com.google.android.gms.playlog.internal.LogEvent;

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

  @Test
  public void placeUserDataComesBackWithItsNestedLists()
  {
    HereContent.Action action = new HereContent.Action(1, "Open", "web");
    HereContent content = new HereContent(2, "pkg.here", Arrays.asList(action, null));
    PlaceUserDataCreator.writeToParcel(new PlaceUserData(3, "pkg", "acct", Collections.singletonList(new TestDataImpl(4)),
        Collections.singletonList(new PlaceAlias(5, "Home")), Collections.singletonList(content)), parcel);
    rewind();

    PlaceUserData read = new PlaceUserDataCreator().createFromParcel(parcel);
    assertEquals(3, read.a);
    assertEquals("pkg", read.b());
    assertEquals("acct", read.a());
    assertEquals(4, read.e().get(0).a);
    assertEquals("Home", read.c().get(0).a());
    HereContent readContent = read.d().get(0);
    assertEquals("pkg.here", readContent.b());
    assertEquals("web", readContent.a().get(0).b());
    assertNull(readContent.a().get(1));
  }

  @Test
  public void placesParamsComeBack()
  {
    PlacesParamsCreator.writeToParcel(new PlacesParams(1, "svc", "app", "1.0", "sdk", "nl_NL", 7), parcel);
    rewind();

    PlacesParams read = new PlacesParamsCreator().createFromParcel(parcel);
    assertEquals("svc|app|1.0|sdk|nl_NL|7|1", read.b_4 + "|" + read.c + "|" + read.d + "|" + read.e + "|" + read.f + "|" + read.g_2 + "|" + read.a);
  }

  @Test
  public void nearbyAlertRequestComesBackWithItsFilters()
  {
    PlaceFilter placeFilter = new PlaceFilter(1, Arrays.asList(3, 4), true, Arrays.asList("p1"), Collections.singletonList(new UserDataType(2)));
    NearbyAlertFilter alertFilter = new NearbyAlertFilter(1, Arrays.asList("p2"), Arrays.asList(5), null);
    NearbyAlertRequestCreator.writeToParcel(new NearbyAlertRequest(1, 4, 300, placeFilter, alertFilter), parcel, 0);
    rewind();

    NearbyAlertRequest read = (NearbyAlertRequest) new NearbyAlertRequestCreator().createFromParcel(parcel);
    assertEquals(300, read.c());
    assertEquals(Arrays.asList(3, 4), read.d().b_4);
    assertTrue(read.d().c);
    assertEquals(Arrays.asList("p1"), read.d().e);
    assertEquals(2, read.d().d_3.get(0).a);
    assertEquals(Arrays.asList("p2"), read.e().b_4);
    assertNull(read.e().d_3);
  }

  @Test
  public void locationUpdateDataComesBackWithRequestClientsAndBinder()
  {
    IBinder listener = new Binder();
    LocationRequestInternal request = new LocationRequestInternal(1, new LocationRequest(2), true, false, true,
        Collections.singletonList(new ClientIdentity(1, 10042, "pkg")), "tag");
    LocationRequestUpdateDataCreator.writeToParcel(new LocationRequestUpdateData(1, 2, request, listener, null, null), parcel, 0);
    rewind();

    LocationRequestUpdateData read = (LocationRequestUpdateData) new LocationRequestUpdateDataCreator().createFromParcel(parcel);
    assertEquals(2, read.b_4);
    assertSame(listener, read.b());
    assertNull(read.c());
    assertEquals(2, read.c.c.a);
    assertEquals("true false true tag", read.c.d + " " + read.c.e + " " + read.c.f + " " + read.c.h);
    assertEquals(10042, read.c.g.get(0).b_4);
    assertEquals("pkg", read.c.g.get(0).c);
  }

  @Test
  public void copresenceOptionsComeBack()
  {
    CopresenceApiOptionsCreator.writeToParcel(new CopresenceApiOptions(1, true, "zero"), parcel);
    rewind();

    CopresenceApiOptions read = (CopresenceApiOptions) new CopresenceApiOptionsCreator().createFromParcel(parcel);
    assertEquals(1, read.a);
    assertTrue(read.b_4);
    assertEquals("zero", read.c);
  }

  @Test
  public void logEventComesBackWithBytesAndBundle()
  {
    Bundle extras = new Bundle();
    extras.putString("k", "v");
    LogEventCreator.writeLogEvent(new LogEvent(1, 1234567890123L, "tag", new byte[] {1, 2, 3}, extras), parcel);
    rewind();

    LogEvent read = (LogEvent) new LogEventCreator().createFromParcel(parcel);
    assertEquals(1234567890123L, read.b_4);
    assertEquals("tag", read.c);
    assertArrayEquals(new byte[] {1, 2, 3}, read.d);
    assertEquals("v", read.e.getString("k"));
  }

  @Test
  public void markerOptionsComeBackWithNestedBitmapDescriptor()
  {
    Bundle params = new Bundle();
    params.putInt("resId", 17);
    MarkerOptionsCreator.writeMarkerOptions(new MarkerOptionsParcelable(1, new BitmapDescriptorParcelable(2, (byte) -1, params, null)), parcel, 0);
    rewind();

    MarkerOptionsParcelable read = (MarkerOptionsParcelable) new MarkerOptionsCreator().createFromParcel(parcel);
    assertEquals(1, read.a());
    assertEquals(2, read.b().d());
    assertEquals(-1, read.b().c());
    assertEquals(17, read.b().b().getInt("resId"));
    assertNull(read.b().a());
  }

  @Test
  public void unknownFieldIsSkipped()
  {
    int start = BillingUtil.beginHeader(parcel);
    BillingUtil.writeString(parcel, 9, "from a newer writer", false);
    BillingUtil.writeString(parcel, 1, "Work", false);
    BillingUtil.writeFixedInt(parcel, 1000, 2);
    BillingUtil.finishHeader(parcel, start);
    rewind();

    PlaceAlias read = new PlaceAliasCreator().createFromParcel(parcel);
    assertEquals("Work", read.a());
    assertEquals(2, read.a);
  }

  @Test(expected = OverreadException.class)
  public void fieldRunningPastTheObjectEndIsReported()
  {
    int start = BillingUtil.beginHeader(parcel);
    BillingUtil.writeLong(parcel, 2, 5L);
    BillingUtil.finishHeader(parcel, start);
    // The object claims 4 bytes, but its long field takes 12.
    parcel.setDataPosition(start - 4);
    parcel.writeInt(4);
    rewind();

    new LogEventCreator().createFromParcel(parcel);
  }
}
