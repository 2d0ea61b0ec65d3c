/*
 * Lazily created singleton that wraps a static LocationManager and relays location events to
 * registered listeners. The manager must be set through setLocationManager before any other call.
 * findRecentLocation returns a last-known fix younger than five minutes; otherwise it requests
 * updates from the best low-power provider and returns null. The next onLocationChanged passes
 * that fix to the listeners and stops the updates.
 */
package app.shop.location;

import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class LocationHelper implements LocationListener {

   public static LocationHelper instance;

   public static LocationManager locationManager;

   public List<LocationListener> listeners = null;
   /**
    * Holds the last non-null provider found; it starts empty and is not cleared when no provider
    * is found.
    */
   public String providerName = "";

   public LocationHelper() {
      this.listeners = new ArrayList<>();
   }

   public static LocationHelper getInstance() {
      if (instance == null) {
         instance = new LocationHelper();
      }

      return instance;
   }

   public String findBestProvider() {

      // Define search criteria.
      Criteria criteria = new Criteria();
      criteria.setAccuracy(Criteria.ACCURACY_COARSE);
      criteria.setAltitudeRequired(false);
      criteria.setBearingRequired(false);
      criteria.setCostAllowed(false);
      criteria.setPowerRequirement(Criteria.POWER_LOW);

      // Search and return best provider name.
      String bestProvider = locationManager.getBestProvider(criteria, false);

      Log.d("ADR", "Found location provider: " + bestProvider);

      if (bestProvider != null) {
         providerName = bestProvider;
      }

      return bestProvider;
   }

   public Location findRecentLocation() {

      synchronized (providerName) {

         // isProviderAvailable calls findBestProvider, so providerName is refreshed before it is
         // read below.
         if (!isProviderAvailable()) {
            return null;
         }

         Location lastKnown = locationManager.getLastKnownLocation(providerName);

         // A missing fix gets a gap of 300001 ms, one past the limit, so it always leads to a
         // request. A fix 200000 ms old is returned; one 400000 ms old is not.
         long timeGap = lastKnown == null ? 300001L : System.currentTimeMillis() - lastKnown.getTime();

         // do not ask more often than every 5 minutes
         if (timeGap <= 300000) {
            return lastKnown;
         }

         // Zero time and distance ask for the next fix at once. It arrives through
         // onLocationChanged, so this call reports null.
         locationManager.requestLocationUpdates(findBestProvider(), 0, 0, this);
         return null;
      }
   }

   /**
    * Stops updates for that listener and drops it from the relay list.
    */
   public void unregisterListener(LocationListener listener) {
      locationManager.removeUpdates(listener);
      this.listeners.remove(listener);
   }

   public boolean isProviderAvailable() {

      // This local shadows the field, but findBestProvider has already updated the field as a side
      // effect.
      String providerName = findBestProvider();
      return providerName != null && locationManager.isProviderEnabled(providerName);
   }

   public void setLocationManager(LocationManager locationManager) {
      LocationHelper.locationManager = locationManager;
   }

   // ------------------------------------------------------------------------ inherited methods

   @Override
   public void onLocationChanged(Location location) {
      // Each listener gets the fix before updates are removed, so one request yields one relayed
      // fix.
      for (LocationListener listener : listeners) {
         listener.onLocationChanged(location);
      }

      // disable update listener
      locationManager.removeUpdates(this);
   }

   @Override
   public void onProviderDisabled(String provider) {
      // Passed on to every registered listener.
      for (LocationListener listener : listeners) {
         listener.onProviderDisabled(provider);
      }
   }

   @Override
   public void onProviderEnabled(String provider) {
      // Passed on to every registered listener.
      for (LocationListener listener : listeners) {
         listener.onProviderEnabled(provider);
      }
   }

   @Override
   public void onStatusChanged(String provider, int status, Bundle extras) {
      // Passed on to every registered listener.
      for (LocationListener listener : listeners) {
         listener.onStatusChanged(provider, status, extras);
      }
   }
}
