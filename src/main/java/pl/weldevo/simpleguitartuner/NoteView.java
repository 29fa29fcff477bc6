/*
 * Shows the selected note's name and its target frequency as two text labels, coloured by how
 * close the current pitch is to that note. initAttributes creates both labels and loads the fonts
 * and colours, and onSizeReady positions them. setNote fills the labels, and setCentsOffset
 * recolours them and requests a redraw. setNote must run before setCentsOffset, which reads the
 * note.
 */
package pl.weldevo.simpleguitartuner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import pl.weldevo.shapes.TextShape;
import pl.weldevo.simpleguitartuner.serialized.Note;
import pl.weldevo.simpleviolintuner.R;
import pl.weldevo.touch.BaseCanvasView;

public class NoteView extends BaseCanvasView {
    private Note note;

    private NoteNameView nameLabel;
    private TextShape frequencyLabel;

    private int redColor;
    private int whiteColor;
    private int foundNoteColor;

    public NoteView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    /**
     * Despite the name, this only draws the two labels; all sizing is done in onSizeReady.
     */
    private void updateCanvasSize(Canvas canvas){
        nameLabel.draw(canvas);
        frequencyLabel.draw(canvas);
    }

    @Override
    protected void onSizeReady() {
        // In the layout editor the labels are not positioned; onDrawPreview paints a fill instead.
        if(!isInEditMode()) {
            nameLabel.setBounds(getCanvasWidth(), getCanvasHeight(), 0.49f, 0.31f);
            nameLabel.setTextSize(0.38f);

            frequencyLabel.setBounds(getCanvasWidth(), getCanvasHeight(), 0.5f, 0.74f);
            frequencyLabel.setTextSize(0.28f);
        }
    }

    public void setCentsOffset(double offsetInCents) {
        TextShape colors;
        // The 2-cent tolerance is checked before 10, so a reading that passes both gets white.
        // Readings that pass only the 10-cent check get the gray found colour, and all others are
        // red.
        if(note.isInCentsRange(offsetInCents, 2)) {
            nameLabel.setColor(whiteColor);
            colors = frequencyLabel;
            colors.setColor(whiteColor);
        }
        else if(note.isInCentsRange(offsetInCents, 10)){
            nameLabel.setColor(foundNoteColor);
            colors = frequencyLabel;
            colors.setColor(foundNoteColor);
        }
        else {
            nameLabel.setColor(redColor);
            colors = frequencyLabel;
            colors.setColor(redColor);
        }

        postInvalidate();
    }

    @Override
    protected void onDrawContent(Canvas canvas) {
        updateCanvasSize(canvas);
    }

    @Override
    protected void initAttributes(AttributeSet attributeSet) {
        redColor = getResources().getColor(R.color.red);
        whiteColor = getResources().getColor(R.color.white);
        foundNoteColor = getResources().getColor(R.color.gray_found_note_color);

        nameLabel = new NoteNameView(Typeface.createFromAsset(getResources().getAssets(), "font.ttf"), redColor);
        frequencyLabel = new TextShape(Typeface.createFromAsset(getResources().getAssets(), "Roboto-Regular.ttf"), redColor);
    }

    public void setNote(Note note, Note.NoteNaming noteNaming) {
        this.note = note;
        nameLabel.setNote(note, noteNaming);
        // String.format without a locale uses the default one, so the decimal separator follows
        // the device locale.
        frequencyLabel.setText(String.format("%.2f Hz", note.getShiftedFrequencyInHz()));
        postInvalidate();
    }

    /**
     * Clears both labels and redraws; the stored note stays set.
     */
    public void reset() {
        nameLabel.reset();
        frequencyLabel.reset();
        postInvalidate();
    }

    @Override
    protected void onDrawPreview(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#0000DDAA"));
    }
}
