/*
 * Builds tunable instruments, each a name, a sound prefix, an ordered list of notes and a
 * transposition, from JSON read with Gson. The JSON comes either from a stream holding an array of
 * objects or from a built-in definition of one guitar. Each JSON object is first read into the
 * private Wrapper, and its note strings are turned into Note objects through
 * Note.createFromString. Lookups then match notes by MIDI number only, so any shift in cents is
 * ignored.
 */
package pl.weldevo.simpleguitartuner.serialized;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Instrument {

    /**
     * Constant that is returned when none note index matchs
     */
    public static final int INVALID_INDEX = -1;
    private String name;
    private String soundsPrefix;
    private ArrayList<Note> noteArrayList;
    /**
     * Starts at 0, and assignValues copies the JSON value over it; Gson leaves an int field at 0
     * when the key is absent.
     */
    private int transposition = 0;



    public Instrument(Wrapper wrapper) {
        assignValues(wrapper);
    }

    private void assignValues(Wrapper wrapper) {
        name = wrapper.name;
        soundsPrefix = wrapper.soundsPrefix;
        noteArrayList = new ArrayList<Note>();

        // The "notes" key must be present in the JSON; the order of the strings is kept, so the
        // note at index i comes from the i-th string.
        for (String s : wrapper.notes) {
            noteArrayList.add(Note.createFromString(s));
        }

        transposition = wrapper.transposition;
    }

    public static ArrayList<Instrument> createDefaultInstruments() {
        ArrayList<Instrument> res = new ArrayList<Instrument>();
        // This definition has no soundsPrefix or transposition, so the default guitar gets a null
        // prefix and a transposition of 0.
        String def = "{ \"name\": \"Guitar, Standard\", \"notes\": [ \"E2\", \"A2\", \"D3\", \"G3\", \"B3\", \"E4\" ] }";
        Instrument standard = createInstrument(new Gson().fromJson(def, Wrapper.class));
        res.add(standard);
        return res;
    }

    private static Instrument createInstrument(Wrapper data) {
        return new Instrument(data);
    }

    public static ArrayList<Instrument> load(InputStream stream) {
        // The stream must hold a JSON array; each element becomes one Instrument, in array order.
        Wrapper[] data = new Gson().fromJson(new InputStreamReader(stream), Wrapper[].class);
        ArrayList<Instrument> list = new ArrayList<Instrument>();
        for (Wrapper e : data) {
            list.add(createInstrument(e));
        }
        return list;
    }

    public boolean contains(Note note) {
        return findNoteIndex(note) != INVALID_INDEX;
    }

    // Finds the note index by comparing MIDI note numbers,
    // returns INVALID_INDEX if none match
    public int findNoteIndex( Note note ) {
        // A null note gives INVALID_INDEX, so contains(null) is false.
        if(note == null){
            return INVALID_INDEX;
        }
        // The first match wins, so when two notes share a MIDI number the lower index is returned.
        // The octave counts: E2 and E4 differ by 24 MIDI numbers and don't match.
        for ( int i = 0; i < noteArrayList.size(); i++ ) {
            if ( noteArrayList.get( i ).getMidiNoteNumber() == note.getMidiNoteNumber() ) {
                return i;
            }
        }
        // Item not found in the list
        return INVALID_INDEX;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the note at the given index, or null if the index is out of range.
     */

    public Note getNote(int index){
        if(noteArrayList == null
                || index < 0
                || index >= noteArrayList.size()){
            return null;
        }

        return noteArrayList.get(index);
    }

    public ArrayList<Note> getNoteArrayList() {
        // This is the instrument's own list, not a copy, so changes made by a caller alter this
        // instrument.
        return noteArrayList;
    }

    public String getSoundsPrefix() {
        return soundsPrefix;
    }

    public int getTransposition() {
        return transposition;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Field names match the JSON keys name, soundsPrefix, notes and transposition, which Gson
     * fills by name.
     */
    private class Wrapper {
        private String name;
        private String soundsPrefix;
        private String[] notes;
        private int transposition;
    }
}
