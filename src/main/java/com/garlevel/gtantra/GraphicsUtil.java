package com.garlevel.gtantra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Drawing helpers. Callers always pass anchor 0: (x, y) is the top-left.
 */
public class GraphicsUtil {
	/** transform value that mirrors the image left to right */
	private static final int TRANS_MIRROR = 2;

	public static void drawBitmap(Canvas g, Bitmap b, int x, int y, int anchor) {
		g.drawBitmap(b, x, y, null);
	}

	/** The paint's alpha applies. */
	public static void drawBitmap(Canvas g, Bitmap b, int x, int y, int anchor, Paint paint) {
		g.drawBitmap(b, x, y, paint);
	}

	/** Fills the rectangle with the paint's colour. */
	public static void fillRect(int x, int y, int width, int height, Canvas g, Paint paint) {
		paint.setStyle(Paint.Style.FILL);
		g.drawRect(x, y, x + width, y + height, paint);
	}

	/** Outlines the rectangle with the paint's colour. */
	public static void drawRect(int x, int y, int width, int height, Canvas g, Paint paint) {
		paint.setStyle(Paint.Style.STROKE);
		g.drawRect(x, y, x + width, y + height, paint);
	}

	/** Draws the whole bitmap; transform 2 mirrors it left to right. */
	public static void drawRegion(Canvas g, Bitmap b, int x, int y, int transform, int anchor) {
		Matrix matrix = new Matrix();
		if (transform == TRANS_MIRROR) {
			matrix.setScale(-1, 1);
			matrix.postTranslate(b.getWidth(), 0);
		}
		matrix.postTranslate(x, y);
		g.drawBitmap(b, matrix, null);
	}

	/**
	 * Fills the pie wedge of the oval in (x, y, width, height). Angles are Android's: degrees,
	 * clockwise from 3 o'clock, so start -240 is lower left and a positive sweep goes over the top.
	 */
	public static void fillArc(Canvas g, int x, int y, int width, int height, int startAngle, int sweepAngle, Paint paint) {
		paint.setStyle(Paint.Style.FILL);
		g.drawArc(new RectF(x, y, x + width, y + height), startAngle, sweepAngle, true, paint);
	}
}
