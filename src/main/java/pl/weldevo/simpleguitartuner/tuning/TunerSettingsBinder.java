/*
 * Connects tuner settings to Android spinners and text labels. The constructor loads temperaments
 * and instruments from assets, loads the saved settings, and replaces them with defaults when none
 * exist or their version isn't 0. Each bind method fills a spinner through StyledSpinnerAdapter,
 * selects the current value, and writes each later selection back into the settings. Bound
 * spinners are kept in a list so resetSettings can move them all back to their first item, and the
 * pitch labels are redrawn after every concert-pitch shift.
 */
package pl.weldevo.simpleguitartuner.tuning;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import pl.weldevo.simpleguitartuner.serialized.Instrument;
import pl.weldevo.simpleguitartuner.serialized.Note;
import pl.weldevo.simpleguitartuner.serialized.Temperament;
import pl.weldevo.simpleguitartuner.serialized.TunerSettings;
import pl.weldevo.simpleviolintuner.R;

public class TunerSettingsBinder {

    private final Context context;
    private TextView frequencyView;
    private TextView shiftView;
    private Typeface typeface;
    /**
     * A value of zero here, or in the two colour fields below, means "not set", and the adapter
     * then leaves the platform style in place.
     */
    private float itemTextSize = 0;
    private int itemTextColor = 0;
    private int dropDownTextColor = 0;

    private TunerSettings settings;
    private SettingsListener settingListener;

    /**
     * The adapters are built over these same lists, so a spinner position is an index into them.
     */
    ArrayList<Temperament> temperaments;
    ArrayList<Instrument> instruments;

    private ArrayList<String> lengthLabels;
    private Spinner instrumentSpinner;

    private final ArrayList<Spinner> spinners = new ArrayList<Spinner>();

    // ========================================================================

    public TunerSettingsBinder(Context context) {
        this.context = context;

        // If either asset fails to open, both lists fall back to the defaults, even when the
        // temperaments had already loaded.
        try {
            temperaments = Temperament.load(context.getAssets().open("temperaments.json"));
            instruments = Instrument.load(context.getAssets().open("instruments.json"));
        } catch (IOException e) {
            temperaments = Temperament.createDefaultTemperaments();
            instruments = Instrument.createDefaultInstruments();
        }

        settings = TunerSettings.loadSettings(context);


        // Settings saved under any other version are replaced by defaults, which are saved at
        // once.
        if (settings == null || settings.getVersion() != 0) {
            createDefaultSettings();
            // update the saved settings
            saveSettings();
        }

        // Position 0 means short and position 1 means long, matching the mapping in
        // bindLengthSpinner.
        lengthLabels = new ArrayList<>();
        lengthLabels.add(context.getString(R.string.shortSound));
        lengthLabels.add(context.getString(R.string.longSound));
    }

    private void createDefaultSettings() {
        settings = TunerSettings.createDefaultTunerSettings(temperaments, instruments);
    }

    private void resetSpinners() {
        for (Spinner spinner : spinners) {
            spinner.setSelection(0);
        }
        refreshLabels();

    }

    private void refreshLabels() {
        // Pattern "0" with at most one fraction digit: 440.0 shows as "440" and 441.25 as "441.2"
        // (half-even rounding). English symbols keep '.' as the decimal point.
        DecimalFormat df = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        df.setMaximumFractionDigits(1);

        if (frequencyView != null)
            frequencyView.setText(df.format(getSettings().getConcertPitch().getFrequency()));

        if (shiftView != null) {
            double val = getSettings().getConcertPitch().getShiftInCents();
            // Values in (-0.1, 0] would round to zero but still print with a minus sign, so they
            // are set to 0.0 first. Example: -0.04 would show "-0".
            if (val > -0.1 && val <= 0.0) {
                val = 0.0;
            }
            shiftView.setText(df.format(val));
        }
    }

    <T> int indexOfIgnoreCase(Object t, Collection<T> list) {
        // Items are compared by their toString text, ignoring case. With no match the method
        // returns 0, so the spinner selects the first entry.
        Object[] arr = list.toArray();
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].toString().equalsIgnoreCase(t.toString())) {
                return i;
            }
        }
        return 0;
    }

    public void shiftPitchByHz(double hz) {
        getSettings().getConcertPitch().shiftByHz(hz);
        refreshLabels();
    }

    public void setItemTextSize(float itemTextSize) {
        this.itemTextSize = itemTextSize;
    }

    public void setItemTextColors(int itemTextColor, int dropDownColor) {
        this.itemTextColor = itemTextColor;
        this.dropDownTextColor = dropDownColor;
    }

    public void setItemTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    // ========================================================================

    public void bindTemperamentSpinner(Spinner spinner) {
        spinner.setAdapter(new StyledSpinnerAdapter<Temperament>(getContext(), R.layout.spinner_item, temperaments));
        // The saved temperament is matched by its name, so it selects the list entry with the same
        // name even when it is a different object.
        spinner.setSelection(indexOfIgnoreCase(getSettings().getTemperament(), temperaments));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> adapter, View view, int i, long id) {
                // The position indexes temperaments directly, because the adapter lists the same
                // elements in the same order.
                Temperament t = temperaments.get(i);
                getSettings().setTemperament(t);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinners.add(spinner);
    }

    public void setLabels(TextView frequencyView, TextView shiftView) {
        this.frequencyView = frequencyView;
        this.shiftView = shiftView;

        refreshLabels();
    }

    public void setSettingListener(SettingsListener listener) {
        settingListener = listener;
        // The listener is also kept in a field, so resetSettings can attach it to the new settings
        // object.
        getSettings().setTunerSettingListener(listener);
    }

    public void shiftPitchByCents(double cents) {
        getSettings().getConcertPitch().shiftByCents(cents);
        refreshLabels();
    }

    public void bindNoteNamingSpinner(Spinner noteNamingSpinner) {
        noteNamingSpinner.setAdapter(new StyledSpinnerAdapter<Note.NoteNaming>(getContext(), R.layout.spinner_item, Note.NoteNaming.values()));
        // An ordinal works as a position because the adapter lists values() in declaration order.
        noteNamingSpinner.setSelection(getSettings().getNoteNaming().ordinal());

        noteNamingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> adapter, View view, int i, long id) {
                Note.NoteNaming selection = Note.NoteNaming.values()[i];
                getSettings().setNoteNaming(selection);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinners.add(noteNamingSpinner);
    }

    public void bindLengthSpinner(Spinner lengthSpinner) {
        lengthSpinner.setAdapter(new StyledSpinnerAdapter<String>(getContext(), R.layout.spinner_item, lengthLabels));
        // Long sounds select position 1 and short sounds position 0, the order set in
        // lengthLabels.
        lengthSpinner.setSelection(getSettings().isLongLengthSounds() ? 1 : 0);

        lengthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> adapter, View view, int i, long id) {
                if (i == 1)
                    getSettings().setLongLengthSounds(true);
                else
                    getSettings().setLongLengthSounds(false);
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinners.add(lengthSpinner);
    }

    public void bindInstrumentSpinner(Spinner instrumentSpinner) {
        this.instrumentSpinner = instrumentSpinner;
        instrumentSpinner.setAdapter(new StyledSpinnerAdapter<Instrument>(getContext(), R.layout.spinner_item, instruments));
        instrumentSpinner.setSelection(indexOfIgnoreCase(getSettings().getInstrument(), instruments));

        instrumentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> adapter, View view, int i, long id) {
                Instrument instrument = instruments.get(i);
                getSettings().setInstrument(instrument);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinners.add(instrumentSpinner);
    }

    /**
     * Applies the typeface, the text size in raw pixels and the colours, each only when set. The
     * drop-down rows use dropDownTextColor, while the closed spinner uses itemTextColor.
     */
    class StyledSpinnerAdapter<T> extends ArrayAdapter<T> {

        public StyledSpinnerAdapter(Context context, int textViewResourceId, List<T> objects) {
            super(context, textViewResourceId, objects);
        }

        public StyledSpinnerAdapter(Context context, int textViewResourceId, T[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) super.getDropDownView(position, convertView, parent);

            if (typeface != null) tv.setTypeface(typeface);
            if (itemTextSize > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
            if (dropDownTextColor != 0) tv.setTextColor(dropDownTextColor);
            return tv;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) super.getView(position, convertView, parent);

            if (typeface != null)
                tv.setTypeface(typeface);

            if (itemTextSize > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);

            if (itemTextColor != 0) tv.setTextColor(itemTextColor);

            return tv;
        }
    }

    // ========================================================================

    public TunerSettings getSettings() {
        return settings;
    }

    // ========================================================================

    Context getContext() {
        return context;
    }

    // ========================================================================


    public void saveSettings() {
        // Persists the current settings object, which resetSettings may have replaced just before.
        getSettings().save(getContext());
    }

    /**
     * Defaults are saved before the spinners reset. The new settings object keeps the registered
     * listener, so each reset selection still reaches it.
     */
    public void resetSettings() {
        createDefaultSettings();
        if (settingListener != null)
            getSettings().setTunerSettingListener(settingListener);
        saveSettings();
        resetSpinners();
    }
}
