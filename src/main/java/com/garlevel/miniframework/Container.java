package com.garlevel.miniframework;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/**
 * A group of controls laid out free, in a column or in a row (see Util). Hidden and removed
 * controls take no room.
 */
public class Container extends Control {

	static final int FREE = 0, COLUMN = 1, ROW = 2;

	int layout = COLUMN;
	Vector<Control> children = new Vector<Control>();

	/** Removes one direct child; the others close up at the next realign. */
	public void removeChildren(Control child) {
		children.removeElement(child);
	}

	/** A column or row takes the size of its visible children with their gaps. */
	void measure() {
		width = 0;
		height = 0;
		for (Control c : children) {
			if (c.visible) {
				c.measure();
				if (layout == ROW) {
					width += c.location.x + c.width;
					height = Math.max(height, c.height);
				} else {
					width = Math.max(width, c.width);
					height += c.location.y + c.location.additionalPaddingY + c.height;
				}
			}
		}
	}

	void place() {
		int next = layout == ROW ? x : y;
		for (Control c : children) {
			if (c.visible) {
				int dy = c.location.y + c.location.additionalPaddingY;
				if (layout == FREE) {
					c.x = x + c.location.x - (c.width >> 1);
					c.y = y + dy;
				} else if (layout == COLUMN) {
					c.x = x + ((width - c.width) >> 1) + c.location.x;
					c.y = next + dy;
					next = c.y + c.height;
				} else {
					c.x = next + c.location.x;
					c.y = y + ((height - c.height) >> 1) + dy;
					next = c.x + c.width;
				}
				if (c instanceof Container) {
					((Container) c).place();
				}
			}
		}
	}

	public void paint(Canvas g, Paint paint) {
		for (Control c : children) {
			if (c.visible) {
				g.save();
				g.translate(c.x - x, c.y - y);
				c.paint(g, paint);
				g.restore();
			}
		}
	}

	/** The top-most visible selectable control at the point, however deep. */
	Control controlAt(int pointX, int pointY) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Control c = children.elementAt(i);
			Control found = null;
			if (!c.visible) {
				continue;
			} else if (c instanceof Container) {
				found = ((Container) c).controlAt(pointX, pointY);
			} else if (c.selectable && pointX >= c.x && pointX < c.x + c.width && pointY >= c.y && pointY < c.y + c.height) {
				found = c;
			}
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	Control find(int id) {
		if (this.id == id) {
			return this;
		}
		for (Control c : children) {
			Control found = c instanceof Container ? ((Container) c).find(id) : c.id == id ? c : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
