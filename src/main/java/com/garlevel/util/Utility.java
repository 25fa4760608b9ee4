/*
 * Static helpers for a game's integer math: bounded random numbers, a spin wait, integer square
 * root, an octagonal distance estimate, table-driven sine and cosine, and point-in-rectangle
 * tests. The rectangle checks build on the two inclusive point tests: collisionRectTORect samples
 * nine points of the second rectangle through checkCollision, and isRectCollision samples five
 * through isInRect. sin and cos share the same angle reduction and fold each quadrant onto the
 * first-quadrant entries of MathUtility.Table_Sin_Cos. The only state is the shared Random
 * instance.
 */
package com.garlevel.util;

import java.util.Random;

public class Utility {
    /**
     * One generator shared by both random helpers, so their draws come from a single sequence.
     */
    private static Random random = new Random();

    public static int getRandom(int min, int max){
        // Takes the remainder of a non-negative draw by (max - min - 1) and adds min; e.g. min 2,
        // max 7 divides by 4 and yields 2 to 5, so max and max - 1 are not produced. max - min - 1
        // must be nonzero, since zero throws ArithmeticException.
        return Math.abs(random.nextInt())  % (max - min - 1) + min;
    }
	
    public static int getRandomFoodItems() {
        // Remainder by 3 plus 1 gives a count from 1 to 3.
        return Math.abs(random.nextInt())  % 3 + 1;
	}
    // busy-waits for the given number of milliseconds
    public static void threadWaitTime(int waitTime) {
  		long currTime = System.currentTimeMillis();
  		// Spins on the wall clock instead of sleeping; yield lets other runnable threads in
  		// between checks, but the calling thread stays busy for the whole wait.
  		while ((System.currentTimeMillis() - currTime) < waitTime)
  			Thread.yield();
  	}
	
	public static int sqrt(int nRoot) {
		// Truncates toward zero, e.g. 10 gives 3.
		return (int) Math.sqrt(nRoot);
	}

	public static int square(int number){
		return number * number;
	}
	
	
	/**
	 * Octagonal estimate of the length of (dx, dy) using only shifts and adds; e.g. dx 3, dy 4
	 * gives max 4, min 3, and (984 + 306) >> 8 = 5.
	 */
	public static int approx_distance( int dx, int dy )
	{
	    int min, max;

	    if ( dx < 0 ) dx = -dx;
	    if ( dy < 0 ) dy = -dy;

	    // Sorting the absolute deltas into min and max lets the larger weight apply to the longer
	    // leg.
	    if ( dx < dy )
	    {
	      min = dx;  max = dy;
	    } else {
	      min = dy;  max = dx;
	    }

	    // roughly (246 * max + 102 * min) / 256
	    return ( ( max << 8 ) + ( max << 3 ) - ( max << 4 ) - ( max << 1 )
	    		+ ( min << 7 ) - ( min << 5 ) + ( min << 3 ) - ( min << 1 ) ) >> 8;
	}
	
	public static boolean checkCollision(int x, int y, int width, int height, int pointX, int pointY){
		// Both edges are inclusive, so a point on the border, e.g. (x + width, y), counts as
		// inside.
		if((pointX >= x && pointX <= (x + width)) && (pointY >= y && pointY <= (y + height)))
			return true;
		return false;
	}
	
	public static int sin(int p_angle ) 
	{
		// Angles above 360 are first reduced modulo 360; exactly 360 and negative angles skip this
		// and rely on the mask alone.
		if(p_angle > 360)
		{
			p_angle = p_angle - ((p_angle / 360) * 360); 
		}
		// Limit the angle in [0;360)
		p_angle &= (MathUtility.kMath_BinAnglePrecision - 1);

		// *****************************************************************************
		// Compute sin
		// *****************************************************************************

		int l_sin;

		// The & mask works as a modulo only when kMath_BinAnglePrecision is a power of two. Each
		// branch then folds the angle into the first quadrant by symmetry, so the table needs
		// entries 0 through kMath_BinAngle90.
		if ( p_angle < MathUtility.kMath_BinAngle90 ) 
		{
			// [0;90[
			l_sin =  MathUtility.Table_Sin_Cos[p_angle];
		} 
		else if ( p_angle < MathUtility.kMath_BinAngle180 ) 
		{
			// [90;180[
			p_angle = MathUtility.kMath_BinAngle180 - p_angle;

			// sin(180 - a) equals sin(a); when the angle equals kMath_BinAngle90 the index is
			// kMath_BinAngle90 itself.
			l_sin =  MathUtility.Table_Sin_Cos[p_angle];
		} 
		else if ( p_angle < MathUtility.kMath_BinAngle270 ) 
		{
			// [180;270[
			p_angle -= MathUtility.kMath_BinAngle180;

			// sin(a) = -sin(a - 180).
			l_sin = -MathUtility.Table_Sin_Cos[p_angle];
		} else
		{
			// [270;360[
			p_angle = MathUtility.kMath_BinAngle360 - p_angle;

			// sin(a) = -sin(360 - a); the index lies in (0, kMath_BinAngle90].
			l_sin = -MathUtility.Table_Sin_Cos[p_angle];
		} 
		return l_sin;
	}

	public static int cos(int p_angle)
	{
		// Same reduction as in sin.
		if(p_angle > 360)
		{
			p_angle = p_angle - ((p_angle / 360) * 360); 
		}
		// Limit the angle in [0;360)
		p_angle &= (MathUtility.kMath_BinAnglePrecision - 1);

		// *****************************************************************************
		// Compute cos
		// *****************************************************************************
		int l_cos;

		// cos(a) is read as sin(90 - a) from the same table, so angle 0 reads entry
		// kMath_BinAngle90.
		if ( p_angle < MathUtility.kMath_BinAngle90 ) 
		{
			// [0;90[
			l_cos =  MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle90 - p_angle];
		} 
		else if ( p_angle < MathUtility.kMath_BinAngle180 ) 
		{
			// [90;180[
			p_angle -= MathUtility.kMath_BinAngle90;

			// cos(a) = -sin(a - 90).
			l_cos = -MathUtility.Table_Sin_Cos[p_angle];
		} 
		else if ( p_angle < MathUtility.kMath_BinAngle270 ) 
		{
			// [180;270[
			p_angle = MathUtility.kMath_BinAngle270 - p_angle;

			// cos(a) = -sin(270 - a).
			l_cos = -MathUtility.Table_Sin_Cos[p_angle];
		} 
		else 
		{
			// [270;360[
			p_angle -= MathUtility.kMath_BinAngle270;

			// cos(a) = sin(a - 270).
			l_cos = MathUtility.Table_Sin_Cos[p_angle];
		} 

		return l_cos;
	}
	
	
	/**
	 * Samples the second rectangle's four corners, four edge midpoints and center against the
	 * first, returning 1 on the first hit and 2 when none lands inside; e.g. (0,0,10,10) against
	 * (8,8,4,4) returns 1 at the corner (8,8). Only these nine points are tested, so a hit needs
	 * one of them inside the first rectangle.
	 */
	public static int collisionRectTORect( int x1, int y1, int w1, int h1,
			   int x2, int y2, int w2, int h2)
	{
			if( checkCollision(x1, y1, w1, h1, x2, y2) )
						return 1;
					if( checkCollision(x1, y1, w1, h1, x2, (y2 + (h2 >> 1)) ) )
						return 1;
					if( checkCollision(x1, y1, w1, h1, x2, (y2 + h2) ) )
						return 1;
					if( checkCollision(x1, y1, w1, h1, (x2 + (w2>>1)), y2) )
						return 1;
					if( checkCollision(x1, y1, w1, h1, (x2 + (w2>>1)), (y2 + (h2 >> 1) ) ) )
						return 1;
					if( checkCollision(x1, y1, w1, h1, (x2 + (w2>>1)), (y2 + h2 ) ) )
						return 1;
					if( checkCollision(x1, y1, w1, h1, (x2 + w2), y2) )
						return 1;
					if( checkCollision(x1, y1, w1, h1, (x2 + w2), (y2 + (h2 >> 1) ) ) )
						return 1;
					if( checkCollision(x1, y1, w1, h1, (x2 + w2), (y2 + h2 ) ) )
						return 1;
		return 2;
		
	}
	/**
	 * Same sampling with five points, the four corners and the center of the second rectangle,
	 * returning a boolean.
	 */
	public static boolean isRectCollision(int xPos1, int ypos1, int width1, int height1, int xPos2, int ypos2, int width2, int height2) {
		if(isInRect(xPos1, ypos1, width1, height1, xPos2, ypos2)){
			return true;
		}			
		
		if( isInRect(xPos1, ypos1, width1, height1, xPos2+width2, ypos2) ){
			return true;
		}
		
		if( isInRect(xPos1, ypos1, width1, height1, xPos2, ypos2+height2) ){
			return true;
		}	
		
		if( isInRect(xPos1, ypos1, width1, height1, xPos2+width2, ypos2+height2) ){
			return true;
		}
		
		if( isInRect( xPos1, ypos1, width1, height1, xPos2 + (width2>>1), ypos2 + (height2>>1) ) ){
            return true;
        }
		
		return false;
	}

	/**
	 * Same inclusive test as checkCollision, with the point given last.
	 */
	public static boolean isInRect(int xPos, int yPos, int width, int height, int x, int y) {
		if(x >= xPos && x <= xPos+width && y >= yPos && y <= yPos+height){
			return true;
		}
		return false;
	}
}
