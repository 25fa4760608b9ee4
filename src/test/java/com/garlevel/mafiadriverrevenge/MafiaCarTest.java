package com.garlevel.mafiadriverrevenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.movingobject.MafiaCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Vector;

/**
 * Level 15 (idx 14, "Destroy the car"): the boss car drives in ahead and waits at its line, and a
 * shot costs it 10 life.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.QUALIFIERS, shadows = GameHost.ScreenSurfaceView.class)
public class MafiaCarTest {

	@Test
	public void bossCarWaitsAtItsLineAndTakesShots() throws Exception {
		GameHost host = new GameHost(null, false);
		assertTrue(host.playLevel(14));
		Vector bosses = ObjectGenerator.getInstance().getMafiaCarVector();
		MafiaCar boss = MafiaCar.getInstance();
		for (int i = 0; i < 600 && (bosses.isEmpty() || !boss.checkIsDonsCarAtFinalPosition()); i++) {
			host.frames(1);
		}
		assertTrue(boss.getMafiaCarY() >= Constants.Mafia_Car_FinalY);

		host.tap(430, 474);
		host.frames(20);
		assertEquals(90, boss.getLifeSpan());
	}
}
