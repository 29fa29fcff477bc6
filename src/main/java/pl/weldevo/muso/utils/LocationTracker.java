/*
 * Delivers device locations to a LocationTrackerCallback through the fused location client.
 * startTracking first requires fine or coarse location permission, then at least one enabled GPS
 * or network provider. Only then does it ask for updates on the calling thread's looper, and each
 * failing check reports through the callback instead. stopTracking removes the same
 * locationCallback that startTracking registered.
 */
package pl.weldevo.muso.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;

public class LocationTracker {


    /**
     * Created once and reused; startTracking sets its interval, fastest interval and priority on
     * each call.
     */
    LocationRequest locationRequest;
    private LocationTrackerCallback listener;
    private FusedLocationProviderClient fusedLocationClient;
    private Context context;

    @SuppressLint("RestrictedApi")
    public LocationTracker(LocationTrackerCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this.context);
        locationRequest = new LocationRequest();
    }

    /**
     * Each provider is checked in its own try, so an exception from one leaves only that flag
     * false. Returns false and calls onLocationDisabled only when both GPS and network are off;
     * one enabled provider is enough.
     */
    private boolean hasLocationProvider() {

        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        // getting GPS status
        boolean isGPSEnabled = false;
        try {
            assert locationManager != null;
            isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignore) {
        }

        // getting network status
        boolean isNetworkEnabled = false;
        try {
            isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignore) {
        }

        if (!isGPSEnabled && !isNetworkEnabled) {
            // no network provider is enabled

            listener.onLocationDisabled();
            return false;
        }

        return true;
    }

    public void stopTracking() {
        if (fusedLocationClient != null) {
            //noinspection MissingPermission
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }


    /**
     * Permission counts as denied only when both fine and coarse are missing, so coarse alone lets
     * tracking go on.
     */
    public void startTracking() {

        if (android.support.v4.app.ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                &&
                android.support.v4.app.ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

            listener.onPermissionDenied();
            return;
        }
        // If has Location Provider then start tracking
        if (hasLocationProvider()) {
            // Intervals are in milliseconds: an update about every hour, but updates are accepted
            // as often as every two minutes if locations arrive sooner.
            locationRequest.setInterval(3600000L);
            locationRequest.setFastestInterval(120000L);
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            //noinspection MissingPermission
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback,
                    Looper.myLooper());
        }
    }

    /**
     * A LocationResult may hold several locations; each one leads to one callback call, and null
     * entries are reported as onLocationUnavailable.
     */
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            for (Location location : locationResult.getLocations()) {
                if (location != null) {
                    listener.onLocationChanged(location);
                } else {
                    listener.onLocationUnavailable();
                }
            }
        }
    };


    /**
     * Implemented by the caller; onPermissionDenied and onLocationDisabled come from
     * startTracking, and the other two come from location results.
     */
    public interface LocationTrackerCallback {
        void onLocationChanged(Location location);

        void onLocationUnavailable();

        void onLocationDisabled();

        void onPermissionDenied();

    }
}
