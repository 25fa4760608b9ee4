/*
 * Models one enemy vehicle that walks a LineWalker path between the x positions stored in
 * carXArray at the first and last entries of Constants.LAYER_ARRAY, with its sprite chosen from
 * carType, simpleCarType and laneNo and scaled by a zoom percentage that grows with y. update()
 * copies the walker's current and next positions into fields and then advances the walker, using
 * booster ramps for special cars and the ObjectGenerator speed for the rest. paint() draws the car
 * and, while lifeSpan is non-zero, also runs the collision checks against the user car, the boat
 * cars and the mafia car, which can change lifeSpan, game flags and the user car's speed. Once
 * lifeSpan reaches 0 the blast effect is played and the car is hidden when it ends, unless the
 * game is marked crashed. paint and the collision code read the coordinates that update last
 * stored, so update runs before paint within a frame for drawing and hit tests to match the
 * walker.
 */
package com.garlevel.movingobject;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.LevelGenerator;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeCanvas;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeEngine;
import com.garlevel.mafiadriverrevenge.ObjectGenerator;
import com.garlevel.menus.Objective;
import com.garlevel.util.LineWalker;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.garlevel.util.VectorUtil;

public class EnemyCar {

	/**
	 * Current coordinates are the walker's position and future coordinates its next position; both
	 * are refreshed once per update() call, before the walker moves.
	 */
	private int enemyCurrentCarX, enemyCurrentCarY, enemyFutureCarX, enemyFutureCarY;
	/**
	 * carHeight holds the user car's height from the constructor and is used as the margin above
	 * the first layer in the forward-movement checks, while getCarHeight() instead scales the
	 * sprite.
	 */
	private int carWidth, carHeight, carType, laneNo;
	private LineWalker enemyCarLinewalker;

	/**
	 * While true, a special car moves with negated steps; it is set by a hit from the user car or
	 * on reaching the top quarter of the screen, and cleared by keyPressed.
	 */
	public boolean isSpecialCarGoForward = false;
	/**
	 * Stays true until the first collision with the user car; while true, the top-quarter check in
	 * the special update methods cannot start forward movement.
	 */
	public boolean AllowSpecialCarFirstTimeEntry = true;

	/**
	 * Picks one of three sprite sets (0, 1, 2) for ordinary cars of carType 0; values outside the
	 * switch leave it at 0.
	 */
	private int simpleCarType;
	private Effect carBlastAnim = null;
	/**
	 * coinAnim is created for SPECIAL_CAR alone, so getCoinAnim() returns null for other types.
	 */
	private GAnim coinAnim=null, carSparkanim = new GAnim(Constants.CAR_SPARK_GTANTRA, 0);
	/**
	 * lifeSpan is health from 100 down to 0; 0 stops collision checks and switches paint to the
	 * blast effect. maxZ is the z at the path start, set once in the constructor.
	 */
	private int lifeSpan = 100, maxZ;

	/**
	 * The constructor fills the first and last entries with the lane's start and end x; the
	 * entries between keep their default 0.
	 */
	private int[] carXArray = new int[Constants.LAYER_ARRAY.length];

	/**
	 * Ramp values that grow by Constants.Increment per frame to ease special cars in and out of
	 * speed.
	 */
	private int forwardBooster = 1, backwardBooster = 1;
	
	 /**
	  * Zoom percent range used by getZoomCount: a car at y 0 is drawn at 63 percent, growing
	  * toward 120 percent at the bottom of the background image.
	  */
	 private int minzoom=63;
		private int maxzoom=120;

	/**
	 * Guards the blast sound so it plays at most once per car, though the blast effect itself may
	 * repeat.
	 */
	private boolean isBlastSoundPlayed = false;

	/**
	 * Cleared when the blast effect ends without a crash; after that paint draws neither the car
	 * nor its health bar.
	 */
	private boolean IsVisible = true;

	/**
	 * The user car's size is read first, then the type fields; these must be set before the lane x
	 * positions below, because getCarWidth(y) picks its sprite from carType, simpleCarType and
	 * laneNo.
	 */
	public EnemyCar(int carType, int laneNo, int innerlane) {
		
		
		AllowSpecialCarFirstTimeEntry= true;
		
		carWidth = UserCar.getInstance().getUserCarWidth();
		carHeight = UserCar.getInstance().getUserCarHeight();
		this.carType = carType;

		if (this.carType == 0) {
			switch (Util.getRandomNumber(0, 3)) {
				case 0:
					simpleCarType = 0;
					break;

				case 1:
					simpleCarType = 1;
					break;

				case 2:
					simpleCarType = 2;
					break;
			}
		}
		if (carType == Constants.SPECIAL_CAR) {
			coinAnim = new GAnim(Constants.COIN_GTANTRA, 1);
		}

		// Lane is normalized through Constants.setLane; the rest of the class handles lanes 0 to 3
		// and leaves the walker uninitialized for any other value.
		this.laneNo = Constants.setLane(laneNo);

		if (innerlane == 0) {
			// Lanes 0 and 1 start a quarter gap to the right of the lane's left edge; for example
			// an upper gap of 40 gives an offset of 10 pixels.
			if (this.laneNo == 0 || this.laneNo == 1) {
				carXArray[0] = Constants.LANE_START_X_ARRAY[this.laneNo] + (Constants.WidthOfEachUpperGap >> 2);
				carXArray[carXArray.length - 1] = Constants.LANE_End_X_ARRAY[this.laneNo] + (Constants.WidthOfEachLowerGap >> 2);
			}
			// Lanes 2 and 3 subtract the sprite width at that layer's y plus a quarter gap, so the
			// car's right side sits a quarter gap inside the lane edge; the width differs at the
			// two ends because zoom depends on y.
			if (this.laneNo == 2 || this.laneNo == 3) {
				int y = Constants.LAYER_ARRAY[0];
				carXArray[0] = Constants.LANE_START_X_ARRAY[this.laneNo] - getCarWidth(y) - (Constants.WidthOfEachUpperGap >> 2);
				y = Constants.LAYER_ARRAY[Constants.LAYER_ARRAY.length - 1];
				carXArray[carXArray.length - 1] = Constants.LANE_End_X_ARRAY[this.laneNo] - getCarWidth(y) - (Constants.WidthOfEachLowerGap >> 2);
			}
		} else {
			if (this.laneNo == 0 || this.laneNo == 1) {
				carXArray[0] = Constants.LANE_START_X_ARRAY[this.laneNo] + (Constants.WidthOfEachUpperGap >> 2);
				carXArray[carXArray.length - 1] = Constants.LANE_End_X_ARRAY[this.laneNo] + (Constants.WidthOfEachLowerGap >> 2);
			}
			if (this.laneNo == 2 || this.laneNo == 3) {
				int y = Constants.LAYER_ARRAY[0];
				carXArray[0] = Constants.LANE_START_X_ARRAY[this.laneNo] - getCarWidth(y) - (Constants.WidthOfEachUpperGap >> 2);
				y = Constants.LAYER_ARRAY[Constants.LAYER_ARRAY.length - 1];
				carXArray[carXArray.length - 1] = Constants.LANE_End_X_ARRAY[this.laneNo] - getCarWidth(y) - (Constants.WidthOfEachLowerGap >> 2);
			}

		}
		// The blast effect is loaded before any paint, since paint and paintEffects call into
		// carBlastAnim without checking it.
		loadEffect();

		// z at the path's first point, measured toward the last point, is the largest z on the
		// path and is passed to the walker as both of its z arguments.
		maxZ = calculateZ(carXArray[0], Constants.LAYER_ARRAY[0], carXArray, Constants.LAYER_ARRAY, false);
		enemyCarLinewalker = new LineWalker();

		// Left lanes take their walker reduction percentage from getReductionSpeedForLeft and
		// right lanes from getReductionSpeedForRight; each draws a random choice for ordinary
		// cars.
		if (this.laneNo == 0 || this.laneNo == 1) {
			enemyCarLinewalker.init(carXArray[0], Constants.LAYER_ARRAY[0], carXArray[carXArray.length - 1], Constants.LAYER_ARRAY[Constants.LAYER_ARRAY.length - 1],
					maxZ, maxZ, getReductionSpeedForLeft());
		}
		if (this.laneNo == 2 || this.laneNo == 3) {
			enemyCarLinewalker.init(carXArray[0], Constants.LAYER_ARRAY[0], carXArray[carXArray.length - 1], Constants.LAYER_ARRAY[Constants.LAYER_ARRAY.length - 1],
					maxZ, maxZ, getReductionSpeedForRight());
		}

	}

	/**
	 * Clones the first effect of the shared small-blast group and resets it, so each car keeps its
	 * own animation frame; on an exception carBlastAnim stays null.
	 */
	private void loadEffect() {
		try {
			carBlastAnim= Constants.Small_Blast_Effect_Group.getEffect(0).clone();
			carBlastAnim.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Positions are captured before updateCars advances the walker, so the current fields describe
	 * where the car was at the start of this frame.
	 */
	public void update() {

		enemyCurrentCarX = enemyCarLinewalker.getX();
		enemyCurrentCarY = enemyCarLinewalker.getY();
		enemyFutureCarX = enemyCarLinewalker.getNextX();
		enemyFutureCarY = enemyCarLinewalker.getNextY();
		updateCars();

	}

	/**
	 * Ordinary cars step by the ObjectGenerator speed every frame; special cars move through the
	 * active mission's update and do not move here once lifeSpan is 0. z is recomputed after the
	 * step, from the walker's new position.
	 */
	private void updateCars() {

		if (carType == Constants.SPECIAL_CAR) {

			if (getLifeSpan() != 0) {

				if (Constants.BANK_VAN_ACTIVE || Constants.SMITH_JEWELLERY_CAR_ACTIVE || Constants.CHASING_CAR_ACTIVE)
					specialCarUpdate();

				if (Constants.BUSTING_CAR_ACTIVE) {
					bustingCarUpdate();
				}
			}
		} else {
			enemyCarLinewalker.update(ObjectGenerator.getInstance().getCarYSpeed(this));
		}
		enemyCarLinewalker.resetZ(calculateZ(enemyCarLinewalker.getX(), enemyCarLinewalker.getY(), carXArray, Constants.LAYER_ARRAY, true), maxZ);
	}

	/**
	 * Approach logic for bank van, jewellery and chasing cars, using the line SCREEN_HEIGHT minus
	 * UserCar_Y_PADDING as the stop point.
	 */
	private void specialCarUpdate() {
		if (enemyCurrentCarY < Constants.SCREEN_HEIGHT - Constants.UserCar_Y_PADDING && !isSpecialCarGoForward) {

			// Within one user-car height above the stop line the car brakes: backwardBooster grows
			// by Increment and is subtracted from the base speed, floored at Increment. With base
			// 12, Increment 2 and booster starting at 1, the steps are 9, 7, 5, 3, then 2 from
			// then on.
			if (enemyCurrentCarY > (Constants.SCREEN_HEIGHT - Constants.UserCar_Y_PADDING - UserCar.getInstance().getUserCarHeight())) {
				backwardBooster = backwardBooster + Constants.Increment;
				int speed = ObjectGenerator.getInstance().getCarYSpeed(this) - backwardBooster;
				if (speed > Constants.Increment) {
					enemyCarLinewalker.update(speed);
				} else {
					enemyCarLinewalker.update(Constants.Increment);
				}
			} else {
				backwardBooster = Constants.Increment;
				enemyCarLinewalker.update(ObjectGenerator.getInstance().getCarYSpeed(this));
			}

			// Forward movement starts once the car is in the top quarter, has been hit before, the
			// game is running, not lost and not boosting, and the road is updating.
			if (enemyCurrentCarY < (Constants.SCREEN_HEIGHT >> 2) && !AllowSpecialCarFirstTimeEntry && !LevelGenerator.IS_GAME_LOST && UserCar.getInstance().userCarSpeed != Constants.GAME_BOOST_SPEED
					&& MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play&& Road.getInstance().isUpdateEnable) {
				isSpecialCarGoForward = true;
			}
		} else {

			// Below the stop line and not going forward, the car is pulled back by a negated step
			// of Increment each frame.
			if (enemyCurrentCarY > (Constants.SCREEN_HEIGHT - Constants.UserCar_Y_PADDING) && !isSpecialCarGoForward) {
				enemyCarLinewalker.update(-Constants.Increment);
			}
			if (isSpecialCarGoForward) {
				// Forward movement stops once y drops under the first layer minus carHeight. The
				// ramp adds Increment until forwardBooster equals the base speed exactly; with
				// booster 1, Increment 2 and speed 9 the steps are 3, 5, 7, 9, then the full
				// speed.
				if (enemyCurrentCarY >= Constants.LAYER_ARRAY[0] - carHeight) {

					if (forwardBooster != ObjectGenerator.getInstance().getCarYSpeed(this)) {
						forwardBooster = forwardBooster + Constants.Increment;
						enemyCarLinewalker.update(-forwardBooster);
					} else {
						enemyCarLinewalker.update(-ObjectGenerator.getInstance().getCarYSpeed(this));
					}

				}

			} else {
				backwardBooster = Constants.Increment;
			}

		}
	}

	/**
	 * Same approach pattern as specialCarUpdate for the busting mission, but the stop line is the
	 * user car's y and the brake grows by 1 per frame through the post-increment: base 12 with
	 * booster 1 gives 11, 10, 9 and so on down to the Increment floor.
	 */
	private void bustingCarUpdate() {

		if (enemyCurrentCarY < UserCar.getInstance().getLeftUserCarY() && !isSpecialCarGoForward) {

			if (enemyCurrentCarY > (UserCar.getInstance().getLeftUserCarY() - UserCar.getInstance().getUserCarHeight())) {
				int speed = ObjectGenerator.getInstance().getCarYSpeed(this) - (backwardBooster++);
				if (speed > Constants.Increment) {
					enemyCarLinewalker.update(speed);
				} else {
					enemyCarLinewalker.update(Constants.Increment);
				}
			} else {
				backwardBooster = Constants.Increment;
				enemyCarLinewalker.update(ObjectGenerator.getInstance().getCarYSpeed(this));
			}

			if (enemyCurrentCarY < (Constants.SCREEN_HEIGHT >> 2) && !AllowSpecialCarFirstTimeEntry && !LevelGenerator.IS_GAME_LOST && UserCar.getInstance().userCarSpeed != Constants.GAME_BOOST_SPEED
					&& MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play && Road.getInstance().isUpdateEnable) {
				isSpecialCarGoForward = true;
			}
		} else {

			
			// A busted car with lifeSpan 0 ramps up with a positive step until backwardBooster
			// equals the base speed, then keeps moving at that speed.
			if(getLifeSpan() == 0){
				
				if(backwardBooster != ObjectGenerator.getInstance().getCarYSpeed(this)){
					backwardBooster = backwardBooster + Constants.Increment;
					enemyCarLinewalker.update(backwardBooster);		
				}
				else{
					enemyCarLinewalker.update(ObjectGenerator.getInstance().getCarYSpeed(this));
				}
				
			}else{
				if (enemyCurrentCarY > UserCar.getInstance().getLeftUserCarY() && !isSpecialCarGoForward) {
					enemyCarLinewalker.update(-Constants.Increment);
				}
				if (isSpecialCarGoForward) {
					if (enemyCurrentCarY >= Constants.LAYER_ARRAY[0] - carHeight) {

						if (forwardBooster != ObjectGenerator.getInstance().getCarYSpeed(this)) {
							forwardBooster = forwardBooster + Constants.Increment;
							enemyCarLinewalker.update(-forwardBooster);

						} else {
							enemyCarLinewalker.update(-ObjectGenerator.getInstance().getCarYSpeed(this));
						}

					}
				}
				

				// Shooting damages the car only when its y equals the user car's y exactly and the
				// user car is clear of its lane: in lane 0 the user car's right edge must be left
				// of half the screen, in lane 1 left of three quarters (240 and 360 on a 480 wide
				// screen). At 10 per frame, full health lasts ten frames of fire.
				if (UserCar.getInstance().isFirePressed && Constants.BUSTING_CAR_ACTIVE && enemyCurrentCarY == UserCar.getInstance().getLeftUserCarY() && getLifeSpan() > 0) {
					if(((laneNo == 0 && UserCar.getInstance().getUserCarX() + UserCar.getInstance().getUserCarWidth() < ((Constants.SCREEN_WIDTH >> 1))) ||
							(laneNo == 1 && UserCar.getInstance().getUserCarX() + UserCar.getInstance().getUserCarWidth() < ((Constants.SCREEN_WIDTH >> 1) + (Constants.SCREEN_WIDTH >> 2)))))					
						setLifeSpan(getLifeSpan() - 10);

					if (getLifeSpan() == 0) {
						updateCarCount();
					}
				}
				// Without fire the car regains 10 per frame while level with the user car, up to
				// 100; starting from a multiple of 10 it never exceeds 100.
				if (!UserCar.getInstance().isFirePressed && Constants.BUSTING_CAR_ACTIVE && enemyCurrentCarY == UserCar.getInstance().getLeftUserCarY() && getLifeSpan() > 0 && getLifeSpan() < 100) {
					setLifeSpan(getLifeSpan() + 10);
				}
			}
		}
	}

	/**
	 * Decrements the mission counter for this car's type: ordinary cars stop at 0 and the other
	 * counters stop at 1. For type 2 the first active mission flag, in the order bank van,
	 * jewellery, busting, chasing, picks the counter.
	 */
	public void updateCarCount() {
		switch (carType) {
			case 0:
				if (Constants.ENEMY_CAR_COUNT > 0) {
					Constants.ENEMY_CAR_COUNT--;
				}
				break;

			case 1:
				if (Constants.OIL_TANKER_COUNT > 1) {
					Constants.OIL_TANKER_COUNT--;
				}
				break;

			case 2:
				if (Constants.BANK_VAN_ACTIVE) {
					if (Constants.BANK_VAN_COUNT > 1) {
						Constants.BANK_VAN_COUNT--;
					}

				} else if (Constants.SMITH_JEWELLERY_CAR_ACTIVE) {
					if (Constants.SMITH_JEWELLERY_CAR_COUNT > 1) {
						Constants.SMITH_JEWELLERY_CAR_COUNT--;
					}
				} else if (Constants.BUSTING_CAR_ACTIVE) {
					if (Constants.BUSTING_CAR_COUNT > 1) {
						Constants.BUSTING_CAR_COUNT--;
					}
				} else if (Constants.CHASING_CAR_ACTIVE) {
					if (Constants.CHASING_CAR_COUNT > 1) {
						Constants.CHASING_CAR_COUNT--;
					}
					// When the chasing count is 2 and the current level has in-game text, the game
					// switches to the objective screen showing the in-game warning.
					if (Constants.CHASING_CAR_COUNT == 2 && LevelGenerator.LevelInGameText[LevelGenerator.getInstance().getCurrentlevel()] != null) {
						Objective.getInstance().setObjectiveState(Objective.STATE_INGAME_WARNING);
						MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_OBJECTIVE);
					}
				}
				break;
		}
	}

	public void paint(Canvas g, Paint paintObject) {

		// With Java precedence this reads: alive, or (blast not about to end and not a special
		// car); a dead special car is therefore not drawn here, and a dead ordinary car is drawn
		// until its blast nears its end.
		if (getLifeSpan() != 0 || !carBlastAnim.isEffectGoingToOver()&&(carType != Constants.SPECIAL_CAR)) {
			if (IsVisible) {
				paintCars(g, paintObject);
			}
		}

		// Collision handling runs from paint and only for live cars, so a hit can set lifeSpan to
		// 0 partway through this method and let the dead-car block below run in the same call.
		if (getLifeSpan() != 0) {

			onCollisionUserCar(g, paintObject);

			if (Constants.IS_BOATCAR_ENABLE_FOR_LEVEL && Constants.IS_BOATCAR_ACTIVE) {
				onCollisionCopCar(g, paintObject);
			}
			if(Constants.IS_MAFIACAR_ACTIVE){
				onCollisionMafiaCar(g, paintObject);
			}
			
			// Shooting help is limited to level 0 while it has not been shown, bullets remain,
			// user bullets are active and the bullet counter equals BulletDelay.
			if(LevelGenerator.getInstance().getCurrentlevel() == 0 && !Constants.IS_SHOOTHELP_SHOWN && !(Constants.BULLET_COUNT == 0) && Constants.IS_USER_BULLET_ACTIVE){
				if(UserCar.getInstance().bulletCounter == Constants.BulletDelay)
					paintShootHelp(g, paintObject);
			}
		}

		// Dead cars are redrawn under the blast when the game has crashed; the effect advances
		// only in the play state, so any other state freezes it.
		if (getLifeSpan() == 0 ) {
			if(IsVisible){
			if(Constants.IS_CRASHED ){
				paintCars(g, paintObject);
			}
			if (MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play) {
				paintEffects(g, paintObject);
			}
			}
		}

		if (carType == Constants.SPECIAL_CAR && IsVisible) {
			showHealth(g, paintObject);
		}
	}

	/**
	 * Uses the walker's next position to predict whether a bullet fired now would hit, and only
	 * while the user car is straight and enemies exist. When it would, a black band twice the text
	 * height is drawn around the centred message and the game enters STATE_SHOOT_PAUSE.
	 */
	private void paintShootHelp(Canvas g, Paint paintObject) {
		
		if(!LevelGenerator.IS_GAME_LOST){
			if(UserCar.getInstance().getAngle() == 0 && !ObjectGenerator.getInstance().getCarLinewalkerVector().isEmpty()){
				int[] Enemyx = new int[4], EnemyY = new int[4];	
				initEnemyCoordinate(getFutureCarX(), getFutureCarY(), getFutureCarWidth(), getFutureCarHeight(), Enemyx, EnemyY);
				
				// The car must also be lower than its own future height and still above the screen
				// bottom, so the hint is not shown for a car just entering or already gone.
				if (VectorUtil.CheckCanCollideInYDirection(Enemyx, EnemyY, UserCar.getInstance().getBulletXArray(), UserCar.getInstance().getBulletYArray()) && getFutureCarY() > getFutureCarHeight()
						&& getCurrentCarY() < Constants.SCREEN_HEIGHT) {
					String str;
					if (Constants.Is_TouchPhone) {
						 str = "Tap button to shoot.";
					} else {
						 str = "Press fire button to shoot.";
					}
					
					int x = (Constants.SCREEN_WIDTH >> 1) - (Constants.GFONT_SOFTKEY.getStringWidth(str) >> 1);
					int y = (Constants.SCREEN_HEIGHT >> 1) - (Constants.GFONT_SOFTKEY.getStringHeight(str) >> 1);
					paintObject.setColor(0xff000000);
					GraphicsUtil.fillRect(0, y - (Constants.GFONT_SOFTKEY.getStringHeight(str) >> 1), Constants.SCREEN_WIDTH, Constants.GFONT_SOFTKEY.getStringHeight(str) << 1, g, paintObject);
					Constants.GFONT_SOFTKEY.drawString(g, str, x, y, 0, paintObject);
					MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_SHOOT_PAUSE);
					
				}
			}
		}
	}

	/**
	 * Same computation as getCarWidth(), at the current y.
	 */
	private int getSimpleEnemyCarWidth() {
		return getImageWidth(getCurrentImage(this), enemyCurrentCarY);
	}

	private int getSimpleEnemyCarHeight() {
		return getImageHeight(getCurrentImage(this), enemyCurrentCarY);
	}

	/**
	 * Plays the blast centred on the car, with the blast sound the first time only while playing
	 * and sound is on. When the effect ends it is reset and the car hidden, unless IS_CRASHED is
	 * set; then the car stays visible and the reset effect starts again on the next paint.
	 */
	private void paintEffects(Canvas g, Paint paintObject) {
		if (carType == Constants.SPECIAL_CAR) {
			carBlastAnim.paint(g, getCurrentCarX() + (getCarWidth() >> 1), getCurrentCarY() + (getCarHeight() >> 1), false,  paintObject);
			
			if(!SoundManager.getInstance().isSoundOff() && !isBlastSoundPlayed && MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play){
				isBlastSoundPlayed = true;
				SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BLAST_MUSIC);
			}
			
			
			if (carBlastAnim.isEffectOver()) {
				if (carType == Constants.OIL_TANKER) {
					OnOilTankerBlast(g, this, paintObject);
				}
				carBlastAnim.reset();
				if(!Constants.IS_CRASHED){
					IsVisible=false;
				}
			}

		} else {
			// Oil tankers use the longer paint overload with extra arguments 0, 70, 0, 0; other
			// cars use the plain one.
			if (carType == Constants.OIL_TANKER) {
				carBlastAnim.paint(g, getCurrentCarX() + (getCarWidth() >> 1), getCurrentCarY() + (getCarHeight() >> 1), false, 0, 70, 0, 0,  paintObject);
			} else {
				carBlastAnim.paint(g, getCurrentCarX() + (getCarWidth() >> 1), getCurrentCarY() + (getCarHeight() >> 1), false, paintObject);
			}
			if(!SoundManager.getInstance().isSoundOff() && !isBlastSoundPlayed && MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play){
				isBlastSoundPlayed = true;
				SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BLAST_MUSIC);
			}
			// When an oil tanker's blast finishes it destroys nearby cars through OnOilTankerBlast
			// before the effect is reset.
			if (carBlastAnim.isEffectOver()) {
				if (carType == Constants.OIL_TANKER) {
					
					OnOilTankerBlast(g, this, paintObject);
				}
				carBlastAnim.reset();
				if(!Constants.IS_CRASHED){
					IsVisible = false;
				}
			}

		}

	}

	/**
	 * Any car whose box overlaps a zone centred on the tanker, four tanker widths wide and three
	 * quarters of its height tall, gets lifeSpan 0. With width 40 and height 80 the zone spans x
	 * minus 80 to x plus 80 and is 60 high; the tanker itself also matches.
	 */
	private void OnOilTankerBlast(Canvas g, EnemyCar car, Paint paintObject) {

		EnemyCar otherCar;
		for (int i = 0; i < ObjectGenerator.getInstance().getCarLinewalkerVector().size(); i += 1) {
			otherCar = (EnemyCar) ObjectGenerator.getInstance().getCarLinewalkerVector().elementAt(i);
			if (Util.isRectCollision(car.getCurrentCarX() - (car.getCarWidth() << 1), car.getCurrentCarY(), car.getCarWidth() << 2, ((car.getCarHeight() >> 2) * 3), otherCar.getCurrentCarX(),
					otherCar.getCurrentCarY(), otherCar.getCarWidth(), otherCar.getCarHeight())) {
				otherCar.setLifeSpan(0);
			}
		}

	}

	private void paintCars(Canvas g, Paint paintObject) {
		paintImages(g, paintObject, getCurrentImage(this), enemyCurrentCarX, enemyCurrentCarY);
	}

	/**
	 * Health bar centred above the car: a scaled 20 by 2 box whose red fill is lifeSpan percent of
	 * the width, e.g. lifeSpan 50 fills 10 of 20, drawn under a black outline.
	 */
	private void showHealth(Canvas g, Paint paintObject) {
		int height = Util.getScaleValue(2, Constants.Y_SCALE);
		int width = Util.getScaleValue(20, Constants.X_SCALE);
		paintObject.setColor(0xffff0000);
		GraphicsUtil.fillRect(enemyCurrentCarX + (getCarWidth() >> 1) - (width >> 1), enemyCurrentCarY - height, (getLifeSpan() * width / 100), height, g, paintObject);
		paintObject.setColor(0xff000000);
		GraphicsUtil.drawRect(enemyCurrentCarX + (getCarWidth() >> 1) - (width >> 1), enemyCurrentCarY - height, width, height, g, paintObject);

	}

	/**
	 * Returns true for a graze: the shapes overlap by SAT and the value completeSat writes into
	 * dashresult[0] is within a quarter of the car width, or three eighths for the attacking boat
	 * car (10 or 15 for width 40). A finished spark animation is reset first so each graze can
	 * replay it.
	 */
	public boolean isScratches(Canvas g, EnemyCar enemyCar, Object ob, Paint paintObject) {
		if(carSparkanim.isAnimationOver()){
			carSparkanim.reset();
		}

		int[] dashresult = new int[2], EnemyX = new int[4], EnemyY = new int[4];

		initEnemyCoordinate(getCurrentCarX(), getCurrentCarY(), getCarWidth(), getCarHeight(), EnemyX, EnemyY);
		if (ob instanceof UserCar) {
			dashresult[0] = 0;

			if (VectorUtil.completeSat(EnemyX, EnemyY, UserCar.getInstance().getDummyXArray(), UserCar.getInstance().getDummyYArray(), dashresult)) {

				if (Math.abs(dashresult[0]) <= getCarWidth() >> 2) {
					Constants.paintScratch(g, EnemyX, EnemyY, UserCar.getInstance().getDummyXArray(), UserCar.getInstance().getDummyYArray(), carSparkanim, paintObject);
					// The user car is told about the dash both on a graze and on a deeper overlap;
					// only the graze draws sparks and returns true.
					UserCar.getInstance().onDashToEnemyCar(dashresult[0]);
					return true;
				} else {
					UserCar.getInstance().onDashToEnemyCar(dashresult[0]);
				}
			}
		} else if (ob instanceof BoatCar) {
			dashresult[0] = 0;
			if (VectorUtil.completeSat(EnemyX, EnemyY, BoatCar.getInstance().getDummyBoatXArray(), BoatCar.getInstance().getBoatYArray(), dashresult)) {

				if (Math.abs(dashresult[0]) <= (getCarWidth() >> 2) + ((getCarWidth() >> 2) >> 1)) {
					Constants.paintScratch(g, EnemyX, EnemyY, BoatCar.getInstance().getDummyBoatXArray(), BoatCar.getInstance().getBoatYArray(), carSparkanim, paintObject);
					return true;
				}
			}
		} else if(ob instanceof NonAttackingBoatCar){
			dashresult[0] = 0;
			if (VectorUtil.completeSat(EnemyX, EnemyY, NonAttackingBoatCar.getInstance().getDummyNonAttackingBoatXArray(), NonAttackingBoatCar.getInstance().getBoatYArray(), dashresult)) {

				if (Math.abs(dashresult[0]) <= getCarWidth() >> 2) {
					Constants.paintScratch(g, EnemyX, EnemyY, NonAttackingBoatCar.getInstance().getDummyNonAttackingBoatXArray(), 
							NonAttackingBoatCar.getInstance().getBoatYArray(), carSparkanim, paintObject);
					return true;
				}
			}
		}
		else if(ob instanceof MafiaCar){
			dashresult[0] = 0;
			
			if (VectorUtil.completeSat(EnemyX, EnemyY, MafiaCar.getInstance().getMafiaXArray(), MafiaCar.getInstance().getMafiaYArray(), dashresult)) {
				
				if (Math.abs(dashresult[0]) <= getCarWidth() >> 2) {
					Constants.paintScratch(g, EnemyX, EnemyY, MafiaCar.getInstance().getMafiaXArray(), 
							MafiaCar.getInstance().getMafiaYArray(), carSparkanim, paintObject);
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * A car is finished once its walker's y passes the screen height; cars that move upward are
	 * not caught by this test.
	 */
	public boolean isOver() {
		return enemyCarLinewalker.getY() > Constants.SCREEN_HEIGHT;
	}

	public boolean isVisible() {
		return IsVisible;
	}

	/**
	 * An ordinary car that grazes the user car slows it (above average speed drops to average,
	 * otherwise to the least speed), enables the boat car and counts a scratch; a deeper overlap
	 * destroys this car, loses the game and sets IS_CRASHED.
	 */
	private void onCollisionUserCar(Canvas g, Paint paintObject) {
		if (Oncollision(this, UserCar.getInstance())) {

			if (carType == Constants.SPECIAL_CAR) {
				if (Constants.BANK_VAN_ACTIVE || Constants.SMITH_JEWELLERY_CAR_ACTIVE || Constants.CHASING_CAR_ACTIVE) {
					onCollSionSpecialCar(g, paintObject);
				}

				if (Constants.BUSTING_CAR_ACTIVE) {
					onCollisionBustingCar(g, paintObject);
				}
			}

			else {
				if (isScratches(g, this, UserCar.getInstance(), paintObject)) {
					if (!SoundManager.getInstance().isSoundOff())
						SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_CAR_COLLISION_MUSIC);

					if (UserCar.getInstance().userCarSpeed > Constants.GAME_AVERAGE_SPEED) {
						UserCar.getInstance().setUserCarSpeed(Constants.GAME_AVERAGE_SPEED);
					} else {
						UserCar.getInstance().setUserCarSpeed(Constants.GAME_LEAST_SPEED);
					}

					UserCar.getInstance().enableBoatCar(true);
					Constants.CURRENT_SCRACTCHES++;
				} else {

					setLifeSpan(0);
					LevelGenerator.IS_GAME_LOST = true;
					Constants.IS_CRASHED = true;
					if (!SoundManager.getInstance().isSoundOff())
						SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BLAST_MUSIC);

				}
			}
		}
	}

	/**
	 * Which boat car is tested depends on whether the cop car is attacking; an overlap that is not
	 * a graze, while the boat is above the screen bottom, destroys both vehicles, and on
	 * manual-activation levels the boat is switched off.
	 */
	private void onCollisionCopCar(Canvas g, Paint paintObject) {
		if (ObjectGenerator.getInstance().IsAttackingCopCar()) {
			if (Oncollision(this, BoatCar.getInstance())) {
				if (BoatCar.getInstance().getCopCarY() < Constants.SCREEN_HEIGHT) {
					if (!isScratches(g, this, BoatCar.getInstance(), paintObject)) {
						BoatCar.getInstance().setLifeSpan(0);
						setLifeSpan(0);
						if (Constants.IS_BOATCAR_MANUAL_ACTIVE_FOR_LEVEL) {
							Constants.IS_BOATCAR_ACTIVE = false;
						}

					}
				}
			}
		} else {
			if (Oncollision(this, NonAttackingBoatCar.getInstance())) {
				if (NonAttackingBoatCar.getInstance().getCopCarY() < Constants.SCREEN_HEIGHT) {
					if (!isScratches(g, this, NonAttackingBoatCar.getInstance(), paintObject)) {
						NonAttackingBoatCar.getInstance().setLifeSpan(0);
						setLifeSpan(0);
						if (Constants.IS_BOATCAR_MANUAL_ACTIVE_FOR_LEVEL) {
							Constants.IS_BOATCAR_ACTIVE = false;
						}

					}
				}
			}
		}
	}

	/**
	 * Called after Oncollision found an overlap; the SAT result is computed again to size the
	 * dash, and sparks are drawn on the side of the user car facing this car.
	 */
	private void onCollSionSpecialCar(Canvas g, Paint paintObject) {
		int[] dashresult = new int[2], EnemyX = new int[4], EnemyY = new int[4];

		dashresult[0] = 0;
		dashresult[1] = 0;
		initEnemyCoordinate(getCurrentCarX(), getCurrentCarY(), getCarWidth(), getCarHeight(), EnemyX, EnemyY);
		if (VectorUtil.completeSat(EnemyX, EnemyY, UserCar.getInstance().getDummyXArray(), UserCar.getInstance().getDummyYArray(), dashresult)) {

			if (!SoundManager.getInstance().isSoundOff())
				SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_CAR_COLLISION_MUSIC);

			UserCar.getInstance().onDashToSpecialCar(Math.abs(dashresult[0]));
			if (UserCar.getInstance().getDummyUserCarX() <= enemyCurrentCarX) {
				carSparkanim.render(g, (UserCar.getInstance().getDummyUserCarX() + UserCar.getInstance().getUserCarWidth()) - (carSparkanim.getCurrentFrameWidth() >> 1),
						UserCar.getInstance().getLeftUserCarY(), 0, true, paintObject);
			} else if (UserCar.getInstance().getDummyUserCarX() >= enemyCurrentCarX) {
				carSparkanim.render(g, UserCar.getInstance().getDummyUserCarX() + (carSparkanim.getCurrentFrameWidth() >> 1), UserCar.getInstance().getLeftUserCarY(), 0, true, paintObject);
			}

		}
		UserCar.getInstance().enableBoatCar(true);
		// Damage is taken only while not already going forward, so each approach costs 25 once:
		// 100, 75, 50, 25, 0 is four hits. A surviving car is then sent forward and first-entry is
		// turned off.
		if(!isSpecialCarGoForward){
			setLifeSpan(getLifeSpan() - 25);
		}
		
		if (getLifeSpan() == 0) {
			updateCarCount();
		} else {
			isSpecialCarGoForward = true;
			if (AllowSpecialCarFirstTimeEntry) {
				AllowSpecialCarFirstTimeEntry = false;
			}
		}
	}

	/**
	 * A busting car is not damaged by ramming; the hit only sends it forward, and its health
	 * changes through shooting in bustingCarUpdate.
	 */
	private void onCollisionBustingCar(Canvas g, Paint paintObject) {
		int[] dashresult = new int[2], EnemyX = new int[4], EnemyY = new int[4];
		dashresult[0] = 0;

		initEnemyCoordinate(getCurrentCarX(), getCurrentCarY(), getCarWidth(), getCarHeight(), EnemyX, EnemyY);
		if (VectorUtil.completeSat(EnemyX, EnemyY, UserCar.getInstance().getDummyXArray(), UserCar.getInstance().getDummyYArray(), dashresult)) {

			if (!SoundManager.getInstance().isSoundOff())
				SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_CAR_COLLISION_MUSIC);

			UserCar.getInstance().onDashToSpecialCar(Math.abs(dashresult[0]));
			if (UserCar.getInstance().getDummyUserCarX() <= enemyCurrentCarX) {
				carSparkanim.render(g, (UserCar.getInstance().getDummyUserCarX() + UserCar.getInstance().getUserCarWidth()) - (carSparkanim.getCurrentFrameWidth() >> 1),
						UserCar.getInstance().getLeftUserCarY(), 0, true, paintObject);
			} else if (UserCar.getInstance().getDummyUserCarX() >= enemyCurrentCarX) {
				carSparkanim.render(g, UserCar.getInstance().getDummyUserCarX() + (carSparkanim.getCurrentFrameWidth() >> 1), UserCar.getInstance().getLeftUserCarY(), 0, true, paintObject);
			}

			isSpecialCarGoForward = true;
			if (AllowSpecialCarFirstTimeEntry) {
				AllowSpecialCarFirstTimeEntry = false;
			}
		}
		UserCar.getInstance().enableBoatCar(true);
	}

	/**
	 * The collision sound plays on any overlap with the mafia car, but this car is destroyed only
	 * when the overlap is deeper than a graze.
	 */
	private void onCollisionMafiaCar(Canvas g, Paint paintObject) {
		if (Oncollision(this, MafiaCar.getInstance())) {
				if (!SoundManager.getInstance().isSoundOff())
					SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_CAR_COLLISION_MUSIC);

				if (!isScratches(g, this, MafiaCar.getInstance(), paintObject)) {
					setLifeSpan(0);
				}
			}
	}

	/**
	 * Tests this car's rectangle at its current position and zoomed size against the outline of
	 * the given object; object types other than the four checked return false.
	 */
	public boolean Oncollision(EnemyCar enemyCar, Object ob) {
		int[] dashresult = new int[2], EnemyX = new int[4], EnemyY = new int[4];
		initEnemyCoordinate(getCurrentCarX(), getCurrentCarY(), getCarWidth(), getCarHeight(), EnemyX, EnemyY);
		if (ob instanceof UserCar) {
			if (VectorUtil.completeSat(EnemyX, EnemyY, UserCar.getInstance().getDummyXArray(), UserCar.getInstance().getDummyYArray(), dashresult)) {
				return true;
			}
		} else if (ob instanceof BoatCar) {
			if (VectorUtil.completeSat(EnemyX, EnemyY, BoatCar.getInstance().getDummyBoatXArray(), BoatCar.getInstance().getBoatYArray(), dashresult)) {
				return true;
			}
		} else if (ob instanceof NonAttackingBoatCar) {
			if (VectorUtil.completeSat(EnemyX, EnemyY, NonAttackingBoatCar.getInstance().getDummyNonAttackingBoatXArray(), NonAttackingBoatCar.getInstance().getBoatYArray(), dashresult)) {
				return true;
			}
		}
		else if (ob instanceof MafiaCar) {
			if (VectorUtil.completeSat(EnemyX, EnemyY, MafiaCar.getInstance().getMafiaXArray(), MafiaCar.getInstance().getMafiaYArray(), dashresult)) {
				return true;
			}
		}

		return false;

	}

	/**
	 * Fills the four corners in the order top-left, top-right, bottom-right, bottom-left (y grows
	 * downward), the polygon form passed to the SAT and collision helpers.
	 */
	private void initEnemyCoordinate(int currentCarX, int currentCarY, int carWidth, int carHeight, int[] Enemyx, int[] EnemyY) {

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
	 * Frame ids run in blocks of 6 per lane, starting at 0, 6, 12 and 18, plus the layer index 0
	 * to 5; lane 2 at layer 3 gives 15. Unknown lanes give 0.
	 */
	public static int getFrameId(int currentCarY, int laneno) {

		int frameId = 0;
		switch (laneno) {
			case 0:
				frameId = getID(currentCarY, 0);
				break;

			case 1:
				frameId = getID(currentCarY, 6);
				break;

			case 2:
				frameId = getID(currentCarY, 12);
				break;

			case 3:
				frameId = getID(currentCarY, 18);
				break;

			default:
				break;

		}
		return frameId;

	}

	/**
	 * Oil tanker frames use two blocks of 11: lanes 0 and 1 start at 0, lanes 2 and 3 at 11, plus
	 * the oil layer index; lane 3 at oil layer 4 gives 15.
	 */
	public static int getOilTankFrameId(int currentCarY, int laneno) {

		int frameId = 0;
		switch (laneno) {
			case 0:
				frameId = getOilTankID(currentCarY, 0);
				break;

			case 1:
				frameId = getOilTankID(currentCarY, 0);
				break;

			case 2:
				frameId = getOilTankID(currentCarY, 11);
				break;

			case 3:
				frameId = getOilTankID(currentCarY, 11);
				break;

			default:
				break;

		}
		return frameId;

	}

	/**
	 * Layer indexes 0 to 10 add to the start frame; any other index yields 0, not the start frame.
	 */
	private static int getOilTankID(int currentCarY, int startFrameId) {
		int frameId = 0;
		switch (getOilLayerId(currentCarY)) {
			case 0:
				frameId = startFrameId + 0;
				break;

			case 1:
				frameId = startFrameId + 1;
				break;

			case 2:
				frameId = startFrameId + 2;
				break;

			case 3:
				frameId = startFrameId + 3;
				break;

			case 4:
				frameId = startFrameId + 4;
				break;

			case 5:
				frameId = startFrameId + 5;
				break;
			case 6:
				frameId = startFrameId + 6;
				break;
			case 7:
				frameId = startFrameId + 7;
				break;
			case 8:
				frameId = startFrameId + 8;
				break;
			case 9:
				frameId = startFrameId + 9;
				break;
			case 10:
				frameId = startFrameId + 10;
				break;

			default:
				break;

		}
		return frameId;
	}

	/**
	 * Returns the first j where y lies between entries j and j+1 inclusive, so a y on a boundary
	 * maps to the lower index. With {0, 100, 200}, y 150 gives 1, y 100 gives 0, and a y outside
	 * the table gives the last index, 2.
	 */
	public static int getOilLayerId(int y) {

		int j;
		for (j = 0; j < (Constants.OILTANK_LAYER_ARRAY.length - 1); j++) {
			if (!(y < Constants.OILTANK_LAYER_ARRAY[j] || y > Constants.OILTANK_LAYER_ARRAY[j + 1])) {
				break;
			}
		}
		return j;
	}

	/**
	 * Layer indexes 0 to 5 from Constants.getLayerId add to the start frame; any other index
	 * yields 0 regardless of lane.
	 */
	private static int getID(int currentCarY, int startFrameId) {

		int frameId = 0;
		switch (Constants.getLayerId(currentCarY)) {
			case 0:
				frameId = startFrameId + 0;
				break;

			case 1:
				frameId = startFrameId + 1;
				break;

			case 2:
				frameId = startFrameId + 2;
				break;

			case 3:
				frameId = startFrameId + 3;
				break;

			case 4:
				frameId = startFrameId + 4;
				break;

			case 5:
				frameId = startFrameId + 5;
				break;

			default:
				break;

		}
		return frameId;
	}

	/**
	 * Returns the walker for cars in every lane, despite the name.
	 */
	public LineWalker getLeftCarLinewalker() {
		return enemyCarLinewalker;
	}

	public int getCarLaneNo() {
		return laneNo;
	}

	public int getCurrentCarX() {
		return enemyCurrentCarX;
	}

	public int getCurrentCarY() {
		return enemyCurrentCarY;
	}

	public int getFutureCarX() {
		return enemyFutureCarX;
	}

	public int getFutureCarY() {
		return enemyFutureCarY;
	}

	/**
	 * Width and height getters scale the current sprite by the zoom at a given y: current y for
	 * the plain and Actual versions, the walker's next y for the Future versions, and the argument
	 * for the y overloads.
	 */
	public int getCarWidth() {
		return getImageWidth(getCurrentImage(this), enemyCurrentCarY);
	}

	public int getCarHeight() {

		return getImageHeight(getCurrentImage(this), enemyCurrentCarY);
	}
	
	public int getCarWidth(int y) {
		return getImageWidth(getCurrentImage(this), y);
	}

	public int getCarHeight(int y) {

		return getImageHeight(getCurrentImage(this), y);
	}

	public int getActualCarWidth() {
		return getImageWidth(getCurrentImage(this), enemyCurrentCarY);
	}

	public int getActualCarHeight() {

		return getImageHeight(getCurrentImage(this), enemyCurrentCarY);
	}

	public int getFutureCarWidth() {
		return getImageWidth(getCurrentImage(this), enemyFutureCarY);
	}

	public int getFutureCarHeight() {

		return getImageHeight(getCurrentImage(this), enemyFutureCarY);
	}

	public int getCarType() {
		return carType;
	}

	public void setLifeSpan(int lifeSpan) {
		this.lifeSpan = lifeSpan;
	}

	public Effect getCarBlastAnim() {
		return carBlastAnim;
	}

	public GAnim getCarSparkanim() {
		return carSparkanim;
	}

	public GAnim getCoinAnim() {
		return coinAnim;
	}

	public int getLifeSpan() {
		return lifeSpan;
	}

	public int getIndex() {
		return laneNo;
	}

	/**
	 * z is the car's approximate distance to the path end, rescaled so the whole path measures
	 * (last segment length × (entries − 1)): z = virtual × carDistance / totalDistance. With 300,
	 * 200 and 400 this is 60,000 × 128 = 7,680,000, divided by 400 gives 19,200, and shifted right
	 * by 7 gives 150.
	 */
	public int calculateZ(int _x, int _y, int[] arraX, int[] arraY, boolean debug) {

		int totalDistance = Util.approx_distance((arraX[0] - arraX[arraX.length - 1]), (arraY[0] - arraY[arraX.length - 1]));
		int carDistance = Util.approx_distance((_x - arraX[arraX.length - 1]), (_y - arraY[arraX.length - 1]));
		int totalVirtualDistance = Util.approx_distance((arraX[arraX.length - 1] - arraX[arraX.length - 2]), (arraY[arraY.length - 1] - arraY[arraY.length - 2])) * (arraX.length - 1);
		// scaled by 7 bits for the division
		int totalZ = (totalVirtualDistance * carDistance << 7) / totalDistance >> 7;

		return totalZ;

	}

	/**
	 * Pressing up while a special car is going forward, the engine's bar width is positive and the
	 * car has reached the first layer boosts the user car, stops the forward run and restarts
	 * forwardBooster at 1 for the next run.
	 */
	public void keyPressed(int keyCode, int gameAction) {
		if (Util.isUpPressed(gameAction) && isSpecialCarGoForward && (MafiaDriverRevengeEngine.getBarWidth()) > 0) {
			if (enemyCurrentCarY <= Constants.LAYER_ARRAY[0]) {
				MafiaDriverRevengeEngine.getInstance().nospressed = true;
				UserCar.getInstance().setUserCarSpeed(Constants.GAME_BOOST_SPEED);
				isSpecialCarGoForward = false;
				forwardBooster = 1;
			}
		}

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
	 * Mafia levels and special cars use the MIN left percentage; other cars draw a random number,
	 * where 0 selects MAX and any other value MIN.
	 */
	private int getReductionSpeedForLeft() {
		int reductionPercentage;
		if(Constants.IS_MAFIACAR_ACTIVE){
			reductionPercentage = Constants.LineWalkerReductionPercentageForCar_MIN_LEFT;
				
		}else if(carType == Constants.SPECIAL_CAR)
			reductionPercentage = Constants.LineWalkerReductionPercentageForCar_MIN_LEFT;
		else 
			switch (Util.getRandomNumber(0, 2)) {
			case 0:
				reductionPercentage = Constants.LineWalkerReductionPercentageForCar_MAX_LEFT;
				break;
			case 1:
				reductionPercentage = Constants.LineWalkerReductionPercentageForCar_MIN_LEFT;
				break;

			default:
				reductionPercentage = Constants.LineWalkerReductionPercentageForCar_MIN_LEFT;
				break;
			}
		return reductionPercentage;
	}

	/**
	 * Mafia levels use the MIN right percentage; otherwise the car draws a random number, 0
	 * selecting MAX and any other value MIN, and special cars are not singled out here.
	 */
	private int getReductionSpeedForRight() {
		int reductionPercentage;
		if(Constants.IS_MAFIACAR_ACTIVE){
			reductionPercentage = Constants.LineWalkerReductionPercentageForCar_MIN_RIGHT;
			
		}else
		switch (Util.getRandomNumber(0, 2)) {
			case 0:
				reductionPercentage = Constants.LineWalkerReductionPercentageForCar_MAX_RIGHT;
				break;
			case 1:
				reductionPercentage = Constants.LineWalkerReductionPercentageForCar_MIN_RIGHT;
				break;

			default:
				reductionPercentage = Constants.LineWalkerReductionPercentageForCar_MIN_RIGHT;
				break;
		}

		return reductionPercentage;
	}
	
	/**
	 * Scales the bitmap uniformly to the zoom percent for y, then translates it so its top-left
	 * lands on (x, y); at zoom 83 both scale factors are 0.83. The bitmap must not be null.
	 */
	public void paintImages(Canvas g, Paint paintObject, Bitmap bitmap, int x,
			int y) {
		float resizePercent = getZoomCount(y);

		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		float newWidth = (width * resizePercent) / 100;
		float newHeight = (height * resizePercent) / 100;
		float scaleWidth = (newWidth) / width;
		float scaleHeight = (newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		matrix.postTranslate(x, y);
		g.drawBitmap(bitmap, matrix, paintObject);
	}
	
	/**
	 * Integer result truncates: a 100 pixel wide bitmap at zoom 83 is 83 wide, and at zoom 63 a 10
	 * pixel width becomes 6.
	 */
	public int getImageWidth(Bitmap bitmap, int y) {

		return (bitmap.getWidth() * getZoomCount(y)) / 100;
	}

	public int getImageHeight(Bitmap bitmap, int y) {

		return (bitmap.getHeight() * getZoomCount(y)) / 100;
	}

	/**
	 * Zoom grows by 1 percent per step of (background height / 57) pixels; with a 570 pixel
	 * background the step is 10, so y 200 gives 63 + 20 = 83. A background shorter than 57 pixels
	 * makes the divisor 0.
	 */
	public int getZoomCount(int currentY) {
		return minzoom+(currentY/(Constants.BGIMAGE.getHeight()/(maxzoom-minzoom)));
	}

	/**
	 * Chooses the sprite from carType, then simpleCarType or the active mission flag, then lane.
	 * Special cars check bank van, jewellery, then busting or chasing in that order; bank and
	 * jewellery vans have sprites for lanes 0 and 1 alone, and unmatched combinations return null.
	 */
	private Bitmap getCurrentImage(EnemyCar enemyCar) {

		Bitmap image = null;
		switch (enemyCar.carType) {
			case 0:
				switch (enemyCar.simpleCarType) {
					case 0:
						switch (enemyCar.laneNo) {
							case 0:
								image = Constants.Red_Lane_0_car.getImage();
								break;

							case 1:
								image = Constants.Red_Lane_1_car.getImage();
								break;

							case 2:
								image = Constants.Red_Lane_2_car.getImage();
								break;

							case 3:
								image = Constants.Red_Lane_3_car.getImage();
								break;
						}
						break;

					case 1:
						switch (enemyCar.laneNo) {
							case 0:
								image = Constants.Truck_Lane_0_car.getImage();
								break;

							case 1:
								image = Constants.Truck_Lane_1_car.getImage();
								break;

							case 2:
								image = Constants.Truck_Lane_2_car.getImage();
								break;

							case 3:
								image = Constants.Truck_Lane_3_car.getImage();
								break;
						}

						break;

					case 2:
						switch (enemyCar.laneNo) {
							case 0:
								image = Constants.Orange_Lane_0_car.getImage();
								break;

							case 1:
								image = Constants.Orange_Lane_1_car.getImage();
								break;

							case 2:
								image = Constants.Orange_Lane_2_car.getImage();
								break;

							case 3:
								image = Constants.Orange_Lane_3_car.getImage();
								break;
						}

						break;

				}
				break;

			case 1:
				switch (enemyCar.laneNo) {
					case 0:
						image = Constants.Oil_Tanker_Lane_0_car.getImage();
						break;

					case 1:
						image = Constants.Oil_Tanker_Lane_1_car.getImage();
						break;

					case 2:
						image = Constants.Oil_Tanker_Lane_2_car.getImage();
						break;

					case 3:
						image = Constants.Oil_Tanker_Lane_3_car.getImage();
						break;
				}

				break;

			case 2:

				if (Constants.BANK_VAN_ACTIVE) {

					switch (enemyCar.laneNo) {
						case 0:
							image = Constants.BANK_VAN_Lane_0_car.getImage();
							break;

						case 1:
							image = Constants.BANK_VAN_Lane_1_car.getImage();
							break;

						default:
							break;
					}

				} else if (Constants.SMITH_JEWELLERY_CAR_ACTIVE) {
					switch (enemyCar.laneNo) {
						case 0:
							image = Constants.JWELLERY_VAN_Lane_0_car.getImage();
							break;

						case 1:
							image = Constants.JWELLERY_VAN_Lane_1_car.getImage();
							break;

						default:
							break;
					}
				} else if (Constants.BUSTING_CAR_ACTIVE || Constants.CHASING_CAR_ACTIVE) {
					switch (enemyCar.laneNo) {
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
					}
				}

				break;
		}

		return image;
	}



}
