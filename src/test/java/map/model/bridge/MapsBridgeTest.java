/*
 * Runs under Robolectric and checks that AppUtil.initMaps returns 0 for the test application. It
 * then checks that the two factories initMaps installs, bitmapDescriptorFactory and
 * cameraUpdateFactory, answer with wrapped objects that carry their arguments back unchanged.
 */
package map.model.bridge;

import app.billing.util.AppUtil;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraTarget;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MapsBridgeTest
{
  @Test
  public void initMapsConnectsTheBitmapAndCameraFactories() throws Exception
  {
    assertEquals(0, AppUtil.initMaps(RuntimeEnvironment.getApplication()));

    // The casts to the Stub.Proxy types are part of the check, since a factory of any other kind
    // fails here with a ClassCastException.
    Object resourceId = ObjectWrapper.unwrap(((IBitmapDescriptorFactoryDelegate.Stub.Proxy) AppUtil.bitmapDescriptorFactory).fromResource(0x7f060138));
    assertEquals(0x7f060138, resourceId);

    CameraTarget camera = (CameraTarget) ObjectWrapper.unwrap(
        ((ICameraUpdateFactoryDelegate.Stub.Proxy) AppUtil.cameraUpdateFactory).newLatLngZoom(new LatLng(52.37, 4.9), 11.0F));
    assertEquals(52.37, camera.target.latitude, 0.0);
    assertEquals(4.9, camera.target.longitude, 0.0);
    assertEquals(11.0F, camera.zoom, 0.0F);
  }
}
