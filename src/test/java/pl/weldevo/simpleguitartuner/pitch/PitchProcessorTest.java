/*
 * Builds one window of 12288 samples of a sine at 44100 Hz and runs it once through a
 * PitchProcessor. The test then checks the PitchSample that the processor hands to its callback:
 * its pitch, probability, level, time stamp, and the result for silence.
 */
package pl.weldevo.simpleguitartuner.pitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pl.weldevo.simpleguitartuner.audio.AudioEvent;

public class PitchProcessorTest {

    private static PitchSample detect(double hz, float amplitude) {
        float[] window = new float[12288];
        for (int i = 0; i < window.length; i++) {
            window[i] = (float) (amplitude * Math.sin(2 * Math.PI * hz * i / 44100));
        }
        PitchSample[] found = new PitchSample[1];
        // The callback writes into a one-element array because a lambda cannot assign a local. The
        // array is read right after process, so detect returns null if the callback was never
        // called during process.
        new PitchProcessor(44100, 12288, 0.20f, (sample, event) -> found[0] = sample)
                .process(new AudioEvent(window, 44100, 1234));
        return found[0];
    }

    @Test
    public void findsTheToneOfEachStringWithItsLevel() {
        for (double hz : new double[]{196.0, 440.0, 659.26}) {
            PitchSample sample = detect(hz, 0.5f);
            assertEquals(hz, sample.getPitch(), 0.1);
            assertTrue(sample.getProbability() > 0.9);
        }
        // A sine's RMS is its amplitude over root two: 0.5 gives about -9 dB.
        assertEquals(-9.03, detect(440, 0.5f).getDecibels(), 0.05);
        assertEquals(1234, detect(440, 0.5f).getTimeStamp());
    }

    @Test
    public void silenceIsUnpitched() {
        PitchSample sample = detect(440, 0);
        // A silent window gives pitch −1 with probability 0.
        assertEquals(-1, sample.getPitch(), 0);
        assertEquals(0, sample.getProbability(), 0);
    }
}
