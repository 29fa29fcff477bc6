// Stand-in for Google Maps (not rebuilt): it keeps what is put on the map and draws nothing.
package com.google.android.gms.maps.model;

public final class Circle {
    private final CircleOptions options;

    Circle(CircleOptions options) {
        this.options = options;
    }

    public double getRadius() {
        return options.radius;
    }
}
