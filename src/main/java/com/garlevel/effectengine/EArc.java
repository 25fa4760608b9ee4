package com.garlevel.effectengine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * An arc of the oval in the bounding box, from startAngle over sweepAngle degrees, clockwise
 * from three o'clock. The fill is a pie slice, the border the open curve.
 */
public class EArc extends EShape {

	int startAngle, sweepAngle;

	void draw(Canvas g, int l, int t, int w, int h) {
		RectF oval = new RectF(l, t, l + w, t + h);
		g.drawArc(oval, startAngle, sweepAngle, true, paint(bgColor, Paint.Style.FILL));
		g.drawArc(oval, startAngle, sweepAngle, false, paint(borderColor, Paint.Style.STROKE));
	}
}
