package com.garlevel.mafiadriverrevenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garlevel.menus.GameWin;
import com.garlevel.miniframework.Util;
import com.garlevel.rateus.RateUs;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.QUALIFIERS, shadows = GameHost.ScreenSurfaceView.class)
public class RateUsTest {

	/** Drives the level's objective home and waits for the result screen. */
	private static void win(GameHost host) {
		host.frames(10);
		Constants.ACTUAL_COIN_COUNT = 1;
		Constants.DISTANCE = 0;
		Constants.UNIT_DISTANCE = 0;
		assertTrue(host.framesUntilState(9, 400));
	}

	/** Taps the won result screen's Replay and plays the level again. */
	private static void replay(GameHost host) throws Exception {
		host.tap(240, Util.findControl(GameWin.getInstance().getGameWinLosecontainer(), 4).getY() + 40);
		assertTrue(host.framesUntilState(7, 100) && host.continueToPlay());
	}

	@Test
	public void fromLevelFiveOnWinsAskForARatingEverySecondTimeUntilOkEvenAfterARestart() throws Exception {
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication());
		GlobalStorage.getInstance().addValue("mafiadriverrevengechallange", 5);
		GlobalStorage.getInstance().addValue("NITRO_HELP", true);
		GameHost host = new GameHost(null, false);
		assertTrue(host.toMainMenu());

		// Level 5 won: the prompt (LevelEndTest sees none after level 2); Later closes it.
		assertTrue(host.playFromGrid(240, 650));
		assertEquals(4, LevelGenerator.getInstance().getCurrentlevel());
		win(host);
		assertNotNull(GameHost.dialog());
		assertTrue(host.dialog("Later"));
		assertNull(GameHost.dialog());

		// Won again: no prompt this time; the time after, Ok opens the store page.
		replay(host);
		win(host);
		assertNull(GameHost.dialog());
		replay(host);
		win(host);
		host.startedIntents();
		assertTrue(host.dialog("Ok"));
		List<Intent> intents = host.startedIntents();
		assertEquals(1, intents.size());
		assertEquals(Intent.ACTION_VIEW, intents.get(0).getAction());
		assertEquals("market://details?id=com.garlevel.mafiadriverrevenge", intents.get(0).getDataString());
		assertNull(GameHost.dialog());
		assertTrue(RateUs.rateNever);
		assertEquals(true, GlobalStorage.getInstance().getValue(RateUs.RateNeverRms));

		// After a restart (its fields start over) the stored Ok still holds: no prompt, the
		// stored count kept.
		Object count = GlobalStorage.getInstance().getValue(RateUs.RateCounterRms);
		RateUs.rateNever = false;
		RateUs.rateCounter = 0;
		replay(host);
		win(host);
		assertNull(GameHost.dialog());
		assertEquals(count, GlobalStorage.getInstance().getValue(RateUs.RateCounterRms));
	}
}
