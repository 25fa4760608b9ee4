/*
 * Draws one string in its GFont centred on the base painting, sized at least to that string's
 * width and the font's height.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.miniframework.Control;

/**
 * One line of text centred over the background.
 */
public class TextControl extends Control {

	protected GFont font;
	protected String text = "";

	public TextControl(GFont font) {
		this.font = font;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getPreferredWidth() {
		return Math.max(super.getPreferredWidth(), font.getStringWidth(text));
	}

	public int getPreferredHeight() {
		return Math.max(super.getPreferredHeight(), font.getFontHeight());
	}

	public void paint(Canvas g, Paint paint) {
		super.paint(g, paint);
		// Half of the spare room centres the text: width 100 and a string 60 wide give x 20.
		font.drawString(g, text, (width - font.getStringWidth(text)) >> 1, (height - font.getFontHeight()) >> 1, 0, paint);
	}
}
