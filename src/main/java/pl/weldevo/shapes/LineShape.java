/*
 * Draws a line between two points given directly in canvas coordinates, so the bounds from Shape
 * play no part.
 */
package pl.weldevo.shapes;

import android.graphics.Canvas;

public class LineShape extends Shape {

	private float startX;
	private float endX;
	private float startY;
	private float endY;

	public void setStartX(float startX) {
		this.startX = startX;
	}

	/**
	 * Arguments run startX, endX, startY, endY rather than x/y pairs; the stroke width goes into
	 * the shared paint.
	 */
	public void setShape(float startX, float endX, float startY, float endY,
			float strokeWidth) {
		this.startX = startX;
		this.endX = endX;
		this.startY = startY;
		this.endY = endY;
		getPaint().setStrokeWidth(strokeWidth);
	}

	public void draw(Canvas canvas) {
		canvas.drawLine(startX, startY, endX, endY, getPaint());
	}

	public void setEndX(float endX) {
		this.endX = endX;
	}
}
