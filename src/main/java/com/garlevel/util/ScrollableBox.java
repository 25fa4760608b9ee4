package com.garlevel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;

import java.util.Vector;

/**
 * A text wrapped to a width and shown through a window of a given height; a drag scrolls it.
 * The arrow is shown at the window's bottom right while more text lies below.
 */
public class ScrollableBox {

	private GFont font;
	private int width;
	private int height;
	private Bitmap arrow;
	private int lineHeight;
	private Vector lines = new Vector();
	private int scrollY = 0;
	private int lastY;

	/**
	 * The text keeps its "\n" breaks and is wrapped at spaces. A null text shows nothing; a
	 * negative height shows nothing until setHeight.
	 *
	 * @param lineGap pixels between lines
	 */
	public ScrollableBox(String text, GFont font, int width, int height, Bitmap arrow, int lineGap) {
		this.font = font;
		this.width = width;
		this.height = height;
		this.arrow = arrow;
		lineHeight = font.getFontHeight() + lineGap;
		if (text == null) {
			return;
		}
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf('\n', start);
			if (end == -1) {
				end = text.length();
			}
			wrap(text.substring(start, end));
			start = end + 1;
		}
	}

	/**
	 * Adds one paragraph as lines no wider than width; a word wider than width gets a line of its
	 * own.
	 */
	private void wrap(String paragraph) {
		String line = "";
		String[] words = paragraph.trim().split(" +");
		for (int i = 0; i < words.length; i++) {
			String next = line.length() == 0 ? words[i] : line + " " + words[i];
			if (line.length() > 0 && font.getStringWidth(next) > width) {
				lines.addElement(line);
				next = words[i];
			}
			line = next;
		}
		lines.addElement(line);
	}

	/**
	 * Height of the whole wrapped text in pixels.
	 */
	public int getActualHeight() {
		return lines.size() * lineHeight;
	}

	public void setHeight(int height) {
		this.height = height;
		scroll(0);
	}

	/**
	 * Draws the visible part of the text with its top left at (x, y).
	 */
	public void paint(Canvas g, int x, int y, Paint paint) {
		if (height <= 0) {
			return;
		}
		g.save();
		g.clipRect(x, y, x + width, y + height);
		for (int i = scrollY / lineHeight; i < lines.size() && i * lineHeight - scrollY < height; i++) {
			font.drawString(g, (String) lines.elementAt(i), x, y + i * lineHeight - scrollY, 0, paint);
		}
		g.restore();
		if (arrow != null && scrollY < getActualHeight() - height) {
			g.drawBitmap(arrow, x + width - arrow.getWidth(), y + height - arrow.getHeight(), paint);
		}
	}

	public void pointerPressed(int x, int y) {
		lastY = y;
	}

	/**
	 * Dragging up shows the text further down.
	 */
	public void pointerDragged(int x, int y) {
		scroll(lastY - y);
		lastY = y;
	}

	private void scroll(int dy) {
		scrollY = Math.max(0, Math.min(scrollY + dy, getActualHeight() - height));
	}
}
