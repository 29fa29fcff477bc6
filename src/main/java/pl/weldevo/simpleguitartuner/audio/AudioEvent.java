package pl.weldevo.simpleguitartuner.audio;

/**
 * One window of microphone samples (floats in -1..1) with the time it was complete.
 */
public class AudioEvent {

    private final float[] floatBuffer;
    private final float sampleRate;
    private final long timeStamp;

    public AudioEvent(float[] floatBuffer, float sampleRate, long timeStamp) {
        this.floatBuffer = floatBuffer;
        this.sampleRate = sampleRate;
        this.timeStamp = timeStamp;
    }

    public float[] getFloatBuffer() {
        return floatBuffer;
    }

    public float getSampleRate() {
        return sampleRate;
    }

    /** Milliseconds. */
    public long getTimeStamp() {
        return timeStamp;
    }

    /** The level of the window: 20 log10 of its RMS. */
    public double getDecibels() {
        double sum = 0;
        for (float sample : floatBuffer) {
            sum += sample * sample;
        }
        // Silence gives log10(0), minus infinity, and an empty buffer gives NaN. Full scale is 0
        // dB, so real levels are negative.
        return 20.0 * Math.log10(Math.sqrt(sum / floatBuffer.length));
    }
}
