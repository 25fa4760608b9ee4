/*
 * Paints a bitmap centred over the base control's painting and widens the base preferred size to
 * fit that bitmap.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Control;

/**
 * A button or picture: the icon centred over the background.
 */
public class ImageControl extends Control {

	protected Bitmap icon;

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public int getPreferredWidth() {
		// A null icon counts as 0, so the base width stands; base 40 with a 64-wide icon gives 64.
		return Math.max(super.getPreferredWidth(), icon == null ? 0 : icon.getWidth());
	}

	public int getPreferredHeight() {
		return Math.max(super.getPreferredHeight(), icon == null ? 0 : icon.getHeight());
	}

	public void paint(Canvas g, Paint paint) {
		super.paint(g, paint);
		drawCentred(g, icon, paint);
	}
}
