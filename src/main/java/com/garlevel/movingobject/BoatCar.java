/*
 * Moves and draws one pursuing car whose outline is a five-point polygon: four corners plus a
 * top-middle anchor, in screen coordinates. Each update first restores the polygon from the
 * unrotated originals. Then changePosition decides whether to advance toward the user car or steer
 * around enemy cars, rotateCar turns the outline by the current angle, and manageSpeed slides it
 * sideways unless a divider, the user car or an enemy blocks the way. Every lasting move is
 * applied to both the working and the original arrays, because only the originals survive the next
 * reset. paint draws the car, plays the blast once lifeSpan is zero and repeats the divider
 * push-back; the dash moves later reuse the canvas it stored, and the originals and scratch arrays
 * are static, so every instance shares them.
 */
package com.garlevel.movingobject;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeCanvas;
import com.garlevel.mafiadriverrevenge.ObjectGenerator;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.garlevel.util.VectorUtil;

public class BoatCar {

	/**
	 * Working outline, rebuilt from originalx each update and then rotated; index 0 is top-left, 1
	 * top-right, 2 bottom-right, 3 bottom-left, and 4 is the top-middle point the sprite is drawn
	 * at.
	 */
	private int[] boatCarX = new int[5];

	/**
	 * Copied from point 0 after each update's rotation and movement, and used for collision tests,
	 * the blast position and choosing the drawing frame.
	 */
	private int copCarX;

	private int copCarY;

	/**
	 * Size of the default frame's collision rectangle, set by initCoordinate.
	 */
	private int copCarWidth;
	private int copCarHeight;

	/**
	 * Unrotated outline that every update resets the working arrays to; it is static, so all
	 * instances share it and any initCoordinate call on any instance overwrites it.
	 */
	private static int[] originalx = new int[5];
	private static int[] originalY = new int[5];
	private int[] boatCarY = new int[5];
	/**
	 * Reused buffer for the first four x values, so each getDummyBoatXArray call overwrites what
	 * the previous caller received.
	 */
	private int[] dummyBoatCarX = new int[4];

	/**
	 * Current tilt in the units Util.cos takes; setAngle keeps it within -25..25 and it changes in
	 * steps of diffangle, so starting from 0 it stays a multiple of 5.
	 */
	private int theta = 0;
	private int diffangle = 5;



	/**
	 * Set only by getInstance or setInstance; the public constructor does not register the new
	 * object here.
	 */
	private static BoatCar instance = null;
	public GAnim carSparkanim = new GAnim(Constants.CAR_SPARK_GTANTRA, 0);
	/**
	 * Per-car clone of the small blast effect; it stays null if loadBlastEffect fails.
	 */
	public Effect carblastAnim;
	// ----------------------------------------------------------------------------------------
	public boolean isLeftTurnEnabled = false;
	/**
	 * The enable methods set at most one of the two flags; rotateCar and getFutureBoatXArray check
	 * the left flag first.
	 */
	public boolean isRightTurnEnabled = false;
	/**
	 * Static scratch rectangle, refilled for each enemy car the collision checks examine.
	 */
	private static int[] Enemyx = new int[4];
	private static int[] EnemyY = new int[4];
	/**
	 * result is shared by manageSpeed and onCollisionToDivider; usercarresult only receives the
	 * user car test's output.
	 */
	private static int[] result = new int[2];
	private static int[] usercarresult = new int[2];
	private int[] dashresult = new int[2];
	/**
	 * Frame counter cycling 0, 1 while the oil tanker is active, so that moveToUp runs on every
	 * other update.
	 */
	private int moveupmod;
	/**
	 * Canvas and paint from the last paint call, reused by the dash moves; both are null until
	 * paint has run once.
	 */
	private Canvas g;
	private Paint paintObject;

	/**
	 * 100 while alive; at 0, update stops moving the car and paint shows the blast.
	 */
	private int lifeSpan = 0;

	/** * Returns the single instance of the BoatCar, creating it if needed **/
	public static BoatCar getInstance() {
		if (instance == null) {
			instance = new BoatCar();
		}
		return instance;
	}

	/**
	 * Unlike getInstance this never creates an object, so it returns null before the first
	 * getInstance call or after setInstance(null).
	 */
	public static BoatCar getOnlyInstance() {
		return instance;
	}

	public static void setInstance(BoatCar instance) {
		BoatCar.instance = instance;
	}

	public BoatCar() {
		lifeSpan = 100;

		loadBlastEffect();
		
		// Places the car one pixel below the screen, at a quarter of the screen width.
		initCoordinate();
	}

	// *****************************************************************************
	// ---------------------------------GETTER METHODS--------------------------------------------------------

	public int getCopCarX() {
		return copCarX;
	}

	public int getCopCarY() {
		return copCarY;
	}

	public int getCopCarWidth() {
		return copCarWidth;
	}

	public int getCopCarHeight() {
		return copCarHeight;
	}

	public int[] getBoatXArray() {
		return boatCarX;
	}

	public int[] getBoatYArray() {
		return boatCarY;
	}

	public int[] getDummyBoatXArray() {
		// Copies only the four corners, which leaves the top-middle anchor out of the collision
		// polygon.
		for (int i = 0; i < dummyBoatCarX.length; i++) {

			dummyBoatCarX[i] = boatCarX[i];
		}
		return dummyBoatCarX;
	}

	// *****************************************************************************
	// ---------------------------------UPDATE AND PAINT- METHODS--------------------------------------------------------

	public void update() {
		// The reset comes before the lifeSpan check, so a destroyed car loses its rotation and
		// stays at its last unrotated place.
		resetCoordinate();
		if (lifeSpan == 0) {
			return;
		}
		// The order matters: changePosition sets the turn flags, rotateCar turns by them, and
		// manageSpeed then slides in the direction of the new angle.
		changePosition();
		rotateCar();
		manageSpeed();

		// ---------------------------------Reset
		// copCarX-------------------------------------------------------------
		// It reinitializes the copcarX value to the top most so that collision
		// check can be done based on the current position of the car

		copCarX = boatCarX[0];
		// Taken after rotation, so this is the rotated top-left corner, not the unrotated one.
		copCarY = boatCarY[0];

		// While the user car boosts or the level is won, this car falls back until its anchor
		// passes below the screen bottom, and both turn flags are cleared every such update.
		if (UserCar.getInstance().getUserCarSpeed() == Constants.GAME_BOOST_SPEED || Constants.IS_LEVEL_WON) {
			if (boatCarY[4] <= Constants.SCREEN_HEIGHT) {
				moveToDown();
			}
			
			disableTurn();

		}

	}

	public void paint(Canvas g, Paint paintObject) {
		// Stored for onDashMoveToLeft and onDashMoveToRight, which run outside paint.
		this.g = g;
		this.paintObject = paintObject;
		paintCopCar(g, paintObject);
		if (lifeSpan == 0) {
			// The blast is centred on the box given by copCarX, copCarY and the collision size.
			carblastAnim.paint(g, copCarX + (copCarWidth >> 1), copCarY + (copCarHeight >> 1), false, paintObject);
			if (carblastAnim.isEffectOver()) {
				// Once the effect ends it is rewound, the death counter rises and ObjectGenerator
				// is asked to reset the cop car; until then each paint draws the next blast frame.
				carblastAnim.reset();
				Constants.CURRENT_COP_DIE_COUNT++;
				ObjectGenerator.getInstance().resetCopCar();
			}

		}
		// Runs on every paint, including during the blast, pushing the car off any divider it
		// overlaps and drawing the spark on this canvas.
		onCollisionToDivider(g, paintObject);

	}

	// *****************************************************************************
	// ---------------------------------GAME LOGIC METHODS--------------------------------------------------------

	/**
	 * 
	 * @return the xspeed, i.e. the average speed minus the yspeed for the
	 *         current angle
	 */
	public int getXSpeed() {
		// Both sideways and vertical moves use this value doubled; at a given average speed it and
		// getYSpeed always add up to GAME_AVERAGE_SPEED.
		return Constants.GAME_AVERAGE_SPEED - getYSpeed();
	}

	public int getYSpeed() {
		// The product is shifted right by 14 bits, which divides it by 16384 rounding down (a
		// product of 163840 gives 10), before the fixed adjustment is subtracted.
		return (((Util.cos(theta) * Constants.GAME_AVERAGE_SPEED) >> 14)) - Constants.USER_CAR_INCREASE_X_DECREASE_Y_SPEED;

	}

	/**
	 * Adds step and clamps theta to [-25, 25]. Only the bound in the direction of step is checked,
	 * and a step of 0 leaves theta as it is. Returns the new angle so the caller can rotate by it.
	 */
	public int setAngle(int step) {
		// Example: theta 22 with step 5 becomes 27 and is clamped to 25; theta -25 with step 5
		// becomes -20 and is left as it is.
		int maxangle = 25;
		this.theta = this.theta + step;
		if (step < 0) {
			if (this.theta < -maxangle) {
				theta = -maxangle;
			}

		} else if (step > 0) {
			if (this.theta > maxangle) {
				theta = maxangle;
			}

		}

		return theta;
	}

	public int getAngle() {
		return theta;
	}

	// *****************************************************************************
	// ---------------------------------PAINT- METHODS--------------------------------------------------------

	private void paintCopCar(Canvas g, Paint paintObject) {

		// The sprite is drawn at the top-middle anchor (point 4); UserCar helpers pick the
		// animation and frame from copCarX and theta, so the picture follows the tilt.
		Constants.POLICE_CAR_GTANTRA.DrawAnimationFrame(g, UserCar.getInstance().checkLane(getCopCarX()), UserCar.getInstance().getFrameID(getCopCarX(), theta), boatCarX[4], boatCarY[4], 0);

	}

	// *****************************************************************************
	// ---------------------------------INITIALIZATION METHODS--------------------------------------------------------

	/**
	 * Initializes the boat car coordinates below the screen
	 */
	public void initCoordinate() {
		copCarX = Constants.SCREEN_WIDTH >> 2;
		copCarY = Constants.SCREEN_HEIGHT + 1;

		int[] arr = new int[4];
		// Entries 2 and 3 of the collision rectangle are used as width and height.
		Constants.POLICE_CAR_GTANTRA.getCollisionRect(Constants.DEFAULT_CAR_FRAME, arr, 0);
		copCarWidth = arr[2];
		copCarHeight = arr[3];

		// Corners run clockwise from top-left, and point 4 sits half the width across the top; x
		// 100 with width 40 gives 100, 140, 140, 100 and 120.
		originalx[0] = copCarX;
		originalx[1] = copCarX + copCarWidth;
		originalx[2] = copCarX + copCarWidth;
		originalx[3] = copCarX;
		originalx[4] = copCarX + (copCarWidth >> 1);
		originalY[0] = copCarY;
		originalY[1] = copCarY;
		originalY[2] = copCarY + copCarHeight;
		originalY[3] = copCarY + copCarHeight;
		originalY[4] = copCarY;
		
		// Copies the new originals into the working arrays, so the car has a valid outline before
		// its first update.
		resetCoordinate();
	}
	
	/**
	 * Initializes the boat car coordinates at the given position
	 */
	public void initCoordinate(int x, int y) {
		// Same layout as the no-argument version, with point 0 at the given position.
		copCarX = x;
		copCarY = y;

		int[] arr = new int[4];
		Constants.POLICE_CAR_GTANTRA.getCollisionRect(Constants.DEFAULT_CAR_FRAME, arr, 0);
		copCarWidth = arr[2];
		copCarHeight = arr[3];

		originalx[0] = copCarX;
		originalx[1] = copCarX + copCarWidth;
		originalx[2] = copCarX + copCarWidth;
		originalx[3] = copCarX;
		originalx[4] = copCarX + (copCarWidth >> 1);
		originalY[0] = copCarY;
		originalY[1] = copCarY;
		originalY[2] = copCarY + copCarHeight;
		originalY[3] = copCarY + copCarHeight;
		originalY[4] = copCarY;
		
		resetCoordinate();
	}

	/**
	 * This method is used to initialize the other car coordinates
	 */

	private void initEnemyCoordinate(int currentCarX, int currentCarY, int carWidth, int carHeight, int[] Enemyx, int EnemyY[]) {
		// Builds an axis-aligned rectangle in the same corner order as the car outline, so both
		// can be passed together to VectorUtil.
		Enemyx[0] = currentCarX;
		Enemyx[1] = currentCarX + carWidth;
		Enemyx[2] = currentCarX + carWidth;
		Enemyx[3] = currentCarX;

		EnemyY[0] = currentCarY;
		EnemyY[1] = currentCarY;
		EnemyY[2] = currentCarY + carHeight;
		EnemyY[3] = currentCarY + carHeight;
	}

	// *****************************************************************************
	// ---------------------------------MOVEMENT METHODS--------------------------------------------------------
	/**
	 * moveToLeft is used to move the car in left
	 */
	public void moveToLeft() {

		for (int i = 0; i < boatCarX.length; i++) {
			// Shifts by twice the x speed, applied to both arrays so that the move survives the
			// next resetCoordinate.
			boatCarX[i] -= (getXSpeed() << 1);
			originalx[i] -= (getXSpeed() << 1);
		}
	}

	/**
	 * moveToRight is used to move the car in right
	 */
	public void moveToRight() {
		for (int i = 0; i < boatCarX.length; i++) {
			boatCarX[i] += (getXSpeed() << 1);
			originalx[i] += (getXSpeed() << 1);
		}
	}

	public int[] getFutureBoatXArray() {

		// A fresh array on each call, unlike getDummyBoatXArray, so isDamaged can keep it while
		// other calls refill the shared buffer.
		int[] dummyBoatCarX = new int[4];
		// With no turn flag the car stays where it is.
		System.arraycopy(boatCarX, 0, dummyBoatCarX, 0, dummyBoatCarX.length);
		if (isLeftTurnEnabled) {
			for (int i = 0; i < dummyBoatCarX.length; i++) {

				// Shifts by the same amount moveToLeft would apply, so collisions are tested where
				// the car is about to be.
				dummyBoatCarX[i] = boatCarX[i] - (getXSpeed() << 1);
			}

			return dummyBoatCarX;

		}
		// Reached only when the left flag is clear, so left wins if both flags were set.
		if (isRightTurnEnabled) {

			for (int i = 0; i < dummyBoatCarX.length; i++) {

				dummyBoatCarX[i] = boatCarX[i] + (getXSpeed() << 1);
			}

		}
		return dummyBoatCarX;
	}

	/**
	 * @param speed
	 *            The base speed of the move. The car is moved by this speed
	 *            increased by 50%
	 */
	public void onDashMoveToLeft(int speed) {
		// Integer 1.5 times speed: speed 7 gives 7 + 3 = 10.
		int distance = (speed + (speed >> 1));
		for (int index = 0; index < boatCarX.length; index++) {
			boatCarX[index] -= distance;
			originalx[index] -= distance;
		}

		// The divider check uses the canvas and paint stored by the last paint call.
		onCollisionToDivider(g, paintObject);
	}

	/**
	 * @param speed
	 *            The base speed of the move. The car is moved by this speed
	 *            increased by 50%
	 */
	public void onDashMoveToRight(int speed) {
		int distance = (speed + (speed >> 1));
		for (int index = 0; index < boatCarX.length; index++) {
			boatCarX[index] += distance;
			originalx[index] += distance;
		}

		onCollisionToDivider(g, paintObject);
	}

	/**
	 * Moves up only if the car does not pass above the user car.
	 */
	private void moveToUp() {
		// The car moves by twice the x speed, not the y speed, and a move that would lift its top
		// above the user car's left Y is skipped entirely rather than shortened.
		if (boatCarY[0] - (getXSpeed() << 1) >= UserCar.getInstance().getLeftUserCarY()) {
			for (int j = 0; j < boatCarY.length; j++) {
				boatCarY[j] -= (getXSpeed() << 1);
				originalY[j] -= (getXSpeed() << 1);
			}
		}
	}

	private void moveToDown() {
		// Unlike moveToUp there is no limit here; every caller checks the position first.
		for (int i = 0; i < boatCarY.length; i++) {
			boatCarY[i] += (getXSpeed() << 1);
			originalY[i] += (getXSpeed() << 1);
		}
	}

	// *****************************************************************************
	// ---------------------------------COLLISION METHODS--------------------------------------------------------
	/**
	 * Checks if the enemy car lies in the same column based on the x co-ordinate checking
	 */

	private boolean liesOnSameSide(EnemyCar enemycar) {
		// True when the enemy's left x is within one car width of this car's top-left x.
		return (Math.abs(enemycar.getCurrentCarX() - boatCarX[0]) <= copCarWidth);
	}

	/**
	 *  This method does all the handling regarding the speed and the direction
	 *  Also checks the collision for divider
	 */
	private void manageSpeed() {
		// A negative angle slides left, a positive one slides right and zero stays put; each slide
		// needs no overlap with that side's divider or the user car, and isDamaged is reached only
		// when both are clear.
		if (theta < 0) {
			if (!VectorUtil.completeSat(Constants.leftDividerXArray, Constants.leftDividerYArray, getDummyBoatXArray(), boatCarY, result)) {

				if (!VectorUtil.completeSat(UserCar.getInstance().getDummyXArray(), UserCar.getInstance().getDummyYArray(), getDummyBoatXArray(), boatCarY, usercarresult)) {

					// isDamaged may itself push the car and change the turn flags before this
					// slide happens.
					if (!isDamaged()) {
						moveToLeft();

					}

				}
			}
		}
		if (theta > 0) {

			if (!VectorUtil.completeSat(Constants.rightDividerXArray, Constants.rightDividerYArray, getDummyBoatXArray(), boatCarY, result)) {

				if (!VectorUtil.completeSat(UserCar.getInstance().getDummyXArray(), UserCar.getInstance().getDummyYArray(), getDummyBoatXArray(), boatCarY, usercarresult)) {

					if (!isDamaged()) {
						moveToRight();

					}

				}
			}

		}
	}

	/**
	 * Rotates the boat car to the left or right direction using diff angle,
	 * or back towards straight when no turn is enabled
	 */
	private void rotateCar() {

		// Util.rotatenewPoly gets the angle setAngle returns after stepping; the flag pattern
		// follows the sign of theta before the step, and at 0 a left turn uses the negative-side
		// pattern and a right turn the positive-side one.
		if (isLeftTurnEnabled) {
			if (theta < 0) {

				Util.rotatenewPoly(boatCarX, boatCarY, false, true, false, setAngle(-diffangle));
			} else if (theta > 0) {

				Util.rotatenewPoly(boatCarX, boatCarY, false, false, true, setAngle(-diffangle));
			} else {

				Util.rotatenewPoly(boatCarX, boatCarY, false, true, false, setAngle(-diffangle));
			}

		} else if (isRightTurnEnabled) {
			if (theta < 0) {

				Util.rotatenewPoly(boatCarX, boatCarY, false, true, false, setAngle(diffangle));
			} else if (theta > 0) {

				Util.rotatenewPoly(boatCarX, boatCarY, false, false, true, setAngle(diffangle));
			} else {

				Util.rotatenewPoly(boatCarX, boatCarY, false, false, true, setAngle(diffangle));
			}

		} else {
			// With no turn the angle steps 5 back toward 0, for example -15, -10, -5, 0; at 0
			// nothing is rotated and the outline stays as reset.
			if (theta < 0) {

				Util.rotatenewPoly(boatCarX, boatCarY, false, true, false, setAngle(diffangle));
			} else if (theta > 0) {

				Util.rotatenewPoly(boatCarX, boatCarY, false, false, true, setAngle(-diffangle));
			}

		}

	}

	private void onCollisionToDivider(Canvas g, Paint paintObject) {

		// result is shared with manageSpeed, so its x entry is cleared before this test; when the
		// left divider hits, the right one is not tested.
		result[0] = 0;
		if (VectorUtil.completeSat(Constants.leftDividerXArray, Constants.leftDividerYArray, getDummyBoatXArray(), boatCarY, result) || VectorUtil.completeSat(Constants.rightDividerXArray, Constants.rightDividerYArray, getDummyBoatXArray(), boatCarY, result)) {
			disableTurn();
			// The car is pushed toward the screen centre by the size of result's x entry, ignoring
			// its sign: on the right half it moves left, otherwise it moves right.
			if (getCopCarX() > Constants.SCREEN_WIDTH >> 1) {
				for (int i = 0; i < boatCarX.length; i++) {
					boatCarX[i] -= Math.abs(result[0]);
					originalx[i] -= Math.abs(result[0]);
				}
			} else {
				for (int i = 0; i < boatCarX.length; i++) {
					boatCarX[i] += Math.abs(result[0]);
					originalx[i] += Math.abs(result[0]);
				}
			}

			dashresult[0] = 0;

			// fire spark
			if (MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play) {
				// Sparks and sound happen only during play and only at exactly ±25, the clamp
				// limits; the spark sits at the leading top corner (0 for left, 1 for right), read
				// from the buffer the test above refreshed before the push-back.
				if (theta == -25) {
					carSparkanim.render(g, dummyBoatCarX[0], boatCarY[0], 0, true, paintObject);

					if (!SoundManager.getInstance().isSoundOff()) {
						SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_CAR_COLLISION_MUSIC);
					}

				}
				if (theta == 25) {
					carSparkanim.render(g, dummyBoatCarX[1], boatCarY[1], 0, true, paintObject);

					if (!SoundManager.getInstance().isSoundOff()) {
						SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_CAR_COLLISION_MUSIC);
					}
				}
			}

		}
	}

	private void resetCoordinate() {
		// Restores all five points and discards the last update's rotation; only shifts made to
		// both arrays persist.
		for (int i = 0; i < originalx.length; i++) {
			boatCarX[i] = originalx[i];
			boatCarY[i] = originalY[i];
		}

	}

	/**
	 * Shifts the car vertically by the second entry of the given offset, in both arrays so that
	 * the shift persists.
	 */
	void onCollideInYDirection(int[] dashresult) {

		for (int i = 0; i < boatCarX.length; i++) {
			boatCarY[i] += dashresult[1];
			originalY[i] += dashresult[1];
		}
	}

	/**
	 * Shifts the car horizontally by the first entry of the given offset, in both arrays.
	 */
	void onCollideInXDirection(int[] dashresult) {

		for (int i = 0; i < boatCarX.length; i++) {
			boatCarX[i] += dashresult[0];
			originalx[i] += dashresult[0];
		}
	}

	private void disableTurn() {
		this.isLeftTurnEnabled = false;
		this.isRightTurnEnabled = false;
	}

	private void enableLeftTurn() {
		this.isLeftTurnEnabled = true;
		this.isRightTurnEnabled = false;
	}

	private void enableRightTurn() {
		this.isRightTurnEnabled = true;
		this.isLeftTurnEnabled = false;

	}

	// *****************************************************************************
	// ---------------------------------LIFESPAN METHODS--------------------------------------------------------

	void setLifeSpan(int lifeSpan) {
		// Setting 0 stops further movement in update and starts the blast on the next paint.
		this.lifeSpan = lifeSpan;

	}

	public int getLifeSpan() {
		return this.lifeSpan;
	}

	// *****************************************************************************
	// ---------------------------------BLAST METHODS--------------------------------------------------------
	/**
	 * Loads the blast effect shown when the boat car is destroyed
	 */
	private void loadBlastEffect() {
		try {
			// Cloned so that this car's blast plays independently of the shared effect group, then
			// rewound to its start.
			carblastAnim = Constants.Small_Blast_Effect_Group.getEffect(0).clone();
			carblastAnim.reset();
		} catch (Exception ex) {
			// On failure carblastAnim stays null.
			ex.printStackTrace();
		}
	}

	// *****************************************************************************
	// ---------------------------------COLLISION METHODS--------------------------------------------------------

	private void changePosition() {

		if (isLeftTurnEnabled || isRightTurnEnabled) {
			// Called only for its side effect: while a turn is active, it re-aims the turn away
			// from any enemy beside the car.
			isCollideInXDirection();

		}

		// When an enemy blocks the car, it steers toward the user car's x unless another enemy is
		// beside it, and it drops back while its top is at or above the lower limit.
		if (isCollideInXYDirection()) {

			if (!isCollideInXDirection()) {
				if (boatCarX[0] < UserCar.getInstance().getUserCarX()) {

					enableRightTurn();
				}

				if (boatCarX[0] >= UserCar.getInstance().getUserCarX()) {

					enableLeftTurn();
				}
			}

			// SCREEN_HEIGHT minus BoatCar_Y_PADDING is the lowest the top edge is allowed to fall
			// to.
			if (boatCarY[0] <= getBoatCarDownSideFinalPosition()) {
				moveToDown();
			}
		}

		// The car advances only when VectorUtil reports no vertical contact with enemies or the
		// user car and its top is lower on screen than both user car Y values; once at or above
		// the lower limit it also steers toward the user car.
		if (!isCollideInYDirection() && (boatCarY[0] > UserCar.getInstance().getLeftUserCarY()) && (boatCarY[0] > UserCar.getInstance().getRightUserCarY()) && !IsCollideInYDirectionWithUserCar()) {

			if (!isCollideInXYDirection()) {
				if (Constants.IS_OIL_TANKER_ACTIVE) {
					// move up only every other frame while the oil tanker is active
					if (moveupmod % 2 == 0) {
						moveToUp();
					}
					// The counter goes 0, 1, 0, so updates with the tanker alternate between
					// moving and skipping; it changes only while the tanker flag is on.
					moveupmod++;
					if (moveupmod >= 2) {
						moveupmod = 0;
					}
				} else {
					moveToUp();
				}
			}

			if (!isCollideInXDirection() && boatCarY[0] <= getBoatCarDownSideFinalPosition()) {
				if (boatCarX[0] < UserCar.getInstance().getUserCarX()) {
					enableRightTurn();
				}

				if (boatCarX[0] >= UserCar.getInstance().getUserCarX()) {

					enableLeftTurn();
				}
			}

		} else {

			// When blocked or level with the user car, it steers toward that car only if
			// VectorUtil reports a sideways contact with it and no enemy is beside this car.
			if (boatCarY[0] <= getBoatCarDownSideFinalPosition() && !isCollideInXDirection()) {

				if (IsCollideInXDirectionWithUserCar()) {
					if (boatCarX[0] < UserCar.getInstance().getUserCarX()) {
						enableRightTurn();
					}

					if (boatCarX[0] >= UserCar.getInstance().getUserCarX()) {

						enableLeftTurn();
					}
				}
			}
		}

	}

	private boolean isCollideInXYDirection() {
		boolean isCollide = false;
		int j = 0;
		for (j = 0; j < ObjectGenerator.getInstance().getCarLinewalkerVector().size(); j++) {
			EnemyCar enemycar = (EnemyCar) ObjectGenerator.getInstance().getCarLinewalkerVector().elementAt(j);
			initEnemyCoordinate(enemycar.getCurrentCarX(), enemycar.getCurrentCarY(), enemycar.getActualCarWidth(), enemycar.getActualCarHeight(), Enemyx, EnemyY);
			// An enemy counts only when its top is below its own height and above the screen
			// bottom; the first match ends the search.
			if (VectorUtil.CheckCanCollide(Enemyx, EnemyY, getDummyBoatXArray(), boatCarY) && (enemycar.getCurrentCarY() > enemycar.getActualCarHeight()) && (enemycar.getCurrentCarY() < Constants.SCREEN_HEIGHT)) {
				isCollide = true;
				break;
			}
		}

		return isCollide;

	}

	private boolean isCollideInYDirection() {
		boolean isCollide = false;
		int j = 0;
		for (j = 0; j < ObjectGenerator.getInstance().getCarLinewalkerVector().size(); j++) {
			EnemyCar enemycar = (EnemyCar) ObjectGenerator.getInstance().getCarLinewalkerVector().elementAt(j);
			initEnemyCoordinate(enemycar.getCurrentCarX(), enemycar.getCurrentCarY(), enemycar.getActualCarWidth(), enemycar.getActualCarHeight(), Enemyx, EnemyY);

			// Same on-screen filter and early exit as isCollideInXYDirection, using VectorUtil's
			// vertical test instead.
			if (VectorUtil.CheckCanCollideInYDirection(Enemyx, EnemyY, getDummyBoatXArray(), boatCarY) && (enemycar.getCurrentCarY() > enemycar.getActualCarHeight()) && (enemycar.getCurrentCarY() < Constants.SCREEN_HEIGHT)) {
				isCollide = true;
				break;
			}
		}

		return isCollide;

	}

	private boolean isCollideInXDirection() {

		boolean isCollide = false;
		for (int j = 0; j < ObjectGenerator.getInstance().getCarLinewalkerVector().size(); j++) {
			EnemyCar enemycar = (EnemyCar) ObjectGenerator.getInstance().getCarLinewalkerVector().elementAt(j);

			initEnemyCoordinate(enemycar.getCurrentCarX(), enemycar.getCurrentCarY(), enemycar.getActualCarWidth(), enemycar.getActualCarHeight(), Enemyx, EnemyY);

			// No on-screen filter and no early exit: every enemy beside the car is checked, and
			// the last one found decides the turn.
			if (VectorUtil.CheckCanCollideInXDirection(Enemyx, EnemyY, getDummyBoatXArray(), boatCarY)) {

				if (liesOnSameSide(enemycar)) {

					isCollide = true;

					// Turns away from the enemy: right when this car is to its right, left when to
					// its left; an equal x leaves the flags unchanged.
					if (boatCarX[0] > enemycar.getCurrentCarX()) {

						enableRightTurn();
					} else if (boatCarX[0] < enemycar.getCurrentCarX()) {

						enableLeftTurn();
					}

				}
			}
		}

		return isCollide;
	}

	private boolean isDamaged() {

		boolean isCollide = false;
		for (int j = 0; j < ObjectGenerator.getInstance().getCarLinewalkerVector().size(); j++) {
			EnemyCar enemycar = (EnemyCar) ObjectGenerator.getInstance().getCarLinewalkerVector().elementAt(j);

			// Uses the enemy's future box and this car's future x, so a hit is caught before
			// either car moves.
			initEnemyCoordinate(enemycar.getFutureCarX(), enemycar.getFutureCarY(), enemycar.getFutureCarWidth(), enemycar.getFutureCarHeight(), Enemyx, EnemyY);

			int[] res = new int[2];
			if (VectorUtil.completeSat(Enemyx, EnemyY, getFutureBoatXArray(), boatCarY, res)) {
				isCollide = true;
				disableTurn();

				// First the car is pushed out by the overlap offset, then a turn away from the
				// enemy is chosen, then it is tested again with the future x for that new turn and
				// pushed by the second offset.
				for (int i = 0; i < boatCarX.length; i++) {
					boatCarX[i] += res[0];
					originalx[i] += res[0];
					boatCarY[i] += res[1];
					originalY[i] += res[1];
				}

				res[0] = 0;
				res[1] = 0;

				if (boatCarX[0] > enemycar.getFutureCarX()) {

					enableRightTurn();
				} else if (boatCarX[0] < enemycar.getFutureCarX()) {

					enableLeftTurn();
				}

				// res was zeroed above, so leftover values from the first test are not applied a
				// second time.
				VectorUtil.completeSat(Enemyx, EnemyY, getFutureBoatXArray(), boatCarY, res);

				for (int i = 0; i < boatCarX.length; i++) {
					boatCarX[i] += res[0];
					originalx[i] += res[0];
					boatCarY[i] += res[1];
					originalY[i] += res[1];
				}

			}
		}
		// The loop continues through all enemies, so several pushes can add up in one call.
		return isCollide;

	}

	private boolean IsCollideInYDirectionWithUserCar() {
		return VectorUtil.CheckCanCollideInYDirection(UserCar.getInstance().getDummyXArray(), UserCar.getInstance().getDummyYArray(), getDummyBoatXArray(), boatCarY);
	}

	private boolean IsCollideInXDirectionWithUserCar() {
		return VectorUtil.CheckCanCollideInXDirection(UserCar.getInstance().getDummyXArray(), UserCar.getInstance().getDummyYArray(), getDummyBoatXArray(), boatCarY);
	}

	private int getBoatCarDownSideFinalPosition() {
		return Constants.SCREEN_HEIGHT - Constants.BoatCar_Y_PADDING;
	}

	// *****************************************************************************
	// ---------------------------------EVENT HANDLING METHODS--------------------------------------------------------
	/**
	 * Currently for no use
	 * @param keyCode
	 *            Button pressed
	 * @param gameAction
	 *            Game action for event Handling
	 * 
	 */
	public void keyPressed(int keyCode, int gameAction) {

	}

	/**
	 * Currently for no use
	 * @param keyCode
	 *            Button
	 * @param gameAction
	 *            Game action for event Handling
	 */
	public void keyReleased(int keyCode, int gameAction) {

	}

	/**
	 * Currently for no use
	 * @param keyCode
	 *            Button
	 * @param gameAction
	 *            Game action
	 */
	public void keyRepeated(int keyCode, int gameAction) {

	}

	/**
	 * Currently for no use
	 * @param x
	 * 			coordinate for event Handling
	 * @param y
	 * 			coordinate for event Handling
	 */
	public void pointerPressed(int x, int y) {

	}

	/**
	 * Currently for no use
	 * @param x
	 * 			coordinate for event Handling
	 * @param y
	 * 			coordinate for event Handling
	 */
	public void pointerReleased(int x, int y) {

	}

	/**
	 * Currently for no use
	 * @param x
	 * 			coordinate for event Handling
	 * @param y
	 * 			coordinate for event Handling
	 */
	public void pointerDragged(int x, int y) {

	}
	
}
