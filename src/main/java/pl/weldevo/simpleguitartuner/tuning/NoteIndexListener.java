/*
 * Receives a request to select the note at a position in the instrument.
 */
package pl.weldevo.simpleguitartuner.tuning;

public interface NoteIndexListener {

    void selectNote(int position);

}
