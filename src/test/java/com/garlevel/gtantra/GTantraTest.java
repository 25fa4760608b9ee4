package com.garlevel.gtantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GTantraTest {
	static byte[] read(String name) throws Exception {
		return Files.readAllBytes(Paths.get("assets/all", name));
	}

	/**
	 * UserCar, BoatCar and WoodBlocks take the car's size from frame 16 (lane 1, straight): its
	 * collision rectangle 0 matches the drawn car, which fits a quarter of the 480 screen.
	 */
	@Test
	public void frame16GivesTheCarSize() throws Exception {
		int rect[] = new int[4];
		for (String file : new String[] { "cars.GT", "police.GT" }) {
			GTantra car = new GTantra();
			car.Load(read(file), true);
			car.getCollisionRect(16, rect, 0);
			assertEquals(car.getFrameWidth(16), rect[2]);
			assertEquals(car.getFrameHeight(16), rect[3]);
			assertEquals(-rect[2] / 2, rect[0]);
			assertTrue(rect[2] > 0 && rect[2] < 480 / 4);
		}
	}

	/** MafiaBullet renders its blast until it is over; the GTantra is reloaded under a live GAnim. */
	@Test
	public void oneShotBlastEndsAndSurvivesReload() throws Exception {
		GTantra blast = new GTantra();
		blast.Load(read("car_blast.GT"), true);
		GAnim anim = new GAnim(blast, 1);
		Canvas g = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		int renders = 0;
		while (!anim.isAnimationOver() && renders < 100) {
			anim.render(g, 240, 400, 0, false, null);
			renders++;
		}
		assertTrue(renders > 1 && renders < 30);
		anim.render(g, 240, 400, 0, false, null);
		assertTrue(anim.isAnimationOver());

		blast.unload();
		blast.Load(read("car_blast.GT"), true);
		anim.reset();
		anim.render(g, 240, 400, 0, false, null);
		assertFalse(anim.isAnimationOver());
	}
}
