/*
 * Starts the game through GameHost and checks the boot path from state 0 to state 2 with a 480x800
 * screen, both fonts and the texts loaded, then a touch to the main menu, and how the tilt
 * listener and wake lock follow the activity's lifecycle.
 */
package com.garlevel.mafiadriverrevenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;

import com.garlevel.localization.GameTextIds;
import com.garlevel.localization.MafiDriverRevengeLocalization;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.QUALIFIERS, shadows = GameHost.ScreenSurfaceView.class)
public class BootTest {

	@Test
	public void startReachesTheSplashWithTextsAndFontsAndATouchOpensTheMainMenuWhileSensorAndWakeLockFollowTheActivity() throws Exception {
		GameHost host = new GameHost(null, false);
		assertEquals(0, host.state());

		assertTrue(host.waitForState(2, 10000));
		assertEquals(480, Constants.SCREEN_WIDTH);
		assertEquals(800, Constants.SCREEN_HEIGHT);
		assertNotNull(Constants.GFONT_SOFTKEY);
		assertNotNull(Constants.NUMBER_GFONT);
		// One text id resolved to its English string shows the localization data was read at boot.
		assertEquals("Do you want to exit?", MafiDriverRevengeLocalization.getInstance().getVector(GameTextIds.TEXT_ID_Do_you_want_to_exit));

		assertTrue(host.toMainMenu());

		// The tilt sensor is listened to only while the app is in front; the wake lock ends with
		// the activity.
		SensorManager sensors = (SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE);
		assertTrue(shadowOf(sensors).hasListener(host.activity));
		host.home();
		assertFalse(shadowOf(sensors).hasListener(host.activity));
		host.resume();
		assertTrue(shadowOf(sensors).hasListener(host.activity));
		// After a home and a resume the wake lock is still held; only destroying the activity
		// releases it, as the next check shows.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		host.home();
		host.controller.destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
