/*
 * Robolectric tests go from the tuner to settings and back, checking that choices made in settings
 * reach the new tuner. openSettings and back each expect the activity being left to finish, and
 * return the activity it started. choose idles after setSelection so the spinner's selection
 * listener has run before the next step.
 */
package pl.weldevo.simpleguitartuner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pl.weldevo.AppDriver;
import pl.weldevo.simpleviolintuner.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SettingsActivity openSettings() {
        TunerActivity tuner = AppDriver.start(TunerActivity.class);
        tuner.findViewById(R.id.settingsButton).performClick();
        // Opening settings finishes the tuner, so coming back needs a new tuner built from the
        // intent that settings starts.
        assertTrue(tuner.isFinishing());
        return (SettingsActivity) AppDriver.follow(tuner);
    }

    private static void choose(Activity screen, int spinnerId, int position) {
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position);
        // Spinner selection callbacks are posted, so idling runs them before the next choice.
        AppDriver.idle();
    }

    private static String label(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static TunerActivity back(SettingsActivity settings) {
        // Back finishes settings and starts a fresh tuner, which the tests then check for the
        // saved choices.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        return (TunerActivity) AppDriver.follow(settings);
    }

    @Test
    public void changedSettingsComeBackToTheTuner() {
        SettingsActivity settings = openSettings();
        choose(settings, R.id.instrumentSpinner, 1);
        choose(settings, R.id.temperamentSpinner, 1);
        choose(settings, R.id.noteNamingSpinner, 2);
        choose(settings, R.id.soundsLengthSpinner, 1);
        // Fast forward adds 1 Hz: 441 Hz is 3.93 cents, shown to one decimal as 3.9.
        settings.findViewById(R.id.concertPitchFastForwardArrowLayout).performClick();
        assertEquals("441", label(settings, R.id.concertPitchValueTextView));
        assertEquals("3.9", label(settings, R.id.centsValueTextView));
        // The cents back arrow takes off 0.1 cent, from 3.9 to 3.8.
        settings.findViewById(R.id.centsPitchBackArrowLayout).performClick();
        assertEquals("3.8", label(settings, R.id.centsValueTextView));
        // Unticks keep-screen-on; after saving, the returned tuner has FLAG_KEEP_SCREEN_ON
        // cleared.
        settings.findViewById(R.id.disableLockScreenCheckLayout).performClick();
        settings.findViewById(R.id.saveSettingLayout).performClick();
        assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());

        TunerActivity tuner = back(settings);
        assertEquals(0, tuner.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The viola's C3 with the Pythagorean shift of C (0 cents) and the new concert pitch.
        assertEquals("Do3", TunerTest.noteShown((NoteView) tuner.findViewById(R.id.centerTargetNoteView)));
        TunerTest.loadSounds(tuner, R.raw.viola_c3_long, R.raw.viola_g3_long, R.raw.viola_d4_long, R.raw.viola_a4_long);
        tuner.findViewById(R.id.playEachNoteRelativeLayout).performClick();
        assertTrue(shadowOf(TunerTest.soundPool(tuner)).wasResourcePlayed(R.raw.viola_c3_long));
        // 3.8 cents above 440 is about 440.97 Hz, and C3, 21 equal-tempered semitones below A4,
        // comes to 440.97 × 2^(-21/12) ≈ 131.10 Hz.
        assertEquals("131.10 Hertz", TunerTest.text(tuner, R.id.frequencyTextView));
    }

    @Test
    public void resetRestoresTheDefaults() {
        SettingsActivity settings = openSettings();
        choose(settings, R.id.instrumentSpinner, 1);
        // The concert pitch back arrow takes off 0.1 Hz, from 440 to 439.9.
        settings.findViewById(R.id.concertPitchBackArrowLayout).performClick();
        assertEquals("439.9", label(settings, R.id.concertPitchValueTextView));
        settings.findViewById(R.id.resetSettingsTextView).performClick();
        assertEquals("Reset successful", ShadowToast.getTextOfLatestToast());
        assertEquals("440", label(settings, R.id.concertPitchValueTextView));
        assertEquals("0", label(settings, R.id.centsValueTextView));

        TunerActivity tuner = back(settings);
        // Reset also restores the default instrument, whose centre note is G3, and turns
        // keep-screen-on back on.
        assertEquals("G3", TunerTest.noteShown((NoteView) tuner.findViewById(R.id.centerTargetNoteView)));
        assertTrue((tuner.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    /** A one-note instrument: its note stands in the middle, a tap plays it, the button loops it. */
    @Test
    public void singleNoteInstrumentIsCentredAndLooped() {
        SettingsActivity settings = openSettings();
        choose(settings, R.id.instrumentSpinner, 2);
        TunerActivity tuner = back(settings);
        assertEquals(tuner.getString(R.string.playLoopMainActivityButton), TunerTest.text(tuner, R.id.playEachNoteTextView));
        TunerTest.loadSounds(tuner, R.raw.fork_a4);
        InstrumentView strings = tuner.findViewById(R.id.instrumentView);
        // Drawing lays the view out, so getWidth and getHeight are not zero when the touch
        // position is computed.
        AppDriver.draw(strings);
        long now = android.os.SystemClock.uptimeMillis();
        // A touch just left of centre and a fifth of the way down lands on the one centred note; a
        // down event alone plays it.
        strings.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN,
                strings.getWidth() * 0.49f, strings.getHeight() * 0.2f, 0));
        assertTrue(shadowOf(TunerTest.soundPool(tuner)).wasResourcePlayed(R.raw.fork_a4));
    }
}
