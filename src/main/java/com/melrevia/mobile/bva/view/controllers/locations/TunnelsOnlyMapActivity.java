/*
 * Map screen that adds a marker for each Location element whose type is exactly "Tunnel", ignoring
 * any settings flags.
 */
package com.melrevia.mobile.bva.view.controllers.locations;

import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

public class TunnelsOnlyMapActivity extends LocationsMapAbstractActivity
{
  @Override
  public void addLocationMarkers(MBDocument rootDocument)
  {
    for (MBElement location : rootDocument.getElementsWithName("Location"))
    {
      String type = location.getValueForAttribute("type");
      // The match is case-sensitive, so a value such as "tunnel" gets no marker.
      if (type.equals("Tunnel"))
      {
        addLocationMarker(location, type);
      }
    }
  }
}
