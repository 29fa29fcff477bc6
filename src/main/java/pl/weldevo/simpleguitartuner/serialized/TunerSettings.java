/*
 * Holds the tuner's user choices and saves them to the default shared preferences as one Gson JSON
 * string under a single key. Defaults take the first entry of each supplied list, and loadSettings
 * rebuilds an instance from the stored JSON. Setters for instrument, temperament and sound length
 * pass the new value on to an attached SettingsListener. setTunerSettingListener also links
 * concert pitch changes to that listener. The listener is transient, so it is not saved and must
 * be attached again after loading.
 */
package pl.weldevo.simpleguitartuner.serialized;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import pl.weldevo.simpleguitartuner.tuning.SettingsListener;

public class TunerSettings {
    private static final String PREFS_KEY = "TunerSettings";
    private Note.NoteNaming noteNaming = Note.NoteNaming.AMERICAN;
    private final ConcertPitch concertPitch = new ConcertPitch();
    private Instrument instrument;
    private Temperament temperament;
    private long version;
    private boolean longLengthSounds;
    private boolean transposingInfoShowed;
    private boolean transposingNotationOn;
    /**
     * Gson skips transient fields, so a loaded instance starts with no listener.
     */
    private transient SettingsListener tunerSettingListener;

    /**
     * Both lists must be non-empty, or get(0) throws IndexOutOfBoundsException; the transposing
     * flags stay at Java's default of false.
     */
    private TunerSettings(ArrayList<Temperament> mTemperaments, ArrayList<Instrument> mInstruments) {
        this.instrument = mInstruments.get(0);
        this.temperament = mTemperaments.get(0);
        this.longLengthSounds = false;
        this.version = 0;
    }


    public static TunerSettings createDefaultTunerSettings(ArrayList<Temperament> mTemperaments, ArrayList<Instrument> mInstruments) {
        return new TunerSettings(mTemperaments, mInstruments);
    }

    /**
     * Returns null when no JSON is stored or when it fails to parse, so the caller has to supply
     * defaults in either case.
     */
    public static TunerSettings loadSettings(Context context) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences != null) {
            String json = sharedPreferences.getString(PREFS_KEY, null);
            if (json != null) {
                try {
                    return gson.fromJson(json, TunerSettings.class);


                } catch (JsonSyntaxException exception) {
                    return null;

                }
            }
        }
        return null;
    }


    public ConcertPitch getConcertPitch() {
        return concertPitch;
    }

    public Instrument getInstrument() {
        return instrument;
    }

    public Note.NoteNaming getNoteNaming() {
        return noteNaming;
    }

    public Temperament getTemperament() {
        return temperament;
    }

    public long getVersion() {
        return version;
    }


    public boolean isLongLengthSounds() {
        return longLengthSounds;
    }

    public boolean isTransposingInfoShowed() {
        return transposingInfoShowed;
    }

    public boolean isTransposingNotationOn() {
        return transposingNotationOn;
    }

    /**
     * Writes every non-transient field, replacing the earlier JSON; apply() commits
     * asynchronously.
     */
    public void save(Context context) {
        Gson gson = new Gson();
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(PREFS_KEY, gson.toJson(this))
                .apply();


    }

    public void setInstrument(Instrument instrument) {
        this.instrument = instrument;
        if (tunerSettingListener != null)
            tunerSettingListener.setInstrument(instrument);

    }

    public void setLongLengthSounds(boolean longLengthSounds) {
        this.longLengthSounds = longLengthSounds;
        if (tunerSettingListener != null)
            tunerSettingListener.setLongSounds(longLengthSounds);
    }


    /**
     * Unlike the instrument and temperament setters, this one does not notify the listener.
     */
    public void setNoteNaming(Note.NoteNaming noteNaming) {
        this.noteNaming = noteNaming;
    }

    public void setTemperament(Temperament temperament) {
        this.temperament = temperament;
        if (tunerSettingListener != null)
            tunerSettingListener.setTemperament(temperament);
    }

    public void setTransposingInfoShowed(boolean transposingInfoShowed, Context context) {
        this.transposingInfoShowed = transposingInfoShowed;
        // Saved at once so the flag is kept even if no other save follows.
        save(context);

    }

    public void setTransposingNotationOn(boolean transposingNotationOn) {
        this.transposingNotationOn = transposingNotationOn;
    }

    public void setTunerSettingListener(SettingsListener tunerSettingListener) {
        this.tunerSettingListener = tunerSettingListener;
        // Each concert pitch change hands the whole ConcertPitch object to the listener; a later
        // call replaces this hook.
        concertPitch.setDataChangedListener(() -> tunerSettingListener.setConcertPitch(concertPitch));

    }
}
