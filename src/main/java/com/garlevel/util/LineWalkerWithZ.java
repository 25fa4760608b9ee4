/*
 * Runs the same fixed-point line walk with a third axis but with no reduction or look-ahead. init
 * sets the endpoints and resets the offsets, each update(speed) adds speed steps to all three
 * offsets, and isOver compares the step count with the longest axis distance.
 */
package com.garlevel.util;

public class LineWalkerWithZ
{
	private final static int	FP	= 12;

	private int					totalPoints, xAdder, yAdder, zAdder, initialX, initialY, initialZ, finalX, finalY, finalZ, currentX, currentY, currentZ;
	private int					steps;

	public void init(int initialX, int initialY, int initialZ, int finalX, int finalY, int finalZ)
	{
		this.initialX = initialX;
		this.initialY = initialY;
		this.finalX = finalX;
		this.finalY = finalY;
		this.initialZ = initialZ;
		this.finalZ = finalZ;
		
		this.init();

	}

	private void init()
	{
		steps = 0;
		currentZ = 0;
		currentX = 0;
		currentY = 0;
		int xDiff = Math.abs(initialX - finalX);
		int yDiff = Math.abs(initialY - finalY);
		int zDiff = Math.abs(initialZ - finalZ);
		
		
		
		// The longest of the three distances sets the step count, so that axis moves exactly 4096
		// (one unit) per step; equal endpoints set steps to 1 and end the walk at once.
		totalPoints = Math.max(Math.max(xDiff, yDiff), zDiff);
		if (totalPoints == 0)
		{
			steps = totalPoints + 1;
		}
		else
		{
			xAdder = ((xDiff << FP)) / (totalPoints);
			yAdder = ((yDiff << FP)) / (totalPoints);
			zAdder = ((zDiff << FP)) / (totalPoints);

			if (finalX < initialX)
			{
				xAdder = -xAdder;
			}
			if (finalY < initialY)
			{
				yAdder = -yAdder;
			}
			if (finalZ < initialZ)
			{
				zAdder = -zAdder;
			}
		}
	}

	public int getX()
	{
		return initialX + (currentX >> FP);
	}

	public int getY()
	{
		return initialY + (currentY >> FP);
	}

	public int getZ()
	{
		return initialZ + (currentZ >> FP);
	}
	
	public void update(int speed)
	{
		currentX += xAdder * speed;
		currentY += yAdder * speed;
		currentZ += zAdder * speed;

		steps += speed;
	}

	public boolean isOver()
	{
		return steps >= totalPoints;
	}
}
