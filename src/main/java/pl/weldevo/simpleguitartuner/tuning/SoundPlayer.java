/*
 * Plays an instrument's note by position and returns false when it cannot, with pause, resume,
 * release and a completion callback.
 */
package pl.weldevo.simpleguitartuner.tuning;

import android.media.MediaPlayer;

import pl.weldevo.simpleguitartuner.serialized.Instrument;

public interface SoundPlayer {

    void setOnCompletionListener(MediaPlayer.OnCompletionListener listener);

    void setInstrument(Instrument instrument);

    void setLooping(boolean looping);

    void pause();

    boolean playNote(Instrument instrument, int position);

    void resume();

    void release();
}
