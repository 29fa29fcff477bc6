/*
 * Estimates one pitch for each window with the YIN method. process fills yinBuffer with the
 * window's cumulative mean normalized difference, absoluteThreshold picks a lag from it, and
 * parabolicInterpolation refines that lag to a fraction before sampleRate is divided by it.
 * yinBuffer is shared by all calls and rewritten on each one, so two windows must not be processed
 * at the same time. Each call to process ends in exactly one handlePitch call.
 */
package pl.weldevo.simpleguitartuner.pitch;

import pl.weldevo.simpleguitartuner.audio.AudioEvent;

/**
 * YIN pitch detection (de Cheveigne and Kawahara, 2002) on each window; every window gives the
 * handler a sample, unpitched ones with pitch -1 and probability 0.
 */
public class PitchProcessor {

    private final float sampleRate;
    private final float threshold;
    private final PitchDetectionHandler handler;
    /**
     * Holds one value per lag. The difference at lag tau reads samples up to index length - 1 +
     * tau, so a window needs at least twice this length minus one samples.
     */
    private final float[] yinBuffer;

    public PitchProcessor(float sampleRate, int bufferSize, float threshold, PitchDetectionHandler handler) {
        this.sampleRate = sampleRate;
        this.threshold = threshold;
        this.handler = handler;
        // For example, 2048 samples give 1024 lags. The longest lag that can be picked is 1023,
        // which is about 43 Hz at a 44100 Hz rate.
        this.yinBuffer = new float[bufferSize / 2];
    }

    public void process(AudioEvent audioEvent) {
        float[] buffer = audioEvent.getFloatBuffer();
        differenceAndNormalize(buffer);
        int tau = absoluteThreshold();
        PitchSample sample;
        if (tau == -1) {
            sample = new PitchSample(-1, 0, audioEvent.getDecibels(), audioEvent.getTimeStamp());
        } else {
            // For example, at 44100 Hz a refined lag of 400.5 samples gives about 110.1 Hz.
            float pitch = sampleRate / parabolicInterpolation(tau);
            // The confidence uses the normalized difference at the integer lag, not at the
            // interpolated one.
            sample = new PitchSample(pitch, 1 - yinBuffer[tau], audioEvent.getDecibels(), audioEvent.getTimeStamp());
        }
        handler.handlePitch(sample, audioEvent);
    }

    /** The difference function, then its cumulative mean normalized form. */
    private void differenceAndNormalize(float[] buffer) {
        // The normalized difference is defined as 1 at lag 0, so the loop starts at lag 1.
        yinBuffer[0] = 1;
        float runningSum = 0;
        for (int tau = 1; tau < yinBuffer.length; tau++) {
            float sum = 0;
            for (int i = 0; i < yinBuffer.length; i++) {
                float delta = buffer[i] - buffer[i + tau];
                sum += delta * delta;
            }
            runningSum += sum;
            // Each lag's squared difference is divided by the mean of all differences up to it. A
            // silent window keeps runningSum at 0, and returning 1 there avoids dividing by zero.
            yinBuffer[tau] = runningSum == 0 ? 1 : sum * tau / runningSum;
        }
    }

    /** The first dip under the threshold, followed to its lowest point; -1 if there is none. */
    private int absoluteThreshold() {
        // Lags 0 and 1 are never chosen, even if they are under the threshold.
        for (int tau = 2; tau < yinBuffer.length; tau++) {
            if (yinBuffer[tau] < threshold) {
                // Walks downhill while the next lag is lower, so the result is the bottom of the
                // first dip and not just its first point under the threshold.
                while (tau + 1 < yinBuffer.length && yinBuffer[tau + 1] < yinBuffer[tau]) {
                    tau++;
                }
                return tau;
            }
        }
        return -1;
    }

    private float parabolicInterpolation(int tau) {
        // A lag at either end has no neighbour on one side, so it is returned as it is.
        if (tau < 1 || tau + 1 >= yinBuffer.length) {
            return tau;
        }
        float s0 = yinBuffer[tau - 1];
        float s1 = yinBuffer[tau];
        float s2 = yinBuffer[tau + 1];
        // This finds the vertex of the parabola through the three points. For s0 = 0.3, s1 = 0.1
        // and s2 = 0.2, the denominator is -0.6, so the result is tau + 0.167. A flat run gives a
        // zero denominator and keeps the integer lag.
        float denominator = 2 * (2 * s1 - s2 - s0);
        return denominator == 0 ? tau : tau + (s2 - s0) / denominator;
    }
}
