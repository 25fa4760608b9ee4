/*
 * Drives the main menu of one unthreaded GameHost through each of its buttons in turn, checking
 * the game state, the level LevelGenerator loads, the sound flags and icon pixels, the leaderboard
 * intent and the exit dialog. All steps share the host and the game's singletons, so each check
 * starts from whatever the step before left behind.
 */
package com.garlevel.mafiadriverrevenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garlevel.util.GlobalStorage;
import com.garlevel.util.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.QUALIFIERS, shadows = GameHost.ScreenSurfaceView.class)
public class MainMenuTest {

	/**
	 * Touch points of the menu buttons on the 480x800 screen; PauseTest reuses STORY_X and
	 * STORY_Y.
	 */
	static final int STORY_X = 240, STORY_Y = 343, SURVIVAL_Y = 443, ROUND_Y = 585;
	static final int CHALLENGES_X = 96, SOUND_X = 192, EXIT_X = 288, LEADERBOARD_X = 384;

	@Test
	public void eachMainMenuButtonDoesItsJob() throws Exception {
		// The coin count is stored before the host is built, so the game finds it at start; the
		// leaderboard step below expects this 7 in its intent.
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication());
		GlobalStorage.getInstance().addValue("MAX_COIN_COUNT", 7);
		GameHost host = new GameHost(null, false);
		MafiaDriverRevengeCanvas canvas = MafiaDriverRevengeCanvas.getInstance();
		assertTrue(host.toMainMenu());

		// story mode with nothing stored: level 1 (index 0)
		host.tap(STORY_X, STORY_Y);
		assertEquals(10, host.state());
		assertEquals(0, LevelGenerator.getInstance().getCurrentlevel());

		// with a stored level, story mode loads it; survival loads 30 and keeps the story level
		GlobalStorage.getInstance().addValue(MafiaDriverRevengeCanvas.MAFIA_RMS_CURRENTLEVEL, 4);
		// Loading a level leaves the game in state 10, so the menu state is set back directly
		// before the next button is tapped.
		canvas.setGamestate(3);
		host.tap(STORY_X, STORY_Y);
		assertEquals(10, host.state());
		assertEquals(4, LevelGenerator.getInstance().getCurrentlevel());
		canvas.setGamestate(3);
		host.tap(STORY_X, SURVIVAL_Y);
		assertEquals(10, host.state());
		assertEquals(30, LevelGenerator.getInstance().getCurrentlevel());
		assertEquals(4, GlobalStorage.getInstance().getValue(MafiaDriverRevengeCanvas.MAFIA_RMS_CURRENTLEVEL));

		canvas.setGamestate(3);
		host.tap(CHALLENGES_X, ROUND_Y);
		assertEquals(4, host.state());
		host.back();
		assertEquals(3, host.state());

		// the sound toggle flips its icon and silences sound and music
		host.waitMs(300);
		assertTrue(SoundManager.getInstance().isPlaying(SoundManager.SOUND_MAFIA_SPLASH_MUSIC));
		// The pixel 20 left of and 25 above the sound button's touch point stands for the icon
		// with sound on; after two toggles it must match again.
		int soundOn = host.screen().getPixel(SOUND_X - 20, ROUND_Y - 25);
		host.tap(SOUND_X, ROUND_Y);
		host.waitMs(300);
		assertTrue(SoundManager.getInstance().isSoundOff());
		assertTrue(SoundManager.getInstance().isMusicOff());
		assertFalse(SoundManager.getInstance().isPlaying(SoundManager.SOUND_MAFIA_SPLASH_MUSIC));
		assertNotEquals(soundOn, host.screen().getPixel(SOUND_X - 20, ROUND_Y - 25));
		host.tap(SOUND_X, ROUND_Y);
		host.waitMs(300);
		assertFalse(SoundManager.getInstance().isSoundOff());
		assertTrue(SoundManager.getInstance().isPlaying(SoundManager.SOUND_MAFIA_SPLASH_MUSIC));
		assertEquals(soundOn, host.screen().getPixel(SOUND_X - 20, ROUND_Y - 25));

		// the leaderboard signs in and opens with the best survival score
		host.startedIntents();
		host.tap(LEADERBOARD_X, ROUND_Y);
		assertTrue(host.activity.isSignedIn());
		List<Intent> intents = host.startedIntents();
		assertEquals(1, intents.size());
		// The default of -1 is returned when the extra is absent, so a missing extra fails here
		// instead of passing as some other value.
		assertEquals(7L, intents.get(0).getLongExtra("LEADERBOARD_ID_PLACEHOLDER", -1));

		// exit and Back show the exit dialog: No keeps the game, Yes saves and closes it
		host.tap(EXIT_X, ROUND_Y);
		assertNotNull(GameHost.dialog());
		assertTrue(host.dialog("No"));
		assertEquals(3, host.state());
		assertFalse(host.activity.isFinishing());
		host.back();
		assertNotNull(GameHost.dialog());
		assertTrue(host.dialog("Yes"));
		assertTrue(host.activity.isFinishing());
		// Yes has written the unlocked-level count back to storage, and it is still 1 in this run.
		assertEquals(1, GlobalStorage.getInstance().getValue("mafiadriverrevengechallange"));
	}
}
