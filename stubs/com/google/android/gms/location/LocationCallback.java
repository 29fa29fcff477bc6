// Stand-in for Google Play services location (not served for the support libraries).
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
