/*
 * Moves a computer-steered car, drawn with the police car sprite, that is kept as a four-corner
 * polygon and steers toward the user car's x while avoiding enemy cars. Each update first restores
 * the polygon from the static base corners. changePosition then picks a turn direction and a
 * vertical move from the enemy cars and the user car, rotateCar tilts the polygon by the steered
 * angle, and manageSpeed slides it sideways unless the divider or the user car blocks it. Moves
 * are written into both the polygon and the base corners so they last, while rotation touches only
 * the polygon and is redone every frame. paint draws the car, plays the blast once lifeSpan is
 * zero, and pushes the car back off the dividers.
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

public class NonAttackingBoatCar {
	public Effect carblastAnim;
	/**
	 * Copy of polygon corner 0, refreshed by update only while lifeSpan is nonzero; sprite drawing
	 * and the blast position use it.
	 */
	private int copCarX;
	private int copCarY;
	private int copCarWidth;
	private int copCarHeight;
	/**
	 * Base corners that the polygon is restored from each frame. They are static, so every
	 * instance shares them, and each initCoordinate call overwrites them.
	 */
	private static int[] originalx = new int[4];
	private static int[] originalY = new int[4];
	private static int[] Enemyx = new int[4];
	private static int[] EnemyY = new int[4];
	/**
	 * Push-out vector filled by VectorUtil.completeSat. It is static and shared by manageSpeed and
	 * onCollisionToDivider; only index 0 is applied.
	 */
	private static int[] result = new int[2];
	private static int[] usercarresult = new int[2];
	private static NonAttackingBoatCar instance = null;
	private GAnim carSparkanim;

	private int[] boatCarX = new int[4];
	private int[] boatCarY = new int[4];
	/**
	 * Polygon x values shifted half a car width toward the turn side, used for every overlap test
	 * in place of boatCarX.
	 */
	private int[] dummyBoatCarX = new int[4];
	private int theta = 0;
	private int diffangle = 5;
	private Canvas g;
	private Paint paintObject;
	public boolean isLeftTurnEnabled = false;
	public boolean isRightTurnEnabled = false;

	private int[] dashresult = new int[2];
	/**
	 * Only zero versus nonzero matters here: zero stops all movement in update and starts the
	 * blast in paint.
	 */
	private int lifeSpan = 0;

	public NonAttackingBoatCar() {
		carSparkanim = new GAnim(Constants.CAR_SPARK_GTANTRA, 0);
		lifeSpan = 100;
		loadBlastEffect();
		initCoordinate();

	}

	/**
	 * Lazily creates the shared car. Passing null to setInstance makes the next call build a fresh
	 * one, which also resets the shared base corners.
	 */
	public static NonAttackingBoatCar getInstance() {
		if (instance == null) {
			instance = new NonAttackingBoatCar();
		}
		return instance;
	}

	public static void setInstance(NonAttackingBoatCar instance) {
		NonAttackingBoatCar.instance = instance;
	}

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

	/**
	 * Example: with copCarWidth 40 and theta -5, every x is moved 20 to the left; at theta 0 the
	 * array is a plain copy.
	 */
	public int[] getDummyNonAttackingBoatXArray() {
		if (theta < 0) {
			for (int i = 0; i < dummyBoatCarX.length; i++) {
				dummyBoatCarX[i] = boatCarX[i] - (copCarWidth >> 1);
			}
		} else if (theta > 0) {
			for (int i = 0; i < dummyBoatCarX.length; i++) {
				dummyBoatCarX[i] = boatCarX[i] + (copCarWidth >> 1);
			}
		} else {
			for (int i = 0; i < dummyBoatCarX.length; i++) {
				dummyBoatCarX[i] = boatCarX[i];
			}
		}

		return dummyBoatCarX;
	}

	public int[] getBoatYArray() {
		return boatCarY;
	}

	/**
	 * The order matters: the reset discards last frame's rotation, and the steering flags set here
	 * by changePosition are read by rotateCar in the same frame.
	 */
	public void update() {
		resetCoordinate();
		if (lifeSpan != 0) {
			changePosition();
			rotateCar();
			manageSpeed();
			copCarX = boatCarX[0];
			copCarY = boatCarY[0];

			// During boost or after a won level, the car slides down until its top corner passes
			// the screen bottom, and its turns are switched off.
			if (UserCar.getInstance().getUserCarSpeed() == Constants.GAME_BOOST_SPEED || Constants.IS_LEVEL_WON) {
				if (boatCarY[0] <= Constants.SCREEN_HEIGHT) {
					moveToDown();
				}
				disableTurn();
			}
		}

	}

	private void loadBlastEffect() {
		try {
			// Clones the first effect of the group so this car's blast timing is its own. On any
			// exception the trace is printed and carblastAnim is left unset.
			carblastAnim = Constants.Small_Blast_Effect_Group.getEffect(0).clone();
			carblastAnim.reset();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void paint(Canvas g, Paint paintObject) {
		// Saves the canvas and paint so the dash moves, which have no canvas of their own, can
		// draw sparks through onCollisionToDivider.
		this.g = g;
		this.paintObject = paintObject;
		paintCopCar(g, paintObject);

		if (lifeSpan == 0) {
			carblastAnim.paint(g, copCarX + (copCarWidth >> 1), copCarY + (copCarHeight >> 1), false, paintObject);
			if (carblastAnim.isEffectOver()) {
				carblastAnim.reset();
				Constants.CURRENT_COP_DIE_COUNT++;
				// When the blast finishes, the effect is rewound, the cop death counter goes up by
				// one, and the generator is asked to reset the cop car.
				ObjectGenerator.getInstance().resetCopCar();
			}
		}

		onCollisionToDivider(g, paintObject);

	}

	public int getXSpeed() {
		return Constants.GAME_AVERAGE_SPEED - getYSpeed();
	}

	public int getYSpeed() {

		// Shifting right by 14 divides by 16384, the fixed-point scale of the cosine. Example: a
		// cosine of 16384 and an average speed of 12 give 12 before the constant is subtracted.
		int speedCar = (Util.cos(theta) * Constants.GAME_AVERAGE_SPEED) >> 14;
		speedCar -= Constants.USER_CAR_INCREASE_X_DECREASE_Y_SPEED;
		return speedCar;
	}

	/**
	 * Adds the step and clamps only on the side the step moves toward, to the range -25 to 25.
	 * Example: 22 + 5 gives 27, which is clamped to 25. Because rotateCar steps by 5 from 0, theta
	 * reaches exactly ±25, which onCollisionToDivider checks for.
	 */
	public int setAngle(int theta) {
		int maxangle = 25;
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

	public int getAngle() {
		return theta;
	}

	/**
	 * Sprite frame and animation are chosen by UserCar from this car's x and angle. The sprite is
	 * drawn at the horizontal centre of the collision box.
	 */
	private void paintCopCar(Canvas g, Paint paintObject) {
		Constants.POLICE_CAR_GTANTRA.DrawAnimationFrame(g,
				UserCar.getInstance().checkLane(getCopCarX()), UserCar.getInstance()
						.getFrameID(getCopCarX(), theta), getCopCarX()+(copCarWidth >> 1), getCopCarY(), 0);

	}

	/**
	 * Input handlers are empty; the car is steered only by changePosition.
	 */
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
	 * Starts the car at a quarter of the screen width, one pixel below the bottom edge. Size comes
	 * from the collision rect of the default frame, with index 2 as width and 3 as height. Corners
	 * run top-left, top-right, bottom-right, bottom-left.
	 */
	public void initCoordinate() {

		copCarX = Constants.SCREEN_WIDTH >> 2;
		copCarY = Constants.SCREEN_HEIGHT + 1;

		int[] arr = new int[4];
		Constants.POLICE_CAR_GTANTRA.getCollisionRect(Constants.DEFAULT_CAR_FRAME, arr, 0);

		copCarWidth = arr[2];
		copCarHeight = arr[3];

		originalx[0] = copCarX;
		originalx[1] = copCarX + copCarWidth;
		originalx[2] = copCarX + copCarWidth;
		originalx[3] = copCarX;

		originalY[0] = copCarY;
		originalY[1] = copCarY;
		originalY[2] = copCarY + copCarHeight;
		originalY[3] = copCarY + copCarHeight;
		resetCoordinate();
	}

	public void initCoordinate(int x, int y) {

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

		originalY[0] = copCarY;
		originalY[1] = copCarY;
		originalY[2] = copCarY + copCarHeight;
		originalY[3] = copCarY + copCarHeight;
		resetCoordinate();
	}

	private void initEnemyCoordinate(int currentCarX, int currentCarY,
			int carWidth, int carHeight, int[] Enemyx, int[] EnemyY) {

		Enemyx[0] = currentCarX;
		Enemyx[1] = currentCarX + carWidth;
		Enemyx[2] = currentCarX + carWidth;
		Enemyx[3] = currentCarX;

		EnemyY[0] = currentCarY;
		EnemyY[1] = currentCarY;
		EnemyY[2] = currentCarY + carHeight;
		EnemyY[3] = currentCarY + carHeight;

	}

	/**
	 * The loop bound is always 4 for the four corners. Calling the dummy getter also refreshes the
	 * shifted x array. Base corners move too, so the shift survives the next reset.
	 */
	public void onDashMoveToLeft(int speed) {
		for (int i = 0; i < NonAttackingBoatCar.getInstance()
				.getDummyNonAttackingBoatXArray().length; i++) {
			boatCarX[i] -= speed;
			originalx[i] -= speed;
		}

		onCollisionToDivider(g, paintObject);
	}

	public void onDashMoveToRight(int speed) {
		for (int i = 0; i < NonAttackingBoatCar.getInstance()
				.getDummyNonAttackingBoatXArray().length; i++) {
			boatCarX[i] += speed;
			originalx[i] += speed;
		}
		onCollisionToDivider(g, paintObject);
	}

	public void moveToLeft(int i) {
		boatCarX[i] -= getXSpeed();
		originalx[i] -= getXSpeed();
	}

	public void moveToRight(int i) {
		boatCarX[i] += getXSpeed();
		originalx[i] += getXSpeed();
	}

	/**
	 * Screen y grows downward, so this moves up by half the y speed. It refuses the whole move if
	 * twice the x speed would carry corner 0 above the user car's top.
	 */
	private void moveToUp() {

		if (boatCarY[0] - (getXSpeed() << 1) < UserCar.getInstance()
				.getLeftUserCarY()) {
			return;
		}

		for (int j = 0; j < boatCarY.length; j++) {
			boatCarY[j] -= getYSpeed() >> 1;
			originalY[j] -= getYSpeed() >> 1;
		}
	}

	private void moveToDown() {
		for (int j = 0; j < boatCarY.length; j++) {
			boatCarY[j] += getYSpeed() >> 1;
			originalY[j] += getYSpeed() >> 1;
		}
	}

	private boolean liesOnSameSide(EnemyCar enemycar) {
		return Math.abs(enemycar.getCurrentCarX() - boatCarX[0]) <= copCarWidth;
	}

	/**
	 * Slides sideways by the x speed in the direction of the tilt, but only when the shifted
	 * polygon overlaps neither that side's divider nor the user car. Zero tilt means no slide.
	 */
	private void manageSpeed() {
		if (theta < 0
				&& !VectorUtil.completeSat(Constants.leftDividerXArray,

				Constants.leftDividerYArray,

				this.getDummyNonAttackingBoatXArray(), boatCarY, result)

				&& !VectorUtil.completeSat(UserCar.getInstance()
						.getDummyXArray(), UserCar.getInstance()
						.getDummyYArray(),

				this.getDummyNonAttackingBoatXArray(),

				boatCarY,

				usercarresult)) {

			for (int i = 0; i < boatCarX.length; i++) {
				this.moveToLeft(i);
			}

		}

		if (theta > 0

				&& !VectorUtil.completeSat(Constants.rightDividerXArray,

				Constants.rightDividerYArray,

				this.getDummyNonAttackingBoatXArray(), boatCarY, result)

				&& !VectorUtil.completeSat(UserCar.getInstance()
						.getDummyXArray(), UserCar.getInstance()
						.getDummyYArray(),

				this.getDummyNonAttackingBoatXArray(),

				boatCarY,

				usercarresult)) {

			for (int i = 0; i < boatCarX.length; i++) {
				this.moveToRight(i);
			}

		}

	}

	/**
	 * While a turn flag is set, the angle steps 5 toward that side; with neither flag set it steps
	 * 5 back toward zero and stops there. The boolean pattern follows the sign of theta before the
	 * step, and at zero it follows the turn direction.
	 */
	private void rotateCar() {
		if (isLeftTurnEnabled) {
			if (theta < 0) {
				Util.rotatenewPoly(boatCarX, boatCarY, false, true, false,
						setAngle(-diffangle));
			} else if (theta > 0) {
				Util.rotatenewPoly(boatCarX, boatCarY, false, false, true,
						setAngle(-diffangle));
			} else {
				Util.rotatenewPoly(boatCarX, boatCarY, false, true, false,
						setAngle(-diffangle));
			}

		} else if (isRightTurnEnabled) {
			if (theta < 0) {
				Util.rotatenewPoly(boatCarX, boatCarY, false, true, false,
						setAngle(diffangle));
			} else if (theta > 0) {
				Util.rotatenewPoly(boatCarX, boatCarY, false, false, true,
						setAngle(diffangle));
			} else {
				Util.rotatenewPoly(boatCarX, boatCarY, false, false, true,
						setAngle(diffangle));
			}

		} else {
			if (theta < 0) {
				Util.rotatenewPoly(boatCarX, boatCarY, false, true, false,
						setAngle(diffangle));
			} else if (theta > 0) {
				Util.rotatenewPoly(boatCarX, boatCarY, false, false, true,
						setAngle(-diffangle));
			}
		}

	}

	/**
	 * Only the first enemy that forces a decision is used, because every decision branch ends in
	 * break. An enemy counts as a threat when it can collide with the shifted polygon and its y
	 * lies between its own height and the screen height.
	 */
	private void changePosition() {
		for (int i = 0; i < ObjectGenerator.getInstance()
				.getCarLinewalkerVector().size(); i++) {
			EnemyCar enemycar = (EnemyCar) ObjectGenerator.getInstance()
					.getCarLinewalkerVector().elementAt(i);
			initEnemyCoordinate(enemycar.getCurrentCarX(),
					enemycar.getCurrentCarY(), enemycar.getCarWidth(),
					enemycar.getCarHeight(), Enemyx, EnemyY);
			if (VectorUtil.CheckCanCollide(Enemyx, EnemyY,
					this.getDummyNonAttackingBoatXArray(), boatCarY)
					&& enemycar.getCurrentCarY() > enemycar.getCarHeight()&&enemycar.getCurrentCarY()<Constants.SCREEN_HEIGHT) {

				// Below the user car, the car aims at the user car's x and drifts down to the
				// padding line. An enemy that overlaps in x and lies within one car width
				// overrides this and steers the car away from that enemy.
				if (boatCarY[0] > UserCar.getInstance().getLeftUserCarY()
						+ UserCar.getInstance().getUserCarHeight()) {

					if (boatCarX[0] <UserCar.getInstance().getUserCarX()) {
						this.enableRightTurn();
					}

					if (boatCarX[0] >=UserCar.getInstance().getUserCarX()) {
						this.enableLeftTurn();
					}

					if (boatCarY[0] <= Constants.SCREEN_HEIGHT
							- Constants.BoatCar_Y_PADDING) {
						moveToDown();
					}

					if (VectorUtil.CheckCanCollideInXDirection(Enemyx, EnemyY,
							this.getDummyNonAttackingBoatXArray(), boatCarY)&&
							this.liesOnSameSide(enemycar)
							) {
						if (boatCarX[0] > enemycar.getCurrentCarX()) {
							this.enableRightTurn();

						} else if (boatCarX[0] < enemycar.getCurrentCarX()) {
							this.enableLeftTurn();

						}

					}

				} else {
					if (boatCarY[0] <= Constants.SCREEN_HEIGHT
							- Constants.BoatCar_Y_PADDING) {
						moveToDown();
					}
					this.disableTurn();
				}
				break;

			}

			else if (boatCarY[0] <= UserCar.getInstance().getLeftUserCarY()
					|| VectorUtil.CheckCanCollideInYDirection(UserCar
							.getInstance().getDummyXArray(), UserCar
							.getInstance().getDummyYArray(),

					this.getDummyNonAttackingBoatXArray(),

					boatCarY)) {
				continue;
			} else if (!VectorUtil.CheckCanCollideInXDirection(UserCar
					.getInstance().getDummyXArray(), UserCar.getInstance()
					.getDummyYArray(),

			this.getDummyNonAttackingBoatXArray(),

			boatCarY)) {

				if (boatCarX[0] <UserCar.getInstance().getUserCarX()) {
					this.enableRightTurn();
				}

				if (boatCarX[0] >=UserCar.getInstance().getUserCarX()) {
					this.enableLeftTurn();
				}

			} else {

				this.disableTurn();

			}
			moveToUp();

			break;

		}
		// With no enemies at all, the same aim-and-climb toward the user car runs if the car is
		// below it and not overlapping it vertically.
		if (ObjectGenerator.getInstance().getCarLinewalkerVector().isEmpty()
				&& boatCarY[0] > UserCar.getInstance().getLeftUserCarY()&&!VectorUtil.CheckCanCollideInYDirection(UserCar
						.getInstance().getDummyXArray(), UserCar
						.getInstance().getDummyYArray(),

				this.getDummyNonAttackingBoatXArray(),

				boatCarY)) {
			
if (!VectorUtil.CheckCanCollideInXDirection(UserCar
					.getInstance().getDummyXArray(), UserCar.getInstance()
					.getDummyYArray(),

			this.getDummyNonAttackingBoatXArray(),

			boatCarY)) {

				if (boatCarX[0] <UserCar.getInstance().getUserCarX()) {
					this.enableRightTurn();
				}

				if (boatCarX[0] >=UserCar.getInstance().getUserCarX()) {
					this.enableLeftTurn();
				}


			} else {

				this.disableTurn();

			}
			moveToUp();

		}

	}

	private void onCollisionToDivider(Canvas g, Paint paintObject) {
		// The left divider is tested first; the right is tested only if the left does not overlap,
		// so result holds the push from the one that did.
		result[0] = 0;
		if (VectorUtil.completeSat(Constants.leftDividerXArray,

		Constants.leftDividerYArray,

		this.getDummyNonAttackingBoatXArray(), boatCarY, result)
				|| VectorUtil.completeSat(Constants.rightDividerXArray,

				Constants.rightDividerYArray,

				this.getDummyNonAttackingBoatXArray(), boatCarY, result)) {
			this.disableTurn();
			for (int i = 0; i < boatCarX.length; i++) {
				boatCarX[i] += result[0];
				originalx[i] += result[0];
			}
			dashresult[0] = 0;
			if (MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play) {
				// At full left lock the spark is drawn at the front-left corner, and at full right
				// lock at the front-right corner, each offset by the push. The collision sound
				// plays unless sound is off.
				if (theta == -25) {
					carSparkanim
							.render(
									g,
									(dummyBoatCarX[0] + result[0])
											+ (carSparkanim
													.getCurrentFrameWidth() >> 1),
									boatCarY[0], 0, true, paintObject);
					if (SoundManager.getInstance().isSoundOff()) {

					} else {
						SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_CAR_COLLISION_MUSIC);
					}
				}

				if (theta == 25) {
					carSparkanim
							.render(
									g,
									(dummyBoatCarX[1] + result[0])
											- (carSparkanim
													.getCurrentFrameWidth() >> 1),
									boatCarY[1], 0, true, paintObject);

					if (!SoundManager.getInstance().isSoundOff()) {
						SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_CAR_COLLISION_MUSIC);
					}

				}
			}

		}

	}

	/**
	 * Restores the polygon from the shared base corners, discarding the previous frame's rotation.
	 */
	private void resetCoordinate() {
		for (int i = 0; i < originalx.length; i++) {
			boatCarX[i] = originalx[i];
			boatCarY[i] = originalY[i];
		}
	}

	/**
	 * Applies an external push to both the polygon and the base corners so it outlasts the next
	 * reset.
	 */
	void onCollideInYDirection(int[] dashresult) {
		for (int i = 0; i < boatCarX.length; i++) {
			boatCarY[i] += dashresult[1];
			originalY[i] += dashresult[1];
		}
	}

	void onCollideInXDirection(int[] dashresult) {
		for (int i = 0; i < boatCarX.length; i++) {
			boatCarX[i] += dashresult[0];
			originalx[i] += dashresult[0];
		}
	}

	private void disableTurn() {
		isLeftTurnEnabled = false;
		isRightTurnEnabled = false;
	}

	private void enableLeftTurn() {
		isLeftTurnEnabled = true;
		isRightTurnEnabled = false;
	}

	private void enableRightTurn() {
		isRightTurnEnabled = true;
		isLeftTurnEnabled = false;
	}

	void setLifeSpan(int lifeSpan) {
		this.lifeSpan = lifeSpan;

	}

	public int getLifeSpan() {
		return lifeSpan;
	}

}
