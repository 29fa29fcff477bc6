// Stand-in for the Facebook SDK (sign-in service, not rebuilt).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    /**
     * Does nothing here, whereas the SDK's call sets up its state.
     */
    public static void sdkInitialize(Context context) {
    }
}
