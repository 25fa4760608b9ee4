package com.garlevel.mafiadriverrevenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.movingobject.Coin;
import com.garlevel.movingobject.SimpleBlocks;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Survival (main-menu Survival, level idx 30): the distance counts up with time until a road block
 * ends the run; the coins collected are the score, a better score is stored as the high score
 * (MAX_COIN_COUNT) and a lower one leaves it. Random traffic is kept off the road.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.QUALIFIERS, shadows = GameHost.ScreenSurfaceView.class)
public class SurvivalTest {

	private GameHost host;
	private final List<Coin> coins = new ArrayList<Coin>();

	/** Plays one frame with no traffic and only our coins. */
	private void frame() {
		ObjectGenerator.getInstance().getCarLinewalkerVector().clear();
		ObjectGenerator.getInstance().getCoinLineWalkerVector().retainAll(coins);
		host.frames(1);
	}

	private int tenths() {
		return Constants.ENDLESSDISTANCE * 10 + Constants.ENDLESSUNIT_DISTANCE;
	}

	/** One run: n coins in the car's lane, then a road block. */
	private void run(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			Coin coin = new Coin(1);
			coins.add(coin);
			ObjectGenerator.getInstance().getCoinLineWalkerVector().addElement(coin);
			for (int f = 0; f < 6; f++) {
				frame();
			}
		}
		for (int i = 0; i < 300 && Constants.CURRENT_COIN_COUNT < n; i++) {
			frame();
		}
		assertEquals(n, Constants.CURRENT_COIN_COUNT);
		SimpleBlocks.getInstance();
		for (int i = 0; i < 300 && !LevelGenerator.IS_GAME_LOST; i++) {
			frame();
		}
		assertTrue(LevelGenerator.IS_GAME_LOST);
		assertTrue(host.waitForState(9, 10000));
		host.waitMs(500);
	}

	@Test
	public void distanceCountsUpUntilACrashAndTheBestScoreIsKept() throws Exception {
		host = new GameHost(null, false);
		GlobalStorage.getInstance().addValue("NITRO_HELP", true);
		assertTrue(host.toMainMenu());

		// The distance counts up on the clock, a tenth each 3 s at average speed.
		host.tap(240, 443);
		assertTrue(host.waitForState(7, 5000));
		assertTrue(host.continueToPlay());
		assertEquals(30, LevelGenerator.getInstance().getCurrentlevel());
		assertEquals(0, tenths());
		long end = System.currentTimeMillis() + 8000;
		while (tenths() == 0 && System.currentTimeMillis() < end) {
			frame();
			Thread.sleep(20);
		}
		assertEquals(1, tenths());

		// 3 coins, then a crash: the score is the new high score.
		run(3);
		assertEquals(3, Constants.NoOfCoinsCollected);
		assertEquals(3, GlobalStorage.getInstance().getValue("MAX_COIN_COUNT"));
		assertTrue(LevelGenerator.LevelStory[30].contains(" 3"));

		// Replay: a run of 1 coin is the score and the best stays 3.
		host.tap(300, 358);
		assertTrue(host.waitForState(7, 5000));
		assertTrue(host.continueToPlay());
		assertEquals(0, tenths());
		run(1);
		assertEquals(3, Constants.NoOfCoinsCollected);
		assertEquals(3, GlobalStorage.getInstance().getValue("MAX_COIN_COUNT"));

		// The next start loads the best.
		Constants.NoOfCoinsCollected = 0;
		host.activity.loadRMS();
		assertEquals(3, Constants.NoOfCoinsCollected);
	}
}
