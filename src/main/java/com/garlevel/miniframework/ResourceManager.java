package com.garlevel.miniframework;

import android.graphics.Bitmap;

import com.garlevel.gtantra.GFont;

import java.util.HashMap;

/**
 * The font and image slots a menu fills before its layout is loaded; the layout names slots.
 */
public class ResourceManager {

	private static ResourceManager instance;

	private HashMap<Integer, GFont> fonts = new HashMap<Integer, GFont>();
	private HashMap<Integer, Bitmap> images = new HashMap<Integer, Bitmap>();

	public static ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	public void clear() {
		fonts.clear();
		images.clear();
	}

	public void setFontResource(int slot, GFont font) {
		fonts.put(slot, font);
	}

	public void setImageResource(int slot, Bitmap image) {
		images.put(slot, image);
	}

	GFont getFont(int slot) {
		return fonts.get(slot);
	}

	Bitmap getImage(int slot) {
		return images.get(slot);
	}
}
