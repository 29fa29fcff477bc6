/*
 * Tests whether one pointer of a motion event lies inside the view, comparing its local
 * coordinates with 0 to width and 0 to height, edges included.
 */
package pl.weldevo.touch;

import android.view.MotionEvent;
import android.view.View;

public class TouchHelper {

    public static boolean isPointerInside(MotionEvent e, View v, int pointerIndex) {
        boolean result;
        float x = e.getX(pointerIndex);
        float y = e.getY(pointerIndex);
        result = (x >= 0 && y >= 0 && x <= v.getWidth() && y <= v.getHeight());
        return result;
    }
}
