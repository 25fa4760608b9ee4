/*
 * A bomb dropped by the chopper moves in a straight line, driven by a LineWalker, from the
 * chopper's x plus half its width to the chopper's lock point. The constructor fixes the two
 * endpoints, the sprite angle and the starting depth. Each frame, update caches the walker's
 * position, advances it and recomputes its depth. paint then draws the rocket at that cached
 * position until isOver reports the end, and afterwards plays the blast, damages an overlapping
 * user car and clears the chopper's bomb list.
 */
package com.garlevel.weapon;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.LevelGenerator;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeCanvas;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeEngine;
import com.garlevel.movingobject.Chopper;
import com.garlevel.movingobject.UserCar;
import com.garlevel.util.LineWalker;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

public class Bomb {

	private LineWalker bombLinewalker;

	public Bomb() {
		bombLinewalker = new LineWalker();
		initBombCoordinate();
		// The angle of the start-to-end line, offset by 90, rotates the rocket sprite to face its
		// direction of travel.
		theta = Util.getAngle(bombXArray[0], bombYArray[0], bombXArray[bombXArray.length - 1], bombYArray[bombYArray.length - 1]) + 90;
		// The depth at the start point is passed to init as both the start and end depth, and
		// update later rescales it against this maximum.
		maxZ = MafiaDriverRevengeEngine.getInstance().calculateZ(bombXArray[0], bombYArray[0], bombXArray, bombYArray, false);
		bombLinewalker.init(bombXArray[0], bombYArray[0], bombXArray[bombXArray.length - 1], bombYArray[bombYArray.length - 1], maxZ, maxZ,
				Constants.LineWalkerReductionPercentageForBomb);
		loadBlastEffect();
	}

	private void loadBlastEffect() {

		try {
			// Cloning gives each bomb its own blast animation state, and reset rewinds it to the
			// first frame.
			blastAnim = Constants.Small_Blast_Effect_Group.getEffect(0).clone();
			blastAnim.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private int bombCurrentY, bombCurrentX;

	/** Bomb path having initial parameter of Chopper position and end
	 * parameter of Lock position */

	int[] bombXArray = new int[2];
	int[] bombYArray = new int[2];
	private int theta;
	int maxZ;

	/**
	 * Initialize the bomb path from the Chopper position (x, y) to the
	 * Lock position (x, y)
	 */

	private void initBombCoordinate() {

		int cX = Chopper.getInstance().getChopperX() + (Chopper.getInstance().getChopperWidth() >> 1);

		int cY = Chopper.getInstance().getChopperY();

		int lX = Chopper.getInstance().getLockX();
		int lY = Chopper.getInstance().getLockY();

		bombXArray[0] = cX;
		bombYArray[0] = cY;

		bombXArray[1] = lX;
		bombYArray[1] = lY;
	}

	public int getBombFinalX() {
		return bombXArray[1];
	}

	public int getBombFinalY() {
		return bombYArray[1];
	}

	// Return Linewalker
	public LineWalker getBombLinewalker() {
		return bombLinewalker;
	}

	/**
	 * set the present x and y coordinates of linewalker, then move it by the
	 * bomb speed and reset its z.
	 */

	public void update() {

		// The position is read before the step, so paint draws where the bomb was before this
		// frame's move.
		bombCurrentX = bombLinewalker.getX();
		bombCurrentY = bombLinewalker.getY();

		if (!isOver()) {
			bombLinewalker.update(Constants.BOMB_SPEED);

			int nZ = MafiaDriverRevengeEngine.getInstance().calculateZ(bombLinewalker.getX(), bombLinewalker.getY(), bombXArray, bombYArray, true);

			bombLinewalker.resetZ(nZ, maxZ);

		}

	}

	private boolean isBlastSoundPlayed = false;

	Effect blastAnim;

	/** here we paint Bomb Effect on Screen by using the Linewalker Position. */
		public void paint(Canvas g, Paint paint) {
		if (!isOver()) {

			Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.ROCKET_EFFECT_ID).paint(g, bombCurrentX, bombCurrentY, true, theta, 0, 0, 0, paint);

			// The chopper's speed is disabled again on every frame the rocket is drawn in flight.
			Chopper.getInstance().chopperSpeedDisabled = true;

		}
		if (isOver()) {

			if (!blastAnim.isEffectOver()) {

				// The hit test runs on every blast frame, so a car that stays overlapped loses 10
				// life per frame: 30 becomes 20, then 10, then 0, which marks the game lost.
				onUserCarCollisionWithBomb(g, paint);

				blastAnim.paint(g, bombCurrentX, bombCurrentY, false, paint);


				// The flag limits the blast sound to one play per blast, and only while sound is
				// on and the game is in the play state.
				if (!SoundManager.getInstance().isSoundOff() && !isBlastSoundPlayed && MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play) {
					isBlastSoundPlayed = true;
					SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BLAST_MUSIC);
				}

			} else {
				// Once the blast ends, the sound flag is cleared, the chopper's zoom is reset and
				// every queued chopper bomb is removed.
				isBlastSoundPlayed = false;
				Chopper.getInstance().resetZoomIn();
				Chopper.getInstance().getChopperBombVector().removeAllElements();
			}

		}
	}

	/** Checks if bomb has left the screen or has passed its Final Position */
	public boolean isOver() {
		// The lock Y is read live from the chopper rather than from the stored end point.
		return bombLinewalker.getY() > Chopper.getInstance().getLockY() || bombLinewalker.getY() > Constants.SCREEN_HEIGHT
				|| bombLinewalker.getX() > Constants.SCREEN_WIDTH || bombLinewalker.getX() < 0;
	}

	private void onUserCarCollisionWithBomb(Canvas g, Paint paintObject) {

		// The bomb is treated as a single point, tested against the car's rectangle at its x and
		// left y.
		if (Util.isInRect(UserCar.getInstance().getUserCarX(), UserCar.getInstance().getLeftUserCarY(), UserCar.getInstance().getUserCarWidth(), UserCar.getInstance().getUserCarHeight(),
				bombCurrentX, bombCurrentY)) {

			if (UserCar.getInstance().getLifeSpan() > 0) {
				UserCar.getInstance().setLifeSpan(UserCar.getInstance().getLifeSpan() - 10);
			}

			if (UserCar.getInstance().getLifeSpan() == 0) {
				LevelGenerator.IS_GAME_LOST = true;
				Constants.IS_CRASHED = true;
			}
		}
	}

}
