package com.garlevel.mafiadriverrevenge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlevel.movingobject.BoatCar;
import com.garlevel.movingobject.UserCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Vector;

/**
 * Level 10 (idx 9, attacking cop car): the cop car comes once the player's car crosses the middle
 * of the road, climbs from below and steers after it; a nitro boost leaves it behind, straightening
 * with no turn, and while it straightens it looks for traffic where it is. Random traffic is kept
 * off the road.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.QUALIFIERS, shadows = GameHost.ScreenSurfaceView.class)
public class CopCarTest {

	private GameHost host;

	private void play(int n) {
		for (int i = 0; i < n; i++) {
			ObjectGenerator.getInstance().getCarLinewalkerVector().clear();
			host.frames(1);
		}
	}

	@Test
	public void copCarChasesAndFallsBackOnABoost() throws Exception {
		host = new GameHost(null, false);
		assertTrue(host.playLevel(9));
		play(90);
		Vector cops = ObjectGenerator.getInstance().getCopCarVector();
		assertTrue(cops.isEmpty());

		host.press(380, 300);
		for (int i = 0; i < 20 && cops.isEmpty(); i++) {
			play(1);
		}
		play(6); // the player's car moves out of the cop car's way
		host.release(380, 300);
		BoatCar cop = BoatCar.getInstance();
		assertFalse(cops.isEmpty());
		assertTrue(cop.getCopCarY() >= Constants.SCREEN_HEIGHT);

		for (int i = 0; i < 60 && cop.getAngle() == 0; i++) {
			play(1);
		}
		assertTrue(cop.getCopCarY() < Constants.SCREEN_HEIGHT);
		assertTrue(cop.isRightTurnEnabled);
		int y = cop.getCopCarY();

		host.tap(40, 470);
		assertEquals(Constants.GAME_BOOST_SPEED, UserCar.getInstance().getUserCarSpeed());
		play(1);
		assertFalse(cop.isLeftTurnEnabled || cop.isRightTurnEnabled);
		assertTrue(cop.getAngle() != 0);
		assertArrayEquals(Arrays.copyOf(cop.getBoatXArray(), 4), cop.getFutureBoatXArray());
		play(5);
		assertTrue(cop.getCopCarY() > y);
	}
}
