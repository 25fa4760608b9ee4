/*
 * Estimates frames per second as 1000 divided by the milliseconds since the previous checkFPS
 * call, using integer division. For example, 16 ms gives 62. It returns 0 when no time has passed.
 */
package com.garlevel.mafiadriverrevenge;

public class FPSChecker {

	private static long timeStored;

	public static long checkFPS() {
		long time = 0;

		long timeDiff = System.currentTimeMillis() - timeStored;
		if (timeDiff != 0L)
			time = 1000L / timeDiff;

		timeStored = System.currentTimeMillis();

		return time;
	}

}
