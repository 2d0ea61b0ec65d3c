package map.model.bridge;

import app.billing.util.AppUtil;

import b.b.a.a.d.d.j;
import b.b.a.a.j.CameraTarget;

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

    Object resourceId = j.unwrap(((IBitmapDescriptorFactoryDelegate.Stub.Proxy) AppUtil.bitmapDescriptorFactory).fromResource(0x7f060138));
    assertEquals(0x7f060138, resourceId);

    CameraTarget camera = (CameraTarget) j.unwrap(
        ((b.b.a.a.j.a.a_2.a_3.a_4) AppUtil.cameraUpdateFactory).a(new LatLng(52.37, 4.9), 11.0F));
    assertEquals(52.37, camera.target.latitude, 0.0);
    assertEquals(4.9, camera.target.longitude, 0.0);
    assertEquals(11.0F, camera.zoom, 0.0F);
  }
}
