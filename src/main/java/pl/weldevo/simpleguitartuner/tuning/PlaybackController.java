/*
 * Steps through the instrument's notes for playback. Each position is played repeatCount times,
 * and every completion from the SoundPlayer advances to the next play. togglePlayback starts or
 * stops the sequence, selectNote and resumePlayback move within it, and each played position is
 * reported to the NoteSelectionListener.
 */
package pl.weldevo.simpleguitartuner.tuning;

import android.media.MediaPlayer;

import pl.weldevo.simpleguitartuner.serialized.ConcertPitch;
import pl.weldevo.simpleguitartuner.serialized.FlavoursConst;
import pl.weldevo.simpleguitartuner.serialized.Instrument;
import pl.weldevo.simpleguitartuner.serialized.Note;
import pl.weldevo.simpleguitartuner.serialized.Temperament;

public class PlaybackController implements MediaPlayer.OnCompletionListener, TunerController {

    private final SoundPlayer player;
    private NoteSelectionListener listener;

    private int noteIndex;
    private int repeatCount;
    private long lastCompletionTime;

    private boolean playing;
    private Instrument instrument;

    public PlaybackController(SoundPlayer player, NoteSelectionListener listener) {
        this.player = player;
        this.listener = listener;
        // Registering here makes each finished sound call onCompletion, which is what advances the
        // sequence.
        player.setOnCompletionListener(this);
    }

    private void playNoteAt(int position) {
        // A note that cannot play yet (sounds still loading, no tuner) ends the sequence, since no
        // completion would come to advance it.
        if (!player.playNote(instrument, position))
            playing = false;
        if (listener != null) {
            listener.onNoteSelected(position, instrument.getNoteArrayList().get(position));
        }
    }

    private void stopPlayback() {
        playing = false;
        player.pause();
    }

    private void startPlayback() {
        playing = true;
        playNext();
    }

    private void playNext() {
        // noteIndex counts plays; dividing by repeatCount and wrapping by the note count gives the
        // position. With 6 notes and repeatCount 2, indices 0-1 play note 0, 2-3 play note 1, and
        // 12 wraps back to 0. A single-note instrument keeps noteIndex fixed, and both divisors
        // must be nonzero.
        int noteCount = instrument.getNoteArrayList().size() * repeatCount;
        int position = (noteIndex / repeatCount) % (noteCount / repeatCount);
        if (noteCount == repeatCount) {
            playNoteAt(position);
        } else {
            playNoteAt(position);
            noteIndex++;
        }
    }

    private void restartSequence() {
        playNext();
    }

    @Override
    public void resumePlayback() {
        // While a sequence runs, the next note plays; otherwise the player is resumed, which for
        // SoundPoolPlayer reloads its sounds.
        if (playing) {
            restartSequence();
        } else {
            player.resume();
        }
    }

    @Override
    public void selectNote(int position) {
        // Because noteIndex counts plays, position * 2 makes the next playNext start at that note
        // when repeatCount is 2.
        noteIndex = position * 2;

        if (playing) {
            playNext();
        } else {
            playNoteAt(position);
        }
    }

    public void setListener(NoteSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setConcertPitch(ConcertPitch pitch) {

    }

    @Override
    public void setInstrument(Instrument instrument) {
        this.instrument = instrument;

        repeatCount = FlavoursConst.getPlayEachSoundManagerRepeatsCount(instrument);

        player.setInstrument(instrument);
    }

    @Override
    public void onNoteChanged(Note note) {

    }

    @Override
    public void setTemperament(Temperament temperament) {

    }

    @Override
    public void setLongSounds(boolean longSounds) {
        player.setLooping(longSounds);
    }

    @Override
    public void stop() {
        // After release the player needs resume or a new instrument before it can play again.
        player.release();
        playing = false;
    }

    public boolean togglePlayback() {
        if (playing) {
            stopPlayback();
        } else {
            startPlayback();
        }
        // Returns the state after the toggle, which is already false if the first note could not
        // be played.
        return playing;
    }

    public void stopIfPlaying() {
        if (playing) {
            stopPlayback();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (playing) {
            // A completion less than 1500 ms after the last accepted one is ignored; the first
            // always passes, as lastCompletionTime starts at 0.
            if (System.currentTimeMillis() - lastCompletionTime >= 1500) {
                lastCompletionTime = System.currentTimeMillis();
                playNext();
            }
        }
    }
}
