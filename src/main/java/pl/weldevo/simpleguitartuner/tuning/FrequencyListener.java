/*
 * Receives detected or played frequencies, plus the current note's range, shifted frequency and
 * display name.
 */
package pl.weldevo.simpleguitartuner.tuning;

import pl.weldevo.simpleguitartuner.serialized.Note;

public interface FrequencyListener {

    void onFrequency(double frequency);

    void onNoteUpdate(double minFrequency, double shiftedFrequency, double maxFrequency, String name, Note n);

}
