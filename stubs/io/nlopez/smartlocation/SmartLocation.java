/*
 * Stands in for Smart Location's SmartLocation (mrmans0n/smart-location-lib 3.x,
 * io.nlopez.smartlocation), which no registry serves. It hands on to the framework's
 * LocationManager: with(context).location().oneFix() then getLastLocation() or start(listener).
 */
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class SmartLocation {

    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl(context);
    }

    /** Location requests; every request here is a one-time fix. */
    public static class LocationControl {

        private static final String[] PROVIDERS = {
                LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

        private final Context context;

        LocationControl(Context context) {
            this.context = context;
        }

        /**
         * This changes nothing, since every request here is one fix. Smart Location keeps sending
         * updates unless oneFix is set.
         */
        public LocationControl oneFix() {
            return this;
        }

        /**
         * The newest last known location of the GPS, network and passive providers; null when
         * there is none or the location permission is missing.
         */
        public Location getLastLocation() {
            LocationManager manager = manager();
            if (manager == null) {
                return null;
            }
            Location newest = null;
            for (String provider : PROVIDERS) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                        newest = location;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // No permission or no such provider: this provider gives nothing.
                }
            }
            return newest;
        }

        /**
         * Delivers one location: the last known one right away if there is one, otherwise a single
         * update from the first enabled GPS or network provider, on the main looper. Nothing is
         * delivered when no provider is enabled or the permission is missing.
         */
        public void start(final OnLocationUpdatedListener listener) {
            Location last = getLastLocation();
            if (last != null) {
                listener.onLocationUpdated(last);
                return;
            }
            LocationManager manager = manager();
            if (manager == null) {
                return;
            }
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    if (manager.isProviderEnabled(provider)) {
                        manager.requestSingleUpdate(provider, new SingleFix(listener), Looper.getMainLooper());
                        return;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // Try the next provider.
                }
            }
        }

        private LocationManager manager() {
            return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    private static class SingleFix implements LocationListener {
        private final OnLocationUpdatedListener listener;

        SingleFix(OnLocationUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLocationChanged(Location location) {
            listener.onLocationUpdated(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
