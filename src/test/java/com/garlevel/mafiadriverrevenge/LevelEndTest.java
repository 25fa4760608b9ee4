package com.garlevel.mafiadriverrevenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garlevel.menus.GallaryScreen;
import com.garlevel.menus.GameWin;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.Util;
import com.garlevel.movingobject.WoodBlocks;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.QUALIFIERS, shadows = GameHost.ScreenSurfaceView.class)
public class LevelEndTest {

	/** The result screen's control with the id, or null when the screen has dropped it. */
	private static Control control(int id) {
		return Util.findControl(GameWin.getInstance().getGameWinLosecontainer(), id);
	}

	@Test
	public void aWonLevelUnlocksTheNextAndTimeUpOrACrashEndsOneWithItsReasonAndNoNext() throws Exception {
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication());
		GlobalStorage.getInstance().addValue("mafiadriverrevengechallange", 2);
		GameHost host = new GameHost(null, false);
		assertTrue(host.toMainMenu());

		// Level 2, "survive 30 s": its clock runs out, the mission-over banner rolls down, then the result.
		assertTrue(host.playFromGrid(240, 520));
		Constants.TIME = 0;
		host.frames(3);
		assertEquals(6, host.state());
		assertTrue(Constants.IS_LEVEL_WON);
		assertFalse(WoodBlocks.getBlockLinewalkerVector().isEmpty());
		assertTrue(host.framesUntilState(9, 400));
		host.frames(20);
		assertTrue(Constants.StarCount[1] > 0);
		assertEquals(3, GallaryScreen.MAX_UNLOCAKED_CHALLANGES);
		assertEquals(3, GlobalStorage.getInstance().getValue("mafiadriverrevengechallange"));
		assertNull(control(16));
		// no rate-us prompt before level 5
		assertNull(GameHost.dialog());

		// Next: level 3, 1 km within 60 s. Its time runs out: lost, with the reason and no Next.
		host.tap(368, control(5).getY() + 40);
		assertEquals(2, LevelGenerator.getInstance().getCurrentlevel());
		assertTrue(host.framesUntilState(7, 100) && host.continueToPlay());
		host.frames(10);
		Constants.TIME = 0;
		assertTrue(host.framesUntilState(9, 400));
		assertTrue(Constants.IS_TIME_UP);
		assertNotNull(control(16));
		assertNull(control(5));
		assertEquals(0, Constants.StarCount[2]);

		// Replay, and crash: the blast plays, then the result, again with no Next.
		host.tap(304, control(4).getY() + 40);
		assertTrue(host.framesUntilState(7, 100) && host.continueToPlay());
		host.frames(10);
		LevelGenerator.IS_GAME_LOST = true;
		Constants.IS_CRASHED = true;
		host.frames(3);
		assertEquals(6, host.state());
		assertTrue(host.framesUntilState(9, 100));
		assertNotNull(control(16));
		assertNull(control(5));
		assertEquals(3, GallaryScreen.MAX_UNLOCAKED_CHALLANGES);

		host.tap(180, control(3).getY() + 40);
		assertEquals(3, host.state());
	}
}
