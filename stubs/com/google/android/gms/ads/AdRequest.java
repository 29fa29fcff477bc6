// Stand-in for the Google Mobile Ads SDK (not rebuilt): a request that asks for nothing.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
