package com.garlevel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilTest {

	/**
	 * Constants: a 480x800 screen is 100 % wider and 150 % taller than 240x320; EnemyCar's 20 px
	 * bar becomes 40, Bullet's 10 px height 25, a negative lane offset stays negative, and a zoom
	 * of -72 leaves 28 %.
	 */
	@Test
	public void scaleValueIsTheValueAtHundredPlusPercent() {
		assertEquals(4, Util.getScaleValue(2, 100));
		assertEquals(40, Util.getScaleValue(20, 100));
		assertEquals(25, Util.getScaleValue(10, 150));
		assertEquals(-16, Util.getScaleValue(-8, 100));
		assertEquals(28, Util.getScaleValue(100, -72));
	}

	/**
	 * MafiaBullet and Bullet test a 1x1 point (or a thin box) against a whole car, in either order.
	 */
	@Test
	public void bulletPointInsideACarHitsIt() {
		assertTrue(Util.isRectCollision(120, 640, 1, 1, 100, 600, 40, 80));
		assertTrue(Util.isRectCollision(100, 600, 40, 80, 120, 640, 1, 1));
		assertTrue(Util.isRectCollision(120, 500, 2, 160, 100, 600, 40, 80));
		assertFalse(Util.isRectCollision(90, 640, 1, 1, 100, 600, 40, 80));
		assertFalse(Util.isRectCollision(120, 400, 2, 100, 100, 600, 40, 80));
	}

	/**
	 * The car's speeds take cos scaled by 2^14 for theta -25..25: straight keeps the full speed,
	 * a lean either way slows it the same.
	 */
	@Test
	public void cosIsScaledBy16384ForNegativeAnglesToo() {
		assertEquals(16384, Util.cos(0));
		assertEquals(20, (Util.cos(0) * 20) >> 14);
		assertEquals(14849, Util.cos(25));
		assertEquals(Util.cos(25), Util.cos(-25));
		assertEquals(18, (Util.cos(-25) * 20) >> 14);
		assertTrue(Util.cos(-5) > Util.cos(-10));
	}

	/**
	 * UserCar's points (quad, bullet target, top-centre anchor) rotated from a fresh copy: a left
	 * lean pivots on the rear-left corner and moves the anchor and the aim left, a right lean the
	 * mirror, and angle 0 changes nothing.
	 */
	@Test
	public void carPointsRotateAboutTheRearCornerOfTheLean() {
		int[] x = { 120, 160, 160, 120, 140, 140 };
		int[] y = { 600, 600, 680, 680, 0, 600 };
		Util.rotatenewPoly(x, y, false, true, false, -25);
		assertEquals(120, x[3]);
		assertEquals(680, y[3]);
		assertEquals(104, x[5]);
		assertEquals(599, y[5]);
		assertTrue(x[4] < 104);

		x = new int[] { 120, 160, 160, 120, 140, 140 };
		y = new int[] { 600, 600, 680, 680, 0, 600 };
		Util.rotatenewPoly(x, y, false, false, true, 25);
		assertEquals(160, x[2]);
		assertEquals(176, x[5]);
		assertEquals(599, y[5]);

		x = new int[] { 120, 160, 160, 120, 140, 140 };
		y = new int[] { 600, 600, 680, 680, 0, 600 };
		Util.rotatenewPoly(x, y, false, true, false, 0);
		assertEquals(140, x[5]);
		assertEquals(0, y[4]);
	}

	/**
	 * ObjectGenerator spawns wood blocks with (10, 11) and picks lanes with (0, 4).
	 */
	@Test
	public void randomNumberRunsFromMinToMaxMinusOne() {
		boolean[] seen = new boolean[4];
		for (int i = 0; i < 400; i++) {
			assertEquals(10, Util.getRandomNumber(10, 11));
			seen[Util.getRandomNumber(0, 4)] = true;
		}
		assertTrue(seen[0] && seen[1] && seen[2] && seen[3]);
	}

	/** A line walk ends on its end point whatever the slope or direction. */
	@Test
	public void lineWalkerEndsOnTheEndPoint() {
		SimpleLineWalker walker = new SimpleLineWalker();
		int[][] lines = { { 0, 0, 10, 4 }, { 10, 4, 0, 0 }, { 5, 5, 5, 12 }, { 0, 9, 7, 0 } };
		for (int[] l : lines) {
			walker.init(l[0], l[1], l[2], l[3]);
			while (!walker.isOver()) {
				walker.update(1);
			}
			assertEquals(l[2], walker.getX());
			assertEquals(l[3], walker.getY());
		}
	}

	/** A circle touching any probe of the rectangle, its right edge midpoint too, collides. */
	@Test
	public void circleOverARectangleProbeCollides() {
		assertTrue(MathUtility.isCollisionCircleWithRectangle(100, 100, 10, 100, 100, 40, 20));
		assertTrue(MathUtility.isCollisionCircleWithRectangle(125, 100, 6, 100, 100, 40, 20));
		assertTrue(MathUtility.isCollisionCircleWithRectangle(120, 112, 3, 100, 100, 40, 20));
		assertFalse(MathUtility.isCollisionCircleWithRectangle(200, 200, 10, 100, 100, 40, 20));
	}

	/** A second throw from the same path starts on the ground, like the first. */
	@Test
	public void reusedParabolicPathStartsFromTheGround() {
		ParabolicPath path = new ParabolicPath();
		path.ballInit(100, 200, 160, 200, 30);
		int firstStart = path.getY();
		path.update(1);
		assertTrue(path.getY() < firstStart);
		path.ballInit(100, 200, 160, 200, 30);
		assertEquals(firstStart, path.getY());
	}
}
