/*
 * Runs the per-frame update and drawing for the in-game driving screen and routes its touch and
 * soft-key input. updateEngine advances the road, player car, traffic, mafia car, boat car and
 * chopper through their singletons, and branches on whether the player car is still rising in from
 * the bottom edge. paint draws the world back to front only in play-related game states, and
 * paintHud then draws the objective counters, speedometer, fire and nitrous buttons and steering
 * arrows on top. Input handlers branch on the game state held by MafiaDriverRevengeCanvas, and
 * releasing a button during the shoot or nitro help pause records that help flag in GlobalStorage
 * and resumes play. Much of the shared state lives in Constants statics, plus the static barWidth
 * for the nitrous drain and a blinkCount used by both help pauses.
 */
package com.garlevel.mafiadriverrevenge;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.MafiDriverRevengeLocalization;
import com.garlevel.menus.Objective;
import com.garlevel.movingobject.Chopper;
import com.garlevel.movingobject.Road;
import com.garlevel.movingobject.UserCar;
import com.garlevel.movingobject.WoodBlocks;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.SoundManager;
import com.garlevel.weapon.Bullet;

public class MafiaDriverRevengeEngine extends CustomCanvas implements
		CustomEventListener {

	/**
	 * Last engine built by the constructor; getInstance returns null until one has been
	 * constructed.
	 */
	private static MafiaDriverRevengeEngine instance 	= null;
	/**
	 * Height in pixels of the nitrous gauge that currently shows as available. It is static, so it
	 * keeps its value across engine instances until setBarWidth resets it. paintNosBar raises it
	 * at once and lowers it step by step.
	 */
	private static int barWidth = 0 ;
	/**
	 * Set true elsewhere when the nitrous button is pressed. paintNosBar clears it after drawing
	 * the pressed image once, onNosActivated clears it on a touch outside the button, and
	 * pointerReleased clears it when it ends the nitro help pause.
	 */
	public boolean nospressed;

	/**
	 * Frame counter for the blinking highlight, run modulo 10. The nitro help pause and the shoot
	 * help pause both use it, and only one of them can be the current state at a time.
	 */
	private int blinkCount = 0 ;
	
	/**
	 * Optional pointer effect drawn beside the fire or nitrous button during the help pauses.
	 * While it is null, no arrow is drawn.
	 */
	private Effect ARROW_Effect	= null;
	
	/**
	 * Length of the blink cycle for the low-time warning. timeBlinker counts 0 to 11, and the time
	 * row is visible in phases 0 to 5, which is half of each cycle.
	 */
	private int timemod = 12 ;
	
	private int timeBlinker = 0 ;
	
	
	
	
	public void setARROW_Effect(Effect arrowEffect) {
		ARROW_Effect = arrowEffect;
	}
	
	public Effect getARROW_Effect() {
		return ARROW_Effect;
	}
	
	/**
	 * Passes null as the first argument to CustomCanvas, registers this object as its own event
	 * listener so the menu and soft-key callbacks below get called, and publishes itself as the
	 * singleton.
	 */
	MafiaDriverRevengeEngine(String lsk, String rsk ) {
		super(null, lsk, rsk);
		setListener(this);
		instance = this;
	}

	public static MafiaDriverRevengeEngine getInstance() {
		return instance;
	}
	
	/**
	 * Lets callers reset the static nitrous gauge height, for example to 0 before a new run.
	 * Without a reset, the value left from the last run carries over.
	 */
	public static void setBarWidth(int barWidth) {
		MafiaDriverRevengeEngine.barWidth = barWidth;
	}
	
	
	public static int getBarWidth() {
		return barWidth;
	}
	
	/**
	 * Gauge height for a nitrous count, at half the button image height per charge. Example: with
	 * an 80-pixel button and 2 charges, (80 / 2) * 2 = 80, which is the whole button. paintNosBar
	 * uses the same formula as its target.
	 */
	public static int getBarWidthForCount(int nosCounter) {
		return (Constants.IMG_NOS_BUTTON.getHeight() / 2) * nosCounter ;
	}

	/**
	 * Fixed-point divisor for the speedometer arc, with 14 fractional bits. A speed S maps to (S
	 * << 14) / speedPerDegree, which is about 265 * S / GAME_BOOST_SPEED. So boost speed sweeps
	 * about 265 degrees. Example: if boost were 10, speedPerDegree = 163840 / 265 = 618, and 163840
	 * / 618 = 265.
	 */
	int speedPerDegree  = (Constants.GAME_BOOST_SPEED << 14)/265;
	
	long timeTaken;
	/**
	 * Called once per frame before painting. While both halves of the player car are still below
	 * SCREEN_HEIGHT - UserCar_Y_PADDING, only the road and the car advance, so the car can drive
	 * up into view. After that, the traffic, mafia, boat and chopper updates run, but only while
	 * the road's update flag is set.
	 */
	public void updateEngine() {
		
		

		// Update the Road.......
		if (Road.getInstance().isUpdateEnable) {
			// The road advances first, so the cars updated next read the scroll state for this
			// frame.
			Road.getInstance().update();
		}
		// End Updation......
		// Updation of user car
		if (UserCar.getInstance().getLeftUserCarY() > Constants.SCREEN_HEIGHT
						- Constants.UserCar_Y_PADDING
				&& UserCar.getInstance().getRightUserCarY() > Constants.SCREEN_HEIGHT
						- Constants.UserCar_Y_PADDING) {
			// Entry phase: only the player car moves, and it keeps moving until it crosses the
			// padding line.
			UserCar.getInstance().update();
		} else {
			
			// The boat car is switched off on every frame after the entry phase, before the rest
			// of the traffic updates.
			UserCar.getInstance().enableBoatCar(false);
			ObjectGenerator.getInstance().updateMovingCar();
			if (Road.getInstance().isUpdateEnable) {
				// The player car updates before the mafia car, boat car and chopper, so they react
				// to its position for this frame.
				UserCar.getInstance().update();

				if (Constants.IS_MAFIACAR_ACTIVE) {
					ObjectGenerator.getInstance().updateMafiaCar();
				}
				if (Constants.IS_BOATCAR_ENABLE_FOR_LEVEL) {
					ObjectGenerator.getInstance().updateBoatCar();

				}
				// The chopper updates only once LevelGenerator.ChopperSpawnTime has reached
				// FINAL_CHOPPER_SPAWM_TIME. The same test guards its paint call, so it cannot be
				// drawn with stale state.
				if (Constants.IS_CHOPPER_ACTIVE
						&& LevelGenerator.ChopperSpawnTime == Constants.FINAL_CHOPPER_SPAWM_TIME) {
					Chopper.getInstance().update();
				}
			}
		}
		// End Car Updation......
		if (LevelGenerator.getInstance().getCurrentlevel() == 13
				&& Constants.DISTANCE == 1 && Constants.UNIT_DISTANCE % 10 == 0) {
			// At level 13, when DISTANCE is 1 and UNIT_DISTANCE is a multiple of 10, the current
			// level is switched to 31. The test runs every frame, so it repeats while those values
			// hold.
			LevelGenerator.getInstance().setLevel(31);
		}
	}

	/**
	 * Draws the world from back to front, so later calls cover earlier ones: road, wood blocks,
	 * boat car, traffic, player car, mafia car, flag, chopper. Apart from the road, nothing is
	 * drawn unless the game state is play, either help pause, pause, game over, or the objective
	 * screen's in-game warning.
	 */
	@Override
	protected void paint(Canvas g, Paint paintObject) {

		// Paint Road....
		Road.getInstance().paint(g, paintObject);
		// End

		if (MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_NITRO_PAUSE
				|| MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_SHOOT_PAUSE
				|| MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play
				|| MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_PAUSE
				|| MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_OVER
				|| (MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_OBJECTIVE && Objective
						.getInstance().getObjectiveState() == Objective.STATE_INGAME_WARNING)) {


		

			

			// The wood blocks and their flag are drawn only when the block list is non-empty and
			// the current level already counts as won. The two draws are split so that the player
			// and mafia cars appear between the blocks and the flag.
			if (!WoodBlocks.getBlockLinewalkerVector().isEmpty()
					&& LevelGenerator.getInstance().isLevelWon(
							LevelGenerator.getInstance().getCurrentlevel()))

			
				{
				WoodBlocks.getInstance().paint(g, paintObject);
			}

			// Paint The Boat Car

			if (Constants.IS_BOATCAR_ENABLE_FOR_LEVEL) {
				ObjectGenerator.getInstance().paintBoatCar(g, paintObject);
			}

			// paint Traffic Car
			ObjectGenerator.getInstance().paintMovingCar(g, paintObject);

			// Paint the user car

			UserCar.getInstance().paint(g, paintObject);

			// Paint mafia car

			if (Constants.IS_MAFIACAR_ACTIVE) {
				ObjectGenerator.getInstance().paintMafiaCar(g, paintObject);
			}



		
			// Paint Flag

			

			if (!WoodBlocks.getBlockLinewalkerVector().isEmpty()
					&& LevelGenerator.getInstance().isLevelWon(
							LevelGenerator.getInstance().getCurrentlevel()))

				{
				WoodBlocks.getInstance().paintFlag(g, paintObject);
			}
			// Paint Chopper
			{
				if (Constants.IS_CHOPPER_ACTIVE
						&& LevelGenerator.ChopperSpawnTime == Constants.FINAL_CHOPPER_SPAWM_TIME) {
					Chopper.getInstance().paint(g, paintObject);

				}
			}
		}
	}

	/**
	 * Draws the overlay after the world. Endless mode shows the coin and distance row, and any
	 * other level shows the full objective column. The speedometer is always drawn. The
	 * interactive controls are skipped on the game-over screen, and this method can also switch
	 * into the nitro help pause.
	 */
	@Override
	protected void paintHud(Canvas g, Paint paintObject) {
		{
			// Endless mode calls paintCoinCount with the endless flag set, and that path draws the
			// bullet counter itself, because paintLevelObjective is not called in this mode.
			if (LevelGenerator.getInstance().getCurrentlevel() == Constants.ENDLESS_LEVEL_NO) {
				paintCoinCount(g, true, Constants.GFONT_SOFTKEY, paintObject);
			} else {
				paintLevelObjective(g, paintObject);
			}
		}
		paintSpeedoMeter(g, paintObject);
		if (MafiaDriverRevengeCanvas.getInstance().getGamestate() != Constants.STATE_GAME_OVER) {
			if (Constants.IS_USER_BULLET_ACTIVE) {
				if (Constants.Is_TouchPhone) {
					paintFireButton(g, paintObject);
				}
			}

			// The nitrous gauge receives the live charge count, which drives barWidth toward half
			// a button height per charge.
			if (Constants.IS_NITROUS_ACTIVE) {
				paintNosBar(g, Constants.CURRENT_NOS_COUNTER, paintObject);
			}

			paintDirectionKeys(g, paintObject);
			// Enters the nitro help pause once per run of the help flag. Nitrous must be enabled
			// with at least one charge, the help must not yet be marked as shown, play must be
			// running, and the car must have finished its entry. For the entry check, either half
			// at or above the padding line counts, which mirrors the entry test in updateEngine.
			if (Constants.IS_NITROUS_ACTIVE
					&& Constants.CURRENT_NOS_COUNTER != 0
					&& Constants.IS_NIRO_HELP_SHOWN == false
					&& MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play
					&& (UserCar.getInstance().getLeftUserCarY() <= Constants.SCREEN_HEIGHT
							- Constants.UserCar_Y_PADDING || UserCar
							.getInstance().getRightUserCarY() <= Constants.SCREEN_HEIGHT
							- Constants.UserCar_Y_PADDING)) {

				MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_NITRO_PAUSE);
			}
		}
	}

	/**
	 * Stacks the objective rows in a column at the left edge: coins, time and distance,
	 * collectables, car or block targets, then the bullet counter. Each row method works out its
	 * own y from the same Constants flags, so the layout depends on those flags matching across
	 * all of them.
	 */
	private void paintLevelObjective(Canvas g, Paint paintObject) {
		paintCoinCount(g, false, Constants.GFONT_SOFTKEY, paintObject);
		paintTime_Distance(g, Constants.GFONT_SOFTKEY, paintObject);
		paintCollectables(g, Constants.GFONT_SOFTKEY, paintObject);
		paintCarsCount(g, Constants.GFONT_SOFTKEY, paintObject);
		if (MafiaDriverRevengeCanvas.getInstance().getGamestate() != Constants.STATE_GAME_OVER) {
			paintBulletCounter(g, Constants.GFONT_SOFTKEY, paintObject);
		}

	}

	/**
	 * Loads each HUD bitmap only if it is not already loaded, so calling this more than once does
	 * no extra loading. The fire button background and the loading overlay are loaded only on
	 * touch phones, because only the touch layout draws them.
	 */
	public void loadImages() {

		if (Constants.PAUSE_PNG.isNull()) {
			Constants.PAUSE_PNG.loadImage();
		}
		if (Constants.LEFT_TURN.isNull()) {
			Constants.LEFT_TURN.loadImage();
		}
		if (Constants.RIGHT_TURN.isNull()) {
			Constants.RIGHT_TURN.loadImage();
		}
		if (Constants.LEFT_TURN_SELECTION.isNull()) {
			Constants.LEFT_TURN_SELECTION.loadImage();
		}
		if (Constants.RIGHT_TURN_SELECTION.isNull()) {
			Constants.RIGHT_TURN_SELECTION.loadImage();
		}
		if (Constants.SPEED_METER.isNull()) {
			Constants.SPEED_METER.loadImage();
		}
		if (Constants.IMG_NOS_BUTTON.isNull()) {
			Constants.IMG_NOS_BUTTON.loadImage();
		}

		if (Constants.IMG_NOS_DISABLE_BUTTON.isNull()) {
			Constants.IMG_NOS_DISABLE_BUTTON.loadImage();
		}
		if (Constants.IMG_SHOOT_SEL_BUTTON.isNull()) {
			Constants.IMG_SHOOT_SEL_BUTTON.loadImage();
		}
		if (Constants.Is_TouchPhone) {
			if (Constants.IMG_SHOOT_BG_BUTTON.isNull()) {
				Constants.IMG_SHOOT_BG_BUTTON.loadImage();
			}

			if (Constants.IMG_FIRE_BUTTON_LOADING.isNull()) {
				Constants.IMG_FIRE_BUTTON_LOADING.loadImage();
			}

		}
		// Level png
		{
			if (Constants.TIME_ICON.isNull()) {
				Constants.TIME_ICON.loadImage();

			}
			if (Constants.IMG_Coin.isNull()) {
				Constants.IMG_Coin.loadImage();

			}

			if (Constants.MILESTONE_ICON.isNull()) {
				Constants.MILESTONE_ICON.loadImage();

			}

			if (Constants.IMG_Currency.isNull()) {
				Constants.IMG_Currency.loadImage();

			}

			if (Constants.IMG_Pearl.isNull()) {
				Constants.IMG_Pearl.loadImage();

			}

			if (Constants.RF_ICON.isNull()) {
				Constants.RF_ICON.loadImage();

			}

			if (Constants.TRAFFIC_CAR_ICON.isNull()) {
				Constants.TRAFFIC_CAR_ICON.loadImage();

			}
			if (Constants.SPORT_CAR_ICON.isNull()) {
				Constants.SPORT_CAR_ICON.loadImage();

			}

			if (Constants.JWELLERY_CAR_ICON.isNull()) {
				Constants.JWELLERY_CAR_ICON.loadImage();

			}
			if (Constants.BANK_VAN_ICON.isNull()) {
				Constants.BANK_VAN_ICON.loadImage();

			}
			if (Constants.MAFIA_CAR_ICON.isNull()) {
				Constants.MAFIA_CAR_ICON.loadImage();

			}
			if (Constants.ROAD_BLOCK_ICON.isNull()) {
				Constants.ROAD_BLOCK_ICON.loadImage();

			}

		}

	}

	/**
	 * Releases the same set of bitmaps that loadImages loads. The isNull guard skips images that
	 * are already cleared, and the touch-only images use the same Is_TouchPhone check.
	 */
	public void unloadImages() {
		if (!Constants.PAUSE_PNG.isNull()) {
			Constants.PAUSE_PNG.clear();
		}
		if (!Constants.LEFT_TURN.isNull()) {
			Constants.LEFT_TURN.clear();
		}
		if (!Constants.RIGHT_TURN.isNull()) {
			Constants.RIGHT_TURN.clear();
		}
		if (!Constants.LEFT_TURN_SELECTION.isNull()) {
			Constants.LEFT_TURN_SELECTION.clear();
		}
		if (!Constants.RIGHT_TURN_SELECTION.isNull()) {
			Constants.RIGHT_TURN_SELECTION.clear();
		}
		if (!Constants.SPEED_METER.isNull()) {
			Constants.SPEED_METER.clear();
		}
		if (!Constants.IMG_NOS_BUTTON.isNull()) {
			Constants.IMG_NOS_BUTTON.clear();
		}

		if (!Constants.IMG_NOS_DISABLE_BUTTON.isNull()) {
			Constants.IMG_NOS_DISABLE_BUTTON.clear();
		}
		if (!Constants.IMG_SHOOT_SEL_BUTTON.isNull()) {
			Constants.IMG_SHOOT_SEL_BUTTON.clear();
		}

		if (Constants.Is_TouchPhone) {
			if (!Constants.IMG_SHOOT_BG_BUTTON.isNull()) {
				Constants.IMG_SHOOT_BG_BUTTON.clear();
			}

			if (!Constants.IMG_FIRE_BUTTON_LOADING.isNull()) {
				Constants.IMG_FIRE_BUTTON_LOADING.clear();
			}

		}
		// Level png
		{
			if (!Constants.TIME_ICON.isNull()) {
				Constants.TIME_ICON.clear();

			}
			if (!Constants.IMG_Coin.isNull()) {
				Constants.IMG_Coin.clear();

			}

			if (!Constants.MILESTONE_ICON.isNull()) {
				Constants.MILESTONE_ICON.clear();

			}

			if (!Constants.IMG_Currency.isNull()) {
				Constants.IMG_Currency.clear();

			}

			if (!Constants.IMG_Pearl.isNull()) {
				Constants.IMG_Pearl.clear();

			}

			if (!Constants.RF_ICON.isNull()) {
				Constants.RF_ICON.clear();

			}

			if (!Constants.TRAFFIC_CAR_ICON.isNull()) {
				Constants.TRAFFIC_CAR_ICON.clear();

			}
			if (!Constants.SPORT_CAR_ICON.isNull()) {
				Constants.SPORT_CAR_ICON.clear();

			}

			if (!Constants.JWELLERY_CAR_ICON.isNull()) {
				Constants.JWELLERY_CAR_ICON.clear();

			}
			if (!Constants.BANK_VAN_ICON.isNull()) {
				Constants.BANK_VAN_ICON.clear();

			}
			if (!Constants.MAFIA_CAR_ICON.isNull()) {
				Constants.MAFIA_CAR_ICON.clear();

			}

			if (!Constants.ROAD_BLOCK_ICON.isNull()) {
				Constants.ROAD_BLOCK_ICON.clear();

			}

		}
	}








	/**
	 * Draws the coin row. In endless mode it also draws the distance on a second row and then the
	 * bullet counter. For levels, the count is shown against the level's coin target. Nothing
	 * coin-related is drawn unless IS_COINS_ACTIVE is set.
	 */
	private void paintCoinCount(Canvas g, boolean IsEndlessMode, GFont font,
			Paint paintObject) {

		if (IsEndlessMode) {
			if (Constants.IS_COINS_ACTIVE) {
				// In endless mode the coin icon sits at x = 0, and the text starts one icon width
				// plus the padding to its right.
				int x = Constants.IMG_Coin.getImage().getWidth();
				GraphicsUtil.drawBitmap(g,Constants.IMG_Coin.getImage(), 0,
						Constants.ObjectiveText_Ypadding,0);
				
				// Centres the text on the icon by offsetting half the icon height minus half the
				// text height. Example: a 30-pixel icon and 16-pixel text give 15 - 8 = 7 pixels
				// below the row top.
				int y = Constants.ObjectiveText_Ypadding
						+ ((Constants.IMG_Coin.getHeight() >> 1) - (font
								.getStringHeight(Constants.CURRENT_COIN_COUNT
										+ "") >> 1));
				font.drawString(g, Constants.CURRENT_COIN_COUNT + "", ( x + Constants.ObjectiveText_Xpadding) , y, 0,paintObject);
				
				
				
				// Moves down by a row and a half of coin height, minus half the distance text
				// height, starting from the already centred coin text y. The distance string is
				// the whole part, a dot, UNIT_DISTANCE mod 10, then localized string 88.
				y += Constants.IMG_Coin.getHeight() + (Constants.IMG_Coin.getHeight() >> 1) - (font
						.getStringHeight(Constants.ENDLESSDISTANCE
								+ "." + (Constants.ENDLESSUNIT_DISTANCE % 10) +" "+MafiDriverRevengeLocalization.getInstance().getVector(88)) >> 1);
				font.drawString(g, Constants.ENDLESSDISTANCE
						+ "." + (Constants.ENDLESSUNIT_DISTANCE % 10) +" "+MafiDriverRevengeLocalization.getInstance().getVector(88), 0, y, 0,paintObject);
				
			}
			paintBulletCounter(g, font, paintObject);
		} else {

			if (Constants.IS_COINS_ACTIVE) {
				int x = 0;
				// TIME set to -1 means the level has no timer. In that case the coin icon sits
				// flush left. Otherwise the coin icon is shifted so its centre lines up with the
				// time icon below it. Example: a 40-pixel time icon and a 30-pixel coin give x =
				// 20 - 15 = 5.
				if (Constants.TIME == -1) {
					x = 0;
				} else {
					x =  (Constants.TIME_ICON.getWidth() >> 1)- (Constants.IMG_Coin.getWidth() >> 1);
				}
				GraphicsUtil.drawBitmap(g,Constants.IMG_Coin.getImage(), x,
						Constants.ObjectiveText_Ypadding,0);
				x += Constants.IMG_Coin.getWidth();
				// The row is centred against the "count/target" string, where the target is the
				// level's coin parameter minus one.
				int y = Constants.ObjectiveText_Ypadding
						+ ((Constants.IMG_Coin.getHeight() >> 1) - (font
								.getStringHeight(Constants.CURRENT_COIN_COUNT
										+ "/"
										+ (LevelGenerator.LevelParameter[LevelGenerator
												.getInstance()
												.getCurrentlevel()][Constants.COIN_INDEX] - 1)) >> 1));
				String Str = "";
				// The target is shown only while the count has not passed it. Example: a parameter
				// of 11 gives "3/10", and once the count reaches 12 just "12" is shown.
				if (Constants.CURRENT_COIN_COUNT <= LevelGenerator.LevelParameter[LevelGenerator
						.getInstance().getCurrentlevel()][Constants.COIN_INDEX] - 1) {
					Str = Constants.CURRENT_COIN_COUNT
							+ "/"
							+ (LevelGenerator.LevelParameter[LevelGenerator
									.getInstance().getCurrentlevel()][Constants.COIN_INDEX] - 1);

				} else {
					Str = Constants.CURRENT_COIN_COUNT + "";
				}
				font.drawString(g, Str, (x + Constants.ObjectiveText_Xpadding), y, 0,paintObject);
			}

		}

	}

	/**
	 * Draws the time row and then the distance row below the coin row. A value of -1 in TIME or
	 * DISTANCE hides that row.
	 */
	private void paintTime_Distance(Canvas g, GFont font, Paint paintObject) {

		int x = 0;
		// Starts below the coin row when coins are active, matching the layout paintCoinCount
		// uses.
		int y = Constants.ObjectiveText_Ypadding;
		if (Constants.IS_COINS_ACTIVE) {
			y += Constants.IMG_Coin.getHeight();
		}

		// paint TIME
		if (Constants.TIME != -1) {
			// Blinking applies only when 10 or fewer time units remain and the level passes
			// isBlinkEnabled. Otherwise the time is drawn steadily, even when it is low.
			if (Constants.TIME <= 10 && isBlinkEnabled()) {
				// Phases 0 to 5 of the 12-frame cycle draw the icon, the time and a centred "Hurry
				// Up" a quarter of the way down the screen. Phases 6 to 11 draw nothing, so the
				// row flashes on and off.
				if (timeBlinker % timemod == 0 || timeBlinker % timemod == 1
						|| timeBlinker % timemod == 2
						|| timeBlinker % timemod == 3
						|| timeBlinker % timemod == 4
						|| timeBlinker % timemod == 5) {
					GraphicsUtil.drawBitmap(g,Constants.TIME_ICON.getImage(), 0, y, 0);
					font.drawString(
							g,
							Constants.TIME + "",
							Constants.TIME_ICON.getImage().getWidth()
									+ Constants.ObjectiveText_Xpadding,
							y
									+ ((Constants.TIME_ICON.getHeight() >> 1) - (font
											.getStringHeight(Constants.TIME + "") >> 1)),0,paintObject);
					font.drawString(g, "Hurry Up", 
							(Constants.SCREEN_WIDTH >> 1) - (font.getStringWidth("Hurry Up") >> 1) , 
							(Constants.SCREEN_HEIGHT >> 2) - (font.getStringHeight("Hurry Up") >> 1), 0, paintObject);
					
				}
				// timeBlinker advances only on frames that take the blink path, and wraps to 0
				// when it reaches timemod.
				timeBlinker++;
				if (timeBlinker == timemod) {
					timeBlinker = 0;
				}
			} else {
				GraphicsUtil.drawBitmap(g,Constants.TIME_ICON.getImage(), x, y, 0);

				font.drawString(
						g,
						Constants.TIME + "",
						Constants.TIME_ICON.getImage().getWidth()
								+ Constants.ObjectiveText_Xpadding,
						y
								+ ((Constants.TIME_ICON.getHeight() >> 1) - (font
										.getStringHeight(Constants.TIME + "") >> 1)),0,paintObject);
			}
		}
	

		// paint milestone
		if (LevelGenerator.getInstance().Is_Distance_Based_On_Time[LevelGenerator.getInstance().getCurrentlevel()]) {
			// For levels whose distance depends on time, the distance row goes one time-icon
			// height below the time row.
			y += Constants.TIME_ICON.getHeight();
			if (Constants.DISTANCE != -1) {
				GraphicsUtil.drawBitmap(g,Constants.MILESTONE_ICON.getImage(), x, y , 0);
				font.drawString(
						g,
						Constants.DISTANCE
								+ "."
								+ (Constants.UNIT_DISTANCE % 10) +MafiDriverRevengeLocalization.getInstance().getVector(88),
						Constants.MILESTONE_ICON.getWidth()
								+ Constants.ObjectiveText_Xpadding,
						y
								+ ((Constants.MILESTONE_ICON.getHeight() >> 1) - (font
										.getStringHeight(Constants.DISTANCE
												+ "."
												+ (Constants.UNIT_DISTANCE % 10) +MafiDriverRevengeLocalization.getInstance().getVector(88)) >> 1)),0,paintObject);
			}
		} else if (Constants.DISTANCE != -1
				&& Constants.IS_COINS_ACTIVE == true) {
			// With coins active but no time-based distance, the distance row is nudged down by
			// half the coin height minus half its text height, so it lines up with the coin row
			// spacing.
			y += (Constants.IMG_Coin.getHeight() >> 1)
					- (font.getStringHeight(Constants.DISTANCE + "."
							+ (Constants.UNIT_DISTANCE % 10) +MafiDriverRevengeLocalization.getInstance().getVector(88)) >> 1);
			GraphicsUtil.drawBitmap(g,Constants.MILESTONE_ICON.getImage(), x, y, 0);
			font.drawString(
					g,
					Constants.DISTANCE
							+ "."
							+ (Constants.UNIT_DISTANCE % 10) +MafiDriverRevengeLocalization.getInstance().getVector(88),
					Constants.MILESTONE_ICON.getWidth()
							+ Constants.ObjectiveText_Xpadding,
					y
							+ ((Constants.MILESTONE_ICON.getHeight() >> 1) - (font
									.getStringHeight(Constants.DISTANCE + "."
											+ (Constants.UNIT_DISTANCE % 10) +MafiDriverRevengeLocalization.getInstance().getVector(88)) >> 1)),0,paintObject);
		} else if (Constants.DISTANCE != -1) {
			// With no coin row, the distance is drawn at the unchanged starting y.
			GraphicsUtil.drawBitmap(g,Constants.MILESTONE_ICON.getImage(), x, y , 0);
			font.drawString(
					g,
					Constants.DISTANCE
							+ "."
							+ (Constants.UNIT_DISTANCE % 10) +MafiDriverRevengeLocalization.getInstance().getVector(88),
					Constants.MILESTONE_ICON.getWidth()
							+ Constants.ObjectiveText_Xpadding,
					y
							+ ((Constants.MILESTONE_ICON.getHeight() >> 1) - (font
									.getStringHeight(Constants.DISTANCE + "."
											+ (Constants.UNIT_DISTANCE % 10) +MafiDriverRevengeLocalization.getInstance().getVector(88)) >> 1)),0,paintObject);
		}
	}

	

	/**
	 * Returns true only for levels 2, 5, 6, 11, 17 and 22, and never on the game-over screen.
	 * paintTime_Distance uses it to decide whether low time flashes.
	 */
	private boolean isBlinkEnabled() {
		boolean isIndexEnable = false;
		if (MafiaDriverRevengeCanvas.getInstance().getGamestate() != Constants.STATE_GAME_OVER) {

			int currentLevel = LevelGenerator.getInstance().getCurrentlevel();

			if (currentLevel == 2) {
				isIndexEnable = true;

			} else if (currentLevel == 5) {
				isIndexEnable = true;
			} else if (currentLevel == 6) {
				isIndexEnable = true;
			} else if (currentLevel == 11) {
				isIndexEnable = true;
			} else if (currentLevel == 17) {
				isIndexEnable = true;
			} else if (currentLevel == 22) {
				isIndexEnable = true;
			}
		}
		return isIndexEnable;
	}

	/**
	 * Draws currency, pearl and radio-frequency progress as "collected/target". Collected is
	 * worked out as target minus the COUNT constant, so each COUNT holds the amount still
	 * remaining. Example: a target of 5 with 2 remaining shows "3/5". A COUNT of -1 hides that
	 * item.
	 */
	private void paintCollectables(Canvas g, GFont font, Paint paintObject)

	{

		int x = 0;
		int y = Constants.ObjectiveText_Ypadding;
		if (Constants.IS_COINS_ACTIVE) {
			y += Constants.IMG_Coin.getHeight();
		}

		if (Constants.DISTANCE != -1 && Constants.TIME != -1
				&& (Constants.CURRENCY_COUNT != -1
						|| Constants.PEARLS_COUNT != -1 || Constants.RADIO_FREQUENCY_COUNT != -1)) {
			// When both the time and the distance rows are drawn and a collectable is active, the
			// row goes two time-icon heights down. Otherwise it goes one height down.
			y += (Constants.TIME_ICON.getHeight() << 1);
		} else {
			y += Constants.TIME_ICON.getHeight();
		}

		// With neither time nor distance, the two overrides put the row right at the top padding,
		// or just under the coin row when coins are active.
		if (Constants.DISTANCE == -1 && Constants.TIME == -1
				&& Constants.IS_COINS_ACTIVE == false) {
			y = Constants.ObjectiveText_Ypadding;
		}
		if (Constants.DISTANCE == -1 && Constants.TIME == -1
				&& Constants.IS_COINS_ACTIVE == true) {
			y = Constants.ObjectiveText_Ypadding;
			y += Constants.IMG_Coin.getHeight();
		}

		// paint Currency
		if (Constants.CURRENCY_COUNT != -1) {
			GraphicsUtil.drawBitmap(g,Constants.IMG_Currency.getImage(), x, y, 0);
			// The target comes from the current level's parameter row at CURRENCY_INDEX. Unlike
			// the car targets below, no one is subtracted here.
			int maxcount = LevelGenerator.LevelParameter[LevelGenerator
					.getInstance().getCurrentlevel()][Constants.CURRENCY_INDEX];
			font.drawString(
					g,
					(maxcount - Constants.CURRENCY_COUNT) + "" + "/" + maxcount,
					Constants.IMG_Currency.getWidth()
							+ Constants.ObjectiveText_Xpadding,
					(y)
							+ ((Constants.IMG_Currency.getHeight() >> 1) - (font
									.getStringHeight((" ")
											+ (maxcount - Constants.CURRENCY_COUNT)
											+ "" + "/" + maxcount) >> 1)),0,paintObject);

		}

		// paint Pearl
		if (Constants.PEARLS_COUNT != -1) {
			GraphicsUtil.drawBitmap(g,Constants.IMG_Pearl.getImage(), x, y, 0);
			int maxcount = LevelGenerator.LevelParameter[LevelGenerator
					.getInstance().getCurrentlevel()][Constants.PEARL_INDEX];
			font.drawString(g, (maxcount - Constants.PEARLS_COUNT) + "" + "/"
					+ maxcount,
					Constants.IMG_Pearl.getWidth()
							+ Constants.ObjectiveText_Xpadding,
					(y)
							+ ((Constants.IMG_Pearl.getHeight() >> 1) - (font
									.getStringHeight((" ")
											+ (maxcount - Constants.PEARLS_COUNT)
											+ "" + "/" + maxcount) >> 1)),0,paintObject);

		}

		// paint Radio Frequency
		if (Constants.RADIO_FREQUENCY_COUNT != -1) {
			GraphicsUtil.drawBitmap(g,Constants.RF_ICON.getImage(), x, y, 0);
			int maxcount = LevelGenerator.LevelParameter[LevelGenerator
					.getInstance().getCurrentlevel()][Constants.RF_INDEX];
			font.drawString(
					g,
					(maxcount - Constants.RADIO_FREQUENCY_COUNT) + "" + "/"
							+ maxcount,
					Constants.RF_ICON.getWidth()
							+ Constants.ObjectiveText_Xpadding,
					(y)
							+ ((Constants.RF_ICON.getHeight() >> 1) - (font
									.getStringHeight((" ")
											+ (maxcount - Constants.RADIO_FREQUENCY_COUNT)
											+ "" + "/" + maxcount) >> 1)),0,paintObject);

		}

	}

	/**
	 * Draws at most one vehicle target row, picking the first match in this order: traffic cars,
	 * chasing car, jewellery car, bank van, busting car, mafia car. A block-count row then goes
	 * below it. The starting y repeats the collectables layout and adds one more row if any
	 * collectable is shown.
	 */
	private void paintCarsCount(Canvas g, GFont font, Paint paintObject) {

		int x = 0;
		int y = Constants.ObjectiveText_Ypadding;
		int stry = 0;
		if (Constants.IS_COINS_ACTIVE) {
			y += Constants.IMG_Coin.getHeight();
		}

		if (Constants.DISTANCE != -1 && Constants.TIME != -1
				&& (Constants.CURRENCY_COUNT != -1
						|| Constants.PEARLS_COUNT != -1 || Constants.RADIO_FREQUENCY_COUNT != -1)) {
			y += (Constants.TIME_ICON.getHeight() << 1);
		} else {
			y += Constants.TIME_ICON.getHeight();
		}

		if (Constants.DISTANCE == -1 && Constants.TIME == -1
				&& Constants.IS_COINS_ACTIVE == false) {
			y = Constants.ObjectiveText_Ypadding;
		}
		if (Constants.DISTANCE == -1 && Constants.TIME == -1
				&& Constants.IS_COINS_ACTIVE == true) {
			y = Constants.ObjectiveText_Ypadding;
			y += Constants.IMG_Coin.getHeight();
		}

		if (Constants.CURRENCY_COUNT != -1 || Constants.PEARLS_COUNT != -1
				|| Constants.RADIO_FREQUENCY_COUNT != -1) {
			y += Constants.TIME_ICON.getHeight();
		}

		// Records whether a vehicle row was drawn, so the block row can move below it.
		boolean IsCarCountPainted = false;
		// For Traffic Car
		if (Constants.ENEMY_CAR_COUNT != -1) {
			IsCarCountPainted = true;
			GraphicsUtil.drawBitmap(g,Constants.TRAFFIC_CAR_ICON.getImage(), x, y, 0);

			// Traffic cars use the raw parameter as their target and show target minus
			// ENEMY_CAR_COUNT. The text is drawn flush against the icon, with no extra padding.
			int maxcount = LevelGenerator.LevelParameter[LevelGenerator
					.getInstance().getCurrentlevel()][Constants.SIMPLE_CAR_INDEX];

			stry = y
					+ ((Constants.TRAFFIC_CAR_ICON.getHeight() >> 1) - (font
							.getStringHeight((" ")
									+ (maxcount - Constants.ENEMY_CAR_COUNT)
									+ "" + "/" + maxcount) >> 1));

			font.drawString(g, (" ") + (maxcount - Constants.ENEMY_CAR_COUNT)
					+ "" + "/" + maxcount, Constants.TRAFFIC_CAR_ICON.getWidth(),
					stry, 0,paintObject);

		}

		// For Sports Car
		else if (LevelGenerator.LevelParameter[LevelGenerator.getInstance()
		                                       								.getCurrentlevel()][Constants.CHASING_CAR_INDEX] > 1) {

			IsCarCountPainted = true;
			GraphicsUtil.drawBitmap(g,Constants.SPORT_CAR_ICON.getImage(), x, y, 0);

			// The other vehicle types count as active when their parameter is above 1, and their
			// target is parameter - 1. The count shown is target - (COUNT - 1). Example: a
			// parameter of 6 gives a target of 5, and a COUNT of 3 shows " 3/5".
			int maxcount = LevelGenerator.LevelParameter[LevelGenerator
			                                             								.getInstance().getCurrentlevel()][Constants.CHASING_CAR_INDEX] - 1;

			stry = y
					+ ((Constants.SPORT_CAR_ICON.getHeight() >> 1) - (font
							.getStringHeight((" ")
									+ (maxcount - (Constants.CHASING_CAR_COUNT - 1))
									+ "" + "/" + (maxcount)) >> 1));

			font.drawString(
					g,
					(" ") + (maxcount - (Constants.CHASING_CAR_COUNT - 1)) + ""
							+ "/" + (maxcount), Constants.SPORT_CAR_ICON.getWidth(),
					stry, 0,paintObject);

		}

		// for Smith Jwellry car
		else if (LevelGenerator.LevelParameter[LevelGenerator.getInstance()
		                                       								.getCurrentlevel()][Constants.SMITH_JEWELLERY_CAR_INDEX] > 1) {

			IsCarCountPainted = true;
			GraphicsUtil.drawBitmap(g,Constants.JWELLERY_CAR_ICON.getImage(), x, y, 0);

			int maxcount = LevelGenerator.LevelParameter[LevelGenerator
			                                             								.getInstance().getCurrentlevel()][Constants.SMITH_JEWELLERY_CAR_INDEX] - 1;

			stry = y
					+ ((Constants.JWELLERY_CAR_ICON.getHeight() >> 1) - (font
							.getStringHeight((" ")
									+ (maxcount - (Constants.SMITH_JEWELLERY_CAR_COUNT - 1))
									+ "" + "/" + (maxcount)) >> 1));

			font.drawString(
					g,
					(" ")
							+ (maxcount - (Constants.SMITH_JEWELLERY_CAR_COUNT - 1))
							+ "" + "/" + (maxcount), Constants.JWELLERY_CAR_ICON.getWidth(),
					stry, 0,paintObject);

		}

		// for Bank van car
		else if (LevelGenerator.LevelParameter[LevelGenerator.getInstance()
		                                       								.getCurrentlevel()][Constants.BANK_VAN_INDEX] > 1) {

			IsCarCountPainted = true;
			GraphicsUtil.drawBitmap(g,Constants.BANK_VAN_ICON.getImage(), x, y, 0);

			int maxcount = LevelGenerator.LevelParameter[LevelGenerator
			                                             								.getInstance().getCurrentlevel()][Constants.BANK_VAN_INDEX] - 1;

			stry = y
					+ ((Constants.BANK_VAN_ICON.getHeight() >> 1) - (font
							.getStringHeight((" ")
									+ (maxcount - (Constants.BANK_VAN_COUNT - 1))
									+ "" + "/" + (maxcount)) >> 1));

			font.drawString(
					g,
					(" ") + (maxcount - (Constants.BANK_VAN_COUNT - 1)) + ""
							+ "/" + (maxcount), Constants.BANK_VAN_ICON.getWidth(),
					stry, 0, paintObject);

		}

		// For Sports Car for busting car
		else if (LevelGenerator.LevelParameter[LevelGenerator.getInstance()
		                                       								.getCurrentlevel()][Constants.BUSTING_CAR_INDEX] > 1) {

			IsCarCountPainted = true;
			GraphicsUtil.drawBitmap(g,Constants.SPORT_CAR_ICON.getImage(), x, y, 0);

			int maxcount = LevelGenerator.LevelParameter[LevelGenerator
			                                             								.getInstance().getCurrentlevel()][Constants.BUSTING_CAR_INDEX] - 1;

			stry = y
					+ ((Constants.SPORT_CAR_ICON.getHeight() >> 1) - (font
							.getStringHeight((" ")
									+ (maxcount - (Constants.BUSTING_CAR_COUNT - 1))
									+ "" + "/" + (maxcount)) >> 1));

			font.drawString(
					g,
					(" ") + (maxcount - (Constants.BUSTING_CAR_COUNT - 1))
							+ "" + "/" + (maxcount),
					Constants.SPORT_CAR_ICON.getWidth(), stry, 0, paintObject);

		}

		// For Mafia Car
		else if (LevelGenerator.LevelParameter[LevelGenerator.getInstance()
		                                       								.getCurrentlevel()][Constants.MAFIACAR_INDEX] > 1) {

			IsCarCountPainted = true;

			// Level 20 shows its mafia-car target with the sports car icon. Every other level uses
			// the mafia car icon.
			if (LevelGenerator.getInstance().getCurrentlevel() == 20) {
				GraphicsUtil.drawBitmap(g,Constants.SPORT_CAR_ICON.getImage(), x, y, 0);

				int maxcount = LevelGenerator.LevelParameter[LevelGenerator
				                                             								.getInstance().getCurrentlevel()][Constants.MAFIACAR_INDEX] - 1;

				stry = y
						+ ((Constants.SPORT_CAR_ICON.getHeight() >> 1) - (font
								.getStringHeight((" ")
										+ (maxcount - (Constants.MAFIACAR_COUNT - 1))
										+ "" + "/" + (maxcount)) >> 1));

				font.drawString(
						g,
						(" ") + (maxcount - (Constants.MAFIACAR_COUNT - 1))
								+ "" + "/" + (maxcount),
						Constants.SPORT_CAR_ICON.getWidth(), stry, 0,paintObject);

			} else {
				GraphicsUtil.drawBitmap(g,Constants.MAFIA_CAR_ICON.getImage(), x,y, 0);

				int maxcount = LevelGenerator.LevelParameter[LevelGenerator
				                                             								.getInstance().getCurrentlevel()][Constants.MAFIACAR_INDEX] - 1;

				stry = y
						+ ((Constants.MAFIA_CAR_ICON.getHeight() >> 1) - (font
								.getStringHeight((" ")
										+ (maxcount - (Constants.MAFIACAR_COUNT - 1))
										+ "" + "/" + (maxcount)) >> 1));

				font.drawString(
						g,
						(" ") + (maxcount - (Constants.MAFIACAR_COUNT - 1))
								+ "" + "/" + (maxcount),
						Constants.MAFIA_CAR_ICON.getWidth(), stry, 0,paintObject);

			}

		}

		// Moves the block row one time-icon height lower only when a vehicle row took the slot
		// above it.
		if (IsCarCountPainted) {
			y += Constants.TIME_ICON.getHeight();
		}

		// for Blocks

		if (Constants.BLOCKS_COUNT != -1) {
			GraphicsUtil.drawBitmap(g,Constants.ROAD_BLOCK_ICON.getImage(), x, y, 0);

			int maxcount = LevelGenerator.LevelParameter[LevelGenerator
					.getInstance().getCurrentlevel()][Constants.ROAD_BLOCK_INDEX];

			stry = y
					+ ((Constants.ROAD_BLOCK_ICON.getHeight() >> 1) - (font
							.getStringHeight((" ") + (maxcount - Constants.BLOCKS_COUNT)
									+ "" + "/" + (maxcount)) >> 1));

			font.drawString(
					g,
					(" ") + (maxcount - Constants.BLOCKS_COUNT) + "" + "/" + (maxcount),
					Constants.ROAD_BLOCK_ICON.getWidth(), stry, 0,paintObject);

		}
	}

	/**
	 * Draws the remaining bullet count beside the fire control. The touch layout puts it in a
	 * framed box under the fire button, and the key layout puts it near the bottom centre. Its
	 * size is taken from shape 2133 in ROADS_EFFECTS_GROUP.
	 */
	private void paintBulletCounter(Canvas g, GFont font, Paint paintObject) {

		if (Constants.IS_USER_BULLET_ACTIVE) {
			if (Constants.Is_TouchPhone) {

				// Starts from the horizontal centre of the fire button and just below its bottom
				// edge, at BULLET_Y plus the button height.
				int x = Constants.SCREEN_WIDTH
						- (Constants.IMG_SHOOT_BG_BUTTON.getWidth() >> 1);
				int y = Constants.BULLET_Y
						+ Constants.IMG_SHOOT_BG_BUTTON.getHeight();

				// The content width is the shape width plus the width of the count text. It is
				// centred on the button by subtracting half of it.
				int width = ((ERect) Util.findShape(
						Constants.ROADS_EFFECTS_GROUP, 2133))
						.getWidth() + font.getStringWidth(" " + Constants.BULLET_COUNT);
				int height = ((ERect) Util.findShape(
						Constants.ROADS_EFFECTS_GROUP, 2133))
						.getHeight();


				// The box is widened by the shape width, half on each side, to pad around the icon
				// and text.
				int extrawidth = ((ERect) Util.findShape(
						Constants.ROADS_EFFECTS_GROUP, 2133))
						.getWidth();

				x = x - (width >> 1);

				// 0xcc in the alpha byte gives a fill at about 80% opacity. A semi-transparent
				// white outline is drawn on the same rectangle.
				paintObject.setColor(0xcc000000);
				GraphicsUtil.fillRect(x - (extrawidth >> 1), y, width + extrawidth, height, g, paintObject);
				paintObject.setColor(0xccffffff);
				GraphicsUtil.drawRect(x - (extrawidth >> 1), y, width + extrawidth, height, g, paintObject);


				// The bullet icon is drawn at the left of the content area. The text starts half a
				// shape width later plus a quarter shape width, and is centred vertically in the
				// box.
				Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.BULLET_ICON_EFFECT_ID).paint(g, x, y, false, 0,
						0, 0, 0,paintObject);

				x = x
						+ (((ERect) Util.findShape(
								Constants.ROADS_EFFECTS_GROUP,
								2133)).getWidth() >> 1);
				y = y
						+ ((height >> 1) - (font
								.getStringHeight(" " + Constants.BULLET_COUNT) >> 1));

			
				font.drawString(g, " " + Constants.BULLET_COUNT, x + (extrawidth >> 2), y, 0, paintObject);
				// Resets the shared Paint so the colour set for the box does not carry over into
				// later HUD drawing.
				paintObject.reset();

			} else {
				// Without touch, the icon sits one shape width left of the screen centre and one
				// and a half shape heights above the bottom edge.
				int x = (Constants.SCREEN_WIDTH >> 1)
						- ((ERect) Util.findShape(
								Constants.ROADS_EFFECTS_GROUP,
								2133)).getWidth();
				int y = Constants.SCREEN_HEIGHT
						- (((ERect) Util.findShape(
								Constants.ROADS_EFFECTS_GROUP,
								2133)).getHeight() + (((ERect) Util
								.findShape(Constants.ROADS_EFFECTS_GROUP,
										2133)).getHeight() >> 1));

				Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.BULLET_ICON_EFFECT_ID).paint(g, x, y, false, 0,
						0, 0, 0,paintObject);

				x = x
						+ (((ERect) Util.findShape(
								Constants.ROADS_EFFECTS_GROUP,
								2133)).getWidth() >> 1);
				y = y
						+ ((((ERect) Util.findShape(
								Constants.ROADS_EFFECTS_GROUP,
								2133)).getHeight() >> 1) - (font
								.getStringHeight(" " + Constants.BULLET_COUNT) >> 1));
				font.drawString(g, " " + Constants.BULLET_COUNT, x, y, 0,paintObject);

			}

		}

	}

	/**
	 * Draws the left arrow at MENU_LSK_X and the right arrow against the right edge, both at
	 * DIRECTION_KEY_YPOSITION. A highlight is drawn only over the single key held down. When both
	 * keys are held, neither is highlighted.
	 */
	private void paintDirectionKeys(Canvas g, Paint paintObject) {

		int leftTurnXPosition = Constants.MENU_LSK_X ;
		int rightTurnXPosition = Constants.SCREEN_WIDTH
				- (Constants.RIGHT_TURN.getWidth() );
		int yPosition = Constants.DIRECTION_KEY_YPOSITION;

	
		GraphicsUtil.drawBitmap(g,Constants.LEFT_TURN.getImage(), leftTurnXPosition, yPosition, 0);
		GraphicsUtil.drawBitmap(g,Constants.RIGHT_TURN.getImage(),
				rightTurnXPosition, yPosition, 0);

		if (UserCar.getInstance().isLeftKeyPressed
				&& !UserCar.getInstance().isRightKeyPressed) {
			GraphicsUtil.drawBitmap(g,Constants.LEFT_TURN_SELECTION.getImage(),
					leftTurnXPosition, yPosition, 0);
		}

		if (!UserCar.getInstance().isLeftKeyPressed
				&& UserCar.getInstance().isRightKeyPressed) {

			GraphicsUtil.drawBitmap(g,Constants.RIGHT_TURN_SELECTION.getImage(),
					rightTurnXPosition, yPosition, 0);
		}

	}

	/**
	 * Draws a dial in the top-right corner: three fixed coloured speed bands, a needle arc
	 * coloured by the speed band, the dial bitmap over both, and the speed as a number.
	 */
	private void paintSpeedoMeter(Canvas g, Paint paintObject) {


		// The arc box is inset by half of a 2-pixel value scaled to the screen, on the left and
		// top. It is also shrunk by the whole scaled value, so it stays inside the dial bitmap.
		int x = Constants.SCREEN_WIDTH - Constants.SPEED_METER.getWidth()
				+ (com.garlevel.util.Util.getScaleValue(2, Constants.X_SCALE) >> 1);

		int y = (com.garlevel.util.Util.getScaleValue(2, Constants.Y_SCALE)) >> 1;
		
		int width = Constants.SPEED_METER.getWidth()
				- com.garlevel.util.Util.getScaleValue(2, Constants.X_SCALE);
		int height = Constants.SPEED_METER.getHeight()
				- com.garlevel.util.Util.getScaleValue(2, Constants.Y_SCALE);

		// needle sweep angle for the current speed
		int degree = -((((UserCar.getInstance().getYSpeed() + Constants.USER_CAR_INCREASE_X_DECREASE_Y_SPEED))<<14)/speedPerDegree);


        // degree is the negative of the speed mapped through speedPerDegree, so faster speeds give
        // more negative values. Adding USER_CAR_INCREASE_X_DECREASE_Y_SPEED to the car's Y speed
        // gives the speed that is mapped.
        paintObject.setColor(0xff002533);
        // Each band starts at -240 and sweeps its threshold's mapped angle plus 20. The widest
        // (boost) band is drawn first and the narrowest (least speed) last, so each smaller band
        // covers the start of the larger one.
        GraphicsUtil.fillArc(g, x, y, width, height, -240, -(-(((Constants.GAME_BOOST_SPEED)<<14)/speedPerDegree) - 20), paintObject);
        
        paintObject.setColor(0xff003e00);
        GraphicsUtil.fillArc(g, x, y, width, height, -240, -(-(((Constants.GAME_AVERAGE_SPEED)<<14)/speedPerDegree) - 20), paintObject);
        
        paintObject.setColor(0xff5a0000);
        GraphicsUtil.fillArc(g, x, y, width, height, -240, -(-(((Constants.GAME_LEAST_SPEED)<<14)/speedPerDegree) - 20), paintObject);
        
        
    	// The needle colour follows the band. Below the least speed, degree is still above the
    	// negated least-speed angle, so the needle is red. Up to the average speed it is green,
    	// and above that it is cyan.
    	if (degree > - (((Constants.GAME_LEAST_SPEED)<<14)/speedPerDegree)){
    	    paintObject.setColor(0xffff0000);
    	}else if (degree >= -(((Constants.GAME_AVERAGE_SPEED)<<14)/speedPerDegree)){
    		paintObject.setColor(0xff11e711);
    	}else{
    		paintObject.setColor(0xff00ffff);
    	}
		
		// On the game-over screen the needle arc is skipped and "0" is drawn, but the three band
		// arcs above are still drawn.
		if (MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_OVER) {
			GraphicsUtil.drawBitmap(g,Constants.SPEED_METER.getImage(),
					Constants.SCREEN_WIDTH - Constants.SPEED_METER.getWidth(),
					0, 0);
			
			x = x + (Constants.SPEED_METER.getWidth() >> 1) - (Constants.NUMBER_GFONT.getStringWidth("0") >> 1);
			Constants.NUMBER_GFONT.drawString(g, "0", x, (Constants.SPEED_METER.getHeight() >> 1), 0, paintObject);

		} else {
    		// The sweep is -(degree - 20), which is the mapped angle plus 20, so a speed of zero
    		// still shows a 20-degree stub.
    		GraphicsUtil.fillArc(g, x, y, width, height, -240, -(degree - 20), paintObject);

			GraphicsUtil.drawBitmap(g,Constants.SPEED_METER.getImage(),
					Constants.SCREEN_WIDTH - Constants.SPEED_METER.getWidth(),
					0, 0);

			// Speed as a percentage of boost speed, which is then doubled for display. Example:
			// half of boost gives 50, shown as "100", and full boost shows "200".
			int speed = (((UserCar.getInstance().getYSpeed() + Constants.USER_CAR_INCREASE_X_DECREASE_Y_SPEED))*100)/Constants.GAME_BOOST_SPEED;
			
			
			x = x + (Constants.SPEED_METER.getWidth() >> 1) - (Constants.NUMBER_GFONT.getStringWidth("" + (speed << 1)) >> 1);
			Constants.NUMBER_GFONT.drawString(g, "" + (speed << 1), x,
					(Constants.SPEED_METER.getHeight() >> 1), 0, paintObject);
			
		}

	
	}

	/**
	 * Draws the nitrous button at 80% opacity, covers its top part with the disabled image so only
	 * barWidth pixels at the bottom look available, and handles the pressed image and the
	 * help-pause blinking.
	 */
	private void paintNosBar(Canvas g, int nosCounter, Paint paintObject) {

		paintObject.setAlpha(204);

		int x = 0;
		int y = Constants.FIRE_BUTTON_Y;
		GraphicsUtil.drawBitmap(g,Constants.IMG_NOS_BUTTON.getImage(), x, y, 0,paintObject);

		
		 // A larger target, such as a newly gained charge, raises the gauge at once. Example: an
		 // 80-pixel button with one charge gives a target of 40.
		 if(Constants.IMG_NOS_BUTTON.getHeight() / 2 * nosCounter > barWidth){
		  barWidth = Constants.IMG_NOS_BUTTON.getHeight() / 2 * nosCounter ;
		   }
		   else if (Constants.IMG_NOS_BUTTON.getHeight() / 2 * nosCounter <barWidth && UserCar.getInstance().getUserCarSpeed() == Constants.GAME_BOOST_SPEED ) {
			   // The gauge drains only while the car is at exactly boost speed, and the speed is
			   // set to boost again on each draining frame.
			   UserCar.getInstance().setUserCarSpeed(Constants.GAME_BOOST_SPEED);
			   // barWidth drops by Constants.Increment only on frames where BarWidthCount is a
			   // multiple of MAX_NOS_UPDATE_TIME. Because the counter wraps at that value, this is
			   // once per MAX_NOS_UPDATE_TIME frames.
			   if(Constants.BarWidthCount%Constants.MAX_NOS_UPDATE_TIME == 0)
		      barWidth = barWidth - Constants.Increment;
			   
		             Constants.BarWidthCount ++;
			   if(Constants.BarWidthCount == Constants.MAX_NOS_UPDATE_TIME)
				   Constants.BarWidthCount = 0; 
		              
		  
		}

		// The disabled image is clipped to the top (height - barWidth) pixels. Example: an
		// 80-pixel button with barWidth 40 is greyed over its top 40 pixels, and with barWidth 80
		// it is not greyed at all.
		int loadHeight = Constants.IMG_NOS_BUTTON.getHeight() - barWidth ;
		// saveNSetClip must be paired with restoreClip, or the clip would also cut off everything
		// drawn after this.
		saveNSetClip(g, x, y, Constants.IMG_NOS_BUTTON.getWidth(), loadHeight, paintObject);

		    GraphicsUtil.drawBitmap(g,Constants.IMG_NOS_DISABLE_BUTTON.getImage(), x, y, 0,paintObject);
			
			restoreClip(g,  paintObject);

		// Shows the pressed image for one frame after a press, outside the help pause, then clears
		// the flag.
		if (nospressed
				&& MafiaDriverRevengeCanvas.getInstance().getGamestate() != Constants.STATE_NITRO_PAUSE) {
			GraphicsUtil.drawBitmap(g,Constants.IMG_SHOOT_SEL_BUTTON.getImage(), x, y, 0,paintObject);
			nospressed = false;
		}

		// During the nitro help pause the banner text is drawn. In 6 of every 10 frames the
		// highlight and the arrow in its active form are drawn, and in the other 4 the arrow is
		// drawn in its inactive form. The arrow's x is half of the fire button width, measured
		// from the left edge.
		if (MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_NITRO_PAUSE) {
			paintNitroHelp(g, paintObject);
			int mod = 10;
			if (blinkCount % mod == 0 || blinkCount % mod == 1
					|| blinkCount % mod == 2 || blinkCount % mod == 3
					|| blinkCount % mod == 4 || blinkCount % mod == 5) {

				GraphicsUtil.drawBitmap(g,Constants.IMG_SHOOT_SEL_BUTTON.getImage(), x, y, 0,paintObject);
				if(ARROW_Effect!= null)
					ARROW_Effect.paint(g, Constants.IMG_SHOOT_BG_BUTTON.getWidth() >> 1, Constants.FIRE_BUTTON_Y, true,paintObject);

			} else {
				if(ARROW_Effect!= null)
					ARROW_Effect.paint(g,Constants.IMG_SHOOT_BG_BUTTON.getWidth() >> 1, Constants.FIRE_BUTTON_Y, false,paintObject);
			}
			// Wraps at 10 with >= rather than ==, so a value that is already past 10 is also
			// brought back to 0.
			blinkCount++;
			if (blinkCount >= mod) {
				blinkCount = 0;
			}
		}

		paintObject.reset();
	}

	/**
	 * Draws the instruction in an opaque black band across the screen, with the wording chosen by
	 * touch or key input. The band starts half a text height above the text and is two text
	 * heights tall. Example: with 20-pixel text, the band runs from 20 above the screen centre to
	 * 20 below it.
	 */
	private void paintNitroHelp(Canvas g, Paint paintObject) {
		String Helpstring = "";
		if (Constants.Is_TouchPhone) {
			Helpstring = "Tap button to use nitrous.";
		} else {
			Helpstring = "Press Up button to use nitrous.";
		}
		int Helpx = (Constants.SCREEN_WIDTH >> 1)
				- (Constants.GFONT_SOFTKEY.getStringWidth(Helpstring) >> 1);
		int Helpy = (Constants.SCREEN_HEIGHT >> 1)
				- (Constants.GFONT_SOFTKEY.getStringHeight(Helpstring) >> 1);

		paintObject.setColor(0xff<<24);
		GraphicsUtil.fillRect( 0, Helpy - (Constants.GFONT_SOFTKEY.getStringHeight(Helpstring) >> 1), Constants.SCREEN_WIDTH,
				Constants.GFONT_SOFTKEY.getStringHeight(Helpstring) << 1, g, paintObject);
				
		Constants.GFONT_SOFTKEY.drawString(g, Helpstring, Helpx, Helpy, 0,paintObject);

	}

	/**
	 * Draws the fire button at the right edge at 80% opacity. While bullets remain, the loading
	 * overlay is clipped to zero height. Once BULLET_COUNT is 0, it covers the whole button.
	 */
	public void paintFireButton(Canvas g, Paint paintObject) {

		paintObject.setAlpha(204);


		GraphicsUtil.drawBitmap(g,Constants.IMG_SHOOT_BG_BUTTON.getImage(),
				Constants.SCREEN_WIDTH - Constants.IMG_SHOOT_BG_BUTTON.getWidth(),
				Constants.FIRE_BUTTON_Y, 0,paintObject);
		
		// bulletPercentage is worked out from the reload counter but does not affect what is drawn
		// here.
		int bulletPercentage = 0;
		if (Constants.BulletDelay - UserCar.getInstance().getBulletCounter() < Constants.BulletDelay) {
			 	bulletPercentage = ((Constants.BulletDelay - UserCar.getInstance().getBulletCounter()) * 100)
						/ Constants.BulletDelay;

		}
		
				
		if (Constants.BulletDelay - UserCar.getInstance().getBulletCounter() == 0) {
		}
		
		int bulletper = 100;
		
						
				if (Constants.BULLET_COUNT == 0) {
					bulletper = 0;

				}
		

		// With bulletper at 100 this is h - h = 0, and at 0 it is h, which is the only pair of
		// values the code produces.
		int loadHeight = Constants.IMG_SHOOT_BG_BUTTON.getHeight()
				- (Constants.IMG_SHOOT_BG_BUTTON.getHeight() * bulletper / 100);
		saveNSetClip(g, Constants.SCREEN_WIDTH
				- Constants.IMG_SHOOT_BG_BUTTON.getWidth(),
				Constants.FIRE_BUTTON_Y, Constants.IMG_SHOOT_BG_BUTTON
						.getWidth(), loadHeight, paintObject);

		GraphicsUtil.drawBitmap(g,Constants.IMG_FIRE_BUTTON_LOADING.getImage(),
				Constants.SCREEN_WIDTH - Constants.IMG_SHOOT_BG_BUTTON.getWidth(),
				Constants.FIRE_BUTTON_Y, 0,paintObject);

		restoreClip(g,  paintObject);

			// The pressed image is drawn while isFirePressed is set. It stays until onFireReleased
			// or the shoot-pause release clears it.
			if (UserCar.getInstance().isFirePressed ) {


				GraphicsUtil.drawBitmap(g,Constants.IMG_SHOOT_SEL_BUTTON.getImage(),
						Constants.SCREEN_WIDTH
								- Constants.IMG_SHOOT_BG_BUTTON.getWidth(),
						Constants.FIRE_BUTTON_Y, 0);


			}
			
			// Same 6-of-10 blink as the nitro pause, but the arrow is centred over the fire button
			// at the right edge.
			if (MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_SHOOT_PAUSE) {
				int mod = 10;
				if (blinkCount % mod == 0 || blinkCount % mod == 1
						|| blinkCount % mod == 2 || blinkCount % mod == 3
						|| blinkCount % mod == 4 || blinkCount % mod == 5) {

					GraphicsUtil.drawBitmap(g,Constants.IMG_SHOOT_SEL_BUTTON.getImage(),
							Constants.SCREEN_WIDTH - Constants.IMG_SHOOT_BG_BUTTON.getWidth(),
							Constants.FIRE_BUTTON_Y, 0);
					if(ARROW_Effect!= null)
						ARROW_Effect.paint(g, Constants.SCREEN_WIDTH - (Constants.IMG_SHOOT_BG_BUTTON.getWidth() >> 1), Constants.FIRE_BUTTON_Y, true,paintObject);

				} else {
					if(ARROW_Effect!= null)
						ARROW_Effect.paint(g,Constants.SCREEN_WIDTH - (Constants.IMG_SHOOT_BG_BUTTON.getWidth() >> 1), Constants.FIRE_BUTTON_Y, false,paintObject);
				}
				blinkCount++;
				if (blinkCount >= mod) {
					blinkCount = 0;
				}
			}
		
		paintObject.reset();

	}

	/**
	 * Maps a point to a depth along a polyline given by parallel x and y arrays. The point's
	 * straight-line distance to the last point is scaled from the first-to-last distance onto
	 * (point count - 1) copies of the last segment. Both arrays need at least two entries, and the
	 * first and last points must differ, or the division fails.
	 */
	public int calculateZ(int _x, int _y, int[] arraX, int[] arraY, boolean debug) {
		int totalDistance = com.garlevel.util.Util.approx_distance(arraX[0]
				- arraX[arraX.length - 1], arraY[0] - arraY[arraY.length - 1]);
		int carDistance = com.garlevel.util.Util.approx_distance(_x - arraX[arraX.length - 1],
				_y - arraY[arraY.length - 1]);

		// Only the last segment is measured, so the virtual length assumes every segment has that
		// length.
		int totalVirtualDistance = com.garlevel.util.Util.approx_distance(arraX[arraX.length - 1]
				- arraX[arraX.length - 2], arraY[arraY.length - 1]
				- arraY[arraY.length - 2]);

		totalVirtualDistance = totalVirtualDistance * (arraX.length - 1);

		// Multiplies by 128 before dividing to keep 7 fractional bits, then shifts them off, which
		// truncates. Example: a last segment of 10 with 5 points gives a virtual length of 40.
		// With total 100 and car 50, the result is 40*50*128/100 = 2560, and 2560 >> 7 = 20.
		int Z = ((totalVirtualDistance * carDistance) << 7) / totalDistance;


		Z = Z >> 7;

		return Z;
	}

	/**
	 * In play, a touch goes to the car, the traffic generator, the fire button (touch phones only)
	 * and the nitrous button. Each help pause accepts only its own button, and other states ignore
	 * touches.
	 */
	@Override
	public void pointerPressed(int x, int y) {

		switch (MafiaDriverRevengeCanvas.getInstance().getGamestate()) {
		case Constants.STATE_GAME_Play:
			UserCar.getInstance().pointerPressed(x, y);
			ObjectGenerator.getInstance().pointerPressed(x, y);
			if (Constants.Is_TouchPhone) {
				onFirePressed(x, y);
			}

			onNosActivated(x, y);
			break;
		case Constants.STATE_SHOOT_PAUSE:
			if (Constants.Is_TouchPhone) {
				onFirePressed(x, y);
			}
			break;
		case Constants.STATE_NITRO_PAUSE:
			onNosActivated(x, y);
			break;

		default:

		}
	}

	/**
	 * In play, a release is passed on and ends any fire press. In each help pause, releasing the
	 * button that was pressed marks the help as shown, stores the flag in GlobalStorage and
	 * returns to play.
	 */
	public void pointerReleased(int x, int y) {
		switch (MafiaDriverRevengeCanvas.getInstance().getGamestate()) {
		case Constants.STATE_GAME_Play:
			UserCar.getInstance().pointerReleased(x, y);
			ObjectGenerator.getInstance().pointerReleased(x, y);
			onFireReleased(x, y);
			break;
		case Constants.STATE_SHOOT_PAUSE:
			if (UserCar.getInstance().isFirePressed && Constants.Is_TouchPhone) {
				UserCar.getInstance().isFirePressed = false;
				Constants.IS_SHOOTHELP_SHOWN = true;
				GlobalStorage.getInstance().addValue("SHOOT_HELP",Constants.IS_SHOOTHELP_SHOWN);
				MafiaDriverRevengeCanvas.getInstance().setGamestate(
						Constants.STATE_GAME_Play);

			}
			case Constants.STATE_NITRO_PAUSE:

				if (nospressed && Constants.Is_TouchPhone) {
					nospressed = false;
					Constants.IS_NIRO_HELP_SHOWN = true;
					GlobalStorage.getInstance().addValue("NITRO_HELP",Constants.IS_NIRO_HELP_SHOWN);
					MafiaDriverRevengeCanvas.getInstance().setGamestate(
							Constants.STATE_GAME_Play);
				}
			break;
		default:

		}
	}

	/**
	 * Drags reach the car and the traffic generator only during play.
	 */
	public void pointerDragged(int x, int y) {
		switch (MafiaDriverRevengeCanvas.getInstance().getGamestate()) {
		case Constants.STATE_GAME_Play:
			UserCar.getInstance().pointerDragged(x, y);
			ObjectGenerator.getInstance().pointerDragged(x, y);
			break;
		default:

		}
	}

	/**
	 * Fires one bullet when bullets remain, user bullets are enabled, the reload counter equals
	 * BulletDelay, and the touch falls in the button's hit box. Each shot takes one from both
	 * counters, so the next press fails the BulletDelay test until the counter returns to that
	 * value.
	 */
	public void onFirePressed(int x1, int y1) {
		int fireButtonX = Constants.SCREEN_WIDTH
				- Constants.IMG_SHOOT_BG_BUTTON.getWidth();
		if (Constants.BULLET_COUNT != 0 ) 
		{
			if( Constants.IS_USER_BULLET_ACTIVE)
				
			{
				// The hit box is wider vertically than the image. It starts height/8 above the
				// button and is 1.25 heights tall. Example: a 64-pixel button accepts touches from
				// 8 pixels above it to 8 pixels below it.
				if (UserCar.getInstance().bulletCounter == Constants.BulletDelay)

			if (com.garlevel.util.Util.isInRect(fireButtonX, Constants.FIRE_BUTTON_Y
					- (Constants.IMG_SHOOT_BG_BUTTON.getHeight() >> 2 >> 1),
					Constants.IMG_SHOOT_BG_BUTTON.getWidth()
					,Constants.IMG_SHOOT_BG_BUTTON.getHeight()
							+ (Constants.IMG_SHOOT_BG_BUTTON.getHeight() >> 2), x1,
					y1)) {
				if (!SoundManager.getInstance().isSoundOff()) {
					// play sounds
					SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BULLET_FIRE);

				}

				UserCar.getInstance().isFirePressed = true;

				// Adds a new Bullet to the car's bullet list, and sets isFirePressed first so the
				// pressed image is drawn.
				UserCar.getInstance().getBulletVector().addElement(new Bullet());

				UserCar.getInstance().bulletCounter--;
				Constants.BULLET_COUNT--;
			}
			}	
		}

	}

	public void onFireReleased(int x, int y) {
		if (UserCar.getInstance().isFirePressed) {

			UserCar.getInstance().isFirePressed = false;

		}
	}

	/**
	 * Hit-tests the nitrous button at the left edge, at FIRE_BUTTON_Y. A hit is passed on as an UP
	 * key press, to both the car and the generator during play but only to the car in the nitro
	 * pause. A touch anywhere else clears nospressed.
	 */
	private void onNosActivated(int px, int py) {
		int x = 0;
		int y = Constants.FIRE_BUTTON_Y;
		if (com.garlevel.util.Util.isInRect(x, y, Constants.IMG_NOS_BUTTON.getWidth(),
				Constants.IMG_NOS_BUTTON.getHeight(), px, py)) {
			if (!SoundManager.getInstance().isSoundOff()) {

				SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
			}

			switch (MafiaDriverRevengeCanvas.getInstance().getGamestate()) {
			case Constants.STATE_GAME_Play:

				UserCar.getInstance().keyPressed(0, Constants.UP);
				ObjectGenerator.getInstance().keyPressed(0, Constants.UP);
				break;
			case Constants.STATE_NITRO_PAUSE:

				UserCar.getInstance().keyPressed(0, Constants.UP);
				break;
			default:

			}

		} else {
		
			nospressed = false;
		}
	}

	/**
	 * Saves the canvas state and then narrows the clip to the rectangle. restoreClip must follow,
	 * to pop the saved state and drop the clip.
	 */
	private void saveNSetClip(Canvas g, int x, int y, int width, int height, Paint paintObject) {
		g.save();
		g.clipRect(x, y, x + width, y + height);
	}

	public void restoreClip(Canvas g, Paint paintObject) {
		g.restore();

	}

	@Override
	public void listenMenu(int menuIndex) {

	}

	/**
	 * The right soft key pauses the game only from the play state. Other keys, and this key in
	 * other states, do nothing.
	 */
	@Override
	public void listenSoftKeys(int key) {
		switch (key) {

		case Constants.MENU_RSK_VALUE:
			switch (MafiaDriverRevengeCanvas.getInstance().getGamestate()) {
			case Constants.STATE_GAME_Play:
				MafiaDriverRevengeCanvas.getInstance().setGamestate(
						Constants.STATE_PAUSE);
				break;
			}
			break;
		default:
			break;

		}
	}

	@Override
	public void itemClicked(int index) {
	}

	@Override
	protected void keyPressed(int keyCode) {
	}
}
