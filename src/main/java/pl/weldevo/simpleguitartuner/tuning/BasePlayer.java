/*
 * Shared base for sound players: holds the context, the instrument and the looping flag, and turns
 * a note position into a raw resource id. It builds a lowercase resource name from the
 * instrument's sound prefix, the note's American name and a "_long" suffix when looping.
 */
package pl.weldevo.simpleguitartuner.tuning;

import android.content.Context;

import pl.weldevo.simpleguitartuner.serialized.Instrument;
import pl.weldevo.simpleguitartuner.serialized.Note;

public abstract class BasePlayer implements SoundPlayer {
    protected Context context;
    protected Instrument instrument;
    private boolean looping;

    protected BasePlayer(Context context) {
        this.context = context;
    }

    /**
     * Example: prefix "gtr", note "F#2" and looping give "gtr_F#2_long", then "gtr_Fh2_long", then
     * "gtr_fh2_long", since Android resource names allow neither '#' nor capitals.
     */
    private String buildSoundName(Instrument instrument, int position) {
        Note note = instrument.getNoteArrayList().get(position);
        String name = instrument.getSoundsPrefix() + "_";

        name += note.getFullNoteName(Note.NoteNaming.AMERICAN);

        if (isLooping())
            name += "_long";

        name = name.replace("#", "h");

        name = name.toLowerCase();

        return name;
    }

    int getRawResourceId(Instrument instrument, int position) {
        return context.getResources().getIdentifier(
                buildSoundName(instrument, position),
                "raw",
                context.getPackageName());
    }

    @Override
    public void setInstrument(Instrument instrument) {
        this.instrument = instrument;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }
}
