// Stand-in for the Facebook SDK (sign-in service, not rebuilt).
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    /**
     * Logs nothing here, unlike the SDK.
     */
    public static void activateApp(Context context) {
    }
}
