/*
 * Walks a straight line between two points in 12-bit fixed point, one pixel per step along the
 * longer axis, with every move scaled by a depth-based reduction. init must run before update, and
 * resetZ can change the reduction mid-walk. Each update moves the current offset, adds the raw
 * speed to the step count that isOver checks, and precomputes where one more equal update would
 * land.
 */
package com.garlevel.util;

public class LineWalker
{
	private final static int	FP	= 12;

	private int					totalPoints, xAdder, yAdder, initialX, initialY, finalX, finalY, currentX, currentY, nextX, nextY;

	private int					steps;

	private int					reduction, percent;

	private int					currentZ, maxZ;

	public void init(int initialX, int initialY, int finalX, int finalY, int currentZ, int maxZ, int percent)
	{
		this.initialX = initialX;
		this.initialY = initialY;
		this.finalX = finalX;
		this.finalY = finalY;
		this.percent = percent;
		resetZ(currentZ, maxZ);
		this.init();

	}

	public void resetZ(int currentZ, int maxZ)
	{
		this.currentZ = currentZ;
		this.maxZ = maxZ;

		// Factor scaled by 12800 (128 × 100) that update applies to each move; e.g. percent 50,
		// currentZ 5, maxZ 10 gives 12800 − 32000/10 = 9600, i.e. 75% speed. init sets percent
		// before calling this, and a maxZ of zero throws ArithmeticException.
		reduction = (128 * 100 - ((percent * currentZ) << 7) / maxZ);

	}

	private void init()
	{
		steps = 0;
		currentX = 0;
		currentY = 0;
		int xDiff = Math.abs(initialX - finalX);
		int yDiff = Math.abs(initialY - finalY);

		totalPoints = Math.max(xDiff, yDiff);
		// Equal endpoints leave the adders untouched and set steps to 1, so isOver is true at
		// once.
		if (totalPoints == 0)
		{
			steps = totalPoints + 1;
		}
		else
		{
			// The longer axis gets 4096, one whole pixel per step; e.g. (0,0) to (10,4) gives
			// xAdder 4096 and yAdder 1638.
			xAdder = ((xDiff << FP)) / (totalPoints);
			yAdder = ((yDiff << FP)) / (totalPoints);

			if (finalX < initialX)
			{
				xAdder = -xAdder;
			}
			if (finalY < initialY)
			{
				yAdder = -yAdder;
			}
		}
	}

	public int getFinalX()
	{
		return finalX;
	}

	public int getFinalY()
	{
		return finalY;
	}

	public void update(int speed)
	{
		long xUpdation = xAdder * speed;
		long yUpdation = yAdder * speed;

		xUpdation = ((reduction * xUpdation) / 100) >> 7;
		yUpdation = ((reduction * yUpdation) / 100) >> 7;

		currentX = (int) (currentX + xUpdation);
		currentY = (int) (currentY + yUpdation);

		// Steps grow by the unscaled speed, so with reduction below 12800 isOver turns true before
		// the full distance is covered.
		steps += speed;

		xUpdation = xAdder * speed;
		yUpdation = yAdder * speed;

		xUpdation = ((reduction * xUpdation) / 100) >> 7;
		yUpdation = ((reduction * yUpdation) / 100) >> 7;

		nextX = currentX;
		nextY = currentY;

		nextX = (int) (nextX + xUpdation);
		nextY = (int) (nextY + yUpdation);

	}

	public int getX()
	{
		return initialX + (currentX >> FP);
	}

	public int getY()
	{
		return initialY + (currentY >> FP);
	}

	public int getNextX()
	{
		return initialX + (nextX >> FP);
	}

	public int getNextY()
	{
		return initialY + (nextY >> FP);
	}

	public boolean isOver()
	{
		return steps >= totalPoints;
	}
}
