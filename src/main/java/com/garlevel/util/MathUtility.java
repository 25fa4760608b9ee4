/*
 * Static helpers for integer hit tests between circles, points and rectangle or box corners, plus
 * a sine table indexed by degree. Every test compares squared distances, so no square roots are
 * taken, and the multi-point variants return as soon as one sampled point hits.
 */
package com.garlevel.util;

public class MathUtility
{
	public static int kMath_BinAngleNbBits = 9;
	/**
	 * Evaluates to 512 at class load; the degree constants below are plain degree counts, not
	 * multiples of it.
	 */
	public static int kMath_BinAnglePrecision = 1 << kMath_BinAngleNbBits;
	public static int kMath_BinAngle90 = 90;
	public static int kMath_BinAngle180 = 180;
	public static int kMath_BinAngle270 = 270;
	public static int kMath_BinAngle360 = 360;

	public static boolean isPointInCircle(int cx, int cy, int r, int x, int y)
	{
		int distanceSquared = (x - cx) * (x - cx) + (y - cy) * (y - cy);
		// Points exactly on the edge count as inside; coordinates large enough for the squares to
		// overflow int give wrong answers.
		return distanceSquared <= r * r;
	}

	/**
	 * (x, y) is taken as the rectangle centre. The probes are the centre, the edge midpoints and
	 * the corners at half width and height, with odd sizes rounded down. Any probe inside the
	 * circle counts as a collision.
	 */
	public static boolean isCollisionCircleWithRectangle(int cx, int cy, int r, int x, int y, int width, int height)
	{
		return (isPointInCircle(cx, cy, r, x, y)

		|| (isPointInCircle(cx, cy, r, (width >> 1) + x, y)

		|| (isPointInCircle(cx, cy, r, (width >> 1) + x, y - (height >> 1))

		|| isPointInCircle(cx, cy, r, (width >> 1) + x, (height >> 1) + y) 
		|| isPointInCircle(cx, cy, r, x, y - (height >> 1)) 
		|| isPointInCircle(cx, cy, r, x, (height >> 1) + y) 
		|| isPointInCircle(cx, cy, r, x - (width >> 1), y)

		|| isPointInCircle(cx, cy, r, x - (width >> 1), y - (height >> 1)) 
		|| isPointInCircle(cx, cy, r, x - (width >> 1), (height >> 1) + y)
		)));

	}

	public static boolean checkCollisionWithAnchorToDiamond(int circleCenterX, int circleCenterY, int circleColumX,
			int circleColumY, int diamondX, int diamondY, int diamondWidth, int diamondHeight)
	{
		// The four probes are the corners of the box spanning diamondX to diamondX + diamondWidth
		// and diamondY to diamondY + diamondHeight, tried in turn.
		if (checkCollisionWithAnchor(circleCenterX, circleCenterY, circleColumX, circleColumY, diamondX, diamondY))
		{
			return true;
		}
		if (checkCollisionWithAnchor(circleCenterX, circleCenterY, circleColumX, circleColumY, diamondX + diamondWidth,
				diamondY))
		{
			return true;
		}
		if (checkCollisionWithAnchor(circleCenterX, circleCenterY, circleColumX, circleColumY, diamondX
				+ diamondWidth, diamondY + diamondHeight))
		{
			return true;
		}
		if (checkCollisionWithAnchor(circleCenterX, circleCenterY, circleColumX, circleColumY, diamondX, diamondY
				+ diamondHeight))
		{
			return true;
		}
		return false;

	}

	public static boolean checkCollisionWithAnchor(int cx, int cy, int colX, int colY, int pointX, int pointY)
	{
		boolean isColision = false;

		int distanceSquared = (pointX - cx) * (pointX - cx) + (pointY - cy) * (pointY - cy);
		// Fixed squared radius with a strict comparison: an offset of (5,4) gives 41 and hits,
		// while (5,5) gives 50 and misses.
		int r2 = 50;
		if (distanceSquared < r2)
		{
			isColision = true;
		}
		return isColision;

	}

	// Sine of 0..90 degrees, scaled by 65536.

	public static final int[]	Table_Sin_Cos	= new int[]
												{
			0, 1143, 2287, 3429, 4571, 5711, 6850, 7986, 9120, 10252, 11380, 12504, 13625, 14742, 15854, 16961, 18064,
			19160, 20251, 21336, 22414, 23486, 24550, 25606, 26655, 27696, 28729, 29752, 30767, 31772, 32767, 33753,
			34728, 35693, 36647, 37589, 38521, 39440, 40347, 41243, 42125, 42995, 43852, 44695, 45525, 46340, 47142,
			47929, 48702, 49460, 50203, 50931, 51643, 52339, 53019, 53683, 54331, 54963, 55577, 56175, 56755, 57319,
			57864, 58393, 58903, 59395, 59870, 60326, 60763, 61183, 61583, 61965, 62328, 62672, 62997, 63302, 63589,
			63856, 64103, 64331, 64540, 64729, 64898, 65047, 65176, 65286, 65376, 65446, 65496, 65526, 65536
												};
}
