/*
 * Represents a musical note as an integer MIDI number plus two offsets in cents, a temperament
 * shift and a concert-pitch shift, whose sum moves the note's reference frequency. A note can be
 * made from a frequency, from a MIDI number or from a name string such as "E2"; PitchMath converts
 * between hertz, fractional MIDI pitch and cents. Names are looked up by pitch class (MIDI number
 * mod 12) in the FlavoursConst tables for three naming schemes. Range checks measure, in cents,
 * how far a frequency lies from the shifted reference frequency.
 */
package pl.weldevo.simpleguitartuner.serialized;

import java.util.Locale;

import pl.weldevo.simpleguitartuner.util.PitchMath;

public class Note {

    // ========================================================================

    private static final double MIN_FREQUENCY_SHIFT_IN_CENTS = -50;
    /**
     * Fifty cents is half a semitone, so together with the minimum this spans the window between
     * the neighbouring notes.
     */
    private static final double MAX_FREQUENCY_SHIFT_IN_CENTS = 50;
    private static final double MAX_DIFF_IN_CENTS_FOR_NOTE_RANGE = 50;

    // ========================================================================

    public final static String EUROPEAN = "European";
    public final static String AMERICAN = "American";
    public final static String SOLMIZATION = "Solmization";
    public static final String S_FREQ_1F_MIDI_ID_D = "%s, freq: %.1f, midiId: %d";

    // ========================================================================

    private final int midiNoteNumber;
    /**
     * Changed after construction by Temperament.setTemperamentOnNote through the setter.
     */
    private double temperamentShiftInCents;
    private double concertShiftInCents;

    // ========================================================================

    private Note(double frequencyInHz) {
        double midiNote = PitchMath.hzToMidi(frequencyInHz);
        midiNoteNumber = (int) Math.round(midiNote);

        // The rounding error becomes the temperament shift, so it stays within about -50 to +50
        // cents. Example: 445 Hz gives hzToMidi ≈ 69.196, which rounds to 69, leaving a shift of ≈
        // +19.6 cents.
        temperamentShiftInCents = (midiNote - midiNoteNumber) * 100;
    }

    private Note(int midiNoteNumber) {
        this.midiNoteNumber = midiNoteNumber;
    }

    // ========================================================================

    public static Note createFromFrequencyInHz(double frequencyInHz) {
        // The check uses 26.0 to 12544.0 Hz, the same bounds the message prints.
        if (!isInFrequencyRange(frequencyInHz)) {
            throw new IllegalArgumentException(String.format(Locale.US, "frequencyInHz must be between %f and %f", 26.0f, 12544.0f));
        }

        return new Note(frequencyInHz);
    }

    public static Note createFromFrequencyInHz(double frequencyInHz, ConcertPitch concertPitch) {
        double concertShiftInCents = concertPitch.getShiftInCents();

        // The concert shift is removed before rounding. Example: a +20-cent concert pitch and 445
        // Hz give 69.196 − 0.2 = 68.996, which rounds to 69. This overload does no range check.
        int midiNoteNumber = (int) Math.round(PitchMath.hzToMidi(frequencyInHz) - concertShiftInCents / 100);

        // default temperament shift in cents is zero
        Note result = new Note(midiNoteNumber);
        result.setConcertShiftInCents(concertShiftInCents);

        return result;
    }

    public static Note createFromString(String s) {
        return parseStringNote(s);
    }

    public static Note createNoteFromMidiId(int midiNoteNumber) {
        // Accepts only 21 to 104 inclusive; other values throw before a Note is built.
        if (!isInMidiRange(midiNoteNumber)) {
            throw new IllegalArgumentException(String.format(Locale.US, "midiNoteNumber must be in midi note range (from %d to %d", 21, 104));
        }

        return new Note(midiNoteNumber);
    }

    /**
     * The match ignores case, and an unknown name returns 0, the same as the first table entry, so
     * a bad letter raises no error.
     */
    private static int getNoteIndex(String soundName) {
        for (int i = 0; i < FlavoursConst.americanSoundNames.length; i++) {
            if (FlavoursConst.americanSoundNames[i].equalsIgnoreCase(soundName)) {
                return i;
            }
        }
        return 0;
    }

    public static boolean isInFrequencyRange(double frequencyInHz) {
        return 26.0 <= frequencyInHz && frequencyInHz <= 12544.0;
    }

    public static boolean isInMidiRange(int midiNoteNumber) {
        return midiNoteNumber >= 21 && midiNoteNumber <= 104;
    }

    private static Note parseStringNote(String noteString) throws IllegalArgumentException {

        // Digits become the octave and the rest becomes the sound name: "C#3" gives "3" and "C#".
        String number = noteString.replaceAll("\\D+", "");
        String sound = noteString.replaceAll("[0-9]+", "");
        int octaveCount;
        try {
            // A string with no digits leaves number empty, which fails to parse and is rethrown as
            // IllegalArgumentException.
            octaveCount = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Error parsing argument:" + noteString);
        }
        // Octave 4 contributes (4 + 1) * 12 = 60, and the index of the sound name within the
        // octave is added to that.
        int midiNote = (octaveCount + 1) * 12 + getNoteIndex(sound);

        /*
        For now, there's no concert pitch, nor temperaments shifts
         */
        return new Note(midiNote);
    }

    // ========================================================================

    public boolean containsFrequency(double frequencyInHz) {
        // True when the frequency lies within 50 cents of the shifted reference frequency.
        return isInCentsRange(frequencyInHz, MAX_DIFF_IN_CENTS_FOR_NOTE_RANGE);
    }

    public double getBaseFrequencyInHz() {
        // Ignores both shifts; midiKeyToHz throws for MIDI numbers outside 0 to 127.
        return PitchMath.midiKeyToHz(midiNoteNumber);
    }

    public String getBaseNoteName(NoteNaming noteNaming) {
        return getNoteName(noteNaming, midiNoteNumber % 12);
    }

    public String getBaseNoteName(NoteNaming noteNaming, int transposition) {
        // The transposition, in semitones, is added before taking the pitch class, so +2 on MIDI
        // 60 names pitch class 2.
        return getNoteName(noteNaming, (midiNoteNumber + transposition) % 12);
    }

    public String getFullNoteName(NoteNaming noteNaming) {

        // The pitch class selects the name, and getOctaveIndex adds the octave digit after it.
        int offset = midiNoteNumber % 12;
        switch (noteNaming) {
            case AMERICAN:
                return new StringBuilder().append(FlavoursConst.americanSoundNames[offset]).append(getOctaveIndex()).toString();
            case EUROPEAN:
                return new StringBuilder().append(FlavoursConst.europeanSoundNames[offset]).append(getOctaveIndex()).toString();
            case SOLMIZATION:
                return new StringBuilder().append(FlavoursConst.solmizationSoundNames[offset]).append(getOctaveIndex()).toString();
            default:
                return null;
        }
    }

    public double getMaxFrequencyInNoteRange() {
        // The note's total shift plus 50 cents gives the upper edge of the note's range in hertz.
        return getShiftedFrequencyInHz(MAX_FREQUENCY_SHIFT_IN_CENTS);
    }

    public int getMidiNoteNumber() {
        return midiNoteNumber;
    }

    public double getMinFrequencyInNoteRange() {
        return getShiftedFrequencyInHz(MIN_FREQUENCY_SHIFT_IN_CENTS);
    }


    /*
    Returns the name of the sound at the given index within the octave,
    in the given naming
     */
    public String getNoteName(NoteNaming noteNaming, int index) {
        switch (noteNaming) {
            case AMERICAN:
                return FlavoursConst.americanSoundNames[index];
            case EUROPEAN:
                return FlavoursConst.europeanSoundNames[index];
            case SOLMIZATION:
                return FlavoursConst.solmizationSoundNames[index];
            default:
                return null;
        }
    }

    public int getOctaveIndex() {
        // Integer division: MIDI 69 gives 69 / 12 − 1 = 4, and MIDI 60 gives 4 as well.
        return midiNoteNumber / 12 - 1;
    }

    public int getOctaveIndex(int transposition) {
        return (midiNoteNumber + transposition) / 12 - 1;
    }

    public double getShiftInCents() {
        // Total offset in cents; both parts default to 0.
        return temperamentShiftInCents + concertShiftInCents;
    }

    /**
     * @return how many cents frequencyInHz lies above (positive) or below (negative)
     * the note's shifted frequency
     */
    public double getShiftInCents(double frequencyInHz) {

        // The measured frequency and the reference are both converted to cents, so the result is
        // their difference. hzToCents returns -1 for a frequency of 0 or below.
        return PitchMath.hzToCents(frequencyInHz) - PitchMath.hzToCents(getShiftedFrequencyInHz());
    }

    public double getShiftedFrequencyInHz() {
        // Example: MIDI 69 with a total shift of 20 cents gives pitch 69.2, which is 440 *
        // 2^(0.2/12) ≈ 445.1 Hz.
        return PitchMath.fractionalMidiToHz(midiNoteNumber + (getShiftInCents() / 100.0));
    }

    public double getShiftedFrequencyInHz(double additionalShiftInCents) {
        return PitchMath.fractionalMidiToHz(midiNoteNumber + ((additionalShiftInCents + getShiftInCents()) / 100.0));
    }

    public boolean isInCentsRange(double frequencyInHz, double distanceInCents) {
        // Symmetric test: the frequency may lie above or below the reference by at most
        // distanceInCents.
        return Math.abs(getShiftInCents(frequencyInHz)) <= distanceInCents;
    }

    public void setConcertShiftInCents(double concertShiftInCents) {
        this.concertShiftInCents = concertShiftInCents;
    }

    public void setTemperamentShiftInCents(double temperamentShiftInCents) {
        this.temperamentShiftInCents = temperamentShiftInCents;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, S_FREQ_1F_MIDI_ID_D, getFullNoteName(NoteNaming.AMERICAN), getShiftedFrequencyInHz(), getMidiNoteNumber());
    }

    /**
     * Each constant's toString gives the label shown in the spinner. Constant order matters,
     * because TunerSettingsBinder maps spinner positions to ordinal().
     */
    public enum NoteNaming {
        AMERICAN {
            @Override
            public String toString() {
                return Note.AMERICAN;
            }
        },
        EUROPEAN {
            @Override
            public String toString() {
                return Note.EUROPEAN;
            }
        },
        SOLMIZATION {
            @Override
            public String toString() {
                return Note.SOLMIZATION;
            }
        }
    }
}
