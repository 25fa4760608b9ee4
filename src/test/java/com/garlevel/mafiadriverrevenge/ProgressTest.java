/*
 * Seeds the preferences store, boots the game to the main menu and checks that each stored value
 * reached the game's static fields. It then changes some of those fields, enters survival from the
 * menu and sends the app home, checking what was written back. The store is set up before GameHost
 * is created, so the seeded values are present when the game loads them. The run then resumes,
 * forces level index 31 and goes home a second time to check how that index is stored.
 */
package com.garlevel.mafiadriverrevenge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.menus.GallaryScreen;
import com.garlevel.rateus.RateUs;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.QUALIFIERS, shadows = GameHost.ScreenSurfaceView.class)
public class ProgressTest {

	@Test
	public void storedProgressIsThereAtTheStartAndLeavingTheAppSavesIt() throws Exception {
		GlobalStorage store = GlobalStorage.getInstance();
		store.init(RuntimeEnvironment.getApplication());
		// 32 slots, because assertArrayEquals against Constants.StarCount only passes if the
		// game's array has the same length.
		int[] stars = new int[32];
		stars[0] = 3;
		stars[4] = 2;
		store.addValue(MafiaDriverRevengeCanvas.MAFIA_RMS_CURRENTLEVEL, 4);
		store.addValue("mafiadriverrevengechallange", 6);
		store.addValue("LEVELWISE_STARCOUNT", stars);
		store.addValue("SHOOT_HELP", true);
		store.addValue("NITRO_HELP", true);
		store.addValue("MAX_COIN_COUNT", 12);
		store.addValue(RateUs.RateCounterRms, 3);
		store.addValue(RateUs.RateActivatedRms, true);

		GameHost host = new GameHost(null, false);
		assertTrue(host.toMainMenu());
		assertEquals(4, LevelGenerator.getInstance().getCurrentlevel());
		assertEquals(6, GallaryScreen.MAX_UNLOCAKED_CHALLANGES);
		assertArrayEquals(stars, Constants.StarCount);
		assertTrue(Constants.IS_SHOOTHELP_SHOWN);
		assertTrue(Constants.IS_NIRO_HELP_SHOWN);
		assertEquals(12, Constants.NoOfCoinsCollected);
		assertEquals(3, RateUs.rateCounter);
		assertTrue(RateUs.rateActivated);

		// leaving the app saves; survival (30) keeps the stored story level, END (31) is stored as 14
		GallaryScreen.MAX_UNLOCAKED_CHALLANGES = 7;
		Constants.StarCount[6] = 1;
		// Survival makes index 30 current, which the first save is checked against.
		host.tap(MainMenuTest.STORY_X, MainMenuTest.SURVIVAL_Y);
		assertEquals(30, LevelGenerator.getInstance().getCurrentlevel());
		host.home();
		assertEquals(4, store.getValue(MafiaDriverRevengeCanvas.MAFIA_RMS_CURRENTLEVEL));
		assertEquals(7, store.getValue("mafiadriverrevengechallange"));
		assertEquals(1, ((int[]) store.getValue("LEVELWISE_STARCOUNT"))[6]);
		assertEquals(true, store.getValue("SHOOT_HELP"));
		// Resuming brings the activity back, so the second home() saves again with level 31
		// current.
		host.resume();
		LevelGenerator.getInstance().setCurrentlevel(31);
		host.home();
		assertEquals(14, store.getValue(MafiaDriverRevengeCanvas.MAFIA_RMS_CURRENTLEVEL));
	}
}
