package com.garlevel.effectengine;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A shape of an effect layer. x, y, width and height are the bounding box, top left relative to
 * the effect's anchor, at zoom 0 and unrotated. The shape is drawn only on the steps from..to.
 */
public abstract class EShape {

	static final Paint PAINT = new Paint();

	int x, y, width, height;
	int bgColor, borderColor;
	int from, to;

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	abstract void draw(Canvas g, int l, int t, int w, int h);

	/**
	 * Draws the shape with the canvas already moved to the anchor. Position and size are scaled
	 * by the zoom with the same rule the callers use for their hit boxes.
	 */
	void draw(Canvas g, int zoom) {
		draw(g, Util.getScaleValue(x, zoom), Util.getScaleValue(y, zoom),
				Util.getScaleValue(width, zoom), Util.getScaleValue(height, zoom));
	}

	static Paint paint(int color, Paint.Style style) {
		PAINT.setColor(color);
		PAINT.setStyle(style);
		PAINT.setStrokeWidth(2);
		return PAINT;
	}
}
