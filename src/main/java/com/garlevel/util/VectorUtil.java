/*
 * Separating-axis tests for convex polygons given as parallel x and y vertex arrays. getAxes turns
 * each edge into its normal in shared scratch arrays, project maps every vertex onto one axis
 * through dot, and overlap compares the two resulting intervals. completeSat requires overlap on
 * every axis and keeps the axis of smallest penetration in public static fields before
 * calculateChanges turns it into a push vector; the CheckCanCollide variants return as soon as any
 * tested axis overlaps. All methods share the static arrays and fields, so a caller must read
 * overlap and the axis fields before the next call.
 */
package com.garlevel.util;

public class VectorUtil {
	

	/**
	 * Capacity of each edge array; a polygon with more vertices makes getAxes throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int MAX_EDGES_SUPPORT = 50;
	/**
	 * Edge normals of the first polygon from the latest call, public so callers can read them.
	 */
	public static int []firstEdgesX, firstEdgesY;
	private static int []secondEdgesX, secondEdgesY;
	/**
	 * Two-element [min, max] intervals reused by every projection.
	 */
	private static int []projection1, projection2;
	/**
	 * Set only by completeSat: the unnormalized normal with the smallest absolute overlap, and
	 * that overlap, which calculateChanges negates when the normal has nonzero length.
	 */
	public static int mtvSmallestAxesX, mtvSmallestAxesY;
	public static int overlap;
	
	static {
		firstEdgesX = new int[MAX_EDGES_SUPPORT];
		firstEdgesY = new int[MAX_EDGES_SUPPORT];
		
		secondEdgesX = new int[MAX_EDGES_SUPPORT];
		secondEdgesY = new int[MAX_EDGES_SUPPORT];
		
		projection1 = new int[2];
		projection2 = new int[2];
	}
	
	/**
	 * Returns true as soon as one axis from either polygon shows overlapping projections, and
	 * false only when every axis separates them; overlap is reset but not updated here.
	 */
	public static boolean CheckCanCollide(int []fpoly1x, int []fpoly1y, int[] fpoly2x, int[] fpoly2y){
		overlap = Integer.MAX_VALUE;
		int n1, n2;
		n1 = getAxes(fpoly1x, fpoly1y, firstEdgesX, firstEdgesY);
		n2 = getAxes(fpoly2x, fpoly2y, secondEdgesX, secondEdgesY);
		for (int i = 0; i < n1; i++) {
			// n1 and n2 are the array lengths returned by getAxes, so each y array must be at
			// least as long as its x array.
			project(n1, fpoly1x, fpoly1y, firstEdgesX[i], firstEdgesY[i], projection1);
			project(n2, fpoly2x, fpoly2y, firstEdgesX[i], firstEdgesY[i], projection2);
			
			// do the projections overlap
			if(overlap(projection1, projection2)) {
				return true;
			}
		}
		for (int i = 0; i < n2; i++) {
			project(n1, fpoly1x, fpoly1y, secondEdgesX[i], secondEdgesY[i], projection1);
			project(n2, fpoly2x, fpoly2y, secondEdgesX[i], secondEdgesY[i], projection2);
			
			// do the projections overlap
			if(overlap(projection1, projection2)) {
				return true;
			}
		}
		return false;		
	}

	public static boolean CheckCanCollideInXDirection(int []fpoly1x, int []fpoly1y, int[] fpoly2x, int[] fpoly2y){
		overlap = Integer.MAX_VALUE;
		int n1, n2;
		n1 = getAxes(fpoly1x, fpoly1y, firstEdgesX, firstEdgesY);
		n2 = getAxes(fpoly2x, fpoly2y, secondEdgesX, secondEdgesY);
		for (int i = 0; i < n1; i++) {
			// Only the normals of edges 0 and 2 are tested, edge i running from vertex i to vertex
			// i + 1.
			if( !(i==0 || i==2) )
				continue;
			project(n1, fpoly1x, fpoly1y, firstEdgesX[i], firstEdgesY[i], projection1);
			project(n2, fpoly2x, fpoly2y, firstEdgesX[i], firstEdgesY[i], projection2);
			
			// do the projections overlap
			if(overlap(projection1, projection2)) {
				return true;
			}
		}
		for (int i = 0; i < n2; i++) {
			if( !(i==0 || i==2) )
				continue;
			project(n1, fpoly1x, fpoly1y, secondEdgesX[i], secondEdgesY[i], projection1);
			project(n2, fpoly2x, fpoly2y, secondEdgesX[i], secondEdgesY[i], projection2);
			
			// do the projections overlap
			if(overlap(projection1, projection2)) {
				return true;
			}
		}
		return false;		
	}

	
	public static boolean CheckCanCollideInYDirection(int []fpoly1x, int []fpoly1y, int[] fpoly2x, int[] fpoly2y){
		overlap = Integer.MAX_VALUE;
		int n1, n2;
		n1 = getAxes(fpoly1x, fpoly1y, firstEdgesX, firstEdgesY);
		n2 = getAxes(fpoly2x, fpoly2y, secondEdgesX, secondEdgesY);
		for (int i = 0; i < n1; i++) {
			// Only the normals of edges 1 and 3 are tested.
			if( !(i==1 || i==3) )
				continue;
			project(n1, fpoly1x, fpoly1y, firstEdgesX[i], firstEdgesY[i], projection1);
			project(n2, fpoly2x, fpoly2y, firstEdgesX[i], firstEdgesY[i], projection2);
			
			// do the projections overlap
			if(overlap(projection1, projection2)) {
				return true;
			}
		}
		for (int i = 0; i < n2; i++) {
			if( !(i==1 || i==3) )
				continue;
			project(n1, fpoly1x, fpoly1y, secondEdgesX[i], secondEdgesY[i], projection1);
			project(n2, fpoly2x, fpoly2y, secondEdgesX[i], secondEdgesY[i], projection2);
			
			// do the projections overlap
			if(overlap(projection1, projection2)) {
				return true;
			}
		}
		return false;		
	}

	

	/**
	 * Any separating axis returns false at once and leaves changes untouched. Otherwise every axis
	 * overlaps, the signed overlap of least magnitude and its axis are kept, and calculateChanges
	 * writes the push into changes[0] and changes[1].
	 */
	public static boolean completeSat(int []fpoly1x, int []fpoly1y, int[] fpoly2x, int[] fpoly2y, int []changes){
		overlap = Integer.MAX_VALUE;
		int n1, n2;
		n1 = getAxes(fpoly1x, fpoly1y, firstEdgesX, firstEdgesY);
		n2 = getAxes(fpoly2x, fpoly2y, secondEdgesX, secondEdgesY);
		for (int i = 0; i < n1; i++) {
			project(n1, fpoly1x, fpoly1y, firstEdgesX[i], firstEdgesY[i], projection1);
			project(n2, fpoly2x, fpoly2y, firstEdgesX[i], firstEdgesY[i], projection2);
			
			// do the projections overlap
			if(!overlap(projection1, projection2)) {
				return false;
			}
			// find the overlap
			int o = projOverlap(projection1[0], projection1[1], projection2[0], projection2[1]);
			
			// check for minimum
			if(Math.abs(o) < Math.abs(overlap)) {
				// Ties keep the earlier axis because the comparison is strict.
				overlap = o;
				mtvSmallestAxesX = firstEdgesX[i];
				mtvSmallestAxesY = firstEdgesY[i];
			}
		}
		for (int i = 0; i < n2; i++) {
			project(n1, fpoly1x, fpoly1y, secondEdgesX[i], secondEdgesY[i], projection1);
			project(n2, fpoly2x, fpoly2y, secondEdgesX[i], secondEdgesY[i], projection2);
			
			// do the projections overlap
			if(!overlap(projection1, projection2)) {
				return false;
			}
			
			// find the overlap
			int o = projOverlap(projection1[0], projection1[1], projection2[0], projection2[1]);
			
			// check for minimum
			if(Math.abs(o) < Math.abs(overlap)) {
				overlap = o;
				mtvSmallestAxesX = secondEdgesX[i];
				mtvSmallestAxesY = secondEdgesY[i];
			}
		}
		calculateChanges(changes);
		return true;
	}
	
	private static void calculateChanges(int[]changes){
		// Integer length of the chosen axis, used to make it a unit vector; with zero length
		// changes keeps its old values.
		int mag = Utility.sqrt((mtvSmallestAxesX * mtvSmallestAxesX) + (mtvSmallestAxesY * mtvSmallestAxesY));		
		if(mag != 0){
			overlap = -overlap;
			// Fixed point with 14 fraction bits keeps precision through the divide; e.g. axis
			// (0,10) with overlap 3 becomes -3, y = (-30 << 14) / 10 = -49152, and -49152 >> 14 =
			// -3, giving changes (0,-3). |axis * overlap| must stay below 131072 or the shift
			// overflows.
			int x = (( mtvSmallestAxesX * overlap  )<< 14) /mag;
			int y = (( mtvSmallestAxesY * overlap )<< 14) /mag;
			changes[0] = x >> 14;
			changes[1] = y >> 14;
		}
	}
	
	/**
	 * Projects the polygon on the axis and returns the smallest and largest
	 * projection values
	 * 
	 * @param n
	 *            the number of the polygon vertices
	 * @param axisx
	 *            the x coordinate of the axis
	 * @param axisy
	 *            the y coordinate of the axis
	 * @return the smallest and largest projection values at index 0 and 1
	 *         respectively
	 */
	static void project(int n, int []x, int []y, int axisx, int axisy, int []projectionReturn) {
		int min, max, proj;
		
		// Vertex 0 seeds min and max; the loop checks it again, which does not change the result.
		min = dot(x[0], y[0], axisx, axisy);
		max = min;
		for(int i = 0; i < n; i++) {
			proj = dot(x[i], y[i], axisx, axisy);
			
			if(proj < min) {
				min = proj;
			}
			
			if(proj > max) {
				max = proj;
			}
		}
		projectionReturn[0] = min;
		projectionReturn[1] = max;
	}
	
	static int dot(int x1, int y1, int axisx, int axisy){
		int lengthSquared = (axisx * axisx) + (axisy * axisy);
		// Seven fraction bits survive the integer divide by the axis length; e.g. point (5,0) on
		// axis (2,0): 10 << 7 = 1280, / 2 = 640, >> 7 = 5. Division binds before the shift.
		int result = (x1 * axisx + y1 * axisy) <<7;
		// Utility.sqrt truncates, so a diagonal axis (1,1) has length 1 and its projections are
		// not scaled down; a zero axis leaves the raw product, which is 0.
		if( Utility.sqrt( lengthSquared ) !=0  )
			result = result/ Utility.sqrt( lengthSquared ) >> 7;
		return result;
	}
	    
	    
    private static int getAxes(int []x, int []y, int []edgesx, int []edgesy){
    	
		for (int i = 0; i < x.length; i++) {
			// Edge i runs from vertex i to vertex i + 1, wrapping the last vertex to 0; e.g. the
			// square (0,0),(4,0),(4,4),(0,4) has edge 0 = (4,0).
			edgesx[i] = x[1 + i == x.length ? 0 : i +1 ] - x[i];
			edgesy[i] = y[1+i == x.length ? 0 : i +1 ] - y[i];

			// perpendicular (normal) of the edge
			int newX = -edgesy[i];
			// Rotates the edge by 90 degrees, (ex, ey) to (-ey, ex), so edge (4,0) gives normal
			// (0,4).
			int newY =  edgesx[i];

			edgesx[i] = newX;
			edgesy[i] = newY;
		}
		// One axis per vertex.
		return x.length;	
	}

    public static int getCenter(int []x){
    	int sum = 0;
    	for (int i = 0; i < x.length; i++) {
			sum += x[i];
		}
    	// Integer mean truncated toward zero; an empty array throws ArithmeticException.
    	return sum / x.length;
    }
    
    
    private static int projOverlap(int min1, int max1, int min2, int max2){
    	int d0 = max2 - min1;
		int d1 = min2 - max1;
		
		// Picks d1 when d0 + d1 >= 0, else d0; e.g. [0,10] against [7,15] gives d0 15, d1 -3 and
		// returns -3, while [0,10] against [-5,3] gives d0 3, d1 -15 and returns 3. The sign
		// records which side the second interval lies on.
		return d0 >= -d1 ? d1 : d0;
    }
    
    /**
	 * Returns true if the value passed in as a parameter is contained within
	 * the range
	 * 
	 * @param value
	 *            the value to check for
	 * @param range
	 *            the range to search in
	 * @return true if the value is contained within the range
	 * 
	 */
	static boolean contains(int value, int []range) {
		boolean result = true;

		int a = range[0];
		int b = range[1];

		// Endpoints given in either order are swapped so that a <= b.
		if (b < a) {
			a = b;
			b = range[0];
		}

		// Bounds are inclusive, so a value equal to an endpoint counts.
		if (value < a || value > b) {
			result = false;
		}
		return result;
	}
	
	
	static boolean overlap(int []projection1, int []projection2) {
		// Two closed intervals overlap when any endpoint of one lies in the other, so intervals
		// that only touch, e.g. [0,5] and [5,9], count as overlapping.
		return contains(projection1[0], projection2)
				|| contains(projection1[1], projection2)
				|| contains(projection2[0], projection1)
				|| contains(projection2[1], projection1);
	}
}
