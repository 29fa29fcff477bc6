package pl.weldevo.simpleguitartuner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import fonts.override.util.FontsOverride;
import pl.weldevo.netigenapi.BaseAdActivity;
import pl.weldevo.simpleguitartuner.tuning.TunerSettingsBinder;
import pl.weldevo.simpleviolintuner.R;

/**
 * Settings screen that sizes its text from the screen height and binds four spinners and the pitch
 * and cents step buttons to a TunerSettingsBinder. It also stores a keep-screen-on flag in shared
 * preferences. onCreate calls setupTextSizes before initControls because the first assigns the
 * value text views that the second hands to the binder. Settings are written through the binder
 * from the save button and on back.
 */
public class SettingsActivity extends BaseAdActivity {

    private TunerSettingsBinder settingsController;
    private TextView centsValueView;
    private TextView concertPitchValueView;

    /**
     * Finds the spinner and makes the image view with checkId open it on tap.
     */
    private Spinner findSpinner(int spinId, int checkId) {
        final Spinner spinner = findViewById(spinId);
        bindSpinnerClick(spinner, checkId);
        return spinner;
    }

    private void setTextSize(int displayHeight, TextView t, float ratio) {
        // Pixel units make the size a fixed fraction of display height. Example: 2000 px * 0.026 =
        // 52 px.
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayHeight * ratio);
    }

    private void setupControls(DisplayMetrics displayMetrics) {
        final float TEXT_SIZE_SPINNER = 0.026F;
        float textSizeSpinner = displayMetrics.heightPixels * TEXT_SIZE_SPINNER;

        Typeface typeface = Typeface.createFromAsset(getAssets(), "font.ttf");
        Spinner temperamentSpinner = findSpinner(R.id.temperamentSpinner, R.id.temperamentSpinnerImageView);

        // The item style is set on the binder before any spinner is bound.
        settingsController.setItemTextSize(textSizeSpinner);
        settingsController.setItemTypeface(typeface);
        settingsController.setItemTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.red));
        settingsController.bindTemperamentSpinner(temperamentSpinner);

        Spinner instrumentSpinner = findSpinner(R.id.instrumentSpinner, R.id.instrumentSpinnerImageView);
        settingsController.bindInstrumentSpinner(instrumentSpinner);

        Spinner noteNamingSpinner = findSpinner(R.id.noteNamingSpinner, R.id.noteNamingSpinnerImageView);
        settingsController.bindNoteNamingSpinner(noteNamingSpinner);

        Spinner lengthSpinner = findSpinner(R.id.soundsLengthSpinner, R.id.soundsLengthImageView);
        settingsController.bindLengthSpinner(lengthSpinner);
    }

    //CONCERT PITCH BUTTONS
    private void onConcertPitchFastBack(View view) {
        // Concert pitch arrows step by 1 Hz (fast) or 0.1 Hz.
        settingsController.shiftPitchByHz(-1.0);
    }

    private void onConcertPitchFastForward(View view) {
        settingsController.shiftPitchByHz(1.0);
    }

    private void onConcertPitchForward(View view) {
        settingsController.shiftPitchByHz(0.1);
    }

    private void onConcertPitchBack(View view) {
        settingsController.shiftPitchByHz(-0.1);
    }

    //CENTS BUTTONS
    private void onCentsFastBack(View view) {
        // Cents arrows step by 1 cent (fast) or 0.1 cent.
        settingsController.shiftPitchByCents(-1.0);
    }

    private void onCentsFastForward(View view) {
        settingsController.shiftPitchByCents(1.0);
    }

    private void onCentsForward(View view) {
        settingsController.shiftPitchByCents(0.1);
    }

    private void onCentsBack(View view) {
        settingsController.shiftPitchByCents(-0.1);
    }

    private static void clickCheckBox(CheckBox checkBox, View view) {
        // A tap on the surrounding row clicks the checkbox itself, so its checked-change listener
        // fires as if the box were tapped.
        checkBox.performClick();
    }

    private static void openSpinner(Spinner spinner, View view) {
        spinner.performClick();
    }

    private void onSaveClicked(View view) {
        saveAndNotify();
    }

    private void onResetClicked(View view) {
        resetAndNotify();
    }

    private void saveScreenOnPreference(CompoundButton buttonView, boolean isChecked) {
        final String PREFERENCES_NAME = "PREFERENCES_NAME";
        // Writes to the same file and key that onCreate reads. apply() saves asynchronously.
        SharedPreferences prefs = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
        prefs.edit().putBoolean("SCREEN_ON", isChecked).apply();
    }

    private void setupTextSizes(DisplayMetrics displayMetrics) {
        int displayHeight = displayMetrics.heightPixels;

        TextView soundsLengthTextView = findViewById(R.id.soundsLengthTitleTextView);
        TextView instrumentTextView = findViewById(R.id.instrumentTitleTextView);
        TextView temperamentTextView = findViewById(R.id.temperamentTitleTextView);
        TextView concerPitchTextView = findViewById(R.id.concertPitchTitleTextView);
        TextView centsTitleTextView = findViewById(R.id.centsTitleTextView);
        TextView noteNamingTextView = findViewById(R.id.noteNamingTitleTextView);
        TextView title = findViewById(R.id.titleTextView);
        // These two fields are assigned here and later passed to the binder in initControls, so
        // this method must run first.
        centsValueView = findViewById(R.id.centsValueTextView);
        concertPitchValueView = findViewById(R.id.concertPitchValueTextView);
        TextView resetSettingsTextView = findViewById(R.id.resetSettingsTextView);
        TextView disableLockScreenTextView = findViewById(R.id.disableLockScreenTextView);

        final float TEXT_SIZE_DESCRIPTION = 0.026F;
        setTextSize(displayHeight, soundsLengthTextView, TEXT_SIZE_DESCRIPTION);
        setTextSize(displayHeight, instrumentTextView, TEXT_SIZE_DESCRIPTION);
        setTextSize(displayHeight, temperamentTextView, TEXT_SIZE_DESCRIPTION);
        setTextSize(displayHeight, concerPitchTextView, TEXT_SIZE_DESCRIPTION);
        setTextSize(displayHeight, noteNamingTextView, TEXT_SIZE_DESCRIPTION);
        setTextSize(displayHeight, centsTitleTextView, TEXT_SIZE_DESCRIPTION);

        final float TEXT_SIZE_TITLE = 0.05F;
        setTextSize(displayHeight, title, TEXT_SIZE_TITLE);

        setTextSize(displayHeight, resetSettingsTextView, TEXT_SIZE_DESCRIPTION);
        setTextSize(displayHeight, disableLockScreenTextView, TEXT_SIZE_DESCRIPTION);

        final float TEXT_SIZE_VALUE = 0.0295F;
        setTextSize(displayHeight, centsValueView, TEXT_SIZE_VALUE);
        setTextSize(displayHeight, concertPitchValueView, TEXT_SIZE_VALUE);
    }

    private void bindSpinnerClick(final Spinner spinner, int imageViewId) {
        // If imageViewId is not in the layout, findViewById returns null and setting the listener
        // throws.
        View imageView = this.findViewById(imageViewId);
        imageView.setOnClickListener(view -> openSpinner(spinner, view));
    }

    private void resetAndNotify() {
        settingsController.resetSettings();
        Toast.makeText(this, "Reset successful", Toast.LENGTH_SHORT).show();
    }

    private void saveAndNotify() {
        saveSettings();
        Toast.makeText(this, "Settings saved", Toast.LENGTH_SHORT).show();
    }

    private void initControls() {
        // The binder is created here, so it cannot be used before initControls runs.
        settingsController = new TunerSettingsBinder(this);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        setupControls(displayMetrics);
        // Labels are attached after the spinners are bound, using the views setupTextSizes found.
        settingsController.setLabels(concertPitchValueView, centsValueView);

        final SettingsActivity activity = this;
        // Maps each arrow layout to its cents or pitch step handler.
        this.findViewById(R.id.centsPitchFastBackArrowLayout).setOnClickListener(view -> activity.onCentsFastBack(view));
        this.findViewById(R.id.centsPitchFastForwardArrowLayout).setOnClickListener(view -> activity.onCentsFastForward(view));
        this.findViewById(R.id.centsArrowRightLayout).setOnClickListener(view -> activity.onCentsForward(view));
        this.findViewById(R.id.centsPitchBackArrowLayout).setOnClickListener(view -> activity.onCentsBack(view));

        this.findViewById(R.id.concertPitchForwardLayout).setOnClickListener(view -> activity.onConcertPitchForward(view));
        this.findViewById(R.id.concertPitchBackArrowLayout).setOnClickListener(view -> activity.onConcertPitchBack(view));
        this.findViewById(R.id.concertPitchFastForwardArrowLayout).setOnClickListener(view -> activity.onConcertPitchFastForward(view));
        this.findViewById(R.id.concertPitchFastBackArrowLayout).setOnClickListener(view -> activity.onConcertPitchFastBack(view));
    }

    void saveSettings() {
        settingsController.saveSettings();
    }

    @Override
    public RelativeLayout getBannerContainer() {
        return findViewById(R.id.adsLayout);
    }

    @Override
    public void onBackPressed() {
        // Starts TunerActivity and saves the settings before finishing and running the default
        // back handling.
        final Intent intent = new Intent(this, TunerActivity.class);
        this.startActivity(intent);
        saveSettings();
        this.finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The font override is applied before any text is sized or bound.
        new FontsOverride(this).overrideFonts(this, "font.ttf", true);

        setupTextSizes(getResources().getDisplayMetrics());
        initControls();

        final SettingsActivity activity = this;

        this.findViewById(R.id.saveSettingLayout).setOnClickListener(view -> activity.onSaveClicked(view));
        this.findViewById(R.id.resetSettingsTextView).setOnClickListener(view -> activity.onResetClicked(view));

        CheckBox disableLockScreenCheckBox = findViewById(R.id.disableLockScreenCheck);
        this.findViewById(R.id.disableLockScreenCheckLayout).setOnClickListener(view -> clickCheckBox(disableLockScreenCheckBox, view));

        SharedPreferences prefs = getSharedPreferences("PREFERENCES_NAME", MODE_PRIVATE);
        // With no stored value the flag defaults to true, so the box starts checked.
        boolean screenOn = prefs.getBoolean("SCREEN_ON", true);
        disableLockScreenCheckBox.setChecked(screenOn);
        // The listener is added after setChecked, so setting the initial state does not write the
        // preference back.
        disableLockScreenCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> activity.saveScreenOnPreference(buttonView, isChecked));
    }

    @Override
    public int getLayoutId() {
        return R.layout.settings_layout_long_sounds;
    }

    @Override
    public String getBannerUnitId() {
        return "YOUR_AD_UNIT_ID_1";
    }

    @Override
    public String getInterstitialUnitId() {
        return "YOUR_AD_UNIT_ID_2";
    }

    @Override
    public String getNativeUnitId() {
        return "YOUR_ADMOB_APP_ID";
    }
    @Override
    public boolean isShowInterstitialOnClose() {
        return true;
    }
}
