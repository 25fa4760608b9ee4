package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;

/**
 * An image button with a second icon shown while toggle-selected; a click flips it.
 */
public class ToggleIconControl extends ImageControl {

	private Bitmap otherIcon;
	private boolean toggleSelected;

	public ToggleIconControl(Bitmap toggledIcon) {
		otherIcon = toggledIcon;
	}

	public void setIsToggleSelected(boolean toggleSelected) {
		if (toggleSelected != this.toggleSelected) {
			Bitmap shown = icon;
			icon = otherIcon;
			otherIcon = shown;
			this.toggleSelected = toggleSelected;
		}
	}

	protected void clicked() {
		setIsToggleSelected(!toggleSelected);
	}
}
