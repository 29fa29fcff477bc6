/*
 * Runs the tuner screen. onCreate binds the views; builds the sound player, playback controller
 * and Tuner; wires the play button and instrument view; and shows the instrument's first note.
 * Measured frequencies reach onFrequency, and note changes reach showNote, which fills the centre
 * view with the note and the side views with the semitones below and above. Listening and playback
 * are kept apart: starting playback stops tuning, and starting the microphone stops playback. The
 * screen also drives the no-ads offer from billing callbacks, a first-launch banner, and a consent
 * fragment that precedes LoginActivity.
 */
package pl.weldevo.simpleguitartuner;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import fonts.override.util.FontsOverride;
import pl.weldevo.billing.PaymentListener;
import pl.weldevo.billing.PaymentHandler;
import pl.weldevo.billing.PaymentManager;
import pl.weldevo.bitmap.BitmapUtils;
import pl.weldevo.consent.ConsentReset;
import pl.weldevo.consent.GdprConsentFragment;
import pl.weldevo.muso.loginActivity.LoginActivity;
import pl.weldevo.navigation.DrawerMenuController;
import pl.weldevo.netigenapi.AppDialogs;
import pl.weldevo.netigenapi.DrawerAdActivity;
import pl.weldevo.netigenapi.StoreConfig;
import pl.weldevo.simpleguitartuner.serialized.Note;
import pl.weldevo.simpleguitartuner.tuning.FrequencyListener;
import pl.weldevo.simpleguitartuner.tuning.NoteSelectionListener;
import pl.weldevo.simpleguitartuner.tuning.PitchTracker;
import pl.weldevo.simpleguitartuner.tuning.PlaybackController;
import pl.weldevo.simpleguitartuner.tuning.SoundPoolPlayer;
import pl.weldevo.simpleguitartuner.tuning.Tuner;
import pl.weldevo.simpleviolintuner.R;

public class TunerActivity extends DrawerAdActivity
        implements PaymentListener, GdprConsentFragment.ConsentCallback,
        FrequencyListener, NoteSelectionListener {
    private TextView frequencyText;
    private NoteView leftNoteView;
    private NoteView centerNoteView;
    private NoteView rightNoteView;
    private IndicatorView frequencyIndicator;
    private InstrumentView instrumentView;
    private Tuner tunerController;
    private PlaybackController playbackController;
    private DrawerMenuController drawerMenu;
    private ImageView playButtonImage;
    private TextView playButtonText;
    /**
     * True once the no-ads image and loops ad are set up. It keeps showNoAds from adding the
     * drawer item twice and tells onNoAdsPurchased whether there is ad UI to remove.
     */
    private boolean adsShowing;
    /**
     * Read from the NO_ADS preference in createDrawerHelper; when true, showNoAds and onAdsFailed
     * do nothing.
     */
    private boolean adsRemoved;
    /**
     * True while the consent fragment pushed by handleGdprConsent is on the back stack. onAccept,
     * onDecline and the back key clear it, but only onAccept and onDecline pop the fragment
     * themselves.
     */
    private boolean gdprPending;
    /**
     * Set to this activity in onCreate and cleared in onDestroy, so showPaymentError and
     * onNoAdsPurchased do nothing after destruction.
     */
    private TunerActivity activeInstance;
    private PaymentHandler adsController;
    private ConstraintLayout welcomeBanner;
    private StartTuneView startTuneView;


    private void showWelcomeBannerIfFirstLaunch() {
        // OPEN defaults to 0 and is set to 1 on the first check, so the banner appears only on the
        // first launch with fresh preferences.
        if (getSharedPreferences("PREFERENCES_NAME",
                Context.MODE_PRIVATE).getInt("OPEN", 0) == 0) {
            activeInstance.getSharedPreferences(
                    "PREFERENCES_NAME", Context.MODE_PRIVATE).edit().
                    putInt("OPEN", 1).apply();
            welcomeBanner.setVisibility(View.VISIBLE);
            findViewById(R.id.musoLeft).setVisibility(View.VISIBLE);
            findViewById(R.id.musoRight).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the banner. If consent was not yet clicked, it pushes the consent fragment into
     * R.id.rodo on the back stack so onAccept or onDecline can pop it with onBackPressed;
     * otherwise it opens LoginActivity directly.
     */
    private void handleGdprConsent() {
        boolean clickedGdpr = getSharedPreferences(StoreConfig.prefsName, Context.MODE_PRIVATE).
                getBoolean("click_gdpr", false);
        welcomeBanner.setVisibility(View.GONE);
        findViewById(R.id.musoLeft).setVisibility(View.GONE);
        findViewById(R.id.musoRight).setVisibility(View.GONE);

        if (!clickedGdpr) {
            gdprPending = true;
            GdprConsentFragment fragment = GdprConsentFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.rodo, fragment)
                    .addToBackStack(null)
                    .commit();
        } else {
            gdprPending = false;
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void initTuner() {
        tunerController.getSettings();
    }

    private void setupPlayEachNote() {
        playButtonText = findViewById(R.id.playEachNoteTextView);
        playButtonText.setText(getPlayButtonText());
        playButtonImage = findViewById(R.id.playEachNoteImageView);
        findViewById(R.id.playEachNoteRelativeLayout)
                .setOnClickListener(this::onPlayClicked);
        // Registers this activity for the playback controller's callbacks.
        playbackController.setListener(this);
    }

    private void togglePlay() {
        // togglePlayback returns true when playback is now running; showPauseState then also stops
        // tuning.
        if (playbackController.togglePlayback()) {
            showPauseState();
        } else {
            showPlayState();
        }
    }

    private String getStopButtonText() {
        // Single-note instruments get the loop wording.
        return tunerController.isSingleNoteInstrument() ?
                getResources().getString(R.string.stopLoopMainActivityButton) :
                getResources().getString(R.string.stopMainActivityButton);
    }

    private String getPlayButtonText() {
        return tunerController.isSingleNoteInstrument() ?
                getResources().getString(R.string.playLoopMainActivityButton) :
                getResources().getString(R.string.playMainActivityButton);
    }

    private void showBaseNote() {
        // The instrument's note 0 is shown at start-up and fed to onFrequency at its base
        // frequency. onFrequency dereferences instrumentView, so setupInstrumentView must run
        // first.
        Note baseNote = tunerController.getSettings().getInstrument().getNote(0);
        showNote(baseNote);
        onFrequency(baseNote.getBaseFrequencyInHz());
    }

    private void setupInstrumentView() {
        instrumentView = findViewById(R.id.instrumentView);
        // Taps on the instrument's notes go straight to the playback controller.
        instrumentView.setNoteClickedListener(playbackController);
        instrumentView.setInstrument(
                tunerController.getSettings().getInstrument(),
                tunerController.getSettings().getNoteNaming(),
                tunerController.getSettings().isTransposingNotationOn(),
                null);
    }

    protected void resetAudioMode() {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // getSystemService can return null, in which case the audio mode is left unchanged.
        if (audio != null) {
            audio.setMode(AudioManager.MODE_NORMAL);
        }
    }

    /**
     * While listening, stopTuning stops the microphone and shows the start text. Otherwise the
     * microphone path is taken.
     */
    private void toggleTuning() {
        // The other branch, via requestPermissionAndStop, also stops any playing notes through
        // showPlayState.
        if (tunerController.isListening()) {
            stopTuning();
        } else {
            requestPermissionAndStop();
        }
    }

    private void setupLoopsAd() {
        ImageView loopsAdImageView = findViewById(R.id.loopsAdImageView);
        loopsAdImageView.setOnClickListener(this::openAdsPackage);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = loopsAdImageView.getLayoutParams();
        // Width is a fixed fraction of the screen width, and height keeps the image's aspect: a
        // 1000 px wide screen gives 135 by 210 px.
        layoutParams.width = (int) (0.13518518f * metrics.widthPixels);
        layoutParams.height = (int) (1.5616438f * layoutParams.width);

        loopsAdImageView.setLayoutParams(layoutParams);
        loopsAdImageView.setImageBitmap(BitmapUtils.loadResourceSized(R.drawable.ads_background,
                layoutParams.width, layoutParams.height, getResources()));
    }

    private void openSettings() {
        Intent settings = new Intent(this, SettingsActivity.class);
        // Settings opens through the ad manager's launchWithInterstitial rather than a plain
        // startActivity.
        getAdManager().launchWithInterstitial(settings, true);
    }

    private void startMicrophone() {
        // Nothing starts while the permission is missing; a later grant reported to
        // onRequestPermissionsResult calls this method again.
        if (AppDialogs.
                ensurePermission(this, Manifest.permission.RECORD_AUDIO)) {
            try {
                // If startListening throws IllegalStateException, the listener and stop label are
                // never set and only the error toast appears.
                tunerController.startListening();
                tunerController.setFrequencyListener(this);
                startTuneView.showStop();
            } catch (IllegalStateException ise) {
                AppDialogs.showLongToast(this,
                        getString(R.string.initialize_microphone_error));
            }
        }
    }

    private void showPaymentError() {
        if (activeInstance != null) {
            AppDialogs.showLongToast(this, getString(R.string.payment_error));
        }
    }

    private void onAdsBannerClicked(View view) {
        adsController.purchase();
    }

    private void showNote(Note baseNote) {
        tunerController.applyTemperamentAndConcert(baseNote);

        // Side views show the semitones just below and above: MIDI 69 gives 68 and 70. A neighbour
        // outside the MIDI range is not created, and its view is reset instead.
        int leftMidiNoteNumber = baseNote.getMidiNoteNumber() - 1;
        if (Note.isInMidiRange(leftMidiNoteNumber)) {
            Note leftNote = Note.createNoteFromMidiId(leftMidiNoteNumber);
            leftNote.setConcertShiftInCents(tunerController.getShiftInCents());
            leftNoteView.setNote(leftNote, tunerController.getSettings().getNoteNaming());
        } else {
            leftNoteView.reset();
        }

        centerNoteView.setNote(baseNote, tunerController.getSettings().getNoteNaming());

        int rightMidiNoteNumber = baseNote.getMidiNoteNumber() + 1;
        if (Note.isInMidiRange(rightMidiNoteNumber)) {
            Note rightNote = Note.createNoteFromMidiId(rightMidiNoteNumber);
            rightNote.setConcertShiftInCents(tunerController.getShiftInCents());
            rightNoteView.setNote(rightNote, tunerController.getSettings().getNoteNaming());
        } else {
            rightNoteView.reset();
        }

        frequencyIndicator.setNote(baseNote);
    }

    private void onAdsCloseClicked(View view) {
        adsController.purchase();
    }

    private void openAdsPackage(View view) {
        AppDialogs.openStoreLink(activeInstance, getString(R.string.ads_image_package));
    }

    private void onLoopButtonClicked(View v) {
        toggleTuning();
    }

    private void toggleTransposing(View v) {
        boolean newState = !tunerController.getSettings().isTransposingNotationOn();
        tunerController.getSettings().setTransposingNotationOn(newState);
        instrumentView.setTransposingNotationOn(newState);
        tunerController.saveNotation();
    }

    private void onPlayClicked(View view) {
        togglePlay();
    }

    private void hideWelcomeBanner(View v) {
        welcomeBanner.setVisibility(View.GONE);
        findViewById(R.id.musoLeft).setVisibility(View.GONE);
        findViewById(R.id.musoRight).setVisibility(View.GONE);
    }

    private void onMusoClicked(View v) {
        handleGdprConsent();
    }

    private void onSettingsClicked(View v) {
        openSettings();
    }


    private void onMoreAppsClicked(View v) {
        getDrawerHelper().showMoreApps();
    }

    private void onRateUsClicked(View v) {
        getDrawerHelper().showInformation();
    }

    private void onResetAdClicked(View view) {
        ConsentReset.reset(this, SplashActivity.class);
    }


    private void onSettingsMenuClicked(View view) {
        openSettings();
    }

    public void showNoAds() {
        if (!adsRemoved && !adsShowing) {
            adsShowing = true;

            drawerMenu.addMenuItem(getString(R.string.no_ads), this::onAdsCloseClicked);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            ImageView imageView = findViewById(R.id.noAdsImageView);
            RelativeLayout.LayoutParams layoutParams
                    = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = (int) (0.13518518f * metrics.widthPixels);
            // This image is square, unlike the loops ad.
            layoutParams.height = layoutParams.width;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageBitmap(BitmapUtils.loadResourceSized(R.drawable.no_ads,
                    layoutParams.width, layoutParams.height, getResources()));
            imageView.setOnClickListener(this::onAdsBannerClicked);
            // The loops ad is set up only here, so it appears only alongside the no-ads offer.
            setupLoopsAd();
        }
    }

    @Override
    public void onNotPurchased() {
        showNoAds();
    }

    public void onAdsFailed() {
        // After a stored purchase, a billing failure shows neither the offer nor the error toast.
        if (!adsRemoved) {
            showNoAds();
            showPaymentError();
        }
    }

    public void onNoAdsPurchased() {
        if (activeInstance != null) {
            // Persisting NO_ADS makes the next createDrawerHelper set adsRemoved and skip creating
            // a PaymentManager.
            activeInstance.getSharedPreferences(
                    "PREFERENCES_NAME", Context.MODE_PRIVATE).
                    edit().putBoolean("NO_ADS", true).apply();
            getAdManager().setNoAds(true);
            // The ad UI is taken down only if showNoAds built it. The play area height grows by a
            // factor of 1.2, for example from 100 px to 120 px, and the ads area shrinks to 1 px.
            if (adsShowing) {
                adsShowing = false;
                findViewById(R.id.noAdsImageView).setVisibility(View.GONE);
                findViewById(R.id.loopsAdImageView).setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = findViewById(R.id.playEachNoteRelativeLayout)
                        .getLayoutParams();
                layoutParams.height *= 1.2f;
                layoutParams = findViewById(R.id.adsLayout).getLayoutParams();
                layoutParams.height = 1;
                drawerMenu.removeMenuItem();
            }
        }
    }

    @Override
    public void onAccept() {
        // Consent is stored, the fragment is popped if it is still pending, and LoginActivity
        // opens in every case.
        activeInstance.getSharedPreferences(StoreConfig.prefsName,
                Context.MODE_PRIVATE).edit().putBoolean("click_gdpr", true).apply();
        if (gdprPending) {
            gdprPending = false;
            onBackPressed();
        }
        startActivity(new Intent(this, LoginActivity.class));
    }


    @Override
    public void onFrequency(double frequency) {
        if (instrumentView != null) {
            instrumentView.onFrequency(frequency);
        }
        leftNoteView.setCentsOffset(frequency);
        centerNoteView.setCentsOffset(frequency);
        rightNoteView.setCentsOffset(frequency);
        // Locale.US keeps a dot as the decimal separator: 440 prints as "440.00 Hertz".
        frequencyText.setText(String.format(Locale.US, "%.2f Hertz", frequency));
        // Whether the instrument view recognises this frequency is passed to the indicator as its
        // target-centre flag.
        boolean isFrequencyEqual = instrumentView.hasFrequency(frequency);
        frequencyIndicator.setTargetCenter(isFrequencyEqual);
        frequencyIndicator.setFrequency(frequency);
    }

    @Override
    public void onNoteUpdate(double frequencyReference, double frequencyOffsetHz,
                             double noteOffsetCents, String solfe, Note baseNote) {
        // Only baseNote is used; the reference frequency, offsets and solfège name are ignored
        // here.
        showNote(baseNote);
    }

    @Override
    public void onNoteSelected(int midiNoteNumber, Note selectedNote) {
        showNote(selectedNote);
        // The selected note's shifted frequency is fed in as if measured, so the readouts show
        // that note's own frequency.
        onFrequency(selectedNote.getShiftedFrequencyInHz());
    }

    @Override
    public void onDecline() {
        // Declining stores false and, unlike onAccept, does not open LoginActivity.
        activeInstance.getSharedPreferences(StoreConfig.prefsName, Context.MODE_PRIVATE)
                .edit().putBoolean("click_gdpr", false).apply();
        if (gdprPending) {
            gdprPending = false;
            onBackPressed();
        }
    }

    @Override
    public void onBillingError(int errorCode) {
        Log.e("dev_user", "TunerActivity.onAdsError + code:" + errorCode);
        // Billing callbacks may come from another thread.
        runOnUiThread(this::onAdsFailed);
    }

    @Override
    public DrawerMenuController createDrawerHelper() {
        // Builds the drawer with a settings item, plus a consent reset item when available, and
        // decides from stored preferences whether a PaymentManager is needed.
        drawerMenu = new DrawerMenuController(
                this,
                findViewById(R.id.left_drawer),
                findViewById(R.id.drawer_layout),
                findViewById(R.id.menuButton),
                R.id.fragments_placeholder,
                true
        );
        drawerMenu.addMenuItem(getString(R.string.settings), this::onSettingsMenuClicked);

        if (ConsentReset.isAvailable()) {
            drawerMenu.
                    addMenuItem(getString(R.string.reset_ad), this::onResetAdClicked);
        }

        // Without a stored purchase, a PaymentManager is created whose callbacks drive the
        // no-ads UI. With one, adsController stays null.
        adsRemoved = getSharedPreferences("PREFERENCES_NAME",
                Context.MODE_PRIVATE).getBoolean("NO_ADS", false);

        if (!adsRemoved) {
            adsController = new PaymentManager(this, this);
        }

        return drawerMenu;
    }

    @Override
    public RelativeLayout getBannerContainer() {
        return findViewById(R.id.adsLayout);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new FontsOverride(this).overrideFonts(this, "font.ttf", true);

        // activeInstance must be set before showWelcomeBannerIfFirstLaunch below, which writes
        // preferences through it.
        activeInstance = this;
        gdprPending = false;

        frequencyText = findViewById(R.id.frequencyTextView);
        // startTuneView must be bound before initPresenter, which sets its click listener.
        startTuneView = findViewById(R.id.startTuneTextView);
        leftNoteView = findViewById(R.id.leftTargetNoteView);
        centerNoteView = findViewById(R.id.centerTargetNoteView);
        rightNoteView = findViewById(R.id.rightTargetNoteView);
        frequencyIndicator = findViewById(R.id.frequencyIndicatorView);
        welcomeBanner = findViewById(R.id.welcomeBanner);

        findViewById(R.id.rateUsButton).setOnClickListener(this::onRateUsClicked);
        findViewById(R.id.moreAppsButton).setOnClickListener(this::onMoreAppsClicked);
        findViewById(R.id.settingsButton).setOnClickListener(this::onSettingsClicked);
        findViewById(R.id.muso).setOnClickListener(this::onMusoClicked);
        findViewById(R.id.closedPopup).setOnClickListener(this::hideWelcomeBanner);

        resetAudioMode();
        // initPresenter creates both controllers, so it has to precede the setup calls below,
        // which all use them.
        initPresenter();
        setupPlayEachNote();
        setupInstrumentView();
        showBaseNote();

        // SCREEN_ON defaults to true, so the screen stays on unless the preference was stored as
        // false.
        if (getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE)
                .getBoolean("SCREEN_ON", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Only asks for the permission at start-up; listening begins when the user taps the start
        // view or when a grant arrives in onRequestPermissionsResult.
        AppDialogs.ensurePermission(this, Manifest.permission.RECORD_AUDIO);
        showWelcomeBannerIfFirstLaunch();
        initTuner();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // adsController is null when a purchase was stored, because createDrawerHelper then skips
        // creating it.
        if (adsController != null) {
            adsController.disconnect();
        }
        activeInstance = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while consent is pending clears the flag and goes on to the default handling, which
        // pops the consent fragment; other keys leave the flag alone.
        if (gdprPending && keyCode == KeyEvent.KEYCODE_BACK) {
            gdprPending = false;
            return super.onKeyDown(keyCode, event);
        }
        // Any key pressed while the banner is visible only hides the banner and is consumed.
        if (welcomeBanner.getVisibility() == View.VISIBLE) {
            welcomeBanner.setVisibility(View.GONE);
            findViewById(R.id.musoLeft).setVisibility(View.GONE);
            findViewById(R.id.musoRight).setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused, and showPlayState also stops any notes and resets the button, so the
        // screen returns in the play state.
        tunerController.pausePlayback();
        showPlayState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // An empty result, as when the request is cancelled, falls through to the base handling.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startMicrophone();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        tunerController.resumePlaybackFromTuner();
        playbackController.resumePlayback();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listening follows visibility: it resumes in onStart and pauses in onStop.
        tunerController.resumeListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        tunerController.pauseListening();
    }


    @Override
    public int getLayoutId() {
        return R.layout.tuner_layout;
    }

    protected void showPlayState() {
        playbackController.stopIfPlaying();
        playButtonImage.setImageResource(R.drawable.play);
        playButtonText.setText(getPlayButtonText());
    }

    protected void showPauseState() {
        playButtonImage.setImageResource(R.drawable.pause);
        playButtonText.setText(getStopButtonText());
        // Starting playback also stops microphone listening and restores the start label.
        stopTuning();
    }

    protected void initPresenter() {
        // The Tuner needs the playback controller, which needs the sound player, and the sound
        // player needs the Tuner, so that last link is set after construction.
        SoundPoolPlayer soundPlayer = new SoundPoolPlayer(this);
        playbackController = new PlaybackController(soundPlayer, this);
        tunerController = new Tuner(this, new PitchTracker(), playbackController);
        soundPlayer.setTuner(tunerController);
        startTuneView.setOnClickListener(this::onLoopButtonClicked);
    }

    protected void stopTuning() {
        tunerController.stopListening();
        startTuneView.showStart();
    }

    protected void requestPermissionAndStop() {
        // Starts the microphone, then stops any playback and resets the play button through
        // showPlayState.
        startMicrophone();
        showPlayState();
    }

    @Override
    public String getBannerUnitId() {
        return "YOUR_BANNER_AD_UNIT_ID";
    }

    @Override
    public String getInterstitialUnitId() {
        return "YOUR_INTERSTITIAL_AD_UNIT_ID";
    }

    @Override
    public String getNativeUnitId() {
        return "YOUR_ADMOB_APP_ID";
    }

    @Override
    public boolean isShowInterstitialOnClose() {
        return true;
    }

    @Override
    public void onPurchased() {
        // Same UI-thread hand-off as onBillingError, since the purchase updates views.
        runOnUiThread(this::onNoAdsPurchased);
    }
}
