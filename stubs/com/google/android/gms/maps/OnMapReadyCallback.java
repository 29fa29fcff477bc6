// Stand-in for Google Maps (not rebuilt): it keeps what is put on the map and draws nothing.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
