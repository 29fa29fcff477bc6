/*
 * Plays instrument notes from raw sound resources through a SoundPool. setInstrument loads one
 * sample per note into a new pool, and playNote refuses until every load has completed. Each note
 * plays at a rate of shifted over base frequency, so one recording follows the temperament and
 * concert pitch that the Tuner applies. Completion is posted after a fixed delay.
 */
package pl.weldevo.simpleguitartuner.tuning;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;

import pl.weldevo.simpleguitartuner.serialized.Instrument;
import pl.weldevo.simpleguitartuner.serialized.Note;

public class SoundPoolPlayer extends BasePlayer {

    private Tuner tuner;
    private MediaPlayer.OnCompletionListener completionListener;

    private SoundPool soundPool;
    private int[] soundIds;
    private int loadedCount;
    private boolean allLoaded;
    private int streamId;


    public SoundPoolPlayer(Context context) {
        super(context);
    }

    /**
     * allLoaded turns true once the completed-load count reaches the number of notes requested.
     */
    private void countLoaded(int total) {
        loadedCount++;
        if (loadedCount >= total) {
            allLoaded = true;
        }
    }

    private void onLoadComplete(int total, SoundPool soundPool, int sampleId, int status) {
        countLoaded(total);

    }

    private void loadSounds(Instrument instrument) {
        unloadSounds();

        final int total = instrument.getNoteArrayList().size();
        soundIds = new int[total];
        // The new pool counts its own loads, so nothing plays until all of them have completed.
        loadedCount = 0;
        allLoaded = false;

        // A fresh pool per instrument with up to 10 simultaneous streams; soundIds keeps each load
        // at its note's position.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        for (int i = 0; i < total; i++) {
            soundIds[i] = soundPool.load(context, getRawResourceId(instrument, i), 1);
            soundPool.setOnLoadCompleteListener((soundPool1, sampleId, status) ->
                    onLoadComplete(total, soundPool1, sampleId, status));
        }
    }

    private void unloadSounds() {
        if (soundPool != null && soundIds != null) {
            for (int id : soundIds) {
                soundPool.unload(id);
            }
            soundPool.release();
            soundPool = null;
            soundIds = null;
        }
    }

    private void notifyCompletion() {
        completionListener.onCompletion(null);
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setTuner(Tuner tuner) {
        this.tuner = tuner;
    }

    @Override
    public void setInstrument(Instrument instrument) {
        super.setInstrument(instrument);
        loadSounds(instrument);
    }

    @Override
    public void pause() {
        if (soundPool != null) {
            soundPool.pause(streamId);
        }
    }

    @Override
    public boolean playNote(Instrument instrument, int position) {
        if (soundPool == null || !allLoaded || tuner == null) {
            return false;
        }

        Note note = instrument.getNote(position);
        tuner.applyTemperamentAndConcert(note);

        // Example: a base of 440 Hz shifted to 442 Hz gives a rate of about 1.0045, so the sample
        // plays slightly faster and higher.
        float rate = (float) (note.getShiftedFrequencyInHz() / note.getBaseFrequencyInHz());

        streamId = soundPool.play(soundIds[position], 1.0f, 1.0f, 0, 0, rate);

        if (completionListener != null) {
            // The no-argument Handler uses the calling thread's looper; the completion callback
            // fires getCompletionDelay ms after play, whatever the sound's length.
            Handler h = new Handler();
            h.postDelayed(
                    () -> notifyCompletion(),
                    getCompletionDelay());
        }

        return true;
    }

    @Override
    public void resume() {
        // Rebuilds the pool from scratch, so playNote returns false until all sounds have
        // reloaded.
        if (instrument != null) {
            loadSounds(instrument);
        }
    }

    @Override
    public void release() {
        unloadSounds();
    }

    public int getCompletionDelay() {
        // Long looping sounds get 5200 ms; 1500 ms matches the minimum gap PlaybackController
        // accepts between completions.
        return isLooping() ? 5200 : 1500;
    }
}
