/*
 * Draws a horizontal cents meter: a 51-tick scale and an arrow bitmap that glides to the spot
 * matching the pitch deviation from the selected note. setFrequency and setNote both go through
 * updateTargetOffset, which turns the note's cents shift into a pixel target and requests a
 * redraw. Each onDrawContent then moves currentOffset one step toward that target via
 * animateOffset, which keeps invalidating until the arrow arrives. onSizeReady has to run before
 * any offset means anything, because margin, scaleWidth and the bitmaps are set there; until the
 * arrow bitmap exists nothing is drawn.
 */
package pl.weldevo.simpleguitartuner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import pl.weldevo.shapes.LineShape;
import pl.weldevo.bitmap.BitmapUtils;
import pl.weldevo.bitmap.SmoothDamper;
import pl.weldevo.simpleguitartuner.serialized.Note;
import pl.weldevo.simpleviolintuner.R;
import pl.weldevo.touch.BaseCanvasView;

public class IndicatorView extends BaseCanvasView {

    private Note note;
    private float margin;
    private float scaleWidth;
    private float stepWidth;
    private float currentOffset;
    private float targetOffset;
    private float emptyArrowOffset;

    private double frequency;
    private Bitmap arrowBitmap;
    private Bitmap arrowEmptyBitmap;

    LineShape scaleLine = new LineShape();
    LineShape minorTicks = new LineShape();
    LineShape majorTicks = new LineShape();
    private Paint paint = new Paint();

    private float strokeWidth;
    private int whiteColor;
    private int redColor;
    private int blueColor;
    private int arrowHeight;
    private boolean targetCentered;

    public IndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private static final float CENT_MIN = -50.0f;
    private static final float CENT_MAX = 50.0f;
    private static final float CENT_DEAD_ZONE = 2.0f;

    /**
     * Returns the arrow's left x for a cents value. The value is clamped to [-50, 50], values
     * within 2 cents of zero snap to zero, and the result is placed linearly across the scale and
     * shifted left by half the arrow width so the arrow's centre lands on the tick. Example:
     * margin 27, scaleWidth 1000, arrow width 40, +25 cents gives 27 + 1000*75/100 - 20 = 757.
     */
    private float centsToOffset(float inCents) {
        float markerWidth = arrowBitmap != null ? (arrowBitmap.getWidth() / 2.0f) : 0.0f;
        inCents = Math.min(CENT_MAX, Math.max(CENT_MIN, inCents));
        if (Math.abs(inCents) < CENT_DEAD_ZONE) inCents = 0.0f;
        return margin + scaleWidth * (inCents + 50.0f) / 100.0f - markerWidth;
    }

    /**
     * One LineShape is reused for every tick by moving its x coordinates before each draw.
     * markerCount runs 0..50 over 50 equal steps, so tick 25 is zero cents and each step is 2
     * cents.
     */
    private void drawMarker(Canvas canvas, LineShape line, int markerCount) {
        line.setStartX(margin + stepWidth * markerCount);
        line.setEndX(margin + stepWidth * markerCount);
        line.draw(canvas);
    }

    // Moves the arrow towards the target offset and keeps redrawing until it is close enough.
    private static final float CONSTANT_SPEED      = 0.66f;
    private static final float SPRING_TIME         = 0.07f;
    private static final float TARGET_SPEED_RATIO  = 8.0f;
    private static final float OFFSET_CHANGE_LIMIT = 1.0f;

    /**
     * Takes one damped step per frame, with the speed capped at an eighth of the canvas width.
     * Once the arrow is within 1 px it snaps exactly to the target and stops invalidating, which
     * ends the redraw loop.
     */
    private void animateOffset(float targetOffset) {
        currentOffset = SmoothDamper.smoothDamp(currentOffset, targetOffset, CONSTANT_SPEED,
                (getCanvasWidth() / TARGET_SPEED_RATIO), SPRING_TIME);

        if (Math.abs(currentOffset - targetOffset) >= OFFSET_CHANGE_LIMIT) {
            postInvalidate();
        } else {
            currentOffset = targetOffset;
        }
    }

    /**
     * Only ticks 10, 20, 31 and 41 change the shared tick styles; every other tick keeps the style
     * set by the last of these. In loop order this gives red for 0..9 (left from tick 41 or from
     * onSizeReady, which sets the same style), blue for 10..19, white for 20..30, blue for 31..40
     * and red for 41..50.
     */
    private void setMarkers(int i) {
        switch (i) {
            case 10:
            case 31:
                setMarkersColors(blueColor);
                minorTicks.setShape(10.0f, 10.0f, arrowHeight, getCanvasHeight() * 0.85f * 0.9f, strokeWidth);
                majorTicks.setShape(0.0f, 0.0f, arrowHeight, getCanvasHeight() * 0.9f, strokeWidth);
                break;
            case 20:
                setMarkersColors(whiteColor);
                minorTicks.setShape(10.0f, 10.0f, arrowHeight, getCanvasHeight() * 0.85f, strokeWidth);
                majorTicks.setShape(0.0f, 0.0f, arrowHeight, getCanvasHeight(), strokeWidth);
                break;
            case 41:
                setMarkersColors(redColor);
                minorTicks.setShape(10.0f, 10.0f, arrowHeight, getCanvasHeight() * 0.85f * 0.85f, strokeWidth);
                majorTicks.setShape(0.0f, 0.0f, arrowHeight, getCanvasHeight() * 0.85f, strokeWidth);
                break;
        }
    }

    private void setMarkersColors(int color){
        minorTicks.setColor(color);
        majorTicks.setColor(color);
    }

    @Override
    protected void onSizeReady() {
        float canvasWidth = getCanvasWidth();
        float canvasHeight = getCanvasHeight();

        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(whiteColor);
        strokeWidth = canvasHeight * 0.045f;
        paint.setStrokeWidth(strokeWidth);

        float scale = canvasHeight / 133.0f;
        arrowBitmap = BitmapUtils.loadResourceScaled(R.drawable.arrow, scale, getResources());
        arrowEmptyBitmap = BitmapUtils.loadResourceScaled(R.drawable.arrow_empty, scale, getResources());

        // The arrow's height sets the y where the scale line and the tops of all ticks start, so
        // the ticks hang below the arrow.
        arrowHeight = arrowBitmap.getHeight();
        scaleLine.setShape(0.0f, getCanvasWidth(), arrowHeight, arrowHeight, strokeWidth);
        scaleLine.setColor(whiteColor);
        minorTicks.setShape(10.0f, 10.0f, arrowHeight, getCanvasHeight() * 0.85f * 0.85f, strokeWidth);
        majorTicks.setShape(0.0f, 0.0f, arrowHeight, getCanvasHeight() * 0.85f, strokeWidth);
        setMarkersColors(redColor);

        margin = strokeWidth * 3.0f;
        scaleWidth = canvasWidth - (margin * 2);
        stepWidth = scaleWidth / 50.0f;

        // This must come after the arrow bitmap loads, because centsToOffset subtracts half its
        // width. Current and target both start at centre, so the first frame needs no animation.
        currentOffset = centsToOffset(0.0f);
        targetOffset = currentOffset;

        emptyArrowOffset = centsToOffset(0.0f);
    }

    /**
     * The last frequency is kept so that setNote can recompute the target without a new reading.
     */
    public void setFrequency(double newFrequency) {
        this.frequency = newFrequency;
        updateTargetOffset(newFrequency);
    }

    @Override
    protected void onDrawContent(Canvas canvas) {
        if (arrowBitmap != null) {
            // The arrow is advanced before it is drawn, so this frame shows the new position.
            animateOffset(targetOffset);
            canvas.drawBitmap(arrowBitmap, currentOffset, 0, paint);
            // When targetCentered is set, the hollow arrow is drawn at the fixed centre position
            // over the moving arrow.
            if(targetCentered)
                canvas.drawBitmap(arrowEmptyBitmap, emptyArrowOffset, 0, paint);

            for (int i = 0; i < 51; i++) {
                setMarkers(i);
                // Every fifth tick (every 10 cents) uses the taller major shape.
                drawMarker(canvas, (i % 5 == 0 ? majorTicks : minorTicks), i);
            }
            scaleLine.draw(canvas);
        }
    }

    @Override
    protected void initAttributes(AttributeSet attributeSet) {
        whiteColor = getResources().getColor(R.color.white);
        redColor = getResources().getColor(R.color.red);
        blueColor = getResources().getColor(R.color.blue);
    }

    public void setNote(Note note) {
        this.note = note;
        updateTargetOffset(frequency);
    }

    /**
     * With no note set, the target stays where it was and no redraw is requested.
     */
    protected void updateTargetOffset(double newFrequency) {
        if (note != null) {
            targetOffset = centsToOffset((float) note.getShiftInCents(newFrequency));
            postInvalidate();
        }
    }

    /**
     * This does not invalidate, so the change shows on the next redraw.
     */
    public void setTargetCenter(boolean targetCentered){
       this.targetCentered = targetCentered;
    }
}
