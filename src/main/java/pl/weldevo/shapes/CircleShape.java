/*
 * Draws a filled circle with a pixel radius, centered on the point that Shape scales from its
 * relative bounds.
 */
package pl.weldevo.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleShape extends Shape {

	private float radius;

	public CircleShape() {
		getPaint().setStrokeWidth(0f);
		getPaint().setStyle(Paint.Style.FILL);
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public void draw(Canvas canvas) {
		canvas.drawCircle(scaledX(), scaledY(), radius, getPaint());
	}
}
