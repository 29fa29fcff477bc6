/*
 * Connects microphone pitch detection, note selection and settings to the display and the playback
 * controller. startListening runs an AudioDispatcher on its own thread, and each PitchSample goes
 * through the PitchDetector. A changed, in-range frequency is posted to the main looper, where in
 * AUTO mode it can create a new current note. Every note made current gets temperament and concert
 * pitch applied before the FrequencyListener and the controller hear of it. Settings setters
 * forward the change, refresh the current note where it matters, and then save.
 */
package pl.weldevo.simpleguitartuner.tuning;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;

import pl.weldevo.simpleguitartuner.audio.AudioDispatcher;
import pl.weldevo.simpleguitartuner.audio.AudioDispatcherFactory;
import pl.weldevo.simpleguitartuner.audio.AudioEvent;
import pl.weldevo.simpleguitartuner.pitch.PitchDetectionHandler;
import pl.weldevo.simpleguitartuner.pitch.PitchProcessor;
import pl.weldevo.simpleguitartuner.pitch.PitchSample;
import pl.weldevo.simpleguitartuner.serialized.ConcertPitch;
import pl.weldevo.simpleguitartuner.serialized.Instrument;
import pl.weldevo.simpleguitartuner.serialized.Note;
import pl.weldevo.simpleguitartuner.serialized.Temperament;

public class Tuner extends TunerSettingsBinder implements PitchDetectionHandler, NoteIndexListener, SettingsListener {

    private final Handler handler;
    private final PitchDetector detector;
    private TunerController controller;

    private Mode mode;
    private Note currentNote;
    private float lastFrequency;

    private FrequencyListener frequencyListener;
    private SettingsListener settingsListener;

    private AudioDispatcher dispatcher;

    /**
     * controller must be assigned before setCurrentNote and applySettings, which both call it.
     * super.setSettingListener reaches the binder's own method, not the override below that only
     * stores settingsListener.
     */
    public Tuner(Context context, PitchDetector detector, TunerController controller) {
        super(context);
        super.setSettingListener(this);

        this.detector = detector;
        this.controller = controller;

        mode = Mode.OFF;
        handler = new Handler(context.getMainLooper());
        setCurrentNote(Note.createNoteFromMidiId(69));
        applySettings();

    }

    private AudioDispatcher startDispatcher(int audioBuffer, int overlap, float sensitivity, PitchDetectionHandler handler)
            throws IllegalStateException, IllegalArgumentException, Error {

        int sampleRate = findSampleRate();

        AudioDispatcher d = AudioDispatcherFactory.fromDefaultMicrophone(sampleRate, audioBuffer, overlap);
        d.addAudioProcessor(new PitchProcessor(sampleRate, audioBuffer, sensitivity, handler));
        // Audio processing runs on this separate thread, which is why handlePitch posts its
        // results to the main looper before listeners see them.
        new Thread(d, "Audio Dispatcher").start();

        return d;
    }

    private void selectNoteAt(int position) {
        Note note = getSettings().getInstrument().getNote(position);
        // A null note from getNote leaves currentNote unchanged.
        if (note != null) {
            setCurrentNote(note);
        }
    }

    private void setCurrentNote(Note note) {
        this.currentNote = note;
        // Applied before notifying, so listeners get the note's frequencies under the current
        // temperament and concert pitch.
        applyTemperamentAndConcert(note);

        if (frequencyListener != null) {
            frequencyListener.onNoteUpdate(note.getMinFrequencyInNoteRange()
                    , note.getShiftedFrequencyInHz()
                    , note.getMaxFrequencyInNoteRange()
                    , note.getFullNoteName(getSettings().getNoteNaming())
                    , note);
            // In PLAY mode the note's shifted frequency is also sent as if it had been detected.
            if (Mode.PLAY == mode)
                frequencyListener.onFrequency(note.getShiftedFrequencyInHz());
        }

        controller.onNoteChanged(note);
    }

    private boolean isFrequencyChanged(float frequency) {
        // Example: with lastFrequency at 110.000, 110.010 Hz is ignored, while 110.020 Hz is
        // posted and becomes the new reference.
        return Math.abs(frequency - lastFrequency) > 0.015f;
    }

    private void onFrequencyDetected(float frequency) {
        // In AUTO mode, a frequency outside the current note's range, or no note since
        // startListening, builds a new note from the frequency and the concert pitch.
        if (mode == Mode.AUTO && needsNewNote(frequency)) {
            setCurrentNote(Note.createFromFrequencyInHz(frequency, getSettings().getConcertPitch()));
        }
        if (frequencyListener != null) {
            frequencyListener.onFrequency(frequency);
        }
    }

    private boolean needsNewNote(float frequency) {
        return currentNote == null
                || !currentNote.containsFrequency(frequency);
    }

    private void notifyFrequency(float frequency) {
        FrequencyListener l = frequencyListener;
        if (l != null) {
            l.onFrequency(frequency);
        }
    }

    private void onFrequencyUpdate(final float frequency) {
        // need updates in main thread after microphone detection
        onFrequencyDetected(frequency);
    }

    private void applySettings() {
        // Pushes the stored instrument and long-sound choice to the controller and, if one is set,
        // to the settings listener.
        controller.setInstrument(getSettings().getInstrument());
        controller.setLongSounds(getSettings().isLongLengthSounds());

        if (settingsListener != null) {
            settingsListener.setInstrument(getSettings().getInstrument());
            settingsListener.setLongSounds(getSettings().isLongLengthSounds());
        }


    }

    private int findSampleRate() {
        // Tries the rates in order and returns the first for which getMinBufferSize reports a
        // positive size; negative results are error codes for unsupported settings, and 44100 is
        // the fallback.
        for (int rate : new int[]{44100, 48000, 22050, 16000, 11025}) {
            int bufferSize = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (bufferSize > 0) {
                return rate;
            }
        }
        return 44100;
    }

    private void stopDispatcher() {
        if (dispatcher != null) {
            dispatcher.stop();
            dispatcher = null;
        }
    }

    public Mode getMode() {
        return mode;
    }

    @Override
    public void selectNote(int position) {
        // Positions outside the instrument are ignored.
        if (position < 0 || position >= getSettings().getInstrument().getNoteArrayList().size()) {
            return;
        }

        // In AUTO mode detection owns the current note, so only the controller acts on the
        // selection.
        if (getMode() != Mode.AUTO)
            selectNoteAt(position);
        controller.selectNote(position);

        // currentNote is set by the constructor, and again by the first pitch after listening
        // starts.
        notifyFrequency((float) currentNote.getShiftedFrequencyInHz());
    }

    @Override
    public void handlePitch(PitchSample sample, AudioEvent audioEvent) {
        // Every sample reaches the detector, even when the tracked frequency ends up unchanged or
        // out of range.
        detector.process(sample);

        final float frequency = detector.getFrequency();
        // Out-of-range frequencies are dropped without updating lastFrequency.
        if (!(Note.isInFrequencyRange(frequency))) {
              return;
        }

        if (isFrequencyChanged(frequency)) {
            lastFrequency = frequency;
            handler.post(() -> onFrequencyUpdate(frequency));
        }
    }

    public void setFrequencyListener(FrequencyListener frequencyListener) {
        this.frequencyListener = frequencyListener;
    }

    @Override
    public void setSettingListener(SettingsListener settingListener) {
        this.settingsListener = settingListener;
    }

    @Override
    public void setConcertPitch(ConcertPitch concertPitch) {
        if (settingsListener != null) {
            settingsListener.setConcertPitch(concertPitch);
        }
        // The settings listener is told first; re-running setCurrentNote then recomputes the
        // note's frequencies and notifies listeners, as setTemperament also does.
        if (currentNote != null) {
            setCurrentNote(currentNote);
        }
        saveSettings();
    }

    @Override
    public void setInstrument(Instrument instrument) {
        controller.setInstrument(instrument);

        if (settingsListener != null) {
            settingsListener.setInstrument(instrument);
        }

        // The first note of the instrument held in settings becomes current, even in AUTO mode.
        selectNoteAt(0);
        saveSettings();
    }

    public void applyTemperamentAndConcert(Note note) {
        if (note != null) {
            // Mutates the note in place; SoundPoolPlayer also calls this to get the rate for
            // playing a note.
            getSettings().getTemperament().setTemperamentOnNote(note);
            getSettings().getConcertPitch().applyConcertPitchOnNote(note);
        }
    }

    @Override
    public void setTemperament(Temperament temperament) {
        if (settingsListener != null) {
            settingsListener.setTemperament(temperament);
        }
        if (currentNote != null) {
            setCurrentNote(currentNote);
        }
        saveSettings();
    }

    @Override
    public void setLongSounds(boolean longSounds) {
        controller.setLongSounds(longSounds);

        if (settingsListener != null) {
            settingsListener.setLongSounds(longSounds);
        }
        saveSettings();
    }

    public void startListening() throws IllegalStateException {

        // A running dispatcher makes this call do nothing, so repeated starts open the microphone
        // only once.
        if (dispatcher == null) {
            try {
                // History from earlier listening is cleared so that old samples cannot steer the
                // new session.
                detector.reset();
                dispatcher = startDispatcher(12288, 8192, 0.20f, this);
                mode = Mode.AUTO;
                // The screen may show another note than the tracked one (the instrument's first,
                // or a played one), so the first detected pitch always sets the note anew.
                currentNote = null;
            } catch (Exception e) {
                // Exceptions and Errors from opening the microphone both become
                // IllegalStateException, leaving mode unchanged and dispatcher null.
                throw new IllegalStateException("Initialization error AudioRecord from Microphone");
            } catch (Error error) {
                throw new IllegalStateException("Initialization error AudioRecord from Microphone");
            }
        }
    }

    public void pauseListening() {
        // Mode is kept, so resumeListening restarts the microphone; after stopListening sets OFF,
        // resumeListening does nothing.
        stopDispatcher();
    }

    public void stopListening() {
        stopDispatcher();
        mode = Mode.OFF;
    }

    public void resumeListening() {
        if (mode != Mode.OFF) {
            startListening();
        }
    }

    public void resumePlaybackFromTuner() {
        controller.resumePlayback();
    }

    public void pausePlayback() {
        controller.stop();
    }

    /**
     * Stores the notation setting that the caller has changed.
     */
    public void saveNotation() {
        saveSettings();
    }

    public boolean isListening() {
        return mode != Mode.OFF;
    }

    public double getShiftInCents() {
        return getSettings().getConcertPitch().getShiftInCents();
    }

    public boolean isSingleNoteInstrument() {
        return getSettings().getInstrument().getNoteArrayList().size() == 1;
    }

    public enum Mode {
        AUTO,
        MANUAL,
        PLAY,
        OFF
    }
}
