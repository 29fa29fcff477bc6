/*
 * Draws an instrument's notes as vertical string lines, each with a circle and a name label, over
 * a background bitmap, and lets the user tap a note to select it. setInstrument builds four
 * parallel arrays indexed by note position: labels, lines, circles and hit areas. onSizeReady lays
 * them out again once the canvas size is known and loads a vertically centred crop of the
 * background. onFrequency recolours each note by whether the incoming frequency falls in its
 * range, and onPressAt reports tapped indices to the NoteIndexListener. Drawing and frequency
 * callbacks read notes, so setInstrument must come first.
 */
package pl.weldevo.simpleguitartuner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;

import pl.weldevo.shapes.LineShape;
import pl.weldevo.shapes.CircleShape;
import pl.weldevo.bitmap.BitmapUtils;
import pl.weldevo.simpleguitartuner.serialized.Instrument;
import pl.weldevo.simpleguitartuner.serialized.Note;
import pl.weldevo.simpleguitartuner.tuning.FrequencyListener;
import pl.weldevo.simpleguitartuner.tuning.NoteIndexListener;
import pl.weldevo.simpleviolintuner.R;
import pl.weldevo.touch.BaseCanvasView;
import pl.weldevo.touch.HitArea;
import pl.weldevo.touch.TouchHandler;
import pl.weldevo.touch.TouchListener;

public class InstrumentView extends BaseCanvasView
        implements TouchListener, FrequencyListener {
    private Bitmap backgroundBitmap;

    private Typeface typeface;
    private int granatColor;
    private int yellowColor;
    private int whiteColor;
    private int redColor;

    private ArrayList<Note> notes;
    private NoteNameView[] noteLabels;
    private LineShape[] stringLines;
    private CircleShape[] noteCircles;
    private HitArea[] touchAreas;

    private NoteIndexListener noteClickListener;
    public InstrumentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Places note i using fractions of the canvas. x spreads the notes evenly from 0.24 to 0.74 of
     * the width, and y alternates between 0.2 for even i and 0.75 for odd i. Example: with 4 notes
     * the spacing is 0.5/3 ≈ 0.167, so x = 0.24, 0.407, 0.573, 0.74.
     */
    private void layoutNote(NoteNameView noteName, LineShape stringLine, CircleShape noteCircle, int i) {
        float scaleY = i % 2 == 0 ? 0.2f : 0.75f;
        float shiftX = 0.24f;

        // A single note stands in the middle of that span.
        float baseX = notes.size() > 1 ? i * (0.50f / (notes.size() - 1)) + shiftX : shiftX + 0.25f;
        float baseY = scaleY;

        // The hit square reaches 7% of the width on each side of the note centre, and the same
        // value is passed as the circle radius. On a 1080 px canvas that is ±75.6 px.
        float hitSize = getCanvasWidth() * 0.07f;
        touchAreas[i] = new HitArea(getCanvasWidth() * baseX - hitSize,
                getCanvasHeight() * baseY - hitSize,
                getCanvasWidth() * baseX + hitSize,
                getCanvasHeight() * baseY + hitSize);


        noteName.setBounds(getCanvasWidth(), getCanvasHeight(), baseX - 0.01f, baseY);
        noteName.setTextSize(0.12f);
        // The octave offset shrinks by 1.5% of the width for each label character. A two-character
        // label gets (0.110 - 0.030) * width = 0.08 * width.
        noteName.setOctaveOffset((0.110f - (noteName.getText().length() * 0.015f)) * getCanvasWidth());

        noteCircle.setBounds(getCanvasWidth(), getCanvasHeight(), baseX, baseY + 0.005f);
        noteCircle.setRadius(hitSize);

        // The string is a vertical line at the note's x across the full height, 1% of the width
        // thick.
        stringLine.setShape(getCanvasWidth() * baseX, getCanvasWidth() * baseX, 0, getCanvasHeight(), getCanvasWidth() * 0.01f);
    }

    /**
     * All four arrays are replaced and sized to notes.size(). Every index-based method here
     * depends on their lengths matching.
     */
    private void setupNotes(Instrument instrument, Note.NoteNaming noteNaming) {
        notes = instrument.getNoteArrayList();
        int noteNum = notes.size();

        noteLabels = new NoteNameView[noteNum];
        stringLines = new LineShape[noteNum];
        noteCircles = new CircleShape[noteNum];
        touchAreas = new HitArea[noteNum];

        for (int i = 0; i < noteNum; ++i) {
            Note note = notes.get(i);

            NoteNameView noteName = new NoteNameView(typeface, yellowColor);
            noteLabels[i] = noteName;
            stringLines[i] = new LineShape();
            noteCircles[i] = new CircleShape();

            noteName.setColor(yellowColor);
            noteName.setNote(note, noteNaming);
            layoutNote(noteName, stringLines[i], noteCircles[i], i);
        }
    }

    @Override
    protected void onSizeReady() {
        // Layout depends on canvas size, so it is redone here. If no instrument is set yet, this
        // is skipped and setupNotes lays out with whatever size is current.
        if (noteLabels != null) {
            for (int i = 0; i < noteLabels.length; ++i) {
                layoutNote(noteLabels[i], stringLines[i], noteCircles[i], i);
            }
        }

        // The background is sampled by canvas width over 1080 and then cropped to the canvas
        // height around its vertical centre. Example: a 2000 px tall bitmap on a 1600 px canvas
        // gives margin 200, so rows 200..1799 are kept.
        backgroundBitmap = BitmapUtils.loadResourceSampled(
                R.drawable.instrument_background, getCanvasWidth() / 1080.0f, getResources());

        int bitmapMargin = (int)((backgroundBitmap.getHeight() - getCanvasHeight()) / 2.0f);
        if (bitmapMargin > 0 && (int) getCanvasHeight() <= backgroundBitmap.getHeight()) {
            @SuppressWarnings("SuspiciousNameCombination")
            Bitmap newBitmap = Bitmap.createBitmap(backgroundBitmap, 0, bitmapMargin, backgroundBitmap.getWidth(), (int) getCanvasHeight());
            backgroundBitmap = newBitmap;
        }
    }

    @Override
    public void onFrequency(double frequency) {
        // Each note is recoloured on its own from its range check, so the previous highlight
        // clears when the frequency moves out.
        for (int i = 0; i < notes.size(); ++i) {
            setNoteFound(i, notes.get(i).containsFrequency(frequency));
        }
        postInvalidate();
    }

    @Override
    public void onNoteUpdate(double frequency, double shiftedFrequencyInHz, double centsOffset, String noteName, Note note) {
    }

    @Override
    public void onPressAt(float x, float y) {
        // Every hit area that contains the point is reported, so overlapping areas each fire
        // selectNote. The listener must be set before the first press.
        for (int i = 0; i < touchAreas.length; ++i)
            if(touchAreas[i].contains(x,y))
                noteClickListener.selectNote(i);
    }

    @Override
    public void onReleaseAt(float x, float y) {
    }

    @Override
    public void onRelease() {
    }

    /**
     * A found note gets a granat label with white line and circle. Otherwise it reverts to a
     * yellow label with red line and circle.
     */
    protected void setNoteFound(int noteIndex, boolean found) {
        if (found) {
            noteLabels[noteIndex].setColor(granatColor);
            stringLines[noteIndex].setColor(whiteColor);
            noteCircles[noteIndex].setColor(whiteColor);
        } else {
            noteLabels[noteIndex].setColor(yellowColor);
            stringLines[noteIndex].setColor(redColor);
            noteCircles[noteIndex].setColor(redColor);
        }
    }

    @Override
    protected void onDrawContent(Canvas canvas) {
        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, 0, 0, null);
        }

        // Lines are drawn first, then circles, then labels, so the text sits on top.
        for (int i = 0; i < notes.size(); ++i) {
            stringLines[i].draw(canvas);
            noteCircles[i].draw(canvas);
            noteLabels[i].draw(canvas);
        }
    }

    @Override
    protected void initAttributes(AttributeSet attributeSet) {
        typeface = Typeface.createFromAsset(getResources().getAssets(), "font.ttf");

        granatColor = getResources().getColor(R.color.granat);
        yellowColor = getResources().getColor(R.color.yellow_light);
        whiteColor = getResources().getColor(R.color.white);
        redColor = getResources().getColor(R.color.red);

        // The touch handler forwards events to onPressAt, onReleaseAt and onRelease.
        setOnTouchListener(new TouchHandler(this));
    }

    void setInstrument(Instrument instrument, Note.NoteNaming noteNaming, boolean multipleNotes, ImageView noteNamingSpinnerImageView) {
        // Rebuilds the note arrays and lays them out at the current canvas size, then requests a
        // redraw.
        setupNotes(instrument, noteNaming);

        postInvalidate();
    }

    /**
     * The labels keep the concert-pitch names in this version, so the view only redraws.
     */
    public void setTransposingNotationOn(boolean transposingNotationOn) {
        postInvalidate();
    }

    public void setTouchEnabled(boolean enabled) {

    }

    /**
     * Returns true as soon as any note's range contains the frequency, and false for an empty note
     * list.
     */
    public boolean hasFrequency(double frequencyInHz) {
        for (int i = 0; i < notes.size(); ++i) {
            if (notes.get(i).containsFrequency(frequencyInHz)) {
                return true;
            }
        }
        return false;
    }

    public void setNoteClickedListener(NoteIndexListener listener) {
        noteClickListener = listener;
    }
}
