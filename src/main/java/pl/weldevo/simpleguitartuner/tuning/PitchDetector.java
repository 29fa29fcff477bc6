/*
 * Takes pitch samples in, reports the tracked frequency, and clears accumulated state on reset.
 */
package pl.weldevo.simpleguitartuner.tuning;

import pl.weldevo.simpleguitartuner.pitch.PitchSample;

public interface PitchDetector {

    void process(PitchSample sample);

    float getFrequency();

    void reset();
}
