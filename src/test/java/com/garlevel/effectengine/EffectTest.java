package com.garlevel.effectengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectTest {

	private static EffectGroup load(String name) throws Exception {
		return Util.loadEffect(Files.readAllBytes(Paths.get("assets/all", name)));
	}

	private final Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(screen);

	@Test
	public void oneShotsEndInTimeHoldTheirLastStepAndRewind() throws Exception {
		// A bomb blast must end (the mafia and cop counters wait for it) before 10 painted steps
		// of 10 damage empty a full life; the crash blast within the 21 ticks before the result.
		Effect blast = load("smallbomb.effect").getEffect(0).clone();
		int paints = 0;
		while (!blast.isEffectOver() && paints < 30) {
			blast.paint(canvas, 100, 100, false, null);
			paints++;
		}
		assertTrue(paints < 10);
		Effect crash = load("road.effect").getEffect(5);
		for (paints = 0; !crash.isEffectOver() && paints < 30; paints++) {
			crash.paint(canvas, 100, 100, false, null);
		}
		assertTrue(paints <= 20);

		// The gold star grows over three steps, then stays at full size (64 px) on every paint.
		EffectGroup win = load("win.effect");
		Effect star = win.getEffect(0);
		Effect own = star.clone();
		for (int i = 0; i < 3; i++) {
			assertFalse(star.isEffectOver());
			star.paint(canvas, 50, 50, false, null);
		}
		assertTrue(star.isEffectOver());
		screen.eraseColor(0);
		star.paint(canvas, 50, 50, false, null);
		star.paint(canvas, 50, 50, false, null);
		assertEquals(0xffffc820, screen.getPixel(50 + 28, 50));
		assertFalse(own.isEffectOver());
		star.reset();
		assertFalse(star.isEffectOver());
		screen.eraseColor(0);
		star.paint(canvas, 50, 50, false, null);
		assertEquals(0, screen.getPixel(50 + 28, 50));
	}

	private static final int[] PARTS = { 623, 626, 627, 628 };

	/**
	 * The block rule of SimpleBlocks and Bullet: part i is hit only while layer i is visible; its
	 * box is the screen centre / walker Y plus the shape scaled by the zoom.
	 */
	private static boolean stopsBullet(EffectGroup road, int walkerY, int zoom, int bulletX, int bulletY, int h) {
		Effect block = road.getEffect(0);
		boolean hit = false;
		for (int i = 0; i < 4; i++) {
			EShape part = Util.findShape(road, PARTS[i]);
			hit |= block.getEffectLayers().elementAt(i).isVisibility()
					&& com.garlevel.util.Util.isRectCollision(240 + Util.getScaleValue(part.getX(), zoom),
							walkerY + Util.getScaleValue(part.getY(), zoom), Util.getScaleValue(part.getWidth(), zoom),
							Util.getScaleValue(part.getHeight(), zoom), bulletX, bulletY - h, 4, h << 2);
		}
		return hit;
	}

	@Test
	public void blockPartsHitWhereDrawnAndAHiddenPartLetsBulletsThrough() throws Exception {
		EffectGroup road = load("road.effect");
		// A block at Y 500 on the 800 px road: zoom -29 + 500 / (800 / 60) = 9, parts 9 % larger.
		int zoom = 9;
		ERect left = (ERect) Util.findShape(road, 626);
		assertEquals(140, 240 + Util.getScaleValue(left.getX(), zoom));
		assertEquals(457, 500 + Util.getScaleValue(left.getY(), zoom));
		assertEquals(100, Util.getScaleValue(left.getWidth(), zoom));
		assertEquals(43, Util.getScaleValue(left.getHeight(), zoom));

		// Drawn the same way: 627 (240..340) is hidden at first, 628 covers 340..440.
		Effect block = road.getEffect(0);
		block.paint(canvas, 240, 500, true, 0, zoom, 0, 0, null);
		assertEquals(0xffd02020, screen.getPixel(190, 480));
		assertEquals(0, screen.getPixel(336, 480));
		assertEquals(0xffd02020, screen.getPixel(436, 480));

		int h = Util.findShape(road, 2133).getHeight();
		assertTrue(stopsBullet(road, 500, zoom, 190, 490, h));
		assertFalse(stopsBullet(road, 500, zoom, 290, 490, h));
		// The layer pattern set on the shared block is the one the next hit test sees.
		assertSame(block, road.getEffect(0));
		block.getEffectLayers().elementAt(2).setVisibility(true);
		assertTrue(stopsBullet(road, 500, zoom, 290, 490, h));
	}
}
