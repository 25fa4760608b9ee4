package com.garlevel.mafiadriverrevenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlevel.movingobject.Coin;
import com.garlevel.movingobject.EnemyCar;
import com.garlevel.movingobject.PickUps;
import com.garlevel.movingobject.SimpleBlocks;
import com.garlevel.movingobject.UserCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Play on level 5 (idx 4: 6 bullets, coins, nitro, ammunition): steering by screen half and the
 * divider scrape, traffic in its lanes, a shot destroying the car it hits until the bullets run
 * out, coin and pickup counts, nitro while charged, and a road block ending the run. Random traffic
 * is kept off the road after the first check, so only the objects set up here meet the car.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.QUALIFIERS, shadows = GameHost.ScreenSurfaceView.class)
public class PlayTest {

	private GameHost host;
	private final List<Object> mine = new ArrayList<Object>();

	/** Plays n frames with no traffic, coins or pickups but those set up here. */
	private void play(int n) {
		ObjectGenerator generator = ObjectGenerator.getInstance();
		for (int i = 0; i < n; i++) {
			generator.getCarLinewalkerVector().retainAll(mine);
			generator.getCoinLineWalkerVector().retainAll(mine);
			generator.getPickLinewalkerVector().retainAll(mine);
			host.frames(1);
		}
	}

	private void add(Vector objects, Object o) {
		mine.add(o);
		objects.addElement(o);
	}

	@Test
	public void steerShootCollectBoostAndCrash() throws Exception {
		host = new GameHost(null, false);
		assertTrue(host.playLevel(4));
		UserCar car = UserCar.getInstance();

		// The car climbs to its rest line; traffic comes in lanes 0 to 3.
		host.frames(90);
		assertTrue(car.getLeftUserCarY() <= Constants.SCREEN_HEIGHT - Constants.UserCar_Y_PADDING);
		Vector cars = ObjectGenerator.getInstance().getCarLinewalkerVector();
		assertFalse(cars.isEmpty());
		for (Object c : cars) {
			int lane = ((EnemyCar) c).getCarLaneNo();
			assertTrue(lane >= 0 && lane <= 3);
		}

		// A coin and an ammunition pickup in the car's lane are collected and counted.
		add(ObjectGenerator.getInstance().getCoinLineWalkerVector(), new Coin(1));
		add(ObjectGenerator.getInstance().getPickLinewalkerVector(), new PickUps(3, 1));
		play(120);
		assertEquals(1, Constants.CURRENT_COIN_COUNT);
		assertEquals(10, Constants.ACTUAL_COIN_COUNT);
		assertEquals(9, Constants.BULLET_COUNT);
		assertEquals(2, Constants.CURRENT_OBJECT_COUNT);

		// Holding the left half steers left until the divider scrapes the car and slows it.
		int x = car.getUserCarX();
		host.press(100, 300);
		play(6);
		assertTrue(car.getAngle() < 0);
		assertTrue(car.getUserCarX() < x);
		play(40);
		assertTrue(Constants.CURRENT_SCRACTCHES > 0);
		assertTrue(car.getUserCarSpeed() < Constants.GAME_AVERAGE_SPEED);
		// Let go, it straightens step by step, leaning on every frame until it is straight.
		host.release(100, 300);
		for (int i = 0; i < 12 && car.getAngle() != 0; i++) {
			assertTrue(car.getDummyXArray()[0] < car.getDummyXArray()[3]);
			play(1);
		}
		assertEquals(0, car.getAngle());
		x = car.getUserCarX();
		host.press(380, 300);
		play(2);
		host.release(380, 300);
		play(12);
		assertTrue(car.getUserCarX() > x);

		// A shot destroys the car it hits; it costs a bullet. The steering above left the car
		// under lane 0, so the shot is fired once a lane 0 car comes into its line.
		EnemyCar target = new EnemyCar(0, 0, 0);
		add(cars, target);
		int bulletX = car.getCurrentBulletx();
		for (int i = 0; i < 100 && (target.getCurrentCarY() < 0 || target.getCurrentCarX() + target.getCarWidth() < bulletX); i++) {
			play(1);
		}
		host.tap(430, 474);
		assertEquals(8, Constants.BULLET_COUNT);
		play(20);
		assertEquals(0, target.getLifeSpan());
		assertFalse(LevelGenerator.IS_GAME_LOST);

		// The fire button shoots while bullets last.
		for (int i = 0; i < 9; i++) {
			host.tap(430, 474);
			play(16);
		}
		assertEquals(0, Constants.BULLET_COUNT);
		int bullets = car.getBulletVector().size();
		host.tap(430, 474);
		assertEquals(bullets, car.getBulletVector().size());

		// Nitro boosts once per charge, two charges.
		for (int charge = 1; charge >= 0; charge--) {
			host.tap(40, 470);
			assertEquals(Constants.GAME_BOOST_SPEED, car.getUserCarSpeed());
			assertEquals(charge, Constants.CURRENT_NOS_COUNTER);
			for (int i = 0; i < 300 && car.getUserCarSpeed() == Constants.GAME_BOOST_SPEED; i++) {
				play(1);
			}
			assertTrue(car.getUserCarSpeed() < Constants.GAME_BOOST_SPEED);
		}
		host.tap(40, 470);
		assertTrue(car.getUserCarSpeed() < Constants.GAME_BOOST_SPEED);

		// A nitro pickup in the car's lane gives a charge back.
		add(ObjectGenerator.getInstance().getPickLinewalkerVector(), new PickUps(4, 0));
		play(120);
		assertEquals(1, Constants.CURRENT_NOS_COUNTER);
		host.tap(40, 470);
		assertEquals(Constants.GAME_BOOST_SPEED, car.getUserCarSpeed());

		// A road block's part stops the car: the run is lost and ends on the result screen.
		SimpleBlocks.getInstance();
		for (int i = 0; i < 200 && !LevelGenerator.IS_GAME_LOST; i++) {
			play(1);
		}
		assertTrue(LevelGenerator.IS_GAME_LOST);
		assertTrue(Constants.IS_CRASHED);
		assertTrue(host.waitForState(9, 10000));
	}
}
