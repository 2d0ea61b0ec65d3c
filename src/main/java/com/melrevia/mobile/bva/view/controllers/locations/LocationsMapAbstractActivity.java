/*
 * Builds a map screen with a localized header above an inflated MapView, moves the camera to the
 * device's most recent known location, and places markers for locations chosen by a subclass.
 * onCreate loads the "BVAMemLocations" document and hands it to the abstract addLocationMarkers.
 * Subclasses filter the Location elements and call addLocationMarker for each one they keep.
 * addLocationMarker parses the coordinates, picks a pin icon from the type and the tunnelAllowed
 * flag, and adds the marker to googleMap. googleMap must therefore be assigned in onCreate before
 * any marker is added.
 */
package com.melrevia.mobile.bva.view.controllers.locations;

import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import app.res.drawable.DrawableIds;
import app.res.drawable.LayoutIds;
import app.res.drawable.ViewIds;
import app.shop.location.LocationHelper;
import app.locations.tunnels.ViewProvider;
import app.core.services.DocumentStore;
import app.core.services.Localizer;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.billing.util.AppUtil;
import map.model.bridge.IBitmapDescriptorFactoryDelegate;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;
import com.melrevia.mobile.mobbl.core.view.components.MBHeader;

public abstract class LocationsMapAbstractActivity extends FragmentActivity
{
  /**
   * Assigned in onCreate from the MapView and read through getMap by the camera and marker code,
   * so it stays null until onCreate reaches that assignment.
   */
  public GoogleMap googleMap;
  public MapView mapView;

  /**
   * Called once from onCreate with the loaded locations document, after the camera and info window
   * adapter are set up; implementations decide which Location elements reach addLocationMarker.
   */
  public abstract void addLocationMarkers(MBDocument rootDocument);

  public void addLocationMarker(MBElement location, String type)
  {
    // Commas become dots so decimal-comma text such as "52,37" parses as 52.37; non-numeric text
    // makes parseDouble throw.
    double latitude = Double.parseDouble(location.getValueForAttribute("lat").replace(',', '.'));
    double longitude = Double.parseDouble(location.getValueForAttribute("lon").replace(',', '.'));
    String name = location.getValueForAttribute("name");
    String address = "";
    String postalCode = "";
    String city = "";
    // Default pin for every type other than "Tunnel".
    int drawable = DrawableIds.pin_tank_cleaning_blue;

    if (type.equals("Tunnel"))
    {
      // Tunnel pins have three states: blue when the flag parses to null, green when true, red
      // when false.
      Boolean tunnelAllowed = AppUtil.parseBooleanString(location.getValueForAttribute("tunnelAllowed"));

      if (tunnelAllowed == null)
      {
        drawable = DrawableIds.pin_tunnels_blue;
      }
      else
      {
        drawable = tunnelAllowed.booleanValue() ? DrawableIds.pin_tunnels_green : DrawableIds.pin_tunnels_red;
      }
    }
    else
    {
      try
      {
        // The appended commas separate the parts, so "Main St", "1234AB" and "Town" are formatted
        // as "Main St, 1234AB, Town"; if an exception interrupts these steps, the parts already
        // read are kept and the rest stay empty.
        address = location.getValueForAttribute("street") + ",";
        postalCode = location.getValueForAttribute("postalcode") + ",";
        city = location.getValueForAttribute("place");
      }
      catch (Exception ex)
      {
        // Location has no address obviously
      }
      // The marker title becomes the name, a blank line, then the address line, for example
      // "Depot\n\nMain St, 1234AB, Town".
      name = name + "\n\n" + String.format("%s %s %s", address, postalCode, city);
    }

    // Builds the marker icon through the maps bitmap descriptor factory
    BitmapDescriptor icon;
    try
    {
      IBitmapDescriptorFactoryDelegate factory = AppUtil.bitmapDescriptorFactory;
      AppUtil.checkNotNullWithObject(factory, "IBitmapDescriptorFactory is not initialized");
      // The icon is made from the chosen drawable resource id by the factory held in AppUtil; a
      // RemoteException is rethrown unchecked as RuntimeRemoteException.
      icon = new BitmapDescriptor(((IBitmapDescriptorFactoryDelegate.Stub.Proxy) factory).fromResource(drawable));
    }
    catch (RemoteException ex)
    {
      throw new RuntimeRemoteException(ex);
    }

    // The snippet is the localized text for the type key, such as "Tunnel", and the title is the
    // composed name.
    getMap().addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).snippet(Localizer.getInstance().getText(type)).title(name)
        .icon(icon));

  }

  public GoogleMap getMap()
  {
    return googleMap;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    LinearLayout wrapper = new LinearLayout(this);
    wrapper.setOrientation(LinearLayout.VERTICAL);

    MBHeader header = new MBHeader(this);
    header.getTitleView().setText(Localizer.getInstance().getText("LocationsTitle"));
    ConfigHolder.getInstance().styleHandler.stylePageHeader(header);
    ConfigHolder.getInstance().styleHandler.stylePageTitle(header.getTitleView());
    wrapper.addView(header);

    // The MapView receives onCreate and onResume immediately so that its map can be fetched in the
    // following step.
    View mapFragmentView = getLayoutInflater().inflate(LayoutIds.activity_maps, null);
    mapView = (MapView) mapFragmentView.findViewById(ViewIds.mapView);
    mapView.onCreate(savedInstanceState);
    mapView.onResume();

    // Gets to GoogleMap from the MapView and does initialization stuff
    googleMap = mapView.getMap();

    googleMap.setMyLocationEnabled(true);

    LocationHelper helper = LocationHelper.getInstance();
    // The camera moves only when a recent location exists; otherwise the map keeps its default
    // position.
    Location location = helper.findRecentLocation();
    if (location != null)
    {
      double locationLat = location.getLatitude();
      double locationLng = location.getLongitude();
      LatLng locationCoordinate = new LatLng(locationLat, locationLng);

      // Builds the camera update through the maps camera update factory
      CameraUpdate cameraUpdate;
      try
      {
        ICameraUpdateFactoryDelegate factory = AppUtil.cameraUpdateFactory;
        AppUtil.checkNotNullWithObject(factory, "CameraUpdateFactory is not initialized");
        // Centers on the recent location at zoom level 11.
        cameraUpdate = new CameraUpdate(((ICameraUpdateFactoryDelegate.Stub.Proxy) factory).newLatLngZoom(locationCoordinate, 11.0F));
      }
      catch (RemoteException ex)
      {
        throw new RuntimeRemoteException(ex);
      }
      getMap().moveCamera(cameraUpdate);
    }

    // The info window adapter is installed before markers are added, so every marker uses the
    // ViewProvider layout.
    getMap().setInfoWindowAdapter(new ViewProvider(getLayoutInflater()));

    MBDocument locationSet = DocumentStore.getInstance().loadDocument("BVAMemLocations");
    // The subclass adds its markers here, after the map is fully configured.
    this.addLocationMarkers(locationSet);

    googleMap.getUiSettings().setZoomControlsEnabled(false);

    try
    {
      // Any failure of maps initialization is printed and otherwise ignored, so the screen still
      // opens.
      AppUtil.initMaps(this);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

    // The map is added below the header in the vertical wrapper.
    wrapper.addView(mapFragmentView);

    setContentView(wrapper);
    super.onCreate(savedInstanceState);
  }
}
