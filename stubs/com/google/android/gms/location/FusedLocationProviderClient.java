// Stand-in for Google Play services location (not served for the support libraries). It passes on the locations that
// Android's LocationManager reports from its enabled providers, the last known one first.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressWarnings("MissingPermission")
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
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
        };
        listeners.put(callback, listener);
        for (String provider : locationManager.getProviders(true)) {
            // The passive provider repeats the others' fixes; fused locations come once each.
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
            // Only the fastest interval is used, with no distance filter; the fused provider in
            // Play services also weighs interval and priority.
            locationManager.requestLocationUpdates(provider, request.fastestInterval, 0, listener, looper);
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                // Called at once on the calling thread, not through the looper as in Play
                // services.
                listener.onLocationChanged(last);
            }
        }
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
