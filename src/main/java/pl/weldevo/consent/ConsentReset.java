package pl.weldevo.consent;

import android.app.Activity;
import android.content.Intent;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * Forgets the ad consent and starts the app again from its splash screen.
 */
public class ConsentReset {

    /**
     * True when the build carries the consent SDK.
     */
    public static boolean isAvailable() {
        try {
            // Looked up by name, so the check itself does not need the SDK class to load.
            Class.forName("com.google.ads.consent.ConsentInformation");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void reset(Activity activity, Class<? extends Activity> splashClass) {
        ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.UNKNOWN);
        Intent intent = new Intent(activity, splashClass);
        // CLEAR_TASK works only together with NEW_TASK; the existing activities of the task are
        // dropped, so the splash starts alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
