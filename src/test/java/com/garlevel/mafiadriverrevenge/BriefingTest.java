/*
 * Plays from the main menu into a level and checks the briefing order: loading in state 10, then
 * state 7 with the story and its portrait, a Continue to the objective and another to play in
 * state 6; Survival, chosen from the in-game menu, skips the objective.
 */
package com.garlevel.mafiadriverrevenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.garlevel.localization.MafiDriverRevengeLocalization;
import com.garlevel.menus.InGameMenu;
import com.garlevel.menus.Objective;
import com.garlevel.miniframework.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.QUALIFIERS, shadows = GameHost.ScreenSurfaceView.class)
public class BriefingTest {

	/** Whether the screen's column x shows the colour anywhere. */
	private static boolean columnShows(Bitmap screen, int x, int colour) {
		// Stops at the first row whose pixel equals colour exactly, so a blended or scaled pixel
		// counts as absent.
		for (int y = 0; y < screen.getHeight(); y++) {
			if (screen.getPixel(x, y) == colour) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void loadingLeadsToTheStoryThenTheObjectiveThenPlayOrStraightToPlayWithNoObjective() throws Exception {
		GameHost host = new GameHost(null, false);
		assertTrue(host.toMainMenu());

		// Level 1 from the grid: "Loading Level 1 ...", then PAOLO's story with his portrait.
		host.tap(96, 585);
		host.tap(100, 520);
		assertEquals(10, host.state());
		// Text ids 119 and 129 joined by a space make the loading prefix.
		assertEquals("Loading Level", MafiDriverRevengeLocalization.getInstance().getVector(119) + " "
				+ MafiDriverRevengeLocalization.getInstance().getVector(129));
		assertTrue(host.framesUntilState(7, 100));
		host.frames(1);
		assertEquals(Objective.STATE_STORY, Objective.getInstance().getObjectiveState());
		Bitmap portrait = Constants.Man.getImage();
		// The portrait's centre pixel is sought in the column half its width in from the right
		// edge, so a portrait 200 wide is checked at x 380, the middle of a copy drawn against the
		// right edge.
		assertTrue(columnShows(host.screen(), 480 - portrait.getWidth() / 2, portrait.getPixel(portrait.getWidth() / 2, portrait.getHeight() / 2)));

		// Continue: the objective; Continue: play.
		host.tapContinue();
		assertEquals(7, host.state());
		assertEquals(Objective.STATE_LEVEL_OBJECTIVE, Objective.getInstance().getObjectiveState());
		host.tapContinue();
		assertEquals(6, host.state());

		// Survival has a story and no objective: one Continue starts play.
		host.back();
		host.tap(144, Util.findControl(InGameMenu.getInstance().getInGameMenucontainer(), 4).getY() + 40);
		assertEquals(3, host.state());
		host.tap(240, 443);
		assertTrue(host.framesUntilState(7, 100));
		assertEquals(30, LevelGenerator.getInstance().getCurrentlevel());
		host.tapContinue();
		assertEquals(6, host.state());
	}
}
