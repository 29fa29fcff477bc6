/*
 * A named set of cent offsets per pitch class, read from JSON by Gson. setTemperamentOnNote looks
 * up a note's American pitch-class name in the map and writes the offset found there into the
 * note.
 */
package pl.weldevo.simpleguitartuner.serialized;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class Temperament {

    // ========================================================================

    private String name;
    private Map<String, Double> shifts;

    // ========================================================================

    public static ArrayList<Temperament> createDefaultTemperaments() {
        // Every pitch class has a 0.0 shift, so notes keep their equal-tempered frequencies.
        String def = "[ { \"name\": \"Equal tempered\", \"shifts\": { \"C\": 0.0, \"C#\": 0.0, \"D\": 0.0, \"D#\": 0.0, \"E\": 0.0, \"F\": 0.0, \"F#\": 0.0, \"G\": 0.0, \"G#\": 0.0, \"A\": 0.0, \"A#\": 0.0, \"B\": 0.0 } }]";
        return new ArrayList<Temperament>(Arrays.asList(new Gson().fromJson(def, Temperament[].class)));
    }

    static Temperament createTemperament(String def) {
        return new Gson().fromJson(def, Temperament.class);
    }

    public static ArrayList<Temperament> load(InputStream stream) {
        return new ArrayList<Temperament>(Arrays.asList(new Gson().fromJson(new InputStreamReader(stream), Temperament[].class)));
    }

    public String getName() {
        return name;
    }

    public void setTemperamentOnNote(Note note) {
        String noteName = note.getBaseNoteName(Note.NoteNaming.AMERICAN);
        // The map lookup is case-sensitive, so keys must match the American names exactly. A name
        // missing from the map leaves the note's current shift unchanged rather than resetting it
        // to 0.
        if (noteName != null) {
            Double shiftInCents = shifts.get(noteName);
            if (shiftInCents != null) {
                note.setTemperamentShiftInCents(shiftInCents);
            }
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
