// Stand-in for Google Maps (not rebuilt): it keeps what is put on the map and draws nothing.
package com.google.android.gms.maps.model;

public final class CircleOptions {
    LatLng center;
    double radius;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public Circle create() {
        return new Circle(this);
    }
}
