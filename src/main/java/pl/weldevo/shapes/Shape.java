/*
 * Base for drawable shapes, holding a relative position and size plus one anti-aliased Paint that
 * subclasses configure and draw with.
 */
package pl.weldevo.shapes;

import android.graphics.Paint;

public abstract class Shape {

    private float relX;
    private float relY;
    private float relWidth;
    private float relHeight;
    private Paint paint = new Paint();

    public Shape() {
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1f);
        paint.setFilterBitmap(true);
        paint.setDither(true);

    }

    /**
     * Multiplies relX (setBounds' second argument) by relHeight, e.g. setBounds(0.5f, 0.25f, 200,
     * 100) gives 0.25 × 100 = 25.
     */
    protected float scaledY() {
        return getRelX() * getRelHeight();
    }

    public void setBounds(float y, float x, float width, float height) {
        this.relX = x;
        this.relY = y;
        this.relWidth = width;
        this.relHeight = height;
    }

    public void setColor(int color) {
        getPaint().setColor(color);
    }

    /**
     * Multiplies relY (setBounds' first argument) by relWidth; with the example above, 0.5 × 200 =
     * 100.
     */
    protected float scaledX() {
        return getRelY() * getRelWidth();
    }

    protected float getRelX() {
        return this.relX;
    }

    protected float getRelY() {
        return this.relY;
    }

    protected float getRelWidth() {
        return this.relWidth;
    }

    protected float getRelHeight() {
        return this.relHeight;
    }

    protected Paint getPaint() {
        return this.paint;
    }
}
