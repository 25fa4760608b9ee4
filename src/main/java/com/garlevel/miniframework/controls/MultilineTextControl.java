package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;

/**
 * Text of a fixed width: it starts a new line at each "\n", wraps each part to the width, and
 * centres every line. Its height is that of all its lines.
 */
public class MultilineTextControl extends TextControl {

	private int wrapWidth;

	public MultilineTextControl(GFont font, int wrapWidth) {
		super(font);
		this.wrapWidth = wrapWidth;
	}

	public int getPreferredWidth() {
		return wrapWidth;
	}

	public int getPreferredHeight() {
		return paintLines(null, null);
	}

	public void paint(Canvas g, Paint paint) {
		paintLines(g, paint);
	}

	/** Paints the lines when g is given; gives the height they take. */
	private int paintLines(Canvas g, Paint paint) {
		int y = 0;
		String parts[] = text.split("\n");
		for (int i = 0; i < parts.length; i++) {
			int height = font.getNumberOfLines(parts[i], wrapWidth, Integer.MAX_VALUE) * font.getFontHeight();
			if (g != null) {
				font.drawPage(g, parts[i], 0, y, wrapWidth, height, 272, paint);
			}
			y += height;
		}
		return y;
	}
}
