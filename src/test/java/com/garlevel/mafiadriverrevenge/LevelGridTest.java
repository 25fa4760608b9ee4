package com.garlevel.mafiadriverrevenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.garlevel.menus.ChallengesMenu;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.QUALIFIERS, shadows = GameHost.ScreenSurfaceView.class)
public class LevelGridTest {

	/** The centre colour of an image the grid draws. */
	private static int centre(Bitmap image) {
		return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
	}

	@Test
	public void theGridShowsStarsAndLocksTurnsPagesAndLoadsOnlyUnlockedLevels() throws Exception {
		// Levels 1-3 unlocked; level 1 won with 3 stars, level 2 with 1.
		int[] stars = new int[32];
		stars[0] = 3;
		stars[1] = 1;
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication());
		GlobalStorage.getInstance().addValue("mafiadriverrevengechallange", 3);
		GlobalStorage.getInstance().addValue("LEVELWISE_STARCOUNT", stars);
		GameHost host = new GameHost(null, false);
		assertTrue(host.toMainMenu());

		// Boxes are 120x105 from (40, 460), 140 across and 130 down; the stars sit at y 517.
		host.tap(96, 585);
		assertEquals(4, host.state());
		host.frames(1);
		Bitmap screen = host.screen();
		int gold = centre(Constants.IMG_C_STAR[1].getImage());
		int grey = centre(Constants.IMG_C_STAR[0].getImage());
		assertEquals(gold, screen.getPixel(136, 533));
		assertEquals(gold, screen.getPixel(204, 533));
		assertEquals(grey, screen.getPixel(240, 533));
		assertEquals(grey, screen.getPixel(344, 533));
		assertEquals(centre(Constants.IMG_LEVEL_LOCKED.getImage()), screen.getPixel(100, 660));

		// Back and Home leave it for the main menu.
		host.back();
		assertEquals(3, host.state());
		host.tap(96, 585);
		host.tap(30, 770);
		assertEquals(3, host.state());

		// A locked box does nothing; a swipe left shows page 2; its first dot brings page 1 back.
		host.tap(96, 585);
		host.tap(100, 650);
		assertEquals(4, host.state());
		host.press(400, 520);
		host.drag(300, 520);
		host.drag(200, 520);
		host.release(200, 520);
		host.frames(10);
		host.tap(380, 650);
		assertEquals(11, ChallengesMenu.getInstance().gallaryScreen.selectedIndex);
		assertEquals(4, host.state());
		host.tap(196, 747);
		host.tap(240, 520);
		assertEquals(10, host.state());
		assertEquals(1, LevelGenerator.getInstance().getCurrentlevel());
	}
}
