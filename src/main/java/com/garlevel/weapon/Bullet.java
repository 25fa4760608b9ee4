/*
 * Moves one shot from the user car's current muzzle point toward a far point up the road, then
 * tests it each frame against the mafia car, wooden blocks, simple blocks and enemy cars. The
 * constructor reads the start and end points from the UserCar singleton, works out a fixed depth
 * for the start, and sets up a LineWalker between the two points. Each frame, update() saves the
 * walker's position and then steps it forward, and paint() draws the effect at the saved position
 * and runs the hit tests. A hit removes this bullet from UserCar's shared bullet vector, and
 * isOver() reports when the walker has left the top or the sides of the screen.
 */
package com.garlevel.weapon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeEngine;
import com.garlevel.mafiadriverrevenge.ObjectGenerator;
import com.garlevel.movingobject.EnemyCar;
import com.garlevel.movingobject.MafiaCar;
import com.garlevel.movingobject.SimpleBlocks;
import com.garlevel.movingobject.UserCar;
import com.garlevel.movingobject.WoodBlocks;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

public class Bullet {

	/**
	 * Two-point path: index 0 is the start point and index 1 is the end point. The same arrays go
	 * to calculateZ and to the LineWalker.
	 */
	int[] bulletXArray = new int[2];
	int[] bulletYArray = new int[2];
	private Effect bulletEffect;

	private int bulletCurrentX;
	private int bulletCurrentY;
	/**
	 * Rotation in degrees passed to the effect's paint call. It is set once in
	 * initBulletCoordinate and does not change after that.
	 */
	private int theta;
	/**
	 * Scaled width used for the bullet's box in the block hit tests.
	 */
	int width = Util.getScaleValue(2, Constants.X_SCALE);
	/**
	 * Replaced in the constructor by the height of a shape from the roads effect group, so this
	 * scaled value is never read.
	 */
	int height = Util.getScaleValue(10, Constants.Y_SCALE);

	/**
	 * Together with maxzoom this sets the range that getZoomCount maps a y value into, a gap of 60
	 * steps from -29 to 31.
	 */
	private int minzoom = -29;
	private int maxzoom = 31;

	private LineWalker bulletLinewalker;
	/**
	 * Depth at the start point, worked out once. It is the second depth given to the walker on
	 * every update.
	 */
	int maxZ;

	/**
	 * The path arrays must be filled by initBulletCoordinate before calculateZ and the walker's
	 * init read them. A new bullet therefore takes the UserCar position at the moment it is
	 * created.
	 */
	public Bullet() {

		height = ((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 2133))).getHeight();

		bulletLinewalker = new LineWalker();
		initBulletCoordinate();
		loadEffect();

		// The start depth is computed with the flag false, while update() passes true for the
		// points along the path.
		maxZ = MafiaDriverRevengeEngine.getInstance().calculateZ(bulletXArray[0], bulletYArray[0], bulletXArray, bulletYArray, false);

		// The walker runs from the first array entry to the last, which here is index 1, and
		// starts with maxZ as both of its depths.
		bulletLinewalker.init(bulletXArray[0], bulletYArray[0], bulletXArray[bulletXArray.length - 1], bulletYArray[bulletYArray.length - 1], maxZ, maxZ,
				Constants.LineWalkerReductionPercentageForBullet);

	}

	/**
	 * Takes the shared bullet effect from the roads group and rewinds it. Any exception is printed
	 * and leaves bulletEffect null.
	 */
	private void loadEffect() {
		try {

			bulletEffect = Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.BULLET_EFFECT_ID);
			bulletEffect.reset();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public LineWalker getBulletLinewalker() {
		return bulletLinewalker;
	}

	public int getBulletCurrentX() {
		return bulletCurrentX;
	}

	public int getBulletCurrentY() {
		return bulletCurrentY;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * The position is read before the walker moves. paint() therefore draws and tests the point
	 * from before this frame's step, and the walker sits one step ahead.
	 */
	public void update() {

		bulletCurrentX = bulletLinewalker.getX();
		bulletCurrentY = bulletLinewalker.getY();

		bulletLinewalker.update(Constants.BULLET_SPEED);

		// The walker's depth is recomputed from its new position on the path, with maxZ kept as
		// the upper depth.
		bulletLinewalker.resetZ(MafiaDriverRevengeEngine.getInstance().calculateZ(bulletLinewalker.getX(), bulletLinewalker.getY(), bulletXArray, bulletYArray, true), maxZ);

	}

	/**
	 * Draws the bullet, then runs the hit tests in order: mafia car, wood blocks, simple blocks,
	 * enemy cars. Each block group is tested only when its walker vector is not empty.
	 */
	public void paint(Canvas g, Paint paintObject) {

		paintObject.setColor(Color.RED);
		bulletEffect.paint(g, bulletCurrentX, bulletCurrentY, true, theta, 0, 0, 0, paintObject);

		if (!ObjectGenerator.getInstance().getMafiaCarVector().isEmpty()) {
			onMafiaCarCollision(g, paintObject);
		}

		if (!WoodBlocks.getBlockLinewalkerVector().isEmpty()) {

			onWoodBlockCollision();
		}
		if (!SimpleBlocks.getBlockLinewalkerVector().isEmpty()) {

			onSimpleBlockCollision();
		}
		// The bullet's hit box for enemy cars is 2 wide and h tall, with its bottom edge at the
		// bullet's y.
		int h = ((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 2133))).getHeight();

		// A bullet that has hit a block or a car is gone from the user car's list, so it hits
		// nothing more.
		for (int i = 0; i < ObjectGenerator.getInstance().getCarLinewalkerVector().size() && UserCar.getInstance().getBulletVector().contains(this); i++) {
			// Each entry of the car walker vector is cast to EnemyCar.
			EnemyCar car = (EnemyCar) ObjectGenerator.getInstance().getCarLinewalkerVector().elementAt(i);
			if (Util.isRectCollision(bulletCurrentX, bulletCurrentY - h, 2, h, car.getCurrentCarX(), car.getCurrentCarY(), car.getCarWidth(), car.getCarHeight())) {

				// A car whose life span is already 0 does not stop the bullet, so the shot passes
				// through it.
				if (car.getLifeSpan() != 0) {

					// A hit removes this bullet from the user car's list, which ends the loop.
					UserCar.getInstance().getBulletVector().removeElement(this);

					switch (car.getCarType()) {
					// Car type 0 dies from one hit, and its car count is updated at once.
					case 0:
						car.setLifeSpan(0);

						if (car.getLifeSpan() == 0) {
							car.updateCarCount();
						}
						break;
					case Constants.OIL_TANKER:
						// Each hit takes 100 off. The count is updated only when the result is
						// exactly 0. For example, a tanker at 300 reaches 0 on the third hit (300
						// to 200 to 100 to 0).
						car.setLifeSpan(car.getLifeSpan() - 100);
						if (car.getLifeSpan() == 0) {
							car.updateCarCount();
							onCollisionToOilTanker(g, car, paintObject);
						}
						break;
					case Constants.SPECIAL_CAR:

						// Every hit on a special car turns on the boat car in UserCar, whichever
						// flags are active.
						UserCar.getInstance().enableBoatCar(true);

						// These checks are separate, so if both kinds of flag are set, both
						// handlers run for one hit.
						if (Constants.BANK_VAN_ACTIVE || Constants.SMITH_JEWELLERY_CAR_ACTIVE || Constants.CHASING_CAR_ACTIVE) {
							onCollisionToSpecialCar(g, car, paintObject);
						}

						if (Constants.BUSTING_CAR_ACTIVE) {

							onCollisionToBustingCar(g, car, paintObject);
						}
						break;

					default:
						break;
					}
				}
			}
		}

	}
	
	/**
	 * The shot is over once the walker's y is below -1, or its x is below -1 or above the screen
	 * width. No check is made at the bottom of the screen.
	 */
	public boolean isOver(){

		return bulletLinewalker.getY() < -1 || bulletLinewalker.getX() < -1 || bulletLinewalker.getX() > Constants.SCREEN_WIDTH;
	}

	private void initBulletCoordinate() {

		bulletXArray[0] = getInitialBulletx();
		bulletYArray[0] = UserCar.getInstance().getCurrentBulletY();

		// Maps the final x from the span between the middle divider points onto the span between
		// the start divider points. For example, with left start 100, right start 300, left middle
		// 150, right middle 250 and a final x of 200, this gives 100 + (200 × 50) / 100 = 200. The
		// multiplication is done before the integer division.
		bulletXArray[1] = Constants.LeftDividerCollisionStartX
				+ ((Constants.RightDividerCollisionStartX - Constants.LeftDividerCollisionStartX) * (getFinalBulletx() - Constants.LeftDividerMiddleCollisionX))
				/ (Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX);
		bulletYArray[1] = UserCar.getInstance().getFinalBulletY();

		// When the car is straight, the tilt depends only on the lane: lane 0 gives 10, lane 1
		// gives 0 and lane 2 gives 350. Any other lane value leaves theta at its default of 0.
		if (UserCar.getInstance().getAngle() == 0) {
			switch (UserCar.getInstance().checkLane(bulletXArray[0])) {

			case 0:
				theta = 10;
				break;

			case 1:
				theta = 0;

				break;
			case 2:
				theta = 350;
				break;

			}
		} else {

			// When the car is turned, its angle is used as the tilt. In lane 0 a negative angle is
			// replaced by 10, and in lane 2 a positive angle is replaced by 350.
			theta = UserCar.getInstance().getAngle();

			switch (UserCar.getInstance().checkLane(bulletXArray[0])) {

			case 0:
				if (theta < 0) {
					theta = 10;
				}
				break;

			case 1:

				theta += 0;
				break;
			case 2:
				if (theta > 0) {
					theta = 350;
				}
				break;

			}

			// Negative tilts are brought into the positive range once. For example, an angle of -5
			// in lane 1 becomes 355.
			if (theta < 0) {
				theta += 360;
			}

		}

	}

	private int getInitialBulletx() {

		return UserCar.getInstance().getCurrentBulletx();
	}

	/**
	 * When the car is in lane 0 and turned to a negative angle, or in lane 2 and turned to a
	 * positive angle, the current bullet x is used in place of UserCar's final x. The result is
	 * then mapped in initBulletCoordinate.
	 */
	private int getFinalBulletx() {
		switch (UserCar.getInstance().checkLane(UserCar.getInstance().getCurrentBulletx())) {

		case 0:
			if (UserCar.getInstance().getAngle() < 0) {
				return UserCar.getInstance().getCurrentBulletx();
			}

			break;
		case 2:
			if (UserCar.getInstance().getAngle() > 0) {
				return UserCar.getInstance().getCurrentBulletx();
			}

			break;

		}
		return UserCar.getInstance().getFinalBulletx();
	}

	/**
	 * Damage of 25 is dealt only while the car is not yet going forward. The flag is then set, so
	 * later hits deal no damage while it stays true. For example, a car at 50 drops to 25 and then
	 * stays there.
	 */
	private void onCollisionToSpecialCar(Canvas g, EnemyCar car, Paint paintObject) {

		if (!car.isSpecialCarGoForward) {
			car.setLifeSpan(car.getLifeSpan() - 25);
		}
		if (car.getLifeSpan() == 0) {
			car.updateCarCount();
		}
		car.isSpecialCarGoForward = true;

		if (car.AllowSpecialCarFirstTimeEntry) {
			car.AllowSpecialCarFirstTimeEntry = false;
		}

	}

	/**
	 * Sets the tanker's life span to 0 again after the hit in paint() has already brought it to 0.
	 */
	private void onCollisionToOilTanker(Canvas g, EnemyCar car, Paint paintObject) {

		car.setLifeSpan(0);

	}

	/**
	 * A busting car takes no damage. A hit only sets it going forward and clears its first-entry
	 * flag.
	 */
	private void onCollisionToBustingCar(Canvas g, EnemyCar car, Paint paintObject) {

		car.isSpecialCarGoForward = true;
		if (car.AllowSpecialCarFirstTimeEntry) {
			car.AllowSpecialCarFirstTimeEntry = false;
		}

	}

	// for Mafia car
	private void onMafiaCarCollision(Canvas g, Paint paintObject) {

		// Only the bullet's single point is tested against the mafia car's box. Each hit takes 10
		// off while its life span is not 0 and removes this bullet.
		if (Util.isRectCollision(bulletCurrentX, bulletCurrentY, 1, 1, MafiaCar.getInstance().getMafiaCarX(), MafiaCar.getInstance().getMafiaCarY(), MafiaCar
				.getInstance().getMafiaCarWidth(), MafiaCar.getInstance().getMafiaCarHeight())) {
			if (MafiaCar.getInstance().getLifeSpan() != 0) {
				UserCar.getInstance().getBulletVector().removeElement(this);
				MafiaCar.getInstance().setLifeSpan(MafiaCar.getInstance().getLifeSpan() - 10);
			}

		}

	}

	/**
	 * For each wood block walker, the four block pieces are placed from shapes in the roads group.
	 * Only the leftmost and rightmost pieces are tested, each only while its effect layer (0 or 3)
	 * is visible.
	 */
	private void onWoodBlockCollision() {
		int h = ((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 2133))).getHeight();

		for (int i = 0; i < WoodBlocks.getBlockLinewalkerVector().size(); i++) {

			LineWalker stripLinewalker = (LineWalker) WoodBlocks.getBlockLinewalkerVector().elementAt(i);

			// Piece x values are the screen centre plus the shape's scaled offset. The scale comes
			// from the first block walker's y, so x is the same for every block in the loop.
			int leftMostX = (Constants.SCREEN_WIDTH >> 1)
					+ Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623))).getX(),
							getZoomCount(((LineWalker) WoodBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int leftX = (Constants.SCREEN_WIDTH >> 1)
					+ Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626))).getX(),
							getZoomCount(((LineWalker) WoodBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int rightX = (Constants.SCREEN_WIDTH >> 1)
					+ Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627))).getX(),
							getZoomCount(((LineWalker) WoodBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int rightMostX = (Constants.SCREEN_WIDTH >> 1)
					+ Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628))).getX(),
							getZoomCount(((LineWalker) WoodBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			// Piece y values use this block's own walker y plus the scaled shape offset.
			int leftMostY = stripLinewalker.getY()
					+ Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623))).getY(),
							getZoomCount(((LineWalker) WoodBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int leftY = stripLinewalker.getY()
					+ Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626))).getY(),
							getZoomCount(((LineWalker) WoodBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int rightY = stripLinewalker.getY()
					+ Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627))).getY(),
							getZoomCount(((LineWalker) WoodBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int rightMostY = stripLinewalker.getY()
					+ Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628))).getY(),
							getZoomCount(((LineWalker) WoodBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			// height
			int leftMostHeight = Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623))).getHeight(),
					getZoomCount(((LineWalker) WoodBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int leftHeight = Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626))).getHeight(),
					getZoomCount(((LineWalker) WoodBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int rightHeight = Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627))).getHeight(),
					getZoomCount(((LineWalker) WoodBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int rightMostHeight = Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628))).getHeight(),
					getZoomCount(((LineWalker) WoodBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			// width

			int leftMostWidth = Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623))).getWidth(),
					getZoomCount(((LineWalker) WoodBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int leftWidth = Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626))).getWidth(),
					getZoomCount(((LineWalker) WoodBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int rightWidth = Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627))).getWidth(),
					getZoomCount(((LineWalker) WoodBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int rightMostWidth = Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628))).getWidth(),
					getZoomCount(((LineWalker) WoodBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			if (WoodBlocks.getInstance().getBlockEffect().getEffectLayers().elementAt(0).isVisibility()) {

				// The bullet box here starts h above the bullet's y and is 16 × h tall (h << 4),
				// so it reaches 15 × h below the bullet.
				if (Util.isRectCollision(leftMostX, leftMostY, leftMostWidth, leftMostHeight, bulletCurrentX, bulletCurrentY - h, width, h << 4)) {
					UserCar.getInstance().getBulletVector().removeElement(this);

				}
			}
			if (WoodBlocks.getInstance().getBlockEffect().getEffectLayers().elementAt(3).isVisibility()) {

				if (Util.isRectCollision(rightMostX, rightMostY, rightMostWidth, rightMostHeight, bulletCurrentX, bulletCurrentY - h, width, h << 4)) {
					UserCar.getInstance().getBulletVector().removeElement(this);

				}
			}

		}

	}

	/**
	 * Works like the wood block test, but all four effect layers are checked, mapped in order 0 to
	 * 3 onto the leftmost, left, right and rightmost pieces. The left and right pieces are scaled
	 * with SimpleBlocks' own getZoomCount, and the outer pieces with this class's getZoomCount.
	 */
	private void onSimpleBlockCollision() {
		int h = ((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 2133))).getHeight();
		for (int i = 0; i < SimpleBlocks.getBlockLinewalkerVector().size(); i++) {

			LineWalker stripLinewalker = (LineWalker) SimpleBlocks.getBlockLinewalkerVector().elementAt(i);

			int leftMostX = (Constants.SCREEN_WIDTH >> 1)
					+ Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623))).getX(),
							getZoomCount(((LineWalker) SimpleBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int leftX = (Constants.SCREEN_WIDTH >> 1)
					+ Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626))).getX(),
							SimpleBlocks.getInstance().getZoomCount(((LineWalker) SimpleBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int rightX = (Constants.SCREEN_WIDTH >> 1)
					+ Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627))).getX(),
							SimpleBlocks.getInstance().getZoomCount(((LineWalker) SimpleBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int rightMostX = (Constants.SCREEN_WIDTH >> 1)
					+ Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628))).getX(),
							getZoomCount(((LineWalker) SimpleBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int leftMostY = stripLinewalker.getY()
					+ Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623))).getY(),
							getZoomCount(((LineWalker) SimpleBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int leftY = stripLinewalker.getY()
					+ Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626))).getY(),
							SimpleBlocks.getInstance().getZoomCount(((LineWalker) SimpleBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int rightY = stripLinewalker.getY()
					+ Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627))).getY(),
							SimpleBlocks.getInstance().getZoomCount(((LineWalker) SimpleBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int rightMostY = stripLinewalker.getY()
					+ Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628))).getY(),
							getZoomCount(((LineWalker) SimpleBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			// height
			int leftMostHeight = Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623))).getHeight(),
					getZoomCount(((LineWalker) SimpleBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int leftHeight = Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626))).getHeight(),
					SimpleBlocks.getInstance().getZoomCount(((LineWalker) SimpleBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int rightHeight = Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627))).getHeight(),
					SimpleBlocks.getInstance().getZoomCount(((LineWalker) SimpleBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int rightMostHeight = Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628))).getHeight(),
					getZoomCount(((LineWalker) SimpleBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			// width

			int leftMostWidth = Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623))).getWidth(),
					getZoomCount(((LineWalker) SimpleBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int leftWidth = Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626))).getWidth(),
					SimpleBlocks.getInstance().getZoomCount(((LineWalker) SimpleBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int rightWidth = Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627))).getWidth(),
					SimpleBlocks.getInstance().getZoomCount(((LineWalker) SimpleBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			int rightMostWidth = Util.getScaleValue(((ERect) (com.garlevel.effectengine.Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628))).getWidth(),
					getZoomCount(((LineWalker) SimpleBlocks.getBlockLinewalkerVector().elementAt(0)).getY()));

			if (SimpleBlocks.getInstance().getBlockEffect().getEffectLayers().elementAt(0).isVisibility()) {

				if (Util.isRectCollision(leftMostX, leftMostY, leftMostWidth, leftMostHeight, bulletCurrentX, bulletCurrentY - h, width, h << 4)) {
					UserCar.getInstance().getBulletVector().removeElement(this);

				}
			}
			if (SimpleBlocks.getInstance().getBlockEffect().getEffectLayers().elementAt(1).isVisibility()) {

				if (Util.isRectCollision(leftX, leftY, leftWidth, leftHeight, bulletCurrentX, bulletCurrentY - h, width, h << 4)) {
					UserCar.getInstance().getBulletVector().removeElement(this);

				}
			}
			if (SimpleBlocks.getInstance().getBlockEffect().getEffectLayers().elementAt(2).isVisibility()) {

				if (Util.isRectCollision(rightX, rightY, rightWidth, rightHeight, bulletCurrentX, bulletCurrentY - h, width, h << 4)) {
					UserCar.getInstance().getBulletVector().removeElement(this);

				}
			}
			if (SimpleBlocks.getInstance().getBlockEffect().getEffectLayers().elementAt(3).isVisibility()) {

				if (Util.isRectCollision(rightMostX, rightMostY, rightMostWidth, rightMostHeight, bulletCurrentX, bulletCurrentY - h, width, h << 4)) {
					UserCar.getInstance().getBulletVector().removeElement(this);

				}
			}
		}
	}

	/**
	 * Splits the background height into 60 bands and returns minzoom plus the band index. For
	 * example, with a height of 600 each band is 10 high, so y 0 gives -29, y 300 gives 1 and y
	 * 600 gives 31. The background height must be at least 60, or the divisor becomes 0.
	 */
	public int getZoomCount(int currentY) {

		int initialGap = maxzoom - minzoom;
		return minzoom + (currentY / (Constants.BGIMAGE.getHeight() / initialGap));

	}

}
