package pl.weldevo.simpleguitartuner.serialized;

/**
 * Note names for each naming system, indexed by the MIDI number modulo 12, and the playback
 * constants of this build.
 */
public class FlavoursConst {

    /**
     * Index is the MIDI number modulo 12: 69 (A4) gives 9, "A".
     */
    public static String[] americanSoundNames = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};
    /**
     * In this naming B is the semitone below H, and H is the American B.
     */
    public static String[] europeanSoundNames = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "B", "H"};
    public static String[] solmizationSoundNames = {"Do", "Do#", "Re", "Re#", "Mi", "Fa", "Fa#", "Sol", "Sol#", "La", "La#", "Si"};

    /**
     * How many times each note sounds before playback moves on; PlaybackController.selectNote
     * counts positions in steps of two.
     */
    public static int getPlayEachSoundManagerRepeatsCount(Instrument instrument) {
        return 2;
    }
}
