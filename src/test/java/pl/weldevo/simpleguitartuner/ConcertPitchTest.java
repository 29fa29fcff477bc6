/*
 * Plain JUnit tests check that ConcertPitch keeps one value that reads as hertz or as cents from
 * 440 Hz, that note matching uses the shifted grid, and that a change listener fires on shifts but
 * stays out of Gson's JSON.
 */
package pl.weldevo.simpleguitartuner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;

import org.junit.Test;

import pl.weldevo.simpleguitartuner.serialized.ConcertPitch;
import pl.weldevo.simpleguitartuner.serialized.Note;

public class ConcertPitchTest {

    @Test
    public void hertzAndCentsAreOneValue() {
        ConcertPitch pitch = new ConcertPitch();
        pitch.shiftByHz(1);
        assertEquals(441, pitch.getFrequency(), 1e-9);
        // 1200 × log2(441 / 440) ≈ 3.93 cents, so a 1 Hz shift and a 3.93 cent shift are the same
        // move.
        assertEquals(3.93, pitch.getShiftInCents(), 0.005);
        pitch.shiftByCents(-3.93);
        assertEquals(440, pitch.getFrequency(), 0.01);

        // A detected pitch is matched against the shifted grid: 445 Hz is A4 at A = 445.
        pitch.shiftByHz(5);
        assertEquals(69, Note.createFromFrequencyInHz(445, pitch).getMidiNoteNumber());
    }

    @Test
    public void listenerIsToldOfShiftsButNotSaved() {
        ConcertPitch pitch = new ConcertPitch();
        int[] calls = new int[1];
        pitch.setDataChangedListener(() -> calls[0]++);
        pitch.shiftByHz(0.1);
        pitch.shiftByCents(1);
        // One call per shift, whether given in hertz or in cents.
        assertEquals(2, calls[0]);
        String json = new Gson().toJson(pitch);
        assertFalse(json.contains("Listener"));
        assertEquals(pitch.getFrequency(), new Gson().fromJson(json, ConcertPitch.class).getFrequency(), 1e-9);
    }
}
