/*
 * Drives a computer-controlled car down the road: it descends to a fixed Y, steers around enemy
 * cars taken from ObjectGenerator, is pushed back from the left and right dividers, fires a
 * MafiaBullet on a timer, and draws itself scaled by its Y position with a health bar above it.
 * The car's rectangle is kept as four corners, top-left, top-right, bottom-right, bottom-left, in
 * the static originalx/originalY base arrays. These are copied into the per-object
 * MafiaCarX/MafiaCarY working arrays at the start of each update, and every move writes to both
 * sets so the change survives that copy. update turns collision checks into turn flags, the flags
 * into an angle, and the angle into sideways movement, while paint also resolves divider overlaps,
 * so positions change during drawing too. One shared object is reached through getInstance.
 */
package com.garlevel.movingobject;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.LevelGenerator;
import com.garlevel.mafiadriverrevenge.ObjectGenerator;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.garlevel.util.VectorUtil;
import com.garlevel.weapon.MafiaBullet;

import java.util.Vector;

/**
 * This class is used everything related with AutoPilot car.
 */
public class MafiaCar {

	/**
	 * Base corner positions; they are static, so every MafiaCar object shares them, and
	 * resetCoordinate copies them into the working arrays on each update.
	 */
	private static int[] originalx = new int[4];
	private static int[] originalY = new int[4];
	/**
	 * Scratch corners for the enemy rectangle under test, overwritten for each enemy by
	 * initEnemyCoordinate.
	 */
	private static int[] Enemyx = new int[4];
	private static int[] EnemyY = new int[4];
	/**
	 * Output buffer passed to VectorUtil.completeSat for divider tests; onCollisionToDivider reads
	 * result[0] as the push distance.
	 */
	private static int[] result = new int[2];
	/**
	 * Cached top-left corner, copied from corner 0 at the end of update; paint, lane choice and
	 * the final-position test read it, so between updates it can lag the working arrays.
	 */
	private int mafiaCarX;
	private int mafiaCarY;
	/**
	 * Set only in initCoordinate from the image size at the starting Y, so the collision rectangle
	 * keeps that size while the drawn image grows with zoom.
	 */
	private int mafiaCarWidth;
	private int mafiaCarHeight;
	private int[] MafiaCarX = new int[4];
	private int[] MafiaCarY = new int[4];
	/**
	 * Steering angle, changed through setAngle, which clamps it to -25..25; its sign picks the
	 * sideways direction in manageSpeed and its size feeds getYSpeed through Util.cos.
	 */
	private int theta = 0;
	/**
	 * Angle step applied per update by rotateCar.
	 */
	private int diffangle = 5;
	/**
	 * Turn flags set by the collision checks; the enable and disable helpers set them so that at
	 * most one is true.
	 */
	public boolean isLeftTurnEnabled = false;
	public boolean isRightTurnEnabled = false;
	public Vector bulletvector = new Vector();
	/**
	 * Updates counted while no bullet is alive; a bullet fires when it equals MAFIA_BULLET_Delay.
	 */
	private int bulletEnabledCounter = 0;
	public Effect carBlastAnim = null;

	private GAnim carSparkanim;

	private static MafiaCar instance = null;

	/**
	 * Health on a 0..100 scale; showHealth fills the bar to lifeSpan percent of its width.
	 */
	int lifeSpan = 100;

	/**
	 * Zoom percent bounds; getZoomCount spreads the 57-point gap between them over the background
	 * image height.
	 */
	private int minzoom = 63, maxzoom = 120;

	/**
	 * initCoordinate reads images through getCurrentImage, so Constants and LevelGenerator must be
	 * ready before a car is built.
	 */
	public MafiaCar() {
		lifeSpan = 100;
		loadEffect();
		initCoordinate();

	}

	private void loadEffect() {

		// If cloning the blast effect throws, the stack trace is printed and carBlastAnim stays
		// null, while the spark animation is still created.
		try {
			carBlastAnim = Constants.Small_Blast_Effect_Group.getEffect(0).clone();
			carBlastAnim.reset();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		carSparkanim = new GAnim(Constants.CAR_SPARK_GTANTRA, 0);
		carSparkanim.reset();

	}

	public void setLifeSpan(int lifeSpan) {
		this.lifeSpan = lifeSpan;
	}

	/**
	 * Creates the shared car lazily on first call; setInstance can swap it, and passing null makes
	 * the next call build a new one.
	 */
	public static MafiaCar getInstance() {
		if (instance == null) {
			instance = new MafiaCar();
		}
		return instance;
	}

	public static void setInstance(MafiaCar instance) {
		MafiaCar.instance = instance;
	}

	/**
	 * getting MafiaCar X coordinate
	 * 
	 * @return
	 */
	public int getMafiaCarX() {
		return mafiaCarX;
	}

	/**
	 * getting MafiaCar Y coordinate
	 * 
	 * @return
	 */
	public int getMafiaCarY() {
		return mafiaCarY;
	}

	/**
	 * getting mafia car width
	 * 
	 * @return
	 */
	public int getMafiaCarWidth() {
		// Measured from the lane image at the current Y zoom, so it can differ from mafiaCarWidth,
		// which is fixed at start.
		return getImageWidth(getCurrentImage(), mafiaCarY);
	}

	/**
	 * getting mafia car height
	 * 
	 * @return
	 */
	public int getMafiaCarHeight() {
		return getImageHeight(getCurrentImage(), mafiaCarY);
	}

	/**
	 * getting car x coordinates array storing 4 corner position
	 * 
	 * @return
	 */
	public int[] getMafiaXArray() {
		return MafiaCarX;
	}

	/**
	 * getting car y coordinates array storing 4 corner position
	 * 
	 * @return
	 */
	public int[] getMafiaYArray() {
		return MafiaCarY;
	}

	/**
	 * updating mafia car
	 * 
	 */
	public void update() {

		// Order matters: the reset restores the working corners from the base, changePosition sets
		// turn flags that rotateCar turns into an angle, and manageSpeed then moves by that angle
		// and resolves enemy overlaps.
		resetCoordinate();
		changePosition();
		rotateCar();
		manageSpeed();

		// Corner 0 is the top-left, so the cached position follows the rectangle's top-left after
		// all moves.
		mafiaCarX = MafiaCarX[0];
		mafiaCarY = MafiaCarY[0];
		for (int i = 0; i < bulletvector.size(); i++) {
			((MafiaBullet) bulletvector.elementAt(i)).update();
		}

	}

	/***
	 * This method used for drawing
	 */
	public void paint(Canvas g, Paint paintObject) {

		// The car is drawn before the divider push, so a push made here shows from the next frame.
		paintMafiaCar(g, paintObject);

		onCollisionToDivider(g, paintObject);

		for (int i = 0; i < bulletvector.size(); i++) {

			((MafiaBullet) bulletvector.elementAt(i)).paint(g, paintObject);
		}

	}

	private void showHealth(Canvas g, Paint paintObject) {
		// The bar is 20 by 2 scaled units, centred over the car and drawn just above its top; with
		// lifeSpan 50 and width 20 the red fill is 10 wide inside the black 20-wide outline.
		int Height = Util.getScaleValue(2, Constants.Y_SCALE);
		int width = Util.getScaleValue(20, Constants.X_SCALE);
		paintObject.setColor(Color.RED);
		GraphicsUtil.fillRect(getMafiaCarX() + (getMafiaCarWidth() >> 1) - (width >> 1), getMafiaCarY() - Height, getLifeSpan() * width / 100, Height, g, paintObject);
		paintObject.setColor(Color.BLACK);
		GraphicsUtil.drawRect(getMafiaCarX() + (getMafiaCarWidth() >> 1) - (width >> 1), getMafiaCarY() - Height, width, Height, g, paintObject);

	}

	/**
	 * Sideways speed is the average speed minus getYSpeed, so as the cosine term falls with a
	 * larger angle the car moves sideways faster; the up and down moves are also multiples of this
	 * value.
	 */
	public int getXSpeed() {
		return Constants.GAME_AVERAGE_SPEED - getYSpeed();
	}

	/**
	 * Shifting right by 14 divides the product of Util.cos(theta) and the average speed by 16384
	 * before the constant is taken off; e.g. if that quotient is 10 and the constant 2, this
	 * returns 8 and getXSpeed returns 10 - 8 = 2.
	 */
	public int getYSpeed() {
		return (Util.cos(theta) * Constants.GAME_AVERAGE_SPEED >> 14) - Constants.MAFIA_CAR_INCREASE_X_DECREASE_Y_SPEED;
	}

	private void paintMafiaCar(Canvas g, Paint paintObject) {

		paintImages(g, paintObject, getCurrentImage(), mafiaCarX, mafiaCarY);
		showHealth(g, paintObject);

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
	 * Splits the span between the two divider middle X values into twelve parts, dividing the span
	 * by 12 before multiplying, and maps three parts to each of four lanes: below 3 parts gives 0,
	 * 3 to 6 gives 1, 6 to 9 gives 2, 9 and above gives 3. With a span of 120, parts are 10 wide,
	 * so X at left + 35 returns 1; with a span of 125, truncation still gives parts of 10 and lane
	 * 3 covers 90 to 125.
	 */
	public int checkLane(int userCarX) {
		int part = 12;
		int Lane_left = Constants.LeftDividerMiddleCollisionX + (Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX) / part;
		int Lane_middle_left1 = Constants.LeftDividerMiddleCollisionX + (Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX) / part * 2;
		int Lane_middle_left2 = Constants.LeftDividerMiddleCollisionX + (Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX) / part * 3;
		int Lane_middle_right1 = Constants.LeftDividerMiddleCollisionX + (Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX) / part * 4;
		int Lane_middle_right2 = Constants.LeftDividerMiddleCollisionX + (Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX) / part * 5;
		int Lane_right = Constants.LeftDividerMiddleCollisionX + (Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX) / part * 6;
		int Lane_rightmost = Constants.LeftDividerMiddleCollisionX + (Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX) / part * 7;
		int Lane_rightmost1 = Constants.LeftDividerMiddleCollisionX + (Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX) / part * 8;
		int Lane_rightmost2 = Constants.LeftDividerMiddleCollisionX + (Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX) / part * 9;
		int Lane_rightmost3 = Constants.LeftDividerMiddleCollisionX + (Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX) / part * 10;
		int Lane_rightmost4 = Constants.LeftDividerMiddleCollisionX + (Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX) / part * 11;

		return userCarX < Lane_left ? 0 : userCarX >= Lane_left && userCarX < Lane_middle_left1 ? 0 : userCarX >= Lane_middle_left1 && userCarX < Lane_middle_left2 ? 0 : userCarX >= Lane_middle_left2 && userCarX < Lane_middle_right1 ? 1 : userCarX >= Lane_middle_right1 && userCarX < Lane_middle_right2 ? 1
				: userCarX >= Lane_middle_right2 && userCarX < Lane_right ? 1 : userCarX >= Lane_right && userCarX < Lane_rightmost ? 2 : userCarX >= Lane_rightmost && userCarX < Lane_rightmost1 ? 2 : userCarX >= Lane_rightmost1 && userCarX < Lane_rightmost2 ? 2
						: userCarX >= Lane_rightmost2 && userCarX < Lane_rightmost3 ? 3 : userCarX >= Lane_rightmost3 && userCarX < Lane_rightmost4 ? 3 : userCarX >= Lane_rightmost4 ? 3 : -1;
	}

	/**
	 * initializing mafia car coordinates
	 */

	public void initCoordinate() {

		// The start is a quarter of the screen across and 30 above the top edge; X and Y are set
		// before the size is read because getCurrentImage picks the lane image from mafiaCarX and
		// the zoom comes from mafiaCarY.
		mafiaCarX = Constants.SCREEN_WIDTH >> 2;
		mafiaCarY = -30;
		mafiaCarWidth = getMafiaCarWidth();
		mafiaCarHeight = getMafiaCarHeight();

		// Corners run top-left, top-right, bottom-right, bottom-left, the same order
		// initEnemyCoordinate uses for the polygon tests.
		originalx[0] = mafiaCarX;
		originalx[1] = mafiaCarX + mafiaCarWidth;
		originalx[2] = mafiaCarX + mafiaCarWidth;
		originalx[3] = mafiaCarX;

		originalY[0] = mafiaCarY;
		originalY[1] = mafiaCarY;
		originalY[2] = mafiaCarY + mafiaCarHeight;
		originalY[3] = mafiaCarY + mafiaCarHeight;

		// Copies the new base into the working arrays so collision tests see valid corners before
		// the first update.
		resetCoordinate();

	}

	/**
	 * setting ememy x and y rect coordinates
	 * 
	 * @param currentCarX
	 * @param currentCarY
	 * @param width
	 * @param height
	 * @param arrayX
	 * @param arrayY
	 */
	public void initEnemyCoordinate(int currentCarX, int currentCarY, int width, int height, int[] arrayX, int[] arrayY) {

		// Writes into the caller's arrays; this class passes the shared Enemyx/EnemyY, so each
		// call replaces the previous enemy's rectangle.
		arrayX[0] = currentCarX;
		arrayX[1] = currentCarX + width;
		arrayX[2] = currentCarX + width;
		arrayX[3] = currentCarX;

		arrayY[0] = currentCarY;
		arrayY[1] = currentCarY;
		arrayY[2] = currentCarY + height;
		arrayY[3] = currentCarY + height;

	}

	/**
	 * This method moves car left side
	 */
	public void moveToLeft() {

		// Both working and base corners shift, so the move survives the resetCoordinate at the
		// start of the next update; theta does not change inside the loop, so every corner moves
		// the same distance.
		for (int i = 0; i < this.MafiaCarX.length; i++) {
			this.MafiaCarX[i] -= getXSpeed();
			originalx[i] -= getXSpeed();
		}

	}

	/**
	 * This method moves car right side
	 */
	public void moveToRight() {

		for (int i = 0; i < this.MafiaCarX.length; i++) {
			this.MafiaCarX[i] += getXSpeed();
			originalx[i] += getXSpeed();
		}

	}

	/**
	 * This method moves car up side
	 */
	private void moveToUp() {

		for (int i = 0; i < this.MafiaCarX.length; i++) {
			// Moves up by twice the sideways speed.
			this.MafiaCarY[i] -= (getXSpeed() << 1);
			originalY[i] -= (getXSpeed() << 1);
		}
	}

	/**
	 * This method moves car down side
	 * 
	 * @param isTouched moves faster when true
	 */
	private void moveToDown(boolean isTouched) {

		for (int i = 0; i < this.MafiaCarX.length; i++) {

			// A touch moves down three times the sideways speed, otherwise twice.
			if (isTouched) {

				this.MafiaCarY[i] += getXSpeed() + (getXSpeed() << 1);
				originalY[i] += getXSpeed() + (getXSpeed() << 1);
			} else {

				this.MafiaCarY[i] += (getXSpeed() << 1);
				originalY[i] += (getXSpeed() << 1);
			}
		}
	}

	/**
	 * This method moves the car sideways according to its angle unless it collides with the left or right divider.
	 */
	private void manageSpeed() {

		// A negative angle drifts left and a positive one right; the drift is skipped while the
		// car already overlaps the divider on that side.
		if (theta < 0 && !VectorUtil.completeSat(Constants.leftDividerXArray, Constants.leftDividerYArray, MafiaCarX, MafiaCarY, result)) {
			moveToLeft();
		}

		if (theta > 0 && !VectorUtil.completeSat(Constants.rightDividerXArray, Constants.rightDividerYArray, MafiaCarX, MafiaCarY, result)) {
			moveToRight();
		}

		// Enemy overlaps are resolved after the sideways drift, using the turn flags as they stand
		// after rotateCar.
		isDamaged();

	}

	/**
	 * This method rotates car left and right direction according to collision
	 */
	private void rotateCar() {

		// A set flag steps the angle 5 toward that side; with no flag the angle eases back toward
		// 0, e.g. 25 becomes 20, 15, 10, 5, 0 over five updates.
		if (isLeftTurnEnabled) {
			setAngle(-diffangle);
		} else if (isRightTurnEnabled) {
			setAngle(diffangle);
		} else {
			if (theta < 0) {
				setAngle(diffangle);
			} else if (theta > 0) {
				setAngle(-diffangle);
			}
		}

	}

	/**
	 * setting angle of car for left and right direction
	 * 
	 * @param theta
	 * @return
	 */
	public int setAngle(int theta) {

		int maxangle = 25;
		// Only the bound on the side of the step is enforced: e.g. 22 + 5 = 27 is clamped to 25,
		// and a step of 0 leaves the angle unchanged.
		this.theta += theta;

		if (theta < 0) {

			if (this.theta < -maxangle) {
				this.theta = -maxangle;
			}

		} else if (theta > 0) {

			if (this.theta > maxangle) {
				this.theta = maxangle;
			}
		}

		return this.theta;

	}

	/**
	 * Getting car angle
	 * 
	 * @return
	 */
	public int getAngle() {
		return theta;
	}

	public Vector getBulletVector() {
		return bulletvector;
	}

	public boolean checkIsDonsCarAtFinalPosition() {

		// True once the cached Y reaches Mafia_Car_FinalY, the same test changePosition uses to
		// stop the descent.
		return mafiaCarY >= Constants.Mafia_Car_FinalY ? true : false;
	}

	/**
	 * This method checks if mafia car collide with their enemy or not. If collide then pushes it aside and turns it away.
	 * 
	 * @return
	 */
	private boolean isDamaged() {
		boolean isCollide = false;

		// Each enemy is tested at its predicted rectangle against the car's predicted X corners
		// and current Y corners.
		for (int j = 0; j < ObjectGenerator.getInstance().getCarLinewalkerVector().size(); j++) {

			EnemyCar enemycar = (EnemyCar) ObjectGenerator.getInstance().getCarLinewalkerVector().elementAt(j);

			initEnemyCoordinate(enemycar.getFutureCarX(), enemycar.getFutureCarY(), enemycar.getFutureCarWidth(), enemycar.getFutureCarHeight(), Enemyx, EnemyY);

			// res receives completeSat's output, and res[0] is added to every X corner as a push.
			int[] res = new int[2];
			if (VectorUtil.completeSat(Enemyx, EnemyY, getFutureMafiaXArray(), MafiaCarY, res)) {
				isCollide = true;

				// The first push moves both corner sets; the car then turns away from the enemy,
				// right if its left edge is past the enemy's, left if before, and keeps its flags
				// if they are equal.
				for (int i = 0; i < MafiaCarX.length; i++) {
					MafiaCarX[i] += (res[0]);
					originalx[i] += res[0];
				}

				if (MafiaCarX[0] > enemycar.getFutureCarX()) {

					enableRightTurn();
				} else if (MafiaCarX[0] < enemycar.getFutureCarX()) {
					enableLeftTurn();
				}

				// res[0] is cleared and the test repeated, so any overlap still left after the
				// first push is added as a second push.
				res[0] = 0;

				VectorUtil.completeSat(Enemyx, EnemyY, getFutureMafiaXArray(), MafiaCarY, res);

				for (int i = 0; i < MafiaCarX.length; i++) {
					MafiaCarX[i] += (res[0]);
					originalx[i] += res[0];
				}

			}
		}

		return isCollide;

	}

	/**
	 * This method predicts the car x coordinates for the current turn.
	 * 
	 * @return
	 */
	public int[] getFutureMafiaXArray() {

		// Each predicted X is the current X moved three times the sideways speed, since a shift by
		// 0 is the speed itself and a shift by 1 is twice it; e.g. speed 2 moves corners 6 toward
		// the turn. With neither flag set the array stays all zeros, and with both set the right
		// shift wins.
		int[] dummyMafiaCarX = new int[4];

		if (isLeftTurnEnabled) {
			for (int i = 0; i < dummyMafiaCarX.length; i++) {
				dummyMafiaCarX[i] = MafiaCarX[i] - ((getXSpeed() << 0) + (getXSpeed() << 1));
			}
		}
		if (isRightTurnEnabled) {

			for (int i = 0; i < dummyMafiaCarX.length; i++) {
				dummyMafiaCarX[i] = MafiaCarX[i] + ((getXSpeed() << 0) + (getXSpeed() << 1));
			}

		}

		return dummyMafiaCarX;
	}

	/**
	 * This method checks car position according Y condition and move up/down accordingly.
	 */
	private void changePosition() {

		// Descends at twice the sideways speed until the cached Y reaches the final position.
		if (mafiaCarY < Constants.Mafia_Car_FinalY) {
			moveToDown(false);
		}

		// Fires only when the timer has reached the delay, no bullet is alive and bullets are
		// active; nothing in this class removes bullets, so the next shot waits until the vector
		// is emptied. With a delay of 30 the counter climbs from 0 to 30 over 30 updates and the
		// shot comes on the next one; if bullets are inactive the counter holds at the delay.
		if (bulletEnabledCounter == Constants.MAFIA_BULLET_Delay && bulletvector.isEmpty() && Constants.IS_MAFIACAR_BULLET_ACTIVE) {
			if (!SoundManager.getInstance().isSoundOff()) {

				SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BULLET_FIRE);

			}
			bulletvector.addElement(new MafiaBullet());
			bulletEnabledCounter = 0;

		} else if (bulletEnabledCounter < Constants.MAFIA_BULLET_Delay && bulletvector.isEmpty()) {
			bulletEnabledCounter++;
		}

		// Each enemy's current rectangle decides a turn: a possible collision along Y, while the
		// enemy's bottom is below the screen top and the car is lower, steers by the enemy's
		// index, index 0 to the right and 1 to 3 to the left.
		for (int i = 0; i < ObjectGenerator.getInstance().getCarLinewalkerVector().size(); i++) {

			EnemyCar enemycar = (EnemyCar) ObjectGenerator.getInstance().getCarLinewalkerVector().elementAt(i);

			initEnemyCoordinate(enemycar.getCurrentCarX(), enemycar.getCurrentCarY(), enemycar.getActualCarWidth(), enemycar.getActualCarHeight(), Enemyx, EnemyY);

			if (VectorUtil.CheckCanCollideInYDirection(Enemyx, EnemyY, MafiaCarX, MafiaCarY) && enemycar.getCurrentCarY() + enemycar.getActualCarHeight() > 0 && mafiaCarY > enemycar.getCurrentCarY()) {

				if (enemycar.getIndex() == 0) {
					enableRightTurn();
				}
				if (enemycar.getIndex() == 1) {
					enableLeftTurn();
				}
				if (enemycar.getIndex() == 2) {
					enableLeftTurn();
				}
				if (enemycar.getIndex() == 3) {
					enableLeftTurn();
				}
			} else if (VectorUtil.CheckCanCollideInXDirection(Enemyx, EnemyY, MafiaCarX, MafiaCarY)) {

				// For a possible collision along X the car turns away from the enemy by comparing
				// left edges.
				if (MafiaCarX[0] > enemycar.getCurrentCarX()) {

					enableRightTurn();

				}
				if (MafiaCarX[0] < enemycar.getCurrentCarX()) {
					enableLeftTurn();
				}

			} else {
				// Once past the final Y and clear of this enemy along Y, the car climbs unless
				// some enemy that can collide along Y has its top between its own height and the
				// screen height; this runs once per enemy in the outer loop, so the car can move
				// up several times in one update.
				if (MafiaCarY[0] > Constants.Mafia_Car_FinalY && !VectorUtil.CheckCanCollideInYDirection(Enemyx, EnemyY, MafiaCarX, MafiaCarY)) {

					boolean isCollide = false;
					for (int j = 0; j < ObjectGenerator.getInstance().getCarLinewalkerVector().size(); j++) {

						EnemyCar enemycar1 = (EnemyCar) ObjectGenerator.getInstance().getCarLinewalkerVector().elementAt(j);

						initEnemyCoordinate(enemycar1.getCurrentCarX(), enemycar1.getCurrentCarY(), enemycar1.getActualCarWidth(), enemycar1.getActualCarHeight(), Enemyx, EnemyY);
						if (VectorUtil.CheckCanCollideInYDirection(Enemyx, EnemyY, MafiaCarX, MafiaCarY)) {
							if (enemycar1.getCurrentCarY() > enemycar1.getActualCarHeight() && enemycar1.getCurrentCarY() < Constants.SCREEN_HEIGHT) {
								isCollide = true;
								break;
							}
						}
					}
					if (!isCollide) {
						moveToUp();
					}

				}
			}
		}

		// Turn flags are cleared while still above the final Y, so until then rotateCar only eases
		// the angle back to 0.
		if (mafiaCarY < Constants.Mafia_Car_FinalY) {
			disableTurn();
		}

	}

	/**
	 * This method is used when mafia car collide with left/right divider. And handle it accordingly.
	 * 
	 * @param g
	 * @param paintObject
	 */
	private void onCollisionToDivider(Canvas g, Paint paintObject) {
		// result[0] is cleared before each divider test so a value left from an earlier test is
		// not reused.
		result[0] = 0;
		if (VectorUtil.completeSat(Constants.leftDividerXArray, Constants.leftDividerYArray, MafiaCarX, MafiaCarY, result)) {
			enableRightTurn();

			// The push direction depends on which half of the screen the cached X is in, not on
			// which divider was hit; both corner sets move so the push carries into the next
			// update.
			if (mafiaCarX >= Constants.SCREEN_WIDTH >> 1) {
				for (int i = 0; i < MafiaCarX.length; i++) {
					MafiaCarX[i] -= Math.abs(result[0]);
					originalx[i] -= Math.abs(result[0]);
				}
			} else {
				for (int i = 0; i < MafiaCarX.length; i++) {
					MafiaCarX[i] += Math.abs(result[0]);
					originalx[i] += Math.abs(result[0]);
				}
			}
		}

		result[0] = 0;
		if (VectorUtil.completeSat(Constants.rightDividerXArray, Constants.rightDividerYArray, MafiaCarX, MafiaCarY, result)) {
			enableLeftTurn();

			if (mafiaCarX >= Constants.SCREEN_WIDTH >> 1) {
				for (int i = 0; i < MafiaCarX.length; i++) {
					MafiaCarX[i] -= Math.abs(result[0]);
					originalx[i] -= Math.abs(result[0]);
				}
			} else {
				for (int i = 0; i < MafiaCarX.length; i++) {
					MafiaCarX[i] += Math.abs(result[0]);
					originalx[i] += Math.abs(result[0]);
				}
			}
		}

	}

	/**
	 * This method resets mafia car coordinate
	 */
	private void resetCoordinate() {

		// Every move writes to both sets, so this keeps the working corners equal to the base;
		// because originalx and originalY are static, every MafiaCar object starts each update
		// from one shared base.
		for (int i = 0; i < originalx.length; i++) {
			MafiaCarX[i] = originalx[i];
			MafiaCarY[i] = originalY[i];
		}

	}

	/**
	 * enabling left turn for car
	 */
	private void enableLeftTurn() {
		isLeftTurnEnabled = true;
		isRightTurnEnabled = false;
	}

	/**
	 * This method disable all turn of car and moves it ahead.
	 */
	private void disableTurn() {
		isLeftTurnEnabled = false;
		isRightTurnEnabled = false;
	}

	/**
	 * enabling right turn for car
	 */
	private void enableRightTurn() {
		isRightTurnEnabled = true;
		isLeftTurnEnabled = false;
	}

	public int getLifeSpan() {
		return lifeSpan;
	}

	/**
	 * One zoom percent for y sets both scale factors, so the bitmap keeps its aspect ratio; a new
	 * Matrix is built on each call.
	 */
	public void paintImages(Canvas g, Paint paintObject, Bitmap bitmap, int x, int y) {

		float resizePercent = getZoomCount(y);
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		float newWidth = (width * resizePercent) / 100;
		float newHeight = (height * resizePercent) / 100;
		// Each scale factor equals resizePercent/100. Scaling is done before translating, so (x,
		// y) stays the top-left corner of the drawn image.
		float scaleWidth = newWidth / width;
		float scaleHeight = newHeight / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		matrix.postTranslate(x, y);
		g.drawBitmap(bitmap, matrix, paintObject);

	}

	public int getImageWidth(Bitmap bitmap, int y) {
		// Integer math truncates: a 45-pixel image at zoom 83 gives 45 * 83 / 100 = 37.
		return (bitmap.getWidth() * getZoomCount(y)) / 100;
	}

	public int getImageHeight(Bitmap bitmap, int y) {
		return (bitmap.getHeight() * getZoomCount(y)) / 100;
	}

	/**
	 * zoom percentage grows from minzoom as y moves down the background image
	 */
	public int getZoomCount(int currentY) {
		// Each zoom step covers bgImageHeight / 57 rows by integer division; e.g. a height of 1140
		// gives steps of 20, so y 400 yields 63 + 20 = 83. The result is not capped: y beyond the
		// image height exceeds maxzoom, and y -30 gives 63 + (-1) = 62 since division truncates
		// toward zero. A background shorter than 57 pixels makes the step 0 and the division
		// throws ArithmeticException.
		int bgImageHeight = Constants.BGIMAGE.getHeight();

		int zoomIncrease = currentY / (bgImageHeight / (maxzoom - minzoom));

		return minzoom + zoomIncrease;
	}

	/**
	 * calculating different lanes car and give that car image according to lanes
	 * 
	 * @return
	 */
	private Bitmap getCurrentImage() {
		Bitmap image = null;
		// Level 20 uses the chasing images and every other level the boss images, one per lane; a
		// lane outside 0..3 leaves the image null.
		if (LevelGenerator.getInstance().getCurrentlevel() == 20) {
			switch (checkLane(mafiaCarX)) {
			case 0:
				image = Constants.CHASING_Lane_0_car.getImage();
				break;
			case 1:
				image = Constants.CHASING_Lane_1_car.getImage();
				break;
			case 2:
				image = Constants.CHASING_Lane_2_car.getImage();
				break;
			case 3:
				image = Constants.CHASING_Lane_3_car.getImage();
				break;

			default:
				break;
			}

		} else {
			switch (checkLane(mafiaCarX)) {
			case 0:
				image = Constants.Boss_0_car.getImage();
				break;
			case 1:
				image = Constants.Boss_1_car.getImage();
				break;
			case 2:
				image = Constants.Boss_2_car.getImage();
				break;
			case 3:
				image = Constants.Boss_3_car.getImage();
				break;

			default:
				break;
			}
		}
		return image;
	}
}
