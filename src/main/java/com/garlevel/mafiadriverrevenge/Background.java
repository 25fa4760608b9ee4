/*
 * A single shared background object that loads BGIMAGE when it is first created, if that image is
 * not loaded yet. Its update, paint and input methods take no action.
 */
package com.garlevel.mafiadriverrevenge;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Background {

	static Background instance;

	public static Background getInstance() {
		if (instance == null) {
			instance = new Background();
		}
		return instance;
	}

	private Background() {
		if (Constants.BGIMAGE.isNull()) {
			Constants.BGIMAGE.loadImage();
		}
	}

	public void keyRepeated(int keyCode, int gameAction) {

	}

	public void update() 
	{

	}

	public void paint(Canvas g, Paint paint) 
	{
	}

	public boolean isPointerPressed = false;

	public void pointerPressed(int x, int y) {

	}
}
