/*
 * Rectangle that answers whether a point lies in it; per RectF.contains, its right and bottom
 * edges count as outside.
 */
package pl.weldevo.touch;

import android.graphics.RectF;

public class HitArea {
    private RectF bounds = new RectF();

    public HitArea(float left, float top, float right, float bottom) {
        this.bounds.set(left, top, right, bottom);
    }

    public boolean contains(float x, float y) {
        return bounds.contains(x, y);
    }
}
