/*
 * Returns 1000 over the milliseconds since the previous call, so 16 ms gives 62.5.
 */
package com.garlevel.util;

public class FPSChecker {

	private static long timeStored;

	public static double checkFPS() {
		double fps = 1000.0 / (System.currentTimeMillis() - timeStored);
		timeStored = System.currentTimeMillis();
		return fps;
	}
}
