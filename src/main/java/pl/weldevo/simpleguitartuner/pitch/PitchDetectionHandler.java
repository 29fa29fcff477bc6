package pl.weldevo.simpleguitartuner.pitch;

import pl.weldevo.simpleguitartuner.audio.AudioEvent;

/**
 * Receives each window's pitch, on the audio dispatcher thread.
 */
public interface PitchDetectionHandler {
    /**
     * Called once per window, unpitched ones included. The next read waits until it returns.
     */
    void handlePitch(PitchSample sample, AudioEvent audioEvent);
}
