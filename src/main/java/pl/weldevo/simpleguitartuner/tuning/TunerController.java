/*
 * Settings, note selection and playback control that Tuner forwards to; onNoteChanged reports each
 * note that Tuner makes current.
 */
package pl.weldevo.simpleguitartuner.tuning;

import pl.weldevo.simpleguitartuner.serialized.Instrument;
import pl.weldevo.simpleguitartuner.serialized.Note;

public interface TunerController extends SettingsListener, NoteIndexListener {

    void resumePlayback();

    @Override
    void selectNote(int position);

    @Override
    void setInstrument(Instrument instrument);

    void onNoteChanged(Note note);

    void stop();

}
