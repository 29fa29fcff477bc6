/*
 * Draws a note name followed by its octave number as a smaller, slightly lowered figure. setNote
 * fills both strings from a Note. setBaseLineX and setRight recompute the octave size as 0.55 of
 * the current text size. draw paints the name through the base shape, then places the octave
 * number right after the name's measured width. After reset clears the octave text, and while
 * either string is null, draw paints nothing.
 */
package pl.weldevo.simpleguitartuner;

import android.graphics.Canvas;
import android.graphics.Typeface;

import pl.weldevo.simpleguitartuner.serialized.Note;
import pl.weldevo.shapes.TextShape;

public class NoteNameView extends TextShape {

    private final float textScale = 0.55f;
    private String octaveText;
    private float octaveTextSize;
    private float octaveOffset;

    public NoteNameView(Typeface fullFont, int size) {
        super(fullFont, size);
    }

    private boolean hasText() {
        return getText() != null && octaveText != null;
    }

    @Override
    public void setBaseLineX(float baseLineX) {
        super.setBaseLineX(baseLineX);
        // Example: a main text size of 100 gives an octave size of 55.
        octaveTextSize = getTextSize() * textScale;
    }

    @Override
    public void draw(Canvas canvas) {
        if (hasText()) {
            super.draw(canvas);
            getPaint().setTextSize(octaveTextSize);
            // Octave index drawn after the note name, slightly lowered
            canvas.drawText(octaveText,
                    getX() + getTextWidth(),
                    getY() + octaveTextSize / 4f,
                    getPaint());
        }
    }

    public void setNote(Note baseNote, Note.NoteNaming noteNaming) {
        setText(baseNote.getBaseNoteName(noteNaming));
        octaveText = String.format("%d", baseNote.getOctaveIndex());
    }

    @Override
    public void setRight(float right) {
        super.setRight(right);
        octaveTextSize = getTextSize() * textScale;
    }

    public void setOctaveOffset(float octaveOffset) {
        this.octaveOffset = octaveOffset;
    }

    @Override
    public void reset() {
        super.reset();
        octaveText = null;
    }
}
