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
		setColor2(color);
		if (tf != null) {
			getPaint().setTypeface(tf);
		}
	}

	public void setTextScale(float width) {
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

	public void setTextSize2(float textSize) {
		this.textSize = textSize;
		layout();
	}

	protected void layout() {
		getPaint().setTextSize(textSize);
		if (text != null) {
			baselineOffset = TextMetrics.baselineOffset(getPaint(), textSize);
			textWidth = TextMetrics.textWidth(getPaint(), text);
			textX = scaledX() - textWidth / 2f;
			textY = scaledY() + baselineOffset / 2f;
		}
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

	protected float getTextX() {
		return textX;
	}

	protected float getTextY() {
		return textY;
	}

	public void clear() {
		text = null;
	}
}
