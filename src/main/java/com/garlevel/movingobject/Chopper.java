/*
 * Runs the chopper as a shared singleton: it descends from the top of the screen to a final Y,
 * sweeps sideways between two screen-edge dividers, bobs up and down, and drops one bomb at a time
 * after a countdown. Its state is a four-corner collision quad (originalx/originalY) that every
 * movement method shifts. update() moves the quad and copies corner 0 into the public position.
 * paint() draws bombs and the chopper, advances the bob and the aiming-cursor animation, and
 * resolves divider overlaps that flip the turn direction. Call update() before paint() each frame,
 * since drawing uses the position update() copied.
 */
package com.garlevel.movingobject;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.LevelGenerator;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeCanvas;
import com.garlevel.util.SoundManager;
import com.garlevel.util.VectorUtil;
import com.garlevel.weapon.Bomb;

import java.util.Vector;

public class Chopper {  

	/**
	 * Created on first use by getInstance() and replaceable through setInstance(); the bomb vector
	 * below is static too, so it outlives a replaced instance.
	 */
	private static Chopper instance = null;

	private static Vector chopperBombVector = new Vector();

	/**
	 * copChopperX/Y are refreshed from corner 0 of the quad only at the end of update(), so they
	 * do not reflect changes made during paint() until the next update().
	 */
	private int copChopperWidth, copChopperHeight, copChopperX, copChopperY,
			lockX, lockY;
	/**
	 * Corners of the collision quad in the order top-left, top-right, bottom-right, bottom-left;
	 * all movement works on these arrays, not on copChopperX/Y.
	 */
	private int[] originalx = new int[4];
	private int[] originalY = new int[4];
	/**
	 * Two-point vertical segment at x 0 (the X array defaults to zeros) spanning the first to last
	 * road layer; overlapping it makes the chopper turn right.
	 */
	private int leftDividerX[] = new int[2];
	private int leftDividerY[] = new int[] { Constants.LAYER_ARRAY[0],
			Constants.LAYER_ARRAY[Constants.LAYER_ARRAY.length - 1] };
	/**
	 * Matching segment at the right screen edge; overlapping it makes the chopper turn left.
	 */
	private int rightDividerX[] = new int[] { Constants.SCREEN_WIDTH,
			Constants.SCREEN_WIDTH };
	private int rightDividerY[] = new int[] { Constants.LAYER_ARRAY[0],
			Constants.LAYER_ARRAY[Constants.LAYER_ARRAY.length - 1] };
	/**
	 * The enable methods keep exactly one turn flag set; the chopper starts heading left.
	 */
	public boolean isLeftTurnEnabled = true;
	public boolean isRightTurnEnabled = false;
	public boolean isForwardEnabled = true;
	public boolean isBackwardEnabled = false;
	/**
	 * Output buffer for VectorUtil.completeSat; onCollisionToDivider uses result[0] as the
	 * horizontal push applied to the quad.
	 */
	private int result[] = new int[2];
	/**
	 * While true, manageSpeed is skipped so the chopper holds its sideways position; update()
	 * clears it once the latest bomb is over.
	 */
	public boolean chopperSpeedDisabled = false;
	/**
	 * Counts up to Constants.DELAY_CHOPPER_BOMB before a bomb is added; it starts at 5 rather than
	 * 0 and is reset to 0 when a bomb finishes.
	 */
	private int bombEnabledCounter = 5;
	/**
	 * Cursor scale offset: drops by 50 from 250 while the target lock is tracking, then holds at
	 * -50 until reset.
	 */
	private int zoomIn = 250;
	private int zoomInMod = 0;

	private int choppermover = 0;
	private boolean moveUp = true;
	private boolean moveDown = false;
	private Effect chopperEffect;

	/**
	 * The image is loaded first because initChopper reads its width; the effect is reset so its
	 * animation starts over.
	 */
	public Chopper() {
		if (Constants.CHOPPER_IMG.isNull()) {
			Constants.CHOPPER_IMG.loadImage();
		}
		initChopper();
		chopperEffect = Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.CHOPPER_EFFECT_ID);
		chopperEffect.reset();
	}

	/**
	 * @return the instance
	 */
	public static Chopper getInstance() {
		if (instance == null) {
			instance = new Chopper();
		}
		return instance;
	}

	/**
	 * @param instance
	 *            the instance to set
	 */
	public static void setInstance(Chopper instance) {
		Chopper.instance = instance;
	}

	public int getChopperX() {
		return copChopperX;
	}

	public int getChopperY() {
		return copChopperY;
	}

	public int getChopperWidth() {
		return copChopperWidth;
	}

	public int getChopperHeight() {
		return copChopperHeight;
	}

	public Vector getChopperBombVector() {
		return chopperBombVector;
	}

	/**
	 * Order matters: bomb completion is checked first so a finished bomb frees sideways movement
	 * in the same frame, then descent and countdown, sideways motion, bomb updates, and finally
	 * the copy of corner 0.
	 */
	public void update() {
		  // Restarts the looping chopper sound whenever it has stopped and sound is on.
		  if(!SoundManager.getInstance().isSoundOff() && !SoundManager.getInstance().isPlaying(SoundManager.SOUND_MAFIA_CHOPPER_MUSIC)){
			  SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_CHOPPER_MUSIC);
		 }
		// Only the most recently added bomb is checked; the counter reset starts a new countdown,
		// but changePosition counts only while the bomb vector is empty.
		if (!chopperBombVector.isEmpty()
				&& ((Bomb) chopperBombVector.lastElement()).isOver()) {
			bombEnabledCounter = 0;
			chopperSpeedDisabled = false;
		}
		changePosition();
		if (!chopperSpeedDisabled) {
			manageSpeed();
		}
		for (int i = 0; i < chopperBombVector.size(); i++) {
			((Bomb) chopperBombVector.elementAt(i)).update();
		}
		copChopperX = originalx[0];
		copChopperY = originalY[0];

	}

	/**
	 * Bombs are painted first so the chopper appears over them; divider overlap is resolved here,
	 * so a direction change takes effect on the next update().
	 */
	public void paint(Canvas g, Paint paintObject) {
		for (int i = 0; i < chopperBombVector.size(); i++) {
			((Bomb) chopperBombVector.elementAt(i)).paint(g, paintObject);
		}

		if (MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play
				|| MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_PAUSE) {
			paintCopChopper(g, paintObject);
		}
		onCollisionToDivider(g, paintObject);
	}

	public int getSpeed() {
		return Constants.CHOPPER_SPEED;
	}

	/**
	 * Slides every corner by CHOPPER_SPEED in the enabled direction only while the quad does not
	 * already overlap that side's divider.
	 */
	private void manageSpeed() {
		int i;

		if (isLeftTurnEnabled == true
				&& !VectorUtil.completeSat(leftDividerX, leftDividerY, originalx,
						originalY, result)) {
			for (i = 0; i < originalx.length; i++) {

				moveToLeft(i);

			}
		}
		if (isRightTurnEnabled == true
				&& !VectorUtil.completeSat(rightDividerX, rightDividerY, originalx,
						originalY, result)) {
			for (i = 0; i < originalY.length; i++) {

				moveToRight(i);

			}

		}

	}

	/**
	 * Descends until copChopperY reaches Cop_Chopper_FinalY. A bomb is added only when the counter
	 * equals the delay and no bomb is present; below the delay the counter just increments.
	 */
	private void changePosition() {
		if (copChopperY < Constants.Cop_Chopper_FinalY) {
			moveForward();
		}

		if (bombEnabledCounter == Constants.DELAY_CHOPPER_BOMB
				&& chopperBombVector.isEmpty()) {
			 if(!SoundManager.getInstance().isSoundOff()){
				 SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_MISSILE_MUSIC);
			 }
			chopperBombVector.addElement(new Bomb());
		} else if (bombEnabledCounter < Constants.DELAY_CHOPPER_BOMB
				&& chopperBombVector.isEmpty()) {
			bombEnabledCounter++;
		}
	}

	/**
	 * The bob is advanced here, but drawing uses copChopperX/Y from update(), so the bob appears
	 * one frame later.
	 */
	private void paintCopChopper(Canvas g, Paint paintObject) {
		updateUpDown();
		// The image is offset by the position of rectangle shape 2194 from the road effects group,
		// while the effect is painted at the unshifted chopper position.
		int x = copChopperX
				+ ((ERect) Util.findShape(
						Constants.ROADS_EFFECTS_GROUP,
						2194))
						.getX();
		int y = copChopperY
				+ ((ERect) Util.findShape(
						Constants.ROADS_EFFECTS_GROUP,
						2194))
						.getY();
		GraphicsUtil.drawBitmap(g, Constants.CHOPPER_IMG.getImage(), x, y, 0);
		Constants.IS_CHOPPER_EFFECT_PAINTING = true;
		// The effect animates only during play with the road updating and the game not lost;
		// otherwise paintOnPause is used.
		if (MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play
				&& Road.getInstance().isUpdateEnable
				&& !LevelGenerator.IS_GAME_LOST)
			chopperEffect.paint(g, copChopperX, copChopperY, true, paintObject);
		else
			chopperEffect
					.paintOnPause(g, copChopperX, copChopperY, true, paintObject);
		Constants.IS_CHOPPER_EFFECT_PAINTING = false;
		// The cursor shows from the last quarter of the countdown on: with a delay of 20 it
		// appears once the counter reaches 20 - (20 >> 2) = 15.
		if (bombEnabledCounter >= Constants.DELAY_CHOPPER_BOMB
				- (Constants.DELAY_CHOPPER_BOMB >> 2)) {
			paintCursor(g, paintObject);
		}
	}
	
	/**
	 * During play the pulse adder follows zoomInMod 0, 1, 2 as -5, +5, -5 and repeats; outside
	 * play it stays 0.
	 */
	private void paintCursor(Canvas g, Paint paintObject) {
		int adder = 0;
		if (MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play) {

			if (zoomInMod % 2 == 0) {
				adder = -5;
			}
			if (zoomInMod % 2 == 1) {
				adder = 5;
			}
			if (zoomInMod == 2) {
				zoomInMod = 0;
			} else {
				zoomInMod++;
			}
		}
		// With no bomb present, six successive calls shrink zoomIn 250, 200, ..., -50 and re-aim
		// the lock at the user car's bullet point, lowered by half the car height; after that the
		// lock stays fixed and only the pulse changes.
		if (chopperBombVector.isEmpty()) {
			if (zoomIn > -50) {
				zoomIn -= 50;
				lockX = UserCar.getInstance().getCurrentBulletx();
				lockY = UserCar.getInstance().getCurrentBulletY()
						+ (UserCar.getInstance().getUserCarHeight() >> 1);
				Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.CURSOR_EFFECT_ID)
						.paint(g, lockX, lockY, false, 0, zoomIn, 0, 0,
								paintObject);
			}

			else {
				Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.CURSOR_EFFECT_ID)
						.paint(g, lockX, lockY, false, 0, zoomIn + adder, 0, 0,
								paintObject);
			}

		} else {

			// With a bomb present the cursor stays at the fixed lock, at the settled -50 scale
			// plus the pulse.
			Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.CURSOR_EFFECT_ID).paint(
					g, lockX, lockY, false, 0, adder - 50, 0, 0, paintObject);
		}

	}

	public int getLockX() {
		return lockX;
	}

	public int getLockY() {
		return lockY;
	}

	public void setZoomIn(int zoomIn) {
		this.zoomIn = zoomIn;
	}

	public void resetZoomIn() {
		zoomIn = 250;
	}

	public void keyPressed(int keyCode, int gameAction) {

	}

	public void keyReleased(int keyCode, int gameAction) {

	}

	public void keyRepeated(int keyCode, int gameAction) {

	}

	public void pointerPressed(int x, int y) {

	}

	public void pointerReleased(int x, int y) {

	}

	public void pointerDragged(int x, int y) {

	}

	/**
	 * Shifts one corner only; callers loop over all four to keep the quad rigid.
	 */
	public void moveToLeft(int i) {

		originalx[i] -= getSpeed();
	}

	public void moveToRight(int i) {
		originalx[i] += getSpeed();
	}

	/**
	 * Adding to Y moves the chopper down the screen.
	 */
	public void moveForward() {
		for (int i = 0; i < originalY.length; i++) {
			originalY[i] += getSpeed();
		}
	}

	public void moveUpDown(int speed) {
		for (int i = 0; i < originalY.length; i++) {
			originalY[i] += speed;
		}

	}

	/**
	 * result[0] is cleared before each test so an earlier push is not applied again; an overlap
	 * flips the turn direction and shifts every corner by result[0].
	 */
	private void onCollisionToDivider(Canvas g, Paint paintObject) {
		result[0] = 0;

		if (VectorUtil.completeSat(leftDividerX, leftDividerY, originalx, originalY,
				result)) {
			enableRightTurn();
			for (int i = 0; i < originalx.length; i++) {
				originalx[i] += result[0];

			}
			result[0] = 0;
		}

		result[0] = 0;

		if (VectorUtil.completeSat(rightDividerX, rightDividerY, originalx,
				originalY, result)) {
			enableLeftTurn();
			for (int i = 0; i < originalx.length; i++) {
				originalx[i] += result[0];

			}
			result[0] = 0;
		}

	}

	private void enableLeftTurn() {
		isLeftTurnEnabled = true;
		isRightTurnEnabled = false;
	}

	private void enableRightTurn() {

		isRightTurnEnabled = true;
		isLeftTurnEnabled = false;
	}

	/**
	 * When the upper bound is hit, the downward branch runs in the same call and cancels that
	 * step: with incrementer 2 and max 4 the offset goes 2, 2, 0, -2, -4, -2, 0, 2, 2, and so on.
	 */
	private void updateUpDown() {
		if (MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play) {
			if (moveUp) {
				this.choppermover += Constants.CHOPPER_UP_DOWN_INCREMENTER;
				this.moveUpDown(Constants.CHOPPER_UP_DOWN_INCREMENTER);
				if (choppermover >= Constants.CHOPPER_MAX_UP_DOWN_MOVE) {
					moveUp = false;
					moveDown = true;
				}
			}
			if (moveDown) {
				this.moveUpDown(-Constants.CHOPPER_UP_DOWN_INCREMENTER);
				this.choppermover -= Constants.CHOPPER_UP_DOWN_INCREMENTER;
				if (choppermover <= -Constants.CHOPPER_MAX_UP_DOWN_MOVE) {
					moveUp = true;
					moveDown = false;
				}
			}

		}
	}

	/**
	 * Starts centred horizontally at the top; the quad is a quarter of the image width wide and
	 * only 1 pixel tall.
	 */
	private void initChopper() {
		copChopperX = Constants.SCREEN_WIDTH >> 1;
		copChopperY = 0;
		copChopperWidth = Constants.CHOPPER_IMG.getWidth() >> 2;
		copChopperHeight = 1;
		originalx[0] = copChopperX;
		originalx[1] = copChopperX + copChopperWidth;
		originalx[2] = copChopperX + copChopperWidth;
		originalx[3] = copChopperX;
		originalY[0] = copChopperY;
		originalY[1] = copChopperY;
		originalY[2] = copChopperY + copChopperHeight;
		originalY[3] = copChopperY + copChopperHeight;

	}

}
