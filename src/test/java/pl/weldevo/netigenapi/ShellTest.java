/*
 * Robolectric tests cover the app shell around the tuner: the splash hand-off, the no-ads
 * purchase, billing errors, ad banners and the interstitial, consent reset, the welcome banner and
 * the consent step before login. State passes between launches through the PREFERENCES_NAME and
 * muso_gdpr shared preferences and through the consent singleton. The billing test double is
 * primed before the code under test runs. tearDown clears that double after every test so a canned
 * purchase or response cannot reach the next one.
 */
package pl.weldevo.netigenapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.billingclient.api.BillingClient;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pl.weldevo.AppDriver;
import pl.weldevo.consent.GdprConsentFragment;
import pl.weldevo.muso.loginActivity.LoginActivity;
import pl.weldevo.simpleguitartuner.SettingsActivity;
import pl.weldevo.simpleguitartuner.SplashActivity;
import pl.weldevo.simpleguitartuner.TunerActivity;
import pl.weldevo.simpleviolintuner.R;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @After
    public void tearDown() {
        BillingClient.resetForTest();
    }

    private static boolean noAdsStored() {
        // False when the flag was never written, so a fresh install counts as unpaid.
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE)
                .getBoolean("NO_ADS", false);
    }

    private static int drawerRows(TunerActivity tuner) {
        // Row count of the drawer list: 7 before the no-ads purchase, 6 after.
        return ((ListView) tuner.findViewById(R.id.left_drawer)).getAdapter().getCount();
    }

    @Test
    public void splashAsksForTheMicrophoneAndWithNoAdsStoredGoesStraightOn() {
        SplashActivity splash = AppDriver.start(SplashActivity.class);
        // The first entry of the splash's latest permission request must be the microphone.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(TunerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // commit writes synchronously, so the next splash already reads NO_ADS as true.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE)
                .edit().putBoolean("NO_ADS", true).commit();
        SplashActivity paid = AppDriver.start(SplashActivity.class);
        assertEquals(TunerActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        // The paid splash finishes itself after starting the tuner; the first splash is not
        // checked for this.
        assertTrue(paid.isFinishing());
    }

    @Test
    public void unpaidOfferStaysWhenTheBuyIsCancelledAndGoesWhenBought() {
        TunerActivity tuner = AppDriver.start(TunerActivity.class);
        // The no-ads offer image, which shows a drawable while the purchase has not been made.
        ImageView offer = tuner.findViewById(R.id.noAdsImageView);
        assertNotNull(offer.getDrawable());
        assertEquals(View.VISIBLE, tuner.findViewById(R.id.loopsAdImageView).getVisibility());
        assertEquals(7, drawerRows(tuner));

        // With no purchase primed, the buy flow ends with nothing stored, and the offer stays
        // visible.
        offer.performClick();
        AppDriver.idle();
        assertFalse(noAdsStored());
        assertEquals(View.VISIBLE, offer.getVisibility());

        // Primes the double so the next buy returns this product id, then starts the buy from
        // drawer row 6 instead of the image.
        BillingClient.setNextPurchaseForTest("pl.weldevo.simpleviolintuner.noads");
        shadowOf((ListView) tuner.findViewById(R.id.left_drawer)).performItemClick(6);
        AppDriver.idle();
        // A completed purchase stores NO_ADS, hides both ad images, drops one drawer row and
        // shrinks the ad container to 1 pixel high.
        assertTrue(noAdsStored());
        assertEquals(View.GONE, offer.getVisibility());
        assertEquals(View.GONE, tuner.findViewById(R.id.loopsAdImageView).getVisibility());
        assertEquals(6, drawerRows(tuner));
        assertEquals(1, tuner.findViewById(R.id.adsLayout).getLayoutParams().height);
    }

    @Test
    public void billingErrorShowsThePaymentErrorOnce() {
        // The canned query response is set before start, so the billing query made at launch
        // already gets it.
        BillingClient.setQueryResponseForTest(6);
        TunerActivity tuner = AppDriver.start(TunerActivity.class);
        // Exactly one toast, carrying the payment_error text.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(tuner.getString(R.string.payment_error), ShadowToast.getTextOfLatestToast());
        // The offer keeps its drawable after the error.
        assertNotNull(((ImageView) tuner.findViewById(R.id.noAdsImageView)).getDrawable());
    }

    @Test
    public void bannersFillTheirContainersAndSettingsOpenThroughTheInterstitial() {
        TunerActivity tuner = AppDriver.start(TunerActivity.class);
        // The expected banner height is 50 dp in pixels: density 1.5 gives round(75.0) = 75, and
        // density 2.625 gives round(131.25) = 131.
        int bannerHeight = Math.round(50 * tuner.getResources().getDisplayMetrics().density);
        assertTrue(((android.view.ViewGroup) tuner.findViewById(R.id.adsLayout)).getChildAt(0) instanceof AdView);
        assertEquals(bannerHeight, tuner.findViewById(R.id.adsLayout).getLayoutParams().height);

        // Read by reflection under the field name interstitialAd, so renaming that field in the ad
        // manager breaks this test.
        InterstitialAd interstitial = (InterstitialAd) AppDriver.field(tuner.getAdManager(), "interstitialAd");
        // Marks the interstitial as loaded so the settings button shows it before settings open.
        interstitial.onLoadedForTest();
        tuner.findViewById(R.id.settingsButton).performClick();
        // The ad was shown, and its closing opened the settings.
        assertFalse(interstitial.isLoaded());
        // The settings screen started from the tuner has its own banner, of the same height.
        SettingsActivity settings = (SettingsActivity) AppDriver.follow(tuner);
        assertTrue(((android.view.ViewGroup) settings.findViewById(R.id.adsLayout)).getChildAt(0) instanceof AdView);
        assertEquals(bannerHeight, settings.findViewById(R.id.adsLayout).getLayoutParams().height);
    }

    @Test
    public void consentResetRowRestartsAtTheSplash() {
        // Starts from a decided consent so that the reset to UNKNOWN can be seen.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        TunerActivity tuner = AppDriver.start(TunerActivity.class);
        // Row 5 is the consent reset row.
        shadowOf((ListView) tuner.findViewById(R.id.left_drawer)).performItemClick(5);
        assertEquals(ConsentStatus.UNKNOWN, ConsentInformation.getInstance(tuner).getConsentStatus());
        Intent restart = shadowOf(tuner).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Only the CLEAR_TASK bit is tested, so other flags may be set as well.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(tuner.isFinishing());
    }

    @Test
    public void welcomeBannerShowsOnFirstLaunchOnlyAndClosesByXOrBack() {
        TunerActivity first = AppDriver.start(TunerActivity.class);
        // A fresh install shows the welcome banner, and the closedPopup button hides it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.welcomeBanner).getVisibility());
        first.findViewById(R.id.closedPopup).performClick();
        assertEquals(View.GONE, first.findViewById(R.id.welcomeBanner).getVisibility());

        // Putting the OPEN count back to 0 makes the next start behave as a first launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE)
                .edit().putInt("OPEN", 0).commit();
        TunerActivity again = AppDriver.start(TunerActivity.class);
        // Back closes the banner without finishing the activity.
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, again.findViewById(R.id.welcomeBanner).getVisibility());
        assertFalse(again.isFinishing());

        // A further start leaves the banner hidden.
        TunerActivity later = AppDriver.start(TunerActivity.class);
        assertEquals(View.GONE, later.findViewById(R.id.welcomeBanner).getVisibility());
    }

    @Test
    public void musoConsentDeclineGoesBackAndAcceptOpensLoginFromThenOn() {
        // Granted before start, so the tuner runs with microphone access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TunerActivity tuner = AppDriver.start(TunerActivity.class);
        tuner.findViewById(R.id.muso).performClick();
        AppDriver.idle();
        // The first tap shows the consent fragment in the rodo container instead of opening login.
        assertTrue(tuner.getSupportFragmentManager().findFragmentById(R.id.rodo) instanceof GdprConsentFragment);
        tuner.findViewById(R.id.buttonNo).performClick();
        AppDriver.idle();
        assertNull(tuner.getSupportFragmentManager().findFragmentById(R.id.rodo));
        // The read defaults to true, so false proves that a decline was written.
        assertFalse(tuner.getSharedPreferences("muso_gdpr", Context.MODE_PRIVATE).getBoolean("click_gdpr", true));
        // A decline starts no activity.
        assertNull(shadowOf(tuner).getNextStartedActivity());

        tuner.findViewById(R.id.muso).performClick();
        AppDriver.idle();
        tuner.findViewById(R.id.buttonYes).performClick();
        AppDriver.idle();
        // Here the read defaults to false, so true proves that acceptance was stored.
        assertTrue(tuner.getSharedPreferences("muso_gdpr", Context.MODE_PRIVATE).getBoolean("click_gdpr", false));
        assertEquals(LoginActivity.class.getName(), shadowOf(tuner).getNextStartedActivity().getComponent().getClassName());

        // Once consent is accepted, the tap skips the consent fragment and opens login directly.
        tuner.findViewById(R.id.muso).performClick();
        AppDriver.idle();
        assertNull(tuner.getSupportFragmentManager().findFragmentById(R.id.rodo));
        assertEquals(LoginActivity.class.getName(), shadowOf(tuner).getNextStartedActivity().getComponent().getClassName());
    }
}
