package pl.weldevo.simpleguitartuner.serialized;

/**
 * The concert pitch: the frequency of A4, and the same value as a shift in cents from 440 Hz.
 */
public class ConcertPitch {

    private static final double STANDARD_A4 = 440.0;

    private double frequency = STANDARD_A4;
    // Not saved with the settings: Gson skips transient fields.
    private transient Runnable dataChangedListener;

    public double getFrequency() {
        return frequency;
    }

    public double getShiftInCents() {
        // Cents from 440 Hz: 880 Hz gives 1200, and 442 Hz about 7.85.
        return 1200.0 * Math.log(frequency / STANDARD_A4) / Math.log(2.0);
    }

    public void shiftByHz(double hz) {
        frequency += hz;
        notifyChanged();
    }

    public void shiftByCents(double cents) {
        // Adds on the log scale: +1200 from 440 Hz gives 880 Hz, whereas shiftByHz adds linearly.
        frequency = STANDARD_A4 * Math.pow(2.0, (getShiftInCents() + cents) / 1200.0);
        notifyChanged();
    }

    public void applyConcertPitchOnNote(Note note) {
        // Passes the shift in cents from 440 Hz, not a frequency.
        note.setConcertShiftInCents(getShiftInCents());
    }

    public void setDataChangedListener(Runnable dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    private void notifyChanged() {
        if (dataChangedListener != null) {
            dataChangedListener.run();
        }
    }
}
