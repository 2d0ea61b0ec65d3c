/*
 * Shows Tunnel and Cleaning locations on the map, each kind only when its flag in the first
 * Settings element of the document is true.
 */
package com.melrevia.mobile.bva.view.controllers.locations;

import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

public class LocationsMapActivity extends LocationsMapAbstractActivity
{
  @Override
  public void addLocationMarkers(MBDocument rootDocument)
  {
    boolean showTunnels = rootDocument.getBooleanForPath("/Settings[0]/@showTunnels");
    boolean showTankCleaning = rootDocument.getBooleanForPath("/Settings[0]/@showTankCleaning");

    for (MBElement location : rootDocument.getElementsWithName("Location"))
    {
      String type = location.getValueForAttribute("type");
      // Other types are never shown; for example, with showTunnels true and showTankCleaning
      // false, only tunnels appear.
      if ((showTunnels && type.equals("Tunnel")) || (showTankCleaning && type.equals("Cleaning")))
      {
        addLocationMarker(location, type);
      }
    }
  }
}
