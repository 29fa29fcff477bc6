/*
 * Static helpers that measure with a Paint: the baseline offset as text size minus the font's
 * descent, and the rendered width.
 */
package pl.weldevo.shapes;

import android.graphics.Paint;

public class TextMetrics {

public static float baselineOffset(Paint paint, float textSize) {
	return textSize - paint.getFontMetrics().descent;
}

public static float textWidth(Paint paint, String text) {
	return paint.measureText(text);
}
}
