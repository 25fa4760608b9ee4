package com.garlevel.effectengine;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A rectangle filled with bgColor and outlined with borderColor; a colour of 0 draws nothing.
 */
public class ERect extends EShape {

	public void setX(int x) {
		this.x = x;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setBgColor(int color) {
		bgColor = color;
	}

	public void setBorderColor(int color) {
		borderColor = color;
	}

	void draw(Canvas g, int l, int t, int w, int h) {
		g.drawRect(l, t, l + w, t + h, paint(bgColor, Paint.Style.FILL));
		g.drawRect(l, t, l + w, t + h, paint(borderColor, Paint.Style.STROKE));
	}
}
