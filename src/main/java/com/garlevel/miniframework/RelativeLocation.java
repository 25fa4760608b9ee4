package com.garlevel.miniframework;

/**
 * Where a control sits in its parent, in screen pixels: x and y from the layout file (see Util
 * for their meaning in each layout) and an extra y offset, applied at the next realign.
 */
public class RelativeLocation {

	int x, y;
	int additionalPaddingY;

	public void setAdditionalPaddingY(int additionalPaddingY) {
		this.additionalPaddingY = additionalPaddingY;
	}
}
