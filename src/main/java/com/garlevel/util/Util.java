package com.garlevel.util;

import android.graphics.Bitmap;

import com.garlevel.mafiadriverrevenge.Constants;

import java.util.Random;

/**
 * Static helpers for scaling, hit tests, angles and game-action keys. Angles are in degrees;
 * positive angles turn clockwise on screen (y grows downwards).
 */
public class Util {

	/**
	 * When true, Constants.port swaps the screen sides and the pointer handlers swap x and y.
	 */
	public static boolean isPortraitMode = false;

	private static Random random = new Random();

	/**
	 * The value at (100 + percent) percent, in int maths. For example, 20 at 100 gives 40 and 10
	 * at -50 gives 5. effectengine.Util and miniframework.Util hand on to this one.
	 */
	public static int getScaleValue(int value, int percent) {
		return value * (100 + percent) / 100;
	}

	public static int approx_distance(int dx, int dy) {
		return Utility.approx_distance(dx, dy);
	}

	public static boolean isInRect(int x, int y, int width, int height, int pointX, int pointY) {
		return Utility.isInRect(x, y, width, height, pointX, pointY);
	}

	/**
	 * True when the two rectangles overlap or touch, whichever is the smaller. A 1x1 bullet point
	 * anywhere on a car hits it.
	 */
	public static boolean isRectCollision(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x1 <= x2 + w2 && x2 <= x1 + w1 && y1 <= y2 + h2 && y2 <= y1 + h1;
	}

	/**
	 * Cosine scaled by 16384 (2^14), for any angle: cos(0) is 16384, cos(-25) equals cos(25).
	 */
	public static int cos(int degrees) {
		return (int) Math.round(Math.cos(Math.toRadians(degrees)) * 16384);
	}

	/**
	 * Rotates every point in place by angle. The pivot is the bottom-left corner (point 3) when
	 * leftPivot is set, the bottom-right corner (point 2) when rightPivot is set, else the centre of
	 * points 0 and 2. Points 0 to 3 are the corners clockwise from top-left.
	 */
	public static void rotatenewPoly(int[] x, int[] y, boolean centrePivot, boolean leftPivot, boolean rightPivot, int angle) {
		int px = leftPivot ? x[3] : rightPivot ? x[2] : (x[0] + x[2]) >> 1;
		int py = leftPivot ? y[3] : rightPivot ? y[2] : (y[0] + y[2]) >> 1;
		double c = Math.cos(Math.toRadians(angle));
		double s = Math.sin(Math.toRadians(angle));
		for (int i = 0; i < x.length; i++) {
			int dx = x[i] - px;
			int dy = y[i] - py;
			x[i] = px + (int) Math.round(dx * c - dy * s);
			y[i] = py + (int) Math.round(dx * s + dy * c);
		}
	}

	/**
	 * Direction from (x1, y1) to (x2, y2): 0 points right, 90 down, -90 up.
	 */
	public static int getAngle(int x1, int y1, int x2, int y2) {
		return (int) Math.round(Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)));
	}

	/**
	 * A number from min to max - 1; (10, 11) always gives 10.
	 */
	public static int getRandomNumber(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static boolean isLeftPressed(int gameAction) {
		return gameAction == Constants.LEFT;
	}

	public static boolean isRightPressed(int gameAction) {
		return gameAction == Constants.RIGHT;
	}

	public static boolean isUpPressed(int gameAction) {
		return gameAction == Constants.UP;
	}

	public static boolean isDownPressed(int gameAction) {
		return gameAction == Constants.DOWN;
	}

	public static boolean isFirePressed(int gameAction) {
		return gameAction == Constants.FIRE;
	}

	/**
	 * A smoothly scaled copy that keeps the source's alpha.
	 */
	public static Bitmap resizeImageWithTransperency(Bitmap image, int width, int height) {
		return Bitmap.createScaledBitmap(image, width, height, true);
	}
}
