/*
 * Draws one string centered horizontally on the point that Shape derives from its bounds. Setting
 * the text, the size or the bounds re-runs layout. Layout measures the string, caches where it is
 * drawn, and reports its left and right edges through two overridable hooks.
 */
package pl.weldevo.shapes;

import android.graphics.Canvas;
import android.graphics.Typeface;

public class TextShape extends Shape {

	private String text;
	private float textSize;
	private float baselineOffset;
	private float textWidth;
	private float textX;
	private float textY;

	public TextShape(Typeface tf, int color) {
		setColor(color);
		if (tf != null) {
			getPaint().setTypeface(tf);
		}
	}

	/**
	 * Size is relX (setBounds' second argument) times the given width, e.g. 0.1 × 400 = 40 px, so
	 * bounds must be set first.
	 */
	public void setTextSize(float width) {
		textSize = this.getRelX() * width;
		layout();
	}

	public void draw(Canvas canvas) {
		getPaint().setTextSize(textSize);
		if (text != null) {
			canvas.drawText(text, textX, textY, getPaint());
		}
	}

	public void setText(String text) {
		this.text = text;
		layout();
	}

	public void setTextSizeInPixels(float textSize) {
		this.textSize = textSize;
		layout();
	}

	protected void layout() {
		getPaint().setTextSize(textSize);
		if (text != null) {
			baselineOffset = TextMetrics.baselineOffset(getPaint(), textSize);
			textWidth = TextMetrics.textWidth(getPaint(), text);
			textX = scaledX() - textWidth / 2f;
			// With textSize 40 and descent 10 the offset is 30, so the baseline sits 15 px below
			// scaledY.
			textY = scaledY() + baselineOffset / 2f;
			setBaseLineX(textX);
			setRight(textX + textWidth);
		}
	}

	@Override
	public void setBounds(float y, float x, float width, float height) {
		super.setBounds(y, x, width, height);
		layout();
	}

	/** Called on each layout with the text's left edge. */
	public void setBaseLineX(float baseLineX) {
	}

	/** Called on each layout with the text's right edge. */
	public void setRight(float right) {
	}

	public String getText() {
		return text;
	}

	protected float getTextSize() {
		return textSize;
	}

	protected float getTextWidth() {
		return textWidth;
	}

	protected float getX() {
		return textX;
	}

	protected float getY() {
		return textY;
	}

	/**
	 * Clears only the text; the cached size and position stay, and draw skips null text.
	 */
	public void reset() {
		text = null;
	}
}
