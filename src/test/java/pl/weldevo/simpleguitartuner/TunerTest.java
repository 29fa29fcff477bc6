/*
 * Robolectric tests drive TunerActivity as a user would: a fake microphone source fills every
 * AudioRecord read with a sine at the frequency held in toneHz. The tests then wait for the shown
 * note, frequency text and lit string to follow that tone. Other tests press the play button, tap
 * a string, and check the layout on a 360 by 640 dp screen. The helpers reach private state by
 * field name through AppDriver.field, so renaming those fields breaks these tests.
 */
package pl.weldevo.simpleguitartuner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Paint;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.time.Duration;

import pl.weldevo.AppDriver;
import pl.weldevo.simpleviolintuner.R;

@RunWith(RobolectricTestRunner.class)
public class TunerTest {
    /**
     * The test thread writes this and the audio source reads it, possibly on another thread;
     * volatile makes each new frequency visible to the next read. A value of 0 makes the source
     * produce silence.
     */
    private static volatile double toneHz;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every AudioRecord made during a test reads from this source. The sample counter lives in
        // the source and keeps counting across calls, so the sine runs on without a break from one
        // buffer to the next. Restarting it at 0 on each call would put a jump at every buffer
        // edge.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            private long sample;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, sample++) {
                    // An amplitude of 12000 stays inside the short range of 32767, so the cast
                    // never clips. At a sample rate of 44100, a 440 Hz tone repeats about every
                    // 100.2 samples.
                    data[offset + i] = (short) (12000 * Math.sin(2 * Math.PI * toneHz * sample / record.getSampleRate()));
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        // The shadow keeps the source provider in static state, so it is cleared after each test
        // to keep it out of the next one.
        ShadowAudioRecord.clearSource();
    }

    /**
     * Builds the label as the user reads it: the name label's text followed by its octaveText
     * field, so A and 4 give A4.
     */
    static String noteShown(NoteView view) {
        NoteNameView label = (NoteNameView) AppDriver.field(view, "nameLabel");
        return label.getText() + AppDriver.field(label, "octaveText");
    }

    static String text(TunerActivity tuner, int id) {
        return ((TextView) tuner.findViewById(id)).getText().toString();
    }

    /**
     * A string counts as lit when its circle's paint has the white colour from resources. Index 0
     * is the first circle; in these tests A4 is index 2 and E5 index 3.
     */
    private static boolean stringLit(TunerActivity tuner, int index) {
        Object circle = ((Object[]) AppDriver.field(tuner.findViewById(R.id.instrumentView), "noteCircles"))[index];
        return ((Paint) AppDriver.field(circle, "paint")).getColor() == tuner.getResources().getColor(R.color.white);
    }

    /**
     * Follows playbackController to its player and then to its SoundPool, so the Robolectric
     * shadow can say what was played.
     */
    static SoundPool soundPool(TunerActivity tuner) {
        return (SoundPool) AppDriver.field(AppDriver.field(AppDriver.field(tuner, "playbackController"), "player"), "soundPool");
    }

    /** Loads the instrument's sounds, as SoundPool reports when it has read them. */
    static void loadSounds(TunerActivity tuner, int... rawIds) {
        for (int id : rawIds) shadowOf(soundPool(tuner)).notifyResourceLoaded(id, true);
    }

    @Test
    public void microphoneToneShowsItsNoteAndItsString() throws Exception {
        TunerActivity tuner = AppDriver.start(TunerActivity.class);
        AppDriver.draw(tuner.findViewById(R.id.instrumentView));
        toneHz = 440;
        tuner.findViewById(R.id.startTuneTextView).performClick();
        AppDriver.until(() -> text(tuner, R.id.frequencyTextView).startsWith("440.0"));

        assertTrue(text(tuner, R.id.frequencyTextView).endsWith(" Hertz"));
        // The centre shows the detected note, and the side views show the notes a semitone below
        // and above it.
        assertEquals("A4", noteShown((NoteView) tuner.findViewById(R.id.centerTargetNoteView)));
        assertEquals("G#4", noteShown((NoteView) tuner.findViewById(R.id.leftTargetNoteView)));
        assertEquals("A#4", noteShown((NoteView) tuner.findViewById(R.id.rightTargetNoteView)));
        assertTrue(stringLit(tuner, 2));
        assertFalse(stringLit(tuner, 0));

        // 659.26 Hz is E5, the fourth string, so the fourth circle lights once the centre shows
        // it.
        toneHz = 659.26;
        AppDriver.until(() -> "E5".equals(noteShown((NoteView) tuner.findViewById(R.id.centerTargetNoteView))));
        assertTrue(stringLit(tuner, 3));

        // Once the windows hold only silence, the display stays as it was.
        toneHz = 0;
        // The first real-time second lets windows that still hold the last tone be analysed.
        // Idling then runs the main looper, so any pending update reaches the view before the text
        // is read.
        Thread.sleep(1000);
        AppDriver.idle();
        String shown = text(tuner, R.id.frequencyTextView);
        Thread.sleep(500);
        AppDriver.idle();
        assertEquals(shown, text(tuner, R.id.frequencyTextView));

        tuner.findViewById(R.id.startTuneTextView).performClick();
        assertEquals(tuner.getString(R.string.start_tune), AppDriver.field(tuner.findViewById(R.id.startTuneTextView), "text"));
    }

    @Test
    public void playButtonPlaysEachNoteInTurnAndTogglesItsLook() throws Exception {
        TunerActivity tuner = AppDriver.start(TunerActivity.class);
        loadSounds(tuner, R.raw.violin_g3, R.raw.violin_d4, R.raw.violin_a4, R.raw.violin_e5);
        tuner.findViewById(R.id.playEachNoteRelativeLayout).performClick();
        assertEquals(tuner.getString(R.string.stopMainActivityButton), text(tuner, R.id.playEachNoteTextView));
        assertTrue(shadowOf(soundPool(tuner)).wasResourcePlayed(R.raw.violin_g3));
        assertEquals("G3", noteShown((NoteView) tuner.findViewById(R.id.centerTargetNoteView)));

        // Each note sounds twice, 1.5 s each, then the next; the controller also counts wall time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Thread.sleep(1600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(shadowOf(soundPool(tuner)).wasResourcePlayed(R.raw.violin_d4));
        assertEquals("D4", noteShown((NoteView) tuner.findViewById(R.id.centerTargetNoteView)));
        // Playback shows the note's set frequency with two decimals.
        assertEquals("293.66 Hertz", text(tuner, R.id.frequencyTextView));

        tuner.findViewById(R.id.playEachNoteRelativeLayout).performClick();
        assertEquals(tuner.getString(R.string.playMainActivityButton), text(tuner, R.id.playEachNoteTextView));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void tapOnAStringPlaysThatNote() {
        // This test builds the activity through an ActivityController, unlike the others, so it
        // can pause and resume it.
        ActivityController<TunerActivity> screen = Robolectric.buildActivity(TunerActivity.class).setup();
        TunerActivity tuner = screen.get();
        loadSounds(tuner, R.raw.violin_g3, R.raw.violin_d4, R.raw.violin_a4, R.raw.violin_e5);
        InstrumentView strings = tuner.findViewById(R.id.instrumentView);
        AppDriver.draw(strings);
        // The first of four notes is at 0.24 of the width, the third at 0.24 + 2 * 0.5 / 3; y at
        // 20% of the height.
        float x = strings.getWidth() * (0.24f + 2 * 0.5f / 3);
        float y = strings.getHeight() * 0.2f;
        // Back from a pause the sounds load anew, and a tap plays only once they have.
        screen.pause().resume();
        touch(strings, MotionEvent.ACTION_DOWN, x, y);
        touch(strings, MotionEvent.ACTION_UP, x, y);
        // The tap lands before the reloaded sounds are reported, so A4 must not have played yet.
        assertFalse(shadowOf(soundPool(tuner)).wasResourcePlayed(R.raw.violin_a4));
        loadSounds(tuner, R.raw.violin_g3, R.raw.violin_d4, R.raw.violin_a4, R.raw.violin_e5);
        // A press that a parent cancels leaves the next tap working.
        touch(strings, MotionEvent.ACTION_DOWN, strings.getWidth() * 0.24f, y);
        touch(strings, MotionEvent.ACTION_CANCEL, strings.getWidth() * 0.24f, y);
        touch(strings, MotionEvent.ACTION_DOWN, x, y);
        touch(strings, MotionEvent.ACTION_UP, x, y);

        assertTrue(shadowOf(soundPool(tuner)).wasResourcePlayed(R.raw.violin_a4));
        assertEquals("A4", noteShown((NoteView) tuner.findViewById(R.id.centerTargetNoteView)));
        assertEquals("440.00 Hertz", text(tuner, R.id.frequencyTextView));
    }

    /**
     * At xxhdpi, 3 px per dp, this screen is 1080 by 1920 px.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void everyControlIsOnAPhoneScreenAndTheNeighbourLabelsStandApart() {
        TunerActivity tuner = AppDriver.start(TunerActivity.class);
        int screenHeight = tuner.getWindow().getDecorView().getHeight();
        for (int id : new int[] {R.id.playEachNoteRelativeLayout, R.id.noAdsImageView, R.id.loopsAdImageView}) {
            View control = tuner.findViewById(id);
            int[] at = new int[2];
            control.getLocationInWindow(at);
            // Each control must have a height and must end no lower than the bottom of the window.
            assertTrue(control.getHeight() > 0 && at[1] + control.getHeight() <= screenHeight);
        }
        for (int id : new int[] {R.id.leftTargetNoteView, R.id.centerTargetNoteView, R.id.rightTargetNoteView}) {
            NoteView note = tuner.findViewById(id);
            AppDriver.draw(note);
            // Each note view's frequency label must measure narrower than its view, so
            // neighbouring labels do not run into each other.
            assertTrue((float) AppDriver.field(AppDriver.field(note, "frequencyLabel"), "textWidth") < note.getWidth());
        }
    }
}
