package com.garlevel.mafiadriverrevenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garlevel.movingobject.EnemyCar;
import com.garlevel.movingobject.UserCar;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Vector;

/**
 * The one-time helps on a fresh install: the shoot help on level 1 (state 13) when a car comes
 * into the line of fire, and the nitro help (state 14) in survival once the car is in place. Each
 * freezes the game until its button is pressed, the press does its work, and the stored flag keeps
 * the help away, also when the next start loads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.QUALIFIERS, shadows = GameHost.ScreenSurfaceView.class)
public class HelpTest {

	private GameHost host;

	/** Plays up to n frames with only the given cars as traffic, while the state stays 6. */
	private void playWith(int n, EnemyCar... only) {
		Vector cars = ObjectGenerator.getInstance().getCarLinewalkerVector();
		cars.clear();
		cars.addAll(Arrays.asList(only));
		for (int i = 0; i < n && host.state() == 6; i++) {
			cars.retainAll(Arrays.asList(only));
			host.frames(1);
		}
	}

	@Test
	public void helpsFreezeUntilTheirButtonAndShowOnce() throws Exception {
		host = new GameHost(null, false);
		assertTrue(host.toMainMenu());

		// Level 1: a car in the line of fire brings the shoot help and freezes the road.
		host.tap(240, 343);
		assertTrue(host.waitForState(7, 5000));
		assertTrue(host.continueToPlay());
		EnemyCar car = new EnemyCar(0, 0, 0);
		playWith(200, car);
		assertEquals(13, host.state());
		int y = car.getCurrentCarY();
		host.frames(10);
		assertEquals(y, car.getCurrentCarY());
		assertNull(GlobalStorage.getInstance().getValue("SHOOT_HELP"));

		// The fire button shoots and play goes on; the help is stored as seen.
		host.tap(430, 474);
		assertEquals(6, host.state());
		assertEquals(5, Constants.BULLET_COUNT);
		assertEquals(1, UserCar.getInstance().getBulletVector().size());
		assertEquals(Boolean.TRUE, GlobalStorage.getInstance().getValue("SHOOT_HELP"));
		playWith(20);
		car = new EnemyCar(0, 0, 0);
		for (int i = 0; i < 100 && car.getCurrentCarY() < car.getCarHeight() + 40; i++) {
			playWith(1, car);
		}
		assertEquals(6, host.state());

		// Survival has nitro: once the car is in place the nitro help freezes the game, and only
		// the nitro button answers.
		host.back();
		host.tap(148, 505);
		assertTrue(host.waitForState(3, 5000));
		host.tap(240, 443);
		assertTrue(host.waitForState(7, 5000));
		assertTrue(host.continueToPlay());
		car = new EnemyCar(0, 3, 0);
		playWith(200, car);
		assertEquals(14, host.state());
		y = car.getCurrentCarY();
		host.tap(430, 474);
		assertEquals(y, car.getCurrentCarY());
		assertEquals(14, host.state());
		assertEquals(3, Constants.BULLET_COUNT);
		assertNull(GlobalStorage.getInstance().getValue("NITRO_HELP"));
		host.tap(40, 470);
		assertEquals(6, host.state());
		assertEquals(Constants.GAME_BOOST_SPEED, UserCar.getInstance().getUserCarSpeed());
		assertEquals(Boolean.TRUE, GlobalStorage.getInstance().getValue("NITRO_HELP"));

		// The next start loads both flags from storage, so neither help comes back.
		Constants.IS_SHOOTHELP_SHOWN = false;
		Constants.IS_NIRO_HELP_SHOWN = false;
		host.activity.loadRMS();
		assertTrue(Constants.IS_SHOOTHELP_SHOWN);
		assertTrue(Constants.IS_NIRO_HELP_SHOWN);
		playWith(60);
		assertEquals(6, host.state());
	}
}
