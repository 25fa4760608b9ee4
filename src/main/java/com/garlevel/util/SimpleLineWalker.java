package com.garlevel.util;

public class SimpleLineWalker {

	private  int initialX;
	private  int initialY;
	private  int finalX;
	private  int finalY;
	private int totalPoints;
	private int steps;
	/**
	 * Positions are fixed point with 20 fractional bits. Each axis difference must stay below 2048
	 * so the shift fits in an int.
	 */
	private static final int FP = 20;
	private int currentX, currentY;
	private int xAdder, yAdder;
	
	
	public static boolean Is_init1 = false;
	public static boolean Is_init2 = false;

	public void init(int initialX, int initialY, int finalX, int finalY) {
		this.initialX = initialX;
		this.initialY = initialY;
		this.finalX = finalX;
		this.finalY = finalY;
		init();
	}

	private void init() {
		steps = 0;
		currentX = 0;
		currentY = 0;
		int xDiff = Math.abs(initialX - finalX);
		int yDiff = Math.abs(initialY - finalY);
		totalPoints = Math.max(xDiff, yDiff);
		// A zero-length line sets steps to 1, so isOver is true at once.
		if (totalPoints == 0) {
			steps = totalPoints+1;
		}
		else {
			// The longer axis moves one pixel per step. For example, (0,0) to (10,4) gives xAdder
			// 1<<20 and yAdder (4<<20)/10 rounded up, about 0.4 pixel. The step is rounded up going
			// forward and cut going backward, so after the rounding-down shift in getX and getY the
			// last step lands on the end point.
			xAdder = ((xDiff<<FP) + (finalX < initialX ? 0 : totalPoints - 1)) / (totalPoints);
			yAdder = ((yDiff<<FP) + (finalY < initialY ? 0 : totalPoints - 1)) / (totalPoints);
			if (finalX < initialX) {
				xAdder = -xAdder;
			}
			if (finalY < initialY) {
				yAdder = -yAdder;
			}
		}
	}

	public int getX() {
		return initialX + (currentX>>FP);
	}

	public int getY() {
		return initialY + (currentY>>FP);
	}
	public int getFinalX() {
		return finalX;
	}

	public int getFinalY() {
		return finalY;
	}


	/**
	 * A speed above 1 can carry the position past the end point before isOver turns true.
	 */
	public void update(int speed) {
        currentX +=  xAdder*speed;
		currentY +=  yAdder*speed;
		steps += speed;
	}

	public boolean isOver() {
		return steps >= totalPoints;
	}
}
