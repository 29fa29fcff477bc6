package pl.weldevo.simpleguitartuner.util;

public final class PitchMath {

    // ========================================================================

    private static final double logOfTwo = Math.log(2);

    /**
     * Converts a frequency in hertz to cents.
     * <p>
     * The result is approximately the corresponding
     * {@link #hzToMidi(double) MIDI pitch} multiplied by 100.
     *
     * @param hz Frequency in hertz.
     * @return Frequency in cents, or negative if {@code hz <= 0}.
     */
    public static double hzToCents(double hz) {
        // 8.17579892 Hz is MIDI note 0, so 440 Hz (note 69) gives about 6900 cents.
        return (hz > 0) ? (1200.0 * Math.log(hz / 8.17579892) / logOfTwo) : (-1);
    }

    /**
     * Converts MIDI pitch ({@code pitch}) to hertz ({@code Hz}).
     *
     * @param pitch The MIDI pitch to be converted to hertz. Must be a valid
     *              MIDI key in the range {@code [0, 127]}.
     * @return The value of {@code pitch} in Hz.
     * @throws IllegalArgumentException if {@code pitch} is not a valid
     *                                  MIDI note number ({@code pitch < 0 || pitch > 127})
     */
    public static double midiKeyToHz(int pitch) {
        if (pitch < 0 || pitch > 127) {
            throw new IllegalArgumentException("MIDI keys are values "
                    + "from 0 to 127, inclusive " + pitch + " is invalid.");
        }

        //69 is 440Hz
        return fractionalMidiToHz(pitch);
    }

    /**
     * Converts frequencies in hertz to MIDI pitch.
     *
     * @param hz Frequency in hertz to be converted to MIDi pitch. {@code Hz
     *           >= 0}, since a negative Hz has no MIDI value.
     * @return The pitch value when hertz is mapped to the standard MIDI scale,
     * or 0 if {@code hz == 0}.
     */
    public static double hzToMidi(double hz) {
        // Zero returns 0 rather than negative infinity. Negative input gives NaN.
        return (hz != 0) ? (69 + 12 * Math.log(hz / 440.0) / logOfTwo) : (0);
    }

    public static double fractionalMidiToHz(double pitch) {
        // For example, pitch 57 gives 440·2^-1, which is 220 Hz. Fractional pitches carry cent
        // offsets.
        return 440d * Math.pow(2.0, ((pitch - 69.0) / 12.0));
    }
}
