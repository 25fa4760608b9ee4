/*
 * Plays story level 1 on an unthreaded host and checks each way into and out of pause (state 8):
 * the pause icon with Resume, Back toggling pause, leaving and returning, then the pause menu's
 * sound toggle, Replay and Home.
 */
package com.garlevel.mafiadriverrevenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlevel.util.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.QUALIFIERS, shadows = GameHost.ScreenSurfaceView.class)
public class PauseTest {

	/**
	 * Touch points on the 480x800 screen for the briefing's Continue, the pause icon, Resume, and
	 * the pause menu's row of Home, Replay and Sound.
	 */
	static final int CONTINUE_X = 224, CONTINUE_Y = 534, PAUSE_X = 418, PAUSE_Y = 173;
	static final int RESUME_X = 240, RESUME_Y = 262, ROW_Y = 462, HOME_X = 144, REPLAY_X = 240, SOUND_X = 336;

	/** Story mode's level 1 from the main menu, through its story and objective, to play. */
	static void toPlay(GameHost host) throws InterruptedException {
		assertTrue(host.waitForState(7, 5000));
		// Two taps at the same spot: one continues past the story, the next past the objective.
		host.tap(CONTINUE_X, CONTINUE_Y);
		host.tap(CONTINUE_X, CONTINUE_Y);
		assertEquals(6, host.state());
	}

	@Test
	public void theIconBackAndLeavingPauseAndThePauseMenuWorks() throws Exception {
		GameHost host = new GameHost(null, false);
		assertTrue(host.toMainMenu());
		host.tap(MainMenuTest.STORY_X, MainMenuTest.STORY_Y);
		toPlay(host);

		host.tap(PAUSE_X, PAUSE_Y);
		assertEquals(8, host.state());
		host.tap(RESUME_X, RESUME_Y);
		assertEquals(6, host.state());
		host.back();
		assertEquals(8, host.state());
		host.back();
		assertEquals(6, host.state());
		host.home();
		// Leaving pauses the game, and coming back keeps it paused instead of resuming play.
		assertEquals(8, host.state());
		host.resume();
		assertEquals(8, host.state());

		host.tap(SOUND_X, ROW_Y);
		assertTrue(SoundManager.getInstance().isSoundOff());
		assertEquals(8, host.state());
		host.tap(SOUND_X, ROW_Y);
		assertFalse(SoundManager.getInstance().isSoundOff());

		host.tap(REPLAY_X, ROW_Y);
		// Replay reloads the same level (index 0) through state 10 and sets isReplayed.
		assertEquals(10, host.state());
		assertTrue(MafiaDriverRevengeCanvas.isReplayed);
		assertEquals(0, LevelGenerator.getInstance().getCurrentlevel());
		toPlay(host);

		host.tap(PAUSE_X, PAUSE_Y);
		host.tap(HOME_X, ROW_Y);
		assertEquals(3, host.state());
	}
}
