package com.garlevel.miniframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * What every control has: its id, its place and size on the screen after the last layout, and
 * the button look: the background, or while pressed the selection background with the selection
 * border over it, centred. Controls paint from their own top-left; their container translates.
 */
public class Control {

	int id;
	RelativeLocation location = new RelativeLocation();
	int x, y;
	protected int width, height;
	boolean visible = true;
	boolean selectable;
	/** pressed and the pointer still on it */
	boolean selected;

	private Bitmap bgImage, selectionBgImage, selectionBorderImage;

	public int getId() {
		return id;
	}

	public int getY() {
		return y;
	}

	public RelativeLocation getRelativeLocation() {
		return location;
	}

	/** A hidden control is not painted, not hit and takes no room at the next realign. */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public void setBgImage(Bitmap bgImage) {
		this.bgImage = bgImage;
	}

	public void setSelectionBgImage(Bitmap selectionBgImage) {
		this.selectionBgImage = selectionBgImage;
	}

	public void setSelectionBorderImage(Bitmap selectionBorderImage) {
		this.selectionBorderImage = selectionBorderImage;
	}

	public int getPreferredWidth() {
		return bgImage == null ? 0 : bgImage.getWidth();
	}

	public int getPreferredHeight() {
		return bgImage == null ? 0 : bgImage.getHeight();
	}

	public void paint(Canvas g, Paint paint) {
		drawCentred(g, selected && selectionBgImage != null ? selectionBgImage : bgImage, paint);
		if (selected) {
			drawCentred(g, selectionBorderImage, paint);
		}
	}

	protected void drawCentred(Canvas g, Bitmap image, Paint paint) {
		if (image != null) {
			g.drawBitmap(image, (width - image.getWidth()) >> 1, (height - image.getHeight()) >> 1, paint);
		}
	}

	/** Called on a click, before the event goes out. */
	protected void clicked() {
	}

	void measure() {
		width = getPreferredWidth();
		height = getPreferredHeight();
	}
}
