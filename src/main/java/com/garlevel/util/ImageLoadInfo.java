package com.garlevel.util;

import android.graphics.Bitmap;

/**
 * One image file of the game, loaded through Resources when first needed. Constants builds these
 * while it loads, before Resources.init, so the constructor only stores the name.
 */
public class ImageLoadInfo {

	private String fileName;
	/**
	 * Resources.RESIZE_*: bit 1 scales the width, bit 2 the height to the screen.
	 */
	private byte resizeType;
	private Bitmap image;

	public ImageLoadInfo(String fileName, byte resizeType) {
		this.fileName = fileName;
		this.resizeType = resizeType;
	}

	public void loadImage() {
		image = Resources.loadResizeImage(fileName,
				(resizeType & Resources.RESIZE_ONLY_WIDTH) != 0 ? Resources.ACTUL_IMAGE_WIDTH_RESOLUTION : -1,
				(resizeType & Resources.RESIZE_ONLY_HEIGHT) != 0 ? Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION : -1);
	}

	public boolean isNull() {
		return image == null;
	}

	/**
	 * Drops the bitmap without recycling it: menus may still hold it.
	 */
	public void clear() {
		image = null;
	}

	/**
	 * Loads the image first if it isn't loaded.
	 */
	public Bitmap getImage() {
		if (image == null) {
			loadImage();
		}
		return image;
	}

	public int getWidth() {
		return getImage().getWidth();
	}

	public int getHeight() {
		return getImage().getHeight();
	}
}
