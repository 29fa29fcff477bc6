// Stand-in for Google Play services places (not rebuilt). The picker's result intent
// carries the chosen place as the extras "name", "lat" and "lng".
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlaceAutocomplete {
    public static final int RESULT_ERROR = 2;
    public static final int MODE_OVERLAY = 2;

    public static Place getPlace(Context context, Intent data) {
        String name = data.getStringExtra("name");
        LatLng latLng = new LatLng(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0));
        return new Place() {
            @Override
            public CharSequence getName() {
                return name;
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    public static Status getStatus(Context context, Intent data) {
        return new Status(data == null ? "No place" : data.getStringExtra("status"));
    }

    public static class IntentBuilder {
        /**
         * The mode is ignored here; Play services uses it to choose overlay or full screen.
         */
        public IntentBuilder(int mode) {
        }

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            // Never throws, unlike Play services when it is missing or outdated.
            return new Intent("com.google.android.gms.location.places.ui.PICK_PLACE");
        }
    }
}
