package com.garlevel.mafiadriverrevenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.menus.GallaryScreen;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.QUALIFIERS, shadows = GameHost.ScreenSurfaceView.class)
public class LevelFourteenTest {

	@Test
	public void levelFourteenGoesOnIntoItsEndPartAndWinningThatUnlocksLevelFifteen() throws Exception {
		// Levels 1-14 unlocked, level 14 last played (the grid opens on its page), nitro help seen.
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication());
		GlobalStorage.getInstance().addValue("mafiadriverrevengechallange", 14);
		GlobalStorage.getInstance().addValue(MafiaDriverRevengeCanvas.MAFIA_RMS_CURRENTLEVEL, 13);
		GlobalStorage.getInstance().addValue("NITRO_HELP", true);
		GameHost host = new GameHost(null, false);
		assertTrue(host.toMainMenu());
		assertTrue(host.playFromGrid(240, 520));
		assertEquals(13, LevelGenerator.getInstance().getCurrentlevel());

		// 1.0 km to go: the END part's briefing, then play on in it.
		Constants.DISTANCE = 1;
		Constants.UNIT_DISTANCE = 0;
		assertTrue(host.framesUntilState(7, 5));
		assertEquals(31, LevelGenerator.getInstance().getCurrentlevel());
		assertTrue(host.continueToPlay());

		// Its kilometre done: won, and it counts as level 14 won.
		Constants.DISTANCE = 0;
		Constants.UNIT_DISTANCE = 0;
		assertTrue(host.framesUntilState(9, 400));
		host.frames(20);
		assertEquals(15, GallaryScreen.MAX_UNLOCAKED_CHALLANGES);
		assertTrue(Constants.StarCount[13] > 0);

		// Home saves it; the grid then opens level 15.
		host.tap(117, 370);
		assertEquals(3, host.state());
		assertEquals(15, GlobalStorage.getInstance().getValue("mafiadriverrevengechallange"));
		assertTrue(((int[]) GlobalStorage.getInstance().getValue("LEVELWISE_STARCOUNT"))[13] > 0);
		host.tap(96, 585);
		host.tap(380, 520);
		assertEquals(10, host.state());
		assertEquals(14, LevelGenerator.getInstance().getCurrentlevel());
	}
}
