package com.garlevel.gtantra;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/**
 * A bitmap font: frame i of the .GT data is the glyph of charset.charAt(i), drawn from its
 * top-left. Glyphs keep their own colours; only the Paint's alpha applies. A space advances a
 * third of the font height; a character the charset lacks is skipped.
 */
public class GFont {
	private GTantra gTantra = new GTantra();
	private String charset;
	private int fontHeight;
	/** Added to the advance of every character drawn, spaces included. */
	public int EXTRA_SPACE_WIDTH = 0;

	public GFont(byte[] gtData, String charset, boolean createImages) {
		gTantra.Load(gtData, createImages);
		this.charset = charset;
		for (int i = 0; i < charset.length(); i++) {
			fontHeight = Math.max(fontHeight, gTantra.getFrameHeight(i));
		}
	}

	/** The fonts carry one look, colour 0, which is their own; no other colour is defined. */
	public void setColor(int color) {
	}

	/** Advance of c including EXTRA_SPACE_WIDTH; 0 for a character the font lacks. */
	public int getCharWidth(char c) {
		if (c == ' ') {
			return fontHeight / 3 + EXTRA_SPACE_WIDTH;
		}
		int i = charset.indexOf(c);
		return i < 0 ? 0 : gTantra.getFrameWidth(i) + EXTRA_SPACE_WIDTH;
	}

	public int getStringWidth(String s) {
		int width = 0;
		for (int i = 0; i < s.length(); i++) {
			width += getCharWidth(s.charAt(i));
		}
		return width;
	}

	/** Tallest glyph among the characters of s. */
	public int getMaxCharHeight(String s) {
		int height = 0;
		for (int i = 0; i < s.length(); i++) {
			int index = charset.indexOf(s.charAt(i));
			if (index >= 0) {
				height = Math.max(height, gTantra.getFrameHeight(index));
			}
		}
		return height;
	}

	public int getStringHeight(String s) {
		return getMaxCharHeight(s);
	}

	public int getFontHeight() {
		return fontHeight;
	}

	/** anchor is always 0: (x, y) is the top-left of the text. */
	public void drawString(Canvas g, String s, int x, int y, int anchor, Paint paint) {
		for (int i = 0; i < s.length(); i++) {
			int index = charset.indexOf(s.charAt(i));
			if (index >= 0) {
				gTantra.drawFrame(g, index, x, y, paint);
			}
			x += getCharWidth(s.charAt(i));
		}
	}

	/**
	 * Wraps s into lines of at most width (breaking at spaces, which may hang past it) and draws
	 * them from the top of the box, each centred in it. Callers pass anchor 272 (top, lines centred).
	 */
	public void drawPage(Canvas g, String s, int x, int y, int width, int height, int anchor, Paint paint) {
		Vector lines = wrap(s, width);
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			drawString(g, line, x + ((width - getStringWidth(line)) >> 1), y + i * fontHeight, 0, paint);
		}
	}

	public int getNumberOfLines(String s, int width, int height) {
		return wrap(s, width).size();
	}

	private Vector wrap(String s, int width) {
		Vector lines = new Vector();
		String words[] = s.split(" ", -1);
		String line = words[0];
		for (int i = 1; i < words.length; i++) {
			String longer = line + " " + words[i];
			if (getStringWidth(longer) > width && line.trim().length() > 0 && words[i].length() > 0) {
				lines.addElement(line);
				line = words[i];
			} else {
				line = longer;
			}
		}
		lines.addElement(line);
		return lines;
	}
}
