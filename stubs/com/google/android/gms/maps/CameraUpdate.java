// Stand-in for Google Maps (not rebuilt): it keeps what is put on the map and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
    }
}
