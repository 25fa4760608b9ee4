/*
 * Draws the scrolling road as a column of strip bitmaps, each scaled by a zoom percent that grows
 * with screen y, and holds a singleton with one LineWalker tracking the top strip. update resets
 * that walker's z from the engine's calculateZ and advances it by the user car's y speed. isOver
 * restarts it at the y from getActualY once it passes the end of the first strip, so the strips
 * wrap. paint fills the screen black and stacks scaled strips from the walker's y to the bottom of
 * the screen, with the bitmap chosen by the current level's BackGroundType.
 */
package com.garlevel.movingobject;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.LevelGenerator;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeEngine;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Resources;

import java.util.Vector;

public class Road {
	/**
	 * Strip top in unscaled units; initStripLineWalkerVector scales it once by IMG_Y_SCALE.
	 */
	private int[] stripArrayY = { -36 };
	private int[] newstripArrayY;

	static Road instance = null;
	private Vector stripLinewalkerVector;
	int maxZ = 1;
	/**
	 * Zoom runs from 100 percent at y = 0 toward maxzoom.
	 */
	private float minzoom = 100;
	private float maxzoom;
	public boolean isUpdateEnable = true;

	public Road() {

		
		setMaxValue();
		stripLinewalkerVector = new Vector();
		maxZ = MafiaDriverRevengeEngine.getInstance().calculateZ(Constants.DIVIDER_STRIP_X_ARRAY[0],
				Constants.LAYER_ARRAY[0], Constants.DIVIDER_STRIP_X_ARRAY, Constants.LAYER_ARRAY, false);
		initStripLineWalkerVector();
	}

	/**
	 * Every listed directory sets 187; any other name leaves maxzoom at 0.
	 */
	private void setMaxValue() {
		if (Resources.getResDirectory().equals("lres") ) {
			maxzoom =187 ;
			return;
		} else if (Resources.getResDirectory().equals("mres")) {
			maxzoom = 187;
			return;
		} else if (Resources.getResDirectory().equals("hres")) {
			maxzoom = 187;
			return;
		} else if (Resources.getResDirectory().equals("xres")) {
			maxzoom = 187;
			return; 
		}
	}

	/**
	 * Created on the first call, so Constants and MafiaDriverRevengeEngine must be ready by then.
	 */
	public static Road getInstance() {
		if (instance == null)
			instance = new Road();
		return instance;
	}

	public Vector getStripLinewalkerVector() {
		return stripLinewalkerVector;
	}

	public void update() {
			// Every walker's z comes from the first walker's position, not its own.
			for (int i = stripLinewalkerVector.size() - 1; i >= 0; i--) {

				((LineWalker) stripLinewalkerVector.elementAt(i)).resetZ(
						MafiaDriverRevengeEngine.getInstance().calculateZ(
								((LineWalker) stripLinewalkerVector.elementAt(0)).getX(),
								((LineWalker) stripLinewalkerVector.elementAt(0)).getY(),
								Constants.DIVIDER_STRIP_X_ARRAY, Constants.LAYER_ARRAY, true),
						maxZ);
				((LineWalker) stripLinewalkerVector.elementAt(i)).update(UserCar.getInstance().getYSpeed());
				isOver((LineWalker) stripLinewalkerVector.elementAt(i));
			}
	
	}

	public void paint(Canvas g, Paint paint) {
		paint.setColor(Color.BLACK);
		GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, g, paint);
		paintStrips(g, paint);
	}

	private void paintStrips(Canvas g, Paint paint) {

		// Each step is the truncated strip height at y, so each strip starts where the previous
		// one ended.
		for (int y = ((LineWalker) stripLinewalkerVector.elementAt(0)).getY(); y < Constants.SCREEN_HEIGHT; y += (int)getheight(getImageStrip(), y)) {

				// x is the centre; paintImage subtracts half the scaled width.
				paintImage(g, paint, getImageStrip(), Constants.SCREEN_WIDTH >> 1, y);
		}

	}

	public void isOver(LineWalker stripLinewalker) {

		float endpoint = getendPoint();

		// endpoint is the bottom of a strip placed at stripArrayY[0]. Reaching it re-inits the
		// first walker on the same path at a new y.
		if (((LineWalker) stripLinewalkerVector.firstElement()).getY() >= endpoint) {

			int y = getActualY();
			((LineWalker) stripLinewalkerVector.firstElement()).init(Constants.DIVIDER_STRIP_X_ARRAY[0], y,
					Constants.DIVIDER_STRIP_X_ARRAY[Constants.DIVIDER_STRIP_X_ARRAY.length - 1],
					Constants.LAYER_ARRAY[Constants.LAYER_ARRAY.length - 1], maxZ, maxZ, 90);
		}
	}

	/**
	 * Scans up one pixel at a time from stripArrayY[0] and returns the first y whose strip bottom
	 * reaches the walker. Example with a constant height of 100: start -36 and walker 70 stop at
	 * -30, since -30 + 100 = 70.
	 */
	public int getActualY() {
		int walkerY = ((LineWalker) stripLinewalkerVector.firstElement()).getY();
		int y = stripArrayY[0];
		float stripEndY = y + getheight(getImageStrip(), y);
		while (stripEndY < walkerY) {
			y++;
			stripEndY = y
					+ getheight(getImageStrip(), y);
		}

		return y;
	}

	public float getendPoint() {
		return stripArrayY[0] + getheight(getImageStrip(), stripArrayY[0]);

	}

	private void initStripLineWalkerVector() {
		for (int i = 0; i < stripArrayY.length; i++) {
			stripArrayY[i] = Util.getScaleValue(stripArrayY[i], Constants.IMG_Y_SCALE);
		}

		if (stripLinewalkerVector.isEmpty()) {
			for (int i = 0; i < stripArrayY.length; i++) {

				stripLinewalkerVector.addElement(new LineWalker());

				((LineWalker) stripLinewalkerVector.lastElement()).init(Constants.DIVIDER_STRIP_X_ARRAY[0],
						stripArrayY[i],
						Constants.DIVIDER_STRIP_X_ARRAY[Constants.DIVIDER_STRIP_X_ARRAY.length - 1],
						Constants.LAYER_ARRAY[Constants.LAYER_ARRAY.length - 1], maxZ, maxZ, 90);
			}
		}
	}


	/**
	 * Float division, unlike the integer zoom in PickUps. Example: a background 870 high gives 870
	 * / 87 = 10, so y = 200 gives 120 percent.
	 */
	public float getZoomCount(int y) {
		return (minzoom + y / (Constants.BGIMAGE.getHeight() / (maxzoom - minzoom)));
	}

	public int getvlcZoomCount(int y) {

		// Integer result of -29 at y = 0. A background 600 high gives y / 10 - 29, so y = 300
		// gives 1; backgrounds under 60 high make the divisor 0.
		return ((y / (Constants.BGIMAGE.getHeight() / (60)) - 29));
	}

	public void paintImage(Canvas g, Paint paint, Bitmap img, int x, int y) {
		float resizePercent = getZoomCount(y);
		float width = (float) img.getWidth();
		float height = (float) img.getHeight();
		float newWidth = (width * resizePercent) / 100;
		float newHeight = (height * resizePercent) / 100;
		float scaleWidth = newWidth / width;
		float scaleHeight = newHeight / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);
		matrix.postTranslate(x - 0.5f * (newWidth), y);

		g.drawBitmap(img, matrix, paint);

		// On level 31 an effect from ROADS_EFFECTS_GROUP is also painted at each strip row.
		if (LevelGenerator.getInstance().getCurrentlevel() == 31) {
			Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.VLC_EFFECT_ID).paint(g, Constants.SCREEN_WIDTH >> 1, y,
					true, 0, getvlcZoomCount(y), 0, 0, paint);
		}
	}

	public Bitmap getImageStrip() {
		Bitmap image = null;
		// BackGroundType values outside 0 to 3 return null, and getheight then throws
		// NullPointerException.
		switch (LevelGenerator.BackGroundType[LevelGenerator.getInstance().getCurrentlevel()]) {
		case 0: {
			image = Constants.strip1.getImage();
			break;
		}
		case 1: {
			image = Constants.strip2.getImage();
			break;
		}
		
		case 2: {
			image = Constants.strip3.getImage();
			break;
		}
		case 3: {
			image = Constants.strip4.getImage();
			break;
			
		}
		}
		return image;
	}

	private void createnewstripArray(int starty) {
		// Counts the strips needed to pass the screen bottom, adds two, then fills successive
		// tops. For example, five strips give seven entries.
		int k = 0;
		int y = starty;
		while (y < Constants.SCREEN_HEIGHT) {
			
			y = y + (int)getheight(getImageStrip(), y);
			k++;
		}
		k++;
		k++;

		y = starty;

		newstripArrayY = new int[k];

		newstripArrayY[0] = y;

		for (int i = 1; i < newstripArrayY.length; i++) {
			newstripArrayY[i] = newstripArrayY[i - 1] + (int)getheight(getImageStrip(), newstripArrayY[i - 1]);
			

		}

	}

	public int[] getNewstripArrayY() {
		return newstripArrayY;
	}

	public float getstartHeight() {
		

		// Needs newstripArrayY to be built first.
		return getheight(getImageStrip(), newstripArrayY[0]);
	}

	public float getstartwidth() {

		return getwidth(getImageStrip(), newstripArrayY[0]);

	}

	/**
	 * Example: a bitmap 50 high at 120 percent gives 60.
	 */
	public float getheight(Bitmap img, int y) {
		float resizePercent = getZoomCount(y);
		float height = (float) img.getHeight();
		float newHeight = (height * resizePercent) / 100;
		return newHeight;
	}

	public float getwidth(Bitmap img, int y) {
		float resizePercent = getZoomCount(y);

		float width = (float) img.getWidth();
		float newWidth = (width * resizePercent) / 100;
		return newWidth;
	}

}
