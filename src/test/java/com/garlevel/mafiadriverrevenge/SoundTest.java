package com.garlevel.mafiadriverrevenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.garlevel.util.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.QUALIFIERS, shadows = GameHost.ScreenSurfaceView.class)
public class SoundTest {

	/** Which of splash music, background music and the car loop play, as "splash bg car" flags. */
	static String music() throws InterruptedException {
		Thread.sleep(200); // SoundManager stops sounds on a thread of its own
		SoundManager s = SoundManager.getInstance();
		return (s.isPlaying(SoundManager.SOUND_MAFIA_SPLASH_MUSIC) ? "splash " : "- ")
				+ (s.isPlaying(SoundManager.SOUND_MAFIA_BG_MUSIC) ? "bg " : "- ")
				+ (s.isPlaying(SoundManager.SOUND_MAFIA_CAR_MUSIC) ? "car" : "-");
	}

	@Test
	public void musicFollowsTheStateAndStopsWhileTheAppIsAway() throws Exception {
		GameHost host = new GameHost(null, false);
		assertTrue(host.framesUntilState(1, 100)); // the sounds are loaded
		// The music players go wrong on a call made in a state that forbids it, as a device's do.
		for (int sound : new int[] { SoundManager.SOUND_MAFIA_SPLASH_MUSIC, SoundManager.SOUND_MAFIA_BG_MUSIC, SoundManager.SOUND_MAFIA_CAR_MUSIC }) {
			Object file = SoundManager.getInstance().getFile(sound);
			java.lang.reflect.Method player = file.getClass().getMethod("getPlayer");
			player.setAccessible(true);
			shadowOf((MediaPlayer) player.invoke(file)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		}
		assertTrue(host.toMainMenu());
		host.waitMs(100);
		assertEquals("splash - -", music());
		host.home();
		assertEquals("- - -", music());
		host.resume();
		host.waitMs(100);
		assertEquals("splash - -", music());

		host.tap(MainMenuTest.STORY_X, MainMenuTest.STORY_Y);
		assertEquals(10, host.state());
		assertEquals("- - -", music());
		assertTrue(host.waitForState(7, 5000));
		host.waitMs(100);
		assertEquals("- bg -", music());
		PauseTest.toPlay(host);
		host.waitMs(100);
		assertEquals("- bg car", music());

		host.back();
		assertEquals(8, host.state());
		assertEquals("- - -", music());
		host.back();
		host.waitMs(100);
		assertEquals("- bg car", music());

		host.home();
		assertEquals("- - -", music());
		host.resume();
		host.waitMs(100);
		assertEquals(8, host.state());
		assertEquals("- - -", music());

		// a crash (as EnemyCar flags one) ends the level: the lose sound replaces the music
		host.back();
		LevelGenerator.IS_GAME_LOST = true;
		Constants.IS_CRASHED = true;
		assertTrue(host.waitForState(9, 5000));
		assertEquals("- - -", music());
		assertTrue(SoundManager.getInstance().isPlaying(SoundManager.SOUND_MAFIA_LOSE_MUSIC));
	}
}
