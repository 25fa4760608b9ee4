/*
 * Runs the player's car as a six-point polygon that is steered, tilted, pushed back from road
 * dividers and boat cars, and drawn each frame. Each update first restores the unrotated shape
 * from originalx/originalY, then applies the current tilt theta, then moves the shape sideways.
 * Every sideways move or climb is written to both arrays, so it survives the next restore. Key,
 * touch and tilt handlers mostly set the left, right and fire flags that update, manageSpeed and
 * the collision helpers read. paint draws the car, nitrous and bullets, then resolves divider and
 * boat-car contact, so it can also move the car; it stores the Canvas that the later push-back
 * helpers reuse.
 */
package com.garlevel.movingobject;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.LevelGenerator;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeCanvas;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeEngine;
import com.garlevel.mafiadriverrevenge.ObjectGenerator;
import com.garlevel.util.GameActivity;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.garlevel.util.VectorUtil;
import com.garlevel.weapon.Bullet;

import java.util.Vector;

public class UserCar {

	 
	/**
	 * Lazily created shared car returned by getInstance. setInstance can replace it. Several
	 * methods here reach the car through getInstance rather than through this.
	 */
	private static UserCar instance = null;
	/**
	 * Live bullets. keyPressed adds them, updateBullet advances each one and paintBullet draws
	 * them from newest to oldest.
	 */
	public Vector bulletVector = new Vector();
	/**
	 * Corner coordinates as of the end of the last update: left is point 0 and right is point 1.
	 * update reads the Y pair to decide whether the entry climb has finished.
	 */
	private int leftuserCarX;
	private int rightuserCarX;
	private int leftuserCarY;
	private int rightuserCarY;
	/**
	 * Copy of the first four polygon points (the car's corner quad) that createDummyArray
	 * refreshes before each collision test. It is static, so every UserCar instance shares it.
	 */
	private static int dummyX[] = new int[4];
	private static int dummyY[] = new int[4];
	/**
	 * Out-parameters passed to VectorUtil.completeSat: result for divider tests and dashresult for
	 * boat-car tests. After a hit, index 0 is used as the horizontal push, so it is cleared before
	 * the tests whose value is read.
	 */
	private static int result[] = new int[2];
	private static int dashresult[] = new int[2];
	/**
	 * Current polygon: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, 4 centre x at y 0,
	 * and 5 top centre, where the sprite and nitrous are anchored.
	 */
	private int x[] = new int[6];
	private int y[] = new int[6];
	/**
	 * Tilt in degrees. setAngle keeps it within -25..25 in steps of diffangle, and it is negative
	 * while turning left.
	 */
	private int theta = 0;
	private int diffangle = 5;
	/**
	 * Starts at 100 and is only read or written through getLifeSpan and setLifeSpan here.
	 */
	private int userLifeSpan = 100;
	/**
	 * Unrotated shape in the same six-point order. resetCoordinate copies it into x/y each update,
	 * so any lasting move must change these arrays as well as x/y.
	 */
	private static int originalx[] = new int[6], originalY[] = new int[6];
	public boolean isFirePressed = false;
	public boolean isLeftKeyPressed = false;
	public boolean isRightKeyPressed = false;
	/**
	 * With mod 2, the straightening in update takes one 5-degree step every second frame, so a
	 * full 25-degree tilt needs ten frames to level out. releasecount counts frames within that
	 * cycle.
	 */
	private int mod = 2;
	private int releasecount = 0;
	private float prevousvalue = 0;
	/**
	 * Fire cooldown. It equals BulletDelay when a shot is ready, drops by one on a shot, then
	 * drops once per update until 0, when it refills.
	 */
	public int bulletCounter = Constants.BulletDelay;
	/**
	 * Starts at 0, and update adds 1 per frame until GAME_AVERAGE_SPEED. Nitrous sets it to
	 * GAME_BOOST_SPEED, and divider scrapes lower it again.
	 */
	public int userCarSpeed = 0;
	private GAnim carSparkAnim;

	
	/**
	 * Effects drawn by paintNitrous: a flame on each side of the car and one road effect at the
	 * screen centre.
	 */
	private Effect Left_Nitrous_Effect, Right_Nitrous_Effect, Road_Nitrous_Effect;
	/**
	 * Canvas and Paint from the latest paint call. manageSpeed and the dash helpers reuse them
	 * even when called from update, and they are null until paint has run once.
	 */
	private Canvas g;
	private Paint paintObject;
	
	/**
	 * Starts with the top edge at SCREEN_HEIGHT, so the car begins below the visible area and
	 * update raises it into place.
	 */
	public UserCar() {
		LoadNitrousEffect();
		carSparkAnim = new GAnim(Constants.CAR_SPARK_GTANTRA, 0);
		initCoordinate(false);
	}
	
	/**
	 * Fetches three effects from the shared effect group and resets each one. A failure is only
	 * printed, so any effect not yet fetched stays null.
	 */
	private void LoadNitrousEffect(){
		try{
			Left_Nitrous_Effect = Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.NITROUS_EFFECT_ID);
			Left_Nitrous_Effect.reset();
			Right_Nitrous_Effect = Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.NITROUS_EFFECT_ID);
			Right_Nitrous_Effect.reset();
			Road_Nitrous_Effect = Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.ROAD_NITROUS_EFFECT_ID);
			Road_Nitrous_Effect.reset();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static UserCar getInstance() {
		if (instance == null) {
			instance = new UserCar();
		}
		return instance;

	}

	public static void setInstance(UserCar instance) {
		UserCar.instance = instance;
	}

	public void setUserCarSpeed(int userCarSpeed) {
		this.userCarSpeed = userCarSpeed;
	}

	/**
	 * Per-frame step, whose order matters. The shape is restored before rotation and movement, and
	 * the corner fields are written last for the next frame's checks.
	 */
	public void update() {
		// In tilt mode, the accelerometer reading becomes left/right flags before anything below
		// reads them.
		if (MafiaDriverRevengeCanvas.getInstance().IsCarTouchControllable == false) {
			accelerometerListener(GameActivity.accelerometerPoint_x);
		}

		if (userCarSpeed < Constants.GAME_AVERAGE_SPEED)
		{
			userCarSpeed+=1;
		}
		
		// Bullets stop advancing once the game is lost.
		if (!LevelGenerator.IS_GAME_LOST)
			updateBullet();

		// Drops last frame's rotation, so x/y return to the level shape plus every move so far,
		// and theta can be applied fresh as an absolute angle.
		resetCoordinate();

		// Entry climb. While the car is straight and both top corners from the previous frame are
		// below the rest line (SCREEN_HEIGHT minus UserCar_Y_PADDING), the car rises and ignores
		// steering.
		if (theta == 0&& getInstance().getLeftUserCarY() > Constants.SCREEN_HEIGHT - Constants.UserCar_Y_PADDING
				&& getInstance().getRightUserCarY() > Constants.SCREEN_HEIGHT - Constants.UserCar_Y_PADDING) {
			moveToUp();
			if (y[0] <= Constants.SCREEN_HEIGHT - Constants.UserCar_Y_PADDING&& y[1] <= Constants.SCREEN_HEIGHT - Constants.UserCar_Y_PADDING) {
				// Once both top corners reach the rest line, the shape is rebuilt exactly on it.
				// This also snaps x back to the starting column and clears the input flags.
				initCoordinate(true);
			}
		} else {
			if (isLeftKeyPressed || isRightKeyPressed) {
				rotateCar();
			} else {
				// straighten the car back every mod-th frame
				if (!isLeftKeyPressed && !isRightKeyPressed) {
					if (theta != 0 && releasecount % mod == 0) {
						rotateCar();
					} else if (theta != 0) {
						// the shape was reset above, so it keeps the current angle between steps
						Util.rotatenewPoly(x, y, false, theta < 0, theta > 0, theta);
					}
					// releasecount wraps at mod, so the modulo test above alternates 0, 1, 0, 1
					// when mod is 2.
					releasecount++;
					if (releasecount == mod) {
						releasecount = 0;
					}
				}
			}
			// Sideways movement runs only after the climb, and only after the shape has its final
			// rotation for this frame.
			manageSpeed();
		}

		leftuserCarX = x[0];
		leftuserCarY = y[0];
		rightuserCarX = x[1];
		rightuserCarY = y[1];
		
		// Called with false every frame. Outside manual-spawn levels, this switches the boat car
		// on once the car's right edge passes the screen middle.
		enableBoatCar(false);
	}
	 
	 
	/**
	 * draw the usercar on the screen
	 * @param g
	 * @param paintObject
	 */
	public void paint(Canvas g, Paint paintObject) {
		
		// Kept for the collision helpers that run from update, outside paint.
		this.g = g;
		this.paintObject = paintObject;
		
		paintUserCar(g, paintObject);
		if(Constants.IS_BOATCAR_ENABLE_FOR_LEVEL && Constants.IS_BOATCAR_ACTIVE){
			if(ObjectGenerator.getInstance().IsAttackingCopCar()){
				OnUserCarDashToBoatCar(g, paintObject);
			} else {
				OnUserCarDashToNonAttackingBoatCar(g, paintObject);
			}
		}
		// Divider push-back runs after drawing, so any shift it makes shows on the next frame. It
		// also ends the boost when the nitrous bar is spent.
		onCollisionToDivider(g, paintObject);
		
	}
	
	/**
	 * Draws flames and loops the nitrous sound only while speed equals GAME_BOOST_SPEED exactly
	 * during live play; in every other case the sound is stopped.
	 */
	private void paintUserCar(Canvas g, Paint paintObject){
		//at boost speed paint the nitrous effect and play its sound
		if (!LevelGenerator.IS_GAME_LOST && userCarSpeed == Constants.GAME_BOOST_SPEED && MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play && Road.getInstance().isUpdateEnable) {
			paintNitrous(g, paintObject);
			if (!SoundManager.getInstance().isSoundOff() && !SoundManager.getInstance().isPlaying(SoundManager.SOUND_MAFIA_NITROUS_MUSIC)) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_NITROUS_MUSIC);
			}
		}else {
			if (SoundManager.getInstance().isPlaying(SoundManager.SOUND_MAFIA_NITROUS_MUSIC)) {
				SoundManager.getInstance().stopSound(SoundManager.SOUND_MAFIA_NITROUS_MUSIC);
			}
		}
		
		if (!LevelGenerator.IS_GAME_LOST)
			paintBullet(g, paintObject);
		// Levels 20 and 21 draw the police-car sprite, matching the collision rectangle that
		// initCoordinate takes for those levels.
		if(LevelGenerator.getInstance().getCurrentlevel()==20 || LevelGenerator.getInstance().getCurrentlevel()==21){
			Constants.POLICE_CAR_GTANTRA.DrawAnimationFrame(g, checkLane(getCurrentBulletx()), getFrameID(getCurrentBulletx(), theta), getCurrentBulletx(), getCurrentBulletY(), 0);
		}else{
		Constants.USER_CAR_GTANTRA.DrawAnimationFrame(g, checkLane(getCurrentBulletx()), getFrameID(getCurrentBulletx(), theta), getCurrentBulletx(), getCurrentBulletY(), 0);

		}
	
	}

	/**
	 * Maps the tilt to a frame: -25..25 in 5-degree steps give frames 0..10, and 0 degrees gives
	 * 5. Any other angle also gives 5. For a straight car, every band from
	 * getFrameForMiddlePosition selects frame 5 as well, so x does not change the frame.
	 */
	public int getFrameID(int x, int theta) {
		int id = 5;
		if (theta == -25) {
			id = 0;
		} else if (theta == -20) {
			id = 1;
		} else if (theta == -15) {
			id = 2;
		} else if (theta == -10) {
			id = 3;
		} else if (theta == -5) {
			id = 4;
		} else if (theta == 5) {
			id = 6;
		} else if (theta == 10) {
			id = 7;
		} else if (theta == 15) {
			id = 8;
		} else if (theta == 20) {
			id = 9;
		} else if (theta == 25) {
			id = 10;
		} else if (theta == 0) {
			id = 5;
			switch (getFrameForMiddlePosition(x)){
			case 0:
				id = 5;
				break;
			case 1:
				id = 5;
				break;
			case 2:
				id = 5;
				break;
			case 3:
				id = 5;
				break;
			case 4:
				id = 5;
				break;
			case 5:
				id = 5;
				break;
			case 6:
				id = 5;
				break;
			case 7:
				id = 5;
				break;
			case 8:
				id = 5;
				break;
			case 9:
				id = 5;
				break;
			case 10:
				id = 5;
				break;
			case 11:
				id = 5;
				break;

			}
		}
		return id;
	}
	
	/**
	 * Splits the span between LeftDividerMiddleCollisionX and RightDividerMiddleCollisionX into 12
	 * parts using integer division, then groups them: parts 0-2 give 0, 3-8 give 1, and 9-11 give
	 * 2. Example with dividers at 100 and 340: each part is 20 wide with boundaries 120, 140, ...,
	 * 320, so x 150 gives 0, 170 gives 1 and 290 gives 2. The result is passed to
	 * DrawAnimationFrame and picks the flame layout in paintNitrous.
	 */
	public int checkLane(int userCarX){
		int Lane_left, Lane_middle_left1, Lane_middle_left2, Lane_middle_right1, 
		Lane_middle_right2, Lane_right,Lane_rightmost, Lane_rightmost1, Lane_rightmost2, Lane_rightmost3, Lane_rightmost4;
		int part = 12;
			
		Lane_left = Constants.LeftDividerMiddleCollisionX + (Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part;
		Lane_middle_left1 = Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*2;
		Lane_middle_left2=Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*3;
		Lane_middle_right1=Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*4;
		Lane_middle_right2=Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*5;
		Lane_right=Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*6;
		Lane_rightmost=Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*7;
		Lane_rightmost1=Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*8;
		Lane_rightmost2=Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*9;
		Lane_rightmost3=Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*10;
		Lane_rightmost4=Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*11;
	
		if(userCarX< Lane_left){
			return 0;
		}else if(userCarX>=Lane_left && userCarX<Lane_middle_left1){
			return 0;
		}else if(userCarX>=Lane_middle_left1  && userCarX<Lane_middle_left2){
			return 0;
		}
		else if(userCarX>=Lane_middle_left2 && userCarX<Lane_middle_right1){
			return 1;
		}else if(userCarX>=Lane_middle_right1 && userCarX<Lane_middle_right2){
			return 1;
		}
		else if(userCarX>=Lane_middle_right2 && userCarX<Lane_right){
			return 1;
		}else if(userCarX>=Lane_right && userCarX<Lane_rightmost){
			return 1;
		}
		else if(userCarX>=Lane_rightmost && userCarX<Lane_rightmost1){
			return 1;
		}else if(userCarX>=Lane_rightmost1 && userCarX<Lane_rightmost2){
			return 1;
		}
		else if(userCarX>=Lane_rightmost2 && userCarX<Lane_rightmost3){
			return 2;
		}
		else if(userCarX>=Lane_rightmost3 && userCarX<Lane_rightmost4){
			return 2;
		}
		else if(userCarX>= Lane_rightmost4){
			return 2;
		}
		else{
			return -1;
		}
	}
	
	/**
	 * Uses the same 12 boundaries as checkLane but returns the part index 0..11 itself. In the
	 * example above, x 150 gives 2.
	 */
	public int getFrameForMiddlePosition(int userCarX) {
		
		int Lane_left, Lane_middle_left1, Lane_middle_left2, Lane_middle_right1, 
		Lane_middle_right2, Lane_right,Lane_rightmost, Lane_rightmost1, Lane_rightmost2, Lane_rightmost3, Lane_rightmost4;
		int part = 12;
			
		Lane_left = Constants.LeftDividerMiddleCollisionX + (Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part;
		Lane_middle_left1 = Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*2;
		Lane_middle_left2=Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*3;
		Lane_middle_right1=Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*4;
		Lane_middle_right2=Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*5;
		Lane_right=Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*6;
		Lane_rightmost=Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*7;
		Lane_rightmost1=Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*8;
		Lane_rightmost2=Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*9;
		Lane_rightmost3=Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*10;
		Lane_rightmost4=Constants.LeftDividerMiddleCollisionX + ((Constants.RightDividerMiddleCollisionX - Constants.LeftDividerMiddleCollisionX)/part)*11;
	
		if(userCarX< Lane_left){
			return 0;
		}else if(userCarX>=Lane_left && userCarX<Lane_middle_left1){
			return 1;
		}else if(userCarX>=Lane_middle_left1  && userCarX<Lane_middle_left2){
			return 2;
		}
		else if(userCarX>=Lane_middle_left2 && userCarX<Lane_middle_right1){
			return 3;
		}else if(userCarX>=Lane_middle_right1 && userCarX<Lane_middle_right2){
			return 4;
		}
		else if(userCarX>=Lane_middle_right2 && userCarX<Lane_right){
			return 5;
		}else if(userCarX>=Lane_right && userCarX<Lane_rightmost){
			return 6;
		}
		else if(userCarX>=Lane_rightmost && userCarX<Lane_rightmost1){
			return 7;
		}else if(userCarX>=Lane_rightmost1 && userCarX<Lane_rightmost2){
			return 8;
		}
		else if(userCarX>=Lane_rightmost2 && userCarX<Lane_rightmost3){
			return 9;
		}
		else if(userCarX>=Lane_rightmost3 && userCarX<Lane_rightmost4){
			return 10;
		}
		else if(userCarX>= Lane_rightmost4){
			return 11;
		}
		else{
			return -1;
		}
	}

	/**
	 * Only a fresh press fires. A shot needs a full cooldown and a nonzero BULLET_COUNT. With
	 * BulletDelay 5, the press leaves the counter at 4, four updates take it to 0, and the fifth
	 * refills it to 5.
	 */
	public void keyPressed(int keyCode, int gameAction) {
		if (Util.isLeftPressed(gameAction)) {
			isLeftKeyPressed = true;
		}
		if (Util.isRightPressed(gameAction)) {
			isRightKeyPressed = true;
		}
		if (Util.isFirePressed(gameAction)) {
			isFirePressed = true;
			if(Constants.IS_USER_BULLET_ACTIVE)
			{
				if(bulletCounter == Constants.BulletDelay && Constants.BULLET_COUNT != 0)
				{
					bulletVector.addElement(new Bullet());
					bulletCounter--;
					Constants.BULLET_COUNT--;
				}
			}
		}
		// Nitrous needs a non-empty bar and IS_NITROUS_ACTIVE. CURRENT_NOS_COUNTER drops only when
		// the bar width equals getBarWidthForCount for that counter, the same equality that
		// onCollisionToDivider uses to end the boost.
		if (Util.isUpPressed(gameAction) && MafiaDriverRevengeEngine.getBarWidth() > 0 && Constants.IS_NITROUS_ACTIVE)
		{
			MafiaDriverRevengeEngine.getInstance().nospressed = true;
			if(MafiaDriverRevengeEngine.getBarWidth()==MafiaDriverRevengeEngine.getBarWidthForCount(Constants.CURRENT_NOS_COUNTER))
					Constants.CURRENT_NOS_COUNTER--;
			
			setUserCarSpeed(Constants.GAME_BOOST_SPEED);
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_NITROUS_MUSIC);
			}
		}
	}

	public void keyReleased(int keyCode, int gameAction) {
		if (Util.isLeftPressed(gameAction)) {
			isLeftKeyPressed = false;
		}
		if (Util.isRightPressed(gameAction)) {
			isRightKeyPressed = false;
		}
		if (Util.isFirePressed(gameAction)) {
			isFirePressed = false;
		}

	}

	public void keyRepeated(int keyCode, int gameAction) {

	}

	/**
	 * A value within the dead zone returns early and keeps the previous flags. Above 0.4 steers
	 * left and below -0.4 steers right. A value between the dead zone and ±0.4 clears both flags,
	 * a case reached only when the threshold is below 0.4.
	 */
	public void accelerometerListener(float value)
	{
		if (Math.abs(value) <= Constants.CAR_STATIC_DELAY_THRASHHOLD)
			return;

			if (value > 0.4)
			{
				isRightKeyPressed = false;
				isLeftKeyPressed = true;
			}
			else if (value < -0.4)
			{
				isLeftKeyPressed = false;
				isRightKeyPressed = true;
			}
			else
			{
				isLeftKeyPressed = false;
				isRightKeyPressed = false;
			}
			prevousvalue = value;
		}
	
	/**
	 * With touch control, the left half of the screen steers left and the right half steers right.
	 * A tap on the shoot button (right edge) or the nos button (x 0), both at FIRE_BUTTON_Y, then
	 * clears steering so the tap does not also turn the car. The shoot image is loaded if needed
	 * because its width places the button.
	 */
	public void pointerPressed(int x, int y)
	{
		if (Constants.IMG_SHOOT_BG_BUTTON.isNull())
			Constants.IMG_SHOOT_BG_BUTTON.loadImage();
		
		int shoot_x = Constants.SCREEN_WIDTH - Constants.IMG_SHOOT_BG_BUTTON.getWidth();
		int shoot_y = Constants.FIRE_BUTTON_Y;
		int nos_x = 0;
		int nos_y = Constants.FIRE_BUTTON_Y;
		if (MafiaDriverRevengeCanvas.getInstance().IsCarTouchControllable)
		{
			if (x < (Constants.SCREEN_WIDTH >> 1)) {
				isLeftKeyPressed = true;
				isRightKeyPressed = false;
			}
			if (x >= (Constants.SCREEN_WIDTH >> 1)) {
				isRightKeyPressed = true;
				isLeftKeyPressed = false;
			}
		
		}
		
		if (Constants.Is_TouchPhone && Constants.IS_USER_BULLET_ACTIVE) {
			if (Util.isInRect(shoot_x, shoot_y, Constants.IMG_SHOOT_BG_BUTTON.getWidth(), Constants.IMG_SHOOT_BG_BUTTON.getHeight(), x, y)) {
				isLeftKeyPressed = false;
				isRightKeyPressed = false;
			}
		} 
		
		if(MafiaDriverRevengeEngine.getBarWidth() > 0 && Util.isInRect(nos_x, nos_y, Constants.IMG_NOS_BUTTON.getWidth(), Constants.IMG_NOS_BUTTON.getHeight(), x, y))
		{
			isLeftKeyPressed = false;
			isRightKeyPressed = false;
		}
	}
	
	/**
	 * In touch mode, any release clears both steering flags, wherever the finger lifts.
	 */
	public void pointerReleased(int x, int y)
	{
		if(MafiaDriverRevengeCanvas.getInstance().IsCarTouchControllable)
		{
			if (isLeftKeyPressed) {
				isLeftKeyPressed = false;
			}
			if (isRightKeyPressed) {
				isRightKeyPressed = false;
			}
		
		}
	}
	public void pointerDragged(int x, int y){
	}
	/**
	 * Steps theta toward the requested direction without crossing zero in one call, then clamps it
	 * to ±25. Example: 10 with step -5 gives 5; 5 with step -10 stops at 0; 0 with step -5 gives
	 * -5; -25 with step -5 stays -25.
	 */
	public int setAngle(int step) {
		int maxangle = 25;
		if (this.theta > 0) {
			this.theta += step;
			if (this.theta < 0) {
				this.theta = 0;
			}
		} else if (this.theta < 0) {
			this.theta += step;
			if (this.theta > 0) {
				this.theta = 0;
			}
		} else if (this.theta == 0) {
			this.theta += step;
		}

		if (step < 0) {
			if (this.theta < -maxangle) {
				this.theta = -maxangle;
			}
		} else if (step > 0) {
			if (this.theta > maxangle) {
				this.theta = maxangle;
			}
		}

		return this.theta;
	}

	public Vector getBulletVector() {
		return this.bulletVector;
	}

	/**
	 * Sideways speed rises as the car tilts, because the tilted forward share getYSpeed shrinks.
	 * Both tuning constants are added in.
	 */
	public int getXSpeed() {
		return (userCarSpeed - getYSpeed()) + Constants.USER_CAR_INCREASE_ONLY_X_SPEED;
		
	}

	/**
	 * Forward share of the speed. The product is shifted right by 14 (divided by 16384), so if
	 * Util.cos(0) yields 16384, a speed of 10 gives 10 minus USER_CAR_INCREASE_X_DECREASE_Y_SPEED.
	 */
	public int getYSpeed() {
		return (((Util.cos(theta) * userCarSpeed) >> 14) - Constants.USER_CAR_INCREASE_X_DECREASE_Y_SPEED);
		
	}
	
	/**
	 * Same formula as getYSpeed at a fixed game speed instead of the current one.
	 */
	public int getLeastSpeed(){
		return (((Util.cos(theta) * Constants.GAME_LEAST_SPEED) >> 14) - Constants.USER_CAR_INCREASE_X_DECREASE_Y_SPEED);
	
	}
	public int getAverageSpeed(){
		return (((Util.cos(theta) * Constants.GAME_AVERAGE_SPEED) >> 14) - Constants.USER_CAR_INCREASE_X_DECREASE_Y_SPEED);
	}
	
	public int getBoostSpeed(){
		return (((Util.cos(theta) * Constants.GAME_BOOST_SPEED) >> 14) - Constants.USER_CAR_INCREASE_X_DECREASE_Y_SPEED);
	}
	
	public int getUserCarSpeed(){
		return userCarSpeed;
	}

	/**
	 * Point 4 sits at y 0 on the car's centre line and turns with it. Point 5 is the top centre
	 * used to place the sprite.
	 */
	public int getFinalBulletx() {
		return x[4];
	}

	public int getFinalBulletY() {
		return y[4];
	}

	public int getCurrentBulletx() {
		return x[5];
	}

	public int getCurrentBulletY() {
		return y[5];
	}

	/**
	 * Values as of the end of the last update, not the current frame.
	 */
	public int getUserCarX() {
		return leftuserCarX;
	}

	public int getLeftUserCarY() {
		return leftuserCarY;
	}
	
	public int getRightUserCarY() {
		return rightuserCarY;
	}

	/**
	 * Return corner 0 as last copied by createDummyArray; these do not refresh the copy.
	 */
	public int getDummyUserCarX() {
		return dummyX[0];
	}

	public int getDummyCarY() {
		return dummyY[0];
	}

	private int carWidth, carHeight;

	/**
	 * Taken from the sprite's collision rectangle in initCoordinate.
	 */
	public int getUserCarWidth() {
		return carWidth;
	}

	public int getUserCarHeight() {
		return carHeight;
	}

	public int getAngle() {
		return theta;
	}

	/**
	 * Moves the car sideways unless its corner quad already overlaps the divider on that side. On
	 * level 31 the left barrier is a vertical line at the screen middle; elsewhere it spans
	 * LeftDividerCollisionStartX to LeftDividerCollisionEndX.
	 */
	private void manageSpeed() {
		createDummyArray();
		int plainArrX[] = null;

		if(LevelGenerator.getInstance().getCurrentlevel()==31){
			plainArrX  = new int[]{Constants.SCREEN_WIDTH>>1,Constants.SCREEN_WIDTH>>1};
		} else {
			plainArrX  = new int[]{Constants.LeftDividerCollisionStartX,Constants.LeftDividerCollisionEndX};
			
		}
		
		// With a boat car active, sideways moves are also blocked while the car overlaps it. The
		// attacking BoatCar is tested with its own polygon first, and the NonAttackingBoatCar is
		// tested with this car's quad first.
		if(Constants.IS_BOATCAR_ENABLE_FOR_LEVEL && Constants.IS_BOATCAR_ACTIVE)
		{
			if(ObjectGenerator.getInstance().IsAttackingCopCar()){
				if (isLeftKeyPressed && !VectorUtil.completeSat(plainArrX,Constants.leftDividerYArray,dummyX,dummyY,result) && !VectorUtil.completeSat(BoatCar.getInstance().getDummyBoatXArray(), BoatCar.getInstance().getBoatYArray(), dummyX, dummyY, dashresult)) {
					for (int i = 0; i < x.length; i++) {
						moveToLeft(i);
					}

				}
				if (isRightKeyPressed && !VectorUtil.completeSat(Constants.rightDividerXArray,Constants.rightDividerYArray,dummyX,dummyY,result) && !VectorUtil.completeSat(BoatCar.getInstance().getDummyBoatXArray(), BoatCar.getInstance().getBoatYArray(), dummyX, dummyY, dashresult)) {
					for (int i = 0; i < x.length; i++) {
						moveToRight(i);

					}
				}
				// With no input, a tilted car keeps drifting toward its tilt at the reduced speed
				// in moveToLeft/moveToRight until it straightens.
				if (!isLeftKeyPressed && !isRightKeyPressed) {
					if (theta < 0) {
						if (!VectorUtil.completeSat(plainArrX,Constants.leftDividerYArray,dummyX,dummyY,result)) {

							for (int i = 0; i < x.length; i++) {
								moveToLeft(i);
							}
						}
					}
					if (theta > 0)
						if (!VectorUtil.completeSat(Constants.rightDividerXArray,Constants.rightDividerYArray,dummyX,dummyY,result)) {
							for (int i = 0; i < x.length; i++) {
								moveToRight(i);
							}
						}
					
				}
				// After this car moves, the attacking boat car's contact is resolved, which can
				// push both cars.
				OnBoatCarDashToUserCar(g, paintObject);
			}  else {
				if (isLeftKeyPressed && !VectorUtil.completeSat(plainArrX,Constants.leftDividerYArray,dummyX,dummyY,result) && !VectorUtil.completeSat(dummyX, dummyY,NonAttackingBoatCar.getInstance().getDummyNonAttackingBoatXArray(), NonAttackingBoatCar.getInstance().getBoatYArray(), dashresult)) {
					for (int i = 0; i < x.length; i++) {
						moveToLeft(i);
					}

				}
				if (isRightKeyPressed && !VectorUtil.completeSat(Constants.rightDividerXArray,Constants.rightDividerYArray,dummyX,dummyY,result)&& !VectorUtil.completeSat(dummyX, dummyY,NonAttackingBoatCar.getInstance().getDummyNonAttackingBoatXArray(), NonAttackingBoatCar.getInstance().getBoatYArray(), dashresult)) {
					for (int i = 0; i < x.length; i++) {
						moveToRight(i);

					}
				}
				if (!isLeftKeyPressed && !isRightKeyPressed) {
					if (theta < 0) {
						if (!VectorUtil.completeSat(plainArrX,Constants.leftDividerYArray,dummyX,dummyY,result)) {

							for (int i = 0; i < x.length; i++) {
								moveToLeft(i);
							}
						}
					}
					if (theta > 0)
						if (!VectorUtil.completeSat(Constants.rightDividerXArray,Constants.rightDividerYArray,dummyX,dummyY,result)) {
							for (int i = 0; i < x.length; i++) {
								moveToRight(i);
							}
						}
					
				}
			}
		}
		else
		{
		
		// No boat car: only the dividers limit movement.
		if (isLeftKeyPressed && !VectorUtil.completeSat(plainArrX,Constants.leftDividerYArray,dummyX,dummyY,result)) {
			for (int i = 0; i < x.length; i++) {
				moveToLeft(i);
			}

		}
		if (isRightKeyPressed && !VectorUtil.completeSat(Constants.rightDividerXArray,Constants.rightDividerYArray,dummyX,dummyY,result)) {
			for (int i = 0; i < x.length; i++) {
				moveToRight(i);

			}
		}
		if (!isLeftKeyPressed && !isRightKeyPressed) {
			if (theta < 0) {
				if (!VectorUtil.completeSat(plainArrX,Constants.leftDividerYArray,dummyX,dummyY,result)) {

					for (int i = 0; i < x.length; i++) {
						moveToLeft(i);
					}
				}
			}
			if (theta > 0)
				if (!VectorUtil.completeSat(Constants.rightDividerXArray,Constants.rightDividerYArray,dummyX,dummyY,result)) {
					for (int i = 0; i < x.length; i++) {
						moveToRight(i);
					}
				}
			
		}
		
		}
	
	}
	
	
	/**
	 * Turns theta one step toward the held direction, or one step back to 0 with no input, and
	 * rotates the restored shape to that new angle.
	 */
	private void rotateCar()
	{
		if (isLeftKeyPressed)
		{
			if (theta < 0) {
				Util.rotatenewPoly(x, y, false, true, false,
						setAngle(-diffangle));
			} else if (theta > 0) {
				Util.rotatenewPoly(x, y, false, false, true,
						setAngle(-diffangle));

			} else
				Util.rotatenewPoly(x, y, false, true, false,
						setAngle(-diffangle));
		}
		else if(isRightKeyPressed)
		{
			if (theta < 0)
				Util.rotatenewPoly(x, y, false, true, false,
						setAngle(diffangle));
			else if (theta > 0)
				Util.rotatenewPoly(x, y, false, false, true,
						setAngle(diffangle));

			else
				Util.rotatenewPoly(x, y, false, false, true,
						setAngle(diffangle));
		}
		else
		{
			if (theta < 0)
				Util.rotatenewPoly(x, y, false, true, false,
						setAngle(diffangle));
			else if (theta > 0)
				Util.rotatenewPoly(x, y, false, false, true,
						setAngle(-diffangle));
			
		}
	}

	/**
	 * Rebuilds the unrotated shape: x from the starting column (three quarters of the screen width
	 * on level 31, one quarter elsewhere) and y from SCREEN_HEIGHT, or from the rest line when
	 * permanent. It also clears all input flags.
	 */
	private void initCoordinate(boolean permanent)
	{
		if(LevelGenerator.getInstance().getCurrentlevel()==31){
			leftuserCarX = (Constants.SCREEN_WIDTH>>1) + (Constants.SCREEN_WIDTH>>2);
		}else{
		leftuserCarX =Constants.SCREEN_WIDTH>>2;
	
		}
		if (permanent) {
			leftuserCarY = Constants.SCREEN_HEIGHT - Constants.UserCar_Y_PADDING;
		} else {
			leftuserCarY = Constants.SCREEN_HEIGHT ;
		}
		
		// Width and height come from elements 2 and 3 of the collision rectangle for the default
		// frame.
		int[] rect = new int[4];
				
				if(LevelGenerator.getInstance().getCurrentlevel()==20 || LevelGenerator.getInstance().getCurrentlevel()==21){
					Constants.POLICE_CAR_GTANTRA.getCollisionRect(Constants.DEFAULT_CAR_FRAME, rect , 0);
				}else{
				Constants.USER_CAR_GTANTRA.getCollisionRect(Constants.DEFAULT_CAR_FRAME, rect , 0);
				}
		
		carWidth = rect[2];
		carHeight = rect[3];
		originalx[0] = leftuserCarX;
		originalx[1] = leftuserCarX + carWidth;
		originalx[2] = leftuserCarX + carWidth;
		originalx[3] = leftuserCarX;
		originalx[4] = leftuserCarX + (carWidth >> 1);
		originalx[5] = leftuserCarX + (carWidth >> 1);
		originalY[0] = leftuserCarY;
		originalY[1] = leftuserCarY;
		originalY[2] = (leftuserCarY + carHeight);
		originalY[3] = (leftuserCarY + carHeight);
		originalY[4] = 0;
		originalY[5] = leftuserCarY;

		isLeftKeyPressed = false;
		isRightKeyPressed = false;
		isFirePressed = false;

	}

	/**
	 * Copies all six points of the stored shape into x/y, undoing the rotation applied last
	 * update.
	 */
	private void resetCoordinate() {

		for (int i = 0; i < originalx.length; i++) {
			x[i] = originalx[i];
			y[i] = originalY[i];
		}

	}

	/**
	 * Left test runs only when straight or tilted left, right test only when straight or tilted
	 * right. Each test clears result[0] first, so a stale push from the other side is not applied.
	 */
	private void onCollisionToDivider(Canvas g, Paint paintObject){
		result[0] = 0;
		createDummyArray();
		int plainArrX[] = null;
		
		if(LevelGenerator.getInstance().getCurrentlevel()==31){
			plainArrX  = new int[]{Constants.SCREEN_WIDTH>>1,Constants.SCREEN_WIDTH>>1};
		} else {
			plainArrX  = new int[]{Constants.LeftDividerCollisionStartX,Constants.LeftDividerCollisionEndX};
			
		}
		result[0] = 0;
		if(theta<=0 && VectorUtil.completeSat(plainArrX,Constants.leftDividerYArray, dummyX, dummyY,result)){
			//Activating BoatCar 
			enableBoatCar(true);
			
			
			// Pushes the car right by the overlap size in both arrays, so the shift lasts beyond
			// the next resetCoordinate.
			for(int i=0;i<x.length;i++){
				x[i] += Math.abs(result[0]);

				originalx[i]+= Math.abs(result[0]);
			}
			
			
			// Only a full-left tilt in live play counts as a scrape: sound, spark, scratch count,
			// and a speed cut.
			if(theta==-25&&MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play ){
				
				if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_CAR_COLLISION_MUSIC);
			}
			// From boost or above average the car drops to average speed; otherwise it drops to
			// the least speed.
			if(userCarSpeed>Constants.GAME_AVERAGE_SPEED){
				setUserCarSpeed(Constants.GAME_AVERAGE_SPEED);
			}else{
				setUserCarSpeed(Constants.GAME_LEAST_SPEED);
			}
				carSparkAnim.render(g, dummyX[0], y[0], 0, true, paintObject);
			
			Constants.CURRENT_SCRACTCHES++;
			}
		} 
		
		result[0] = 0;
		createDummyArray();
		// Mirror of the left case: the quad is refreshed, then the car is pushed left, and only a
		// full-right tilt scrapes.
		if(theta>=0 && VectorUtil.completeSat(Constants.rightDividerXArray,Constants.rightDividerYArray, dummyX, dummyY,result)){
			 //Activating BoatCar 
			 enableBoatCar(true);
		
			 for(int i=0;i<x.length;i++){
					x[i] -= Math.abs(result[0]);

					originalx[i]-= Math.abs(result[0]);

				}


			 if( theta== 25 &&MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play){
				 if (!SoundManager.getInstance().isSoundOff()) {
					SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_CAR_COLLISION_MUSIC);
				}
					if(userCarSpeed>Constants.GAME_AVERAGE_SPEED){
						setUserCarSpeed(Constants.GAME_AVERAGE_SPEED);
					}else{
						setUserCarSpeed(Constants.GAME_LEAST_SPEED);
					}
					carSparkAnim.render(g, dummyX[1], y[1], 0, true, paintObject);
				Constants.CURRENT_SCRACTCHES++;
			 }
		}
		
		// Ends the boost during play once the nitrous bar is empty or has reached the width for
		// the current NOS counter.
		dashresult[0]=0;
		if( MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play && (MafiaDriverRevengeEngine.getBarWidth() == 0||MafiaDriverRevengeEngine.getBarWidthForCount(Constants.CURRENT_NOS_COUNTER)==MafiaDriverRevengeEngine.getBarWidth()) && getUserCarSpeed() == Constants.GAME_BOOST_SPEED ){
			setUserCarSpeed(Constants.GAME_AVERAGE_SPEED);
		}
	}
	
	
	
	/**
	 * Raises the shape and its stored copy by USER_CAR_DUMMY_SPEED per call.
	 */
	public void moveToUp() {
		for (int i = 0; i < originalY.length; i++) {
			y[i] -=  Constants.USER_CAR_DUMMY_SPEED;
			originalY[i] -= Constants.USER_CAR_DUMMY_SPEED;
		}
	}
	 
	/**
	 * Full sideways speed while a key is held, a quarter while drifting. Example: getXSpeed 9
	 * moves 9 pixels, or 2 pixels when drifting.
	 */
	private void moveToLeft(int i) {
		if(isLeftKeyPressed||isRightKeyPressed){
		x[i] -= getXSpeed();
		originalx[i] -= getXSpeed();
		}else{
		x[i] -= getXSpeed()>>2;
		originalx[i] -= getXSpeed()>>2;
		}
		}

	private void moveToRight(int i) {
		if(isLeftKeyPressed||isRightKeyPressed){
			x[i] += getXSpeed();
			originalx[i] += getXSpeed();
		}else{
			x[i] += getXSpeed()>>2;
			originalx[i] += getXSpeed()>>2;
		}
		

			
	}


	public int getLifeSpan() {
		return userLifeSpan;
	}

	public void setLifeSpan(int lifeSpan) {
		userLifeSpan = lifeSpan;
	}

	/**
	 * Knockback by three quarters of the sideways speed (8 gives 8 - 2 = 6), followed by a fresh
	 * divider check so the push cannot leave the car inside a divider.
	 */
	private void onDashMoveToLeft(){
		int speed = getXSpeed()-(getXSpeed()>>2);
		for(int i=0;i<x.length;i++){
			x[i] -= speed;

			originalx[i] -=  speed;

		}
		onCollisionToDivider(g, paintObject);
	}
	
	private void onDashMoveToRight(){
		int speed = getXSpeed()-(getXSpeed()>>2);
		
		for(int i=0;i<x.length;i++){
			x[i] += speed;

			originalx[i]+= speed ;

		}
		onCollisionToDivider(g, paintObject);
	}

	
	/**
	 * While steering into the attacking boat car, this car is moved by the signed dashresult[0],
	 * and the boat car is shoved away by twice the sideways speed, to whichever side of point 0 it
	 * lies.
	 */
	private void OnUserCarDashToBoatCar(Canvas g, Paint paintObject){
		createDummyArray();
		dashresult[0] = 0;
		dashresult[1] = 0;
		if((isRightKeyPressed||isLeftKeyPressed) && VectorUtil.completeSat(BoatCar.getInstance().getDummyBoatXArray(), BoatCar.getInstance().getBoatYArray(), dummyX, dummyY, dashresult)){
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_CAR_COLLISION_MUSIC);
			}
			Constants.paintScratch(g, BoatCar.getInstance().getDummyBoatXArray(), BoatCar.getInstance().getBoatYArray(), dummyX, dummyY, carSparkAnim, paintObject);
			for(int i=0;i<x.length;i++){
				x[i] += dashresult[0];
				originalx[i]+= dashresult[0];
			}
			if(BoatCar.getInstance().getCopCarX() > x[0]){
				BoatCar.getInstance().onDashMoveToRight(getXSpeed()<<1);
			}
			
			if(BoatCar.getInstance().getCopCarX() < x[0]){
				BoatCar.getInstance().onDashMoveToLeft(getXSpeed()<<1);
			}
			return;
		} 
		// A tilted car touching the boat car without steering only gets pushed back. The test is
		// then repeated with this car's quad first, and that result goes to
		// BoatCar.onCollideInYDirection.
		if(theta<0 || theta>0){
			dashresult[0] = 0;
			dashresult[1] = 0;
			if(VectorUtil.completeSat(BoatCar.getInstance().getDummyBoatXArray(), BoatCar.getInstance().getBoatYArray(), dummyX, dummyY, dashresult)){
				Constants.paintScratch(g, BoatCar.getInstance().getDummyBoatXArray(), BoatCar.getInstance().getBoatYArray(), dummyX, dummyY, carSparkAnim, paintObject);
				for(int i=0;i<x.length;i++){
					x[i] += dashresult[0];
					originalx[i]+= dashresult[0];
				}
				dashresult[0] = 0;
				dashresult[1] = 0;
				if(VectorUtil.completeSat(dummyX, dummyY,BoatCar.getInstance().getDummyBoatXArray(), BoatCar.getInstance().getBoatYArray(), dashresult)){
					BoatCar.getInstance().onCollideInYDirection(dashresult);
				}
				return;
			}
		}
	}

	/**
	 * Same contact handling as OnUserCarDashToBoatCar, applied to NonAttackingBoatCar.
	 */
	private void OnUserCarDashToNonAttackingBoatCar(Canvas g, Paint paintObject){
		createDummyArray();
		dashresult[0] = 0;
		dashresult[1] = 0;
		if((isRightKeyPressed||isLeftKeyPressed) && VectorUtil.completeSat(NonAttackingBoatCar.getInstance().getDummyNonAttackingBoatXArray(), NonAttackingBoatCar.getInstance().getBoatYArray(), dummyX, dummyY, dashresult)){
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_CAR_COLLISION_MUSIC);
			}
			Constants.paintScratch(g, NonAttackingBoatCar.getInstance().getDummyNonAttackingBoatXArray(), NonAttackingBoatCar.getInstance().getBoatYArray(), dummyX, dummyY, carSparkAnim, paintObject);
			for(int i=0;i<x.length;i++){
				x[i] += dashresult[0];
				originalx[i]+= dashresult[0];
			}
			if(NonAttackingBoatCar.getInstance().getCopCarX() > x[0]){
				NonAttackingBoatCar.getInstance().onDashMoveToRight(getXSpeed()<<1);
			}
			
			if(NonAttackingBoatCar.getInstance().getCopCarX() < x[0]){
				NonAttackingBoatCar.getInstance().onDashMoveToLeft(getXSpeed()<<1);
			}
			return;
		} 
		if(theta<0 || theta>0){
			dashresult[0] = 0;
			dashresult[1] = 0;
			if(VectorUtil.completeSat(NonAttackingBoatCar.getInstance().getDummyNonAttackingBoatXArray(), NonAttackingBoatCar.getInstance().getBoatYArray(), dummyX, dummyY, dashresult)){
				Constants.paintScratch(g, NonAttackingBoatCar.getInstance().getDummyNonAttackingBoatXArray(), NonAttackingBoatCar.getInstance().getBoatYArray(), dummyX, dummyY, carSparkAnim, paintObject);
				for(int i=0;i<x.length;i++){
					x[i] += dashresult[0];
					originalx[i]+= dashresult[0];
				}
				dashresult[0] = 0;
				dashresult[1] = 0;
				if(VectorUtil.completeSat(dummyX, dummyY, NonAttackingBoatCar.getInstance().getDummyNonAttackingBoatXArray(), NonAttackingBoatCar.getInstance().getBoatYArray(), dashresult)){
					NonAttackingBoatCar.getInstance().onCollideInYDirection(dashresult);
					
				}
				return;
			}
			
		}
		 
	}
	/**
	 * When the attacking boat car overlaps this car, the boat handles the hit through
	 * onCollideInXDirection. This car is then knocked away from it, but only if it is not already
	 * against the divider on that side.
	 */
	private void OnBoatCarDashToUserCar(Canvas g, Paint paintObject){
		createDummyArray();
		dashresult[0] = 0;
		dashresult[1] = 0;
		if(VectorUtil.completeSat(dummyX, dummyY,BoatCar.getInstance().getDummyBoatXArray(), BoatCar.getInstance().getBoatYArray(), dashresult)){
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_CAR_COLLISION_MUSIC);
			}
			Constants.paintScratch(g, dummyX, dummyY,BoatCar.getInstance().getDummyBoatXArray(), BoatCar.getInstance().getBoatYArray(), BoatCar.getInstance().carSparkanim, paintObject);
			BoatCar.getInstance().onCollideInXDirection(dashresult);
			if(BoatCar.getInstance().getCopCarX() > x[0]&&!VectorUtil.completeSat(Constants.leftDividerXArray, Constants.leftDividerYArray, dummyX, dummyY, result)){
				onDashMoveToLeft();
			}
			if(BoatCar.getInstance().getCopCarX() < x[0]&&!VectorUtil.completeSat(Constants.rightDividerXArray, Constants.rightDividerYArray, dummyX, dummyY, result)){
				onDashMoveToRight();
			}
			return;
		} 
		
		
	}
	
	/**
	 * Shifts the car by a signed amount and then re-runs the divider checks, using the Canvas from
	 * the last paint.
	 */
	public void onDashToSpecialCar(int dashresult){
		for(int i=0;i<x.length;i++){
			x[i] += dashresult;
			originalx[i]+= dashresult;
		}
		onCollisionToDivider(g, paintObject);
	}
	
	/**
	 * In manual-spawn levels, the boat car starts when the current DISTANCE and the last digit of
	 * UNIT_DISTANCE match an entry in the level's spawn tables, and the cop spawn timer restarts.
	 * Elsewhere, enable forces it on, and false turns it on once the car's right edge passes the
	 * screen middle.
	 */
	public void enableBoatCar(boolean enable){
		if(Constants.IS_BOATCAR_MANUAL_ACTIVE_FOR_LEVEL){
			for (int i = 0; i < LevelGenerator.ManuaLSpawn[LevelGenerator.getInstance().getCurrentlevel()].length; i++) {
				if (LevelGenerator.ManuaLSpawn[LevelGenerator.getInstance().getCurrentlevel()][i] == Constants.DISTANCE && Constants.UNIT_DISTANCE%10 == LevelGenerator.DecimalManuaLSpawn[LevelGenerator.getInstance().getCurrentlevel()][i]) {
					if(Constants.IS_BOATCAR_ACTIVE == false){
						Constants.IS_BOATCAR_ACTIVE = true;
					}
					ObjectGenerator.getInstance().setCopCarCounter(Constants.COP_CAR_SPAWN_TIME);

				}
			}
		}else{
			if(enable){
				Constants.IS_BOATCAR_ACTIVE = true;
			} else {
				if(leftuserCarX + carWidth > Constants.SCREEN_WIDTH>>1){
					Constants.IS_BOATCAR_ACTIVE = true;
				}
			}
		}
		
	}
	
	/**
	 * Advances every bullet, then runs the fire cooldown: a full counter waits for keyPressed, a
	 * lower one counts down each frame, and 0 refills to BulletDelay.
	 */
	private void updateBullet() {
		for (int i = 0; i < bulletVector.size(); i++) {
			((Bullet) bulletVector.elementAt(i)).update();
		}
		if (bulletCounter == 0)
		{
			bulletCounter = Constants.BulletDelay;
		}
		if(bulletCounter<Constants.BulletDelay)
		{
			bulletCounter--;
		}
	}
	public int getBulletCounter(){
		return bulletCounter;
	}
	/**
	 * Draws bullets only; whether a shot can be fired is decided in keyPressed.
	 */
	private void paintBullet(Canvas g, Paint paintObject) {
		// Backwards, as a bullet that hits something removes itself while it paints.
		for (int i = bulletVector.size() - 1; i >= 0; i--) {
			((Bullet) bulletVector.elementAt(i)).paint(g, paintObject);
		}
	}
	
	
	/**
	 * Copies only points 0-3, the corner quad, because the collision tests use the car's outline
	 * and not its centre points.
	 */
	private void createDummyArray() {
		for (int i = 0; i < dummyX.length; i++) {
			dummyX[i] = x[i];
			dummyY[i] = y[i];
		}
	}
	 
	/**
	 * Refreshes and returns the shared static array itself, so a caller sees any later refresh.
	 */
	public int[] getDummyXArray() {
		createDummyArray();
		return dummyX;
	}
	 
	public int[] getDummyYArray() {
		createDummyArray();
		return dummyY;
	}
	 
	/**
	 * One-point arrays holding the shared car's top centre, point 5.
	 */
	public int[] getBulletXArray() {
		return new int[] { UserCar.getInstance()
				.getCurrentBulletx() };
	}
	 
	public int[] getBulletYArray() {
		return new int[] { UserCar.getInstance()
				.getCurrentBulletY() };
	}

	/**
	 * Outlines a closed polygon in red: each point joins the next, and the last joins the first.
	 */
	public void paintRectangle(int dummyX[], int dummyY[], Canvas g, Paint paint)
	{
		paint.setColor(Color.RED);
		for (int i = 0; i < dummyX.length-1; i++) {
			g.drawLine(dummyX[i], dummyY[i], dummyX[i+1], dummyY[i+1], paint);

		}
		g.drawLine(dummyX[dummyX.length-1], dummyY[dummyX.length-1], dummyX[0], dummyY[0], paint);

	}


	/**
	 * The angle passed to the effects is shifted into 0..359, while frame and lane checks use the
	 * signed field. In the side bands, a straight car puts its flames at x - w/2 and x (left band)
	 * or at x and x + w/2 (right band); otherwise they sit at x ± w/4.
	 */
	private void paintNitrous(Canvas g, Paint paintObject) {
		int theta = getAngle();
		if(theta<0){
			theta += 360;
		}
		int x = getCurrentBulletx();
		switch (checkLane(x)) {
		case 0:
			if (getFrameID(x, this.theta) == 5 && this.theta == 0) {
				Left_Nitrous_Effect.paint(g, x-( getUserCarWidth() >> 1), getCurrentBulletY(), true, theta, 0, 0, 0, paintObject);
				Right_Nitrous_Effect.paint(g, x, getCurrentBulletY(), true, theta, 0, 0, 0, paintObject);
			} else {
				Left_Nitrous_Effect.paint(g, x-( getUserCarWidth() >> 2), getCurrentBulletY(), true, theta, 0, 0, 0, paintObject);
				Right_Nitrous_Effect.paint(g, x + ( getUserCarWidth() >> 2), getCurrentBulletY(), true, theta, 0, 0, 0, paintObject);
			}
			break;
		case 1:
				Left_Nitrous_Effect.paint(g, x-( getUserCarWidth() >> 2), getCurrentBulletY(), true, theta, 0, 0, 0, paintObject);
				Right_Nitrous_Effect.paint(g, x + ( getUserCarWidth() >> 2), getCurrentBulletY(), true, theta, 0, 0, 0, paintObject);
			break;
		case 2:
			if (getFrameID(x, this.theta) == 5 && this.theta == 0) {
				Left_Nitrous_Effect.paint(g, x, getCurrentBulletY(), true, theta, 0, 0, 0, paintObject);
				Right_Nitrous_Effect.paint(g, x + ( getUserCarWidth() >> 1), getCurrentBulletY(), true, theta, 0, 0, 0, paintObject);
			} else {
				Left_Nitrous_Effect.paint(g, x-( getUserCarWidth() >> 2), getCurrentBulletY(), true, theta, 0, 0, 0, paintObject);
				Right_Nitrous_Effect.paint(g, x + ( getUserCarWidth() >> 2), getCurrentBulletY(), true, theta, 0, 0, 0, paintObject);
			}
			break;
		}
		Road_Nitrous_Effect.paint(g, Constants.SCREEN_WIDTH>>1, Constants.SCREEN_HEIGHT>>1, true, paintObject);
		
	}
	
	/**
	 * Clears steering so the car stops turning and drifts back to straight.
	 */
	public void disableTurn(){
		isLeftKeyPressed = false;
		isRightKeyPressed = false;
	}
	 
	/**
	 * Like onDashToSpecialCar, but without the divider re-check after the shift.
	 */
	public void onDashToEnemyCar(int dashresult){
		for(int i=0;i<x.length;i++){
			x[i] += dashresult;
			originalx[i]+= dashresult;
		}
	}
	 
}
