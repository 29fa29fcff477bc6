/*
 * Shows a centred start or stop label and, while not paused, three arrow images on each side that
 * cycle through frames. onSizeReady must run before drawing: it builds the paint, sizes the text
 * at 0.4 of the canvas height, and loads the arrows scaled to the canvas width along with their
 * mirrored copies. onDrawContent draws the label and, unless paused, the arrows, then schedules
 * the next frame. showStart and showStop swap the label and the paused flag.
 */
package pl.weldevo.simpleguitartuner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import pl.weldevo.bitmap.BitmapUtils;
import pl.weldevo.simpleviolintuner.R;
import pl.weldevo.shapes.TextMetrics;
import pl.weldevo.touch.BaseCanvasView;

public class StartTuneView extends BaseCanvasView {
    private Paint paint;
    private Bitmap[] arrowBitmaps;
    private Bitmap[] mirroredArrowBitmaps;
    private float textWidth;
    private float textHeight;
    private int arrowWidth;
    private int arrowHeight;
    private int frameIndex = 0;
    /**
     * Frame sequence 0,1,2,1,0, so each arrow grows and shrinks back; frameIndex only grows and is
     * wrapped by the modulo when read.
     */
    private int[] pattern = {0, 1, 2, 1, 0};
    private long lastFrameTime;
    private boolean paused;
    private String text;

    public StartTuneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Draws the animated arrows on both sides of the text
    private void updateCanvasSize(Canvas canvas) {
        for (int i = 0; i < 3; i++) {
            // Arrow i reads the pattern 3 steps later than arrow i-1: at frameIndex 0 the three
            // read pattern[0], pattern[3] and pattern[6 % 5], giving bitmaps 0, 1, 1. The extra
            // minus arrowWidth puts the bitmap's right edge at the gap, so the nearest arrow ends
            // 0.66 arrow widths left of the text.
            canvas.drawBitmap(arrowBitmaps[pattern[(frameIndex + i * 3) % pattern.length]],
                    getCanvasWidth() / 2f - textWidth / 2 - arrowWidth * 2 * (i + 0.33f) - arrowWidth,
                    getCanvasHeight() / 2f - arrowHeight / 2,
                    paint
            );
        }
        for (int i = 0; i < 3; i++) {
            // Mirrored arrows anchor their left edge at the same distances to the right of the
            // text.
            canvas.drawBitmap(mirroredArrowBitmaps[pattern[(frameIndex + i * 3) % pattern.length]],
                    getCanvasWidth() / 2f + textWidth / 2 + arrowWidth * 2 * (i + 0.33f),
                    getCanvasHeight() / 2f - arrowHeight / 2,
                    paint
            );
        }

        // The frame advances only when more than 240 ms have passed, so redraws from other sources
        // do not speed the animation up.
        if (System.currentTimeMillis() - lastFrameTime > 240) {
            lastFrameTime = System.currentTimeMillis();
            frameIndex++;
        }

        // The loop keeps itself going only while unpaused, because onDrawContent skips this method
        // when paused; after showStop no further redraws are scheduled from here.
        postInvalidateDelayed(240);
    }

    private void drawTitle(Canvas canvas) {
        // Centres the text horizontally; the y baseline is shifted down by half the text height so
        // the text sits vertically centred. The width is measured for the text shown now.
        textWidth = TextMetrics.textWidth(paint, text);
        float x = getCanvasWidth() / 2f - textWidth / 2;
        float y = textHeight / 2 + getCanvasHeight() / 2f;
        canvas.drawText(text, x, y, paint);
    }

    @Override
    protected void onSizeReady() {
        if (!isInEditMode()) {
            paint = new Paint();
            paint.setColor(getResources().getColor(R.color.yellow_light));
            float textSize = 0.4f * getCanvasHeight();
            paint.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "font.ttf"));
            paint.setTextSize(textSize);
            textHeight = TextMetrics.baselineOffset(paint, textSize);
            arrowBitmaps = new Bitmap[3];
            mirroredArrowBitmaps = new Bitmap[3];

            // Scale against a 1080 px reference width: a 540 px wide canvas gives 0.5.
            float factor = getCanvasWidth() / 1080f;
            arrowBitmaps[0] = BitmapUtils.loadResourceSampled(R.drawable.arrow_1, factor, getResources());
            arrowBitmaps[1] = BitmapUtils.loadResourceSampled(R.drawable.arrow_2, factor, getResources());
            arrowBitmaps[2] = BitmapUtils.loadResourceSampled(R.drawable.arrow_3, factor, getResources());

            for (int i = 0; i < mirroredArrowBitmaps.length; i++) {
                mirroredArrowBitmaps[i] = BitmapUtils.flip(arrowBitmaps[i], BitmapUtils.FlipDirection.HORIZONTAL);
            }

            arrowWidth = arrowBitmaps[0].getWidth();
            arrowHeight = arrowBitmaps[0].getHeight();
        }
    }

    @Override
    protected void onDrawContent(Canvas canvas) {
        drawTitle(canvas);
        if (!paused) {
            updateCanvasSize(canvas);
        }
    }

    @Override
    protected void initAttributes(AttributeSet attrs) {
        text = getResources().getString(R.string.start_tune);
    }

    public void showStart() {
        text = getResources().getString(R.string.start_tune);
        paused = false;
        postInvalidate();
    }

    public void showStop() {
        text = getResources().getString(R.string.stop_tune);
        paused = true;
        postInvalidate();
    }

}
