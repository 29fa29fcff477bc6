/*
 * Base for custom views that draw only once their canvas has a positive size. Each onDraw first
 * compares the canvas size with the stored one and calls onSizeReady when it changes to a positive
 * width and height. It then draws through onDrawContent at runtime, or through onDrawPreview
 * inside a layout editor.
 */
package pl.weldevo.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseCanvasView extends View {

    private float canvasWidth;
    private float canvasHeight;
    private boolean zeroSize;

    public BaseCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // This runs inside the superclass constructor, so a subclass's initAttributes executes
        // before that subclass's own field initializers and constructor body.
        if (!isInEditMode())
            initAttributes(attrs);
        else
            initEditModeAttributes(attrs);
    }

    private void updateCanvasSize(Canvas canvas) {
        int newW = canvas.getWidth();
        int newH = canvas.getHeight();

        boolean sizeChanged = false;
        if (newW != canvasWidth) {
            sizeChanged = true;
        }
        if (newH != canvasHeight) {
            sizeChanged = true;
        }
        if (sizeChanged) {
            canvasWidth = newW;
            canvasHeight = newH;
            // onSizeReady fires only on a change to a positive size, so shrinking to zero and
            // growing back calls it again.
            if (canvasWidth > 0 && canvasHeight > 0) {
                zeroSize = false;
                onSizeReady();
            } else {
                zeroSize = true;
            }
        }
    }

    protected abstract void onSizeReady();

    protected abstract void onDrawContent(Canvas canvas);

    protected abstract void initAttributes(AttributeSet attrs);

    protected void onDrawPreview(Canvas canvas) {
    }

    protected void initEditModeAttributes(AttributeSet attrs) {
    }

    public float getCanvasHeight() {
        return this.canvasHeight;
    }

    public float getCanvasWidth() {
        return this.canvasWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateCanvasSize(canvas);
        if (!zeroSize) {
            if (!isInEditMode()) {
                onDrawContent(canvas);
            } else {
                onDrawPreview(canvas);
            }
        }
    }
}
