/*
 * Told which instrument note, by position, playback has just selected.
 */
package pl.weldevo.simpleguitartuner.tuning;

import pl.weldevo.simpleguitartuner.serialized.Note;

public interface NoteSelectionListener {

    void onNoteSelected(int position, Note note);

}
