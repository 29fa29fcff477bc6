/*
 * Holds one window's estimate as PitchProcessor builds it. Only probability can change after
 * construction, and copy returns a new instance with the same four values.
 */
package pl.weldevo.simpleguitartuner.pitch;

/**
 * One pitch estimate: Hz (-1 when unpitched), the YIN confidence 0..1, the level in dB and the
 * time in milliseconds.
 */
public class PitchSample {

    /**
     * The no-argument constructor leaves pitch at -1, the unpitched marker, with probability,
     * level and time at zero.
     */
    private float pitch = -1;
    private float probability;
    private double decibels;
    private long timeStamp;

    public PitchSample() {
    }

    public PitchSample(float pitch, float probability, double decibels, long timeStamp) {
        this.pitch = pitch;
        this.probability = probability;
        this.decibels = decibels;
        this.timeStamp = timeStamp;
    }

    public PitchSample copy() {
        return new PitchSample(pitch, probability, decibels, timeStamp);
    }

    public float getPitch() {
        return pitch;
    }

    public float getProbability() {
        return probability;
    }

    public void setProbability(float probability) {
        this.probability = probability;
    }

    public double getDecibels() {
        return decibels;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
