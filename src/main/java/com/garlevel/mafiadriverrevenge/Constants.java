/*
 * Holds the game's shared settings and running state as static fields, along with a few helpers
 * that read and write them. The fields cover state ids, sprite and effect indices, image
 * descriptors, counters, flags, and layout numbers tuned for a 240x320 master screen. port must
 * run once SCREEN_WIDTH and SCREEN_HEIGHT are set. It turns the screen size into percentage scale
 * factors and rescales menu positions in place. portValues then rescales road geometry, speeds and
 * layer bands against the road image size, and CreateLane splits the rescaled road bounds into
 * four lanes, so it belongs after port. Each port call rescales the current values again, so a
 * second call compounds the scaling.
 */
package com.garlevel.mafiadriverrevenge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.EffectGroup;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.util.GameThread;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.garlevel.util.VectorUtil;

public class Constants {

	/**
	 * Direction and action codes: UP 1, LEFT 2, NITROUS 4, RIGHT 5, DOWN 6 and FIRE 8 are all
	 * distinct, so one int can name any of them without ambiguity.
	 */
	public final static int DOWN = 6;

	public final static int LEFT = 2;

	public final static int RIGHT = 5;

	public static final int ENDLESS_LEVEL_NO = 30;

	public final static int NONE = 0;

	public static final int KEY_NUM5 = 0;
	public static final int KEY_STAR = 42;

	public static final int LANGUAGE_ENGLISH = 2;
	public static final int LANGUAGE_THAI = 5;
	public static final int LANGUAGE_SPAIN = 8;
	public static final int LANGUAGE_SPANISH_AMERICAN = 11;
	public static final int LANGUAGE_CHINISE = 16;
	public static final int LANGUAGE_RUSSIAN = 19;

	// menu button value

	public static final int MENU_LSK_VALUE = 0;
	public static final int MENU_RSK_VALUE = 1;

	// MENU_LSK button values
	public static int MENU_LSK_X = 1;
	/**
	 * The left and right soft key positions are in the 240x320 master layout. port scales these
	 * four fields in place with the screen xScale and yScale before it calls portValues.
	 */
	public static int MENU_LSK_Y = 305;

	// MENU_RSK button values
	public static int MENU_RSK_X = 250;
	public static int MENU_RSK_Y = 305;

	/**
	 * Game state ids run from 0 to 14 with no repeats; paintScratch draws sparks only while the
	 * canvas reports STATE_GAME_Play.
	 */
	public static final int STATE_NITRO_PAUSE = 14;
	public static final int STATE_SHOOT_PAUSE = 13;
	public static final int STATE_FACEBOOK = 12;
	public static final int STATE_FACEBOOK_LOADING = 11;

	public static final int STATE_LOADING = 10;

	public static final int STATE_GAME_OVER = 9;

	public static final int STATE_PAUSE = 8;

	public static final int STATE_OBJECTIVE = 7;

	public static final int STATE_GAME_Play = 6;

	public static final int STATE_GAME_LOAD = 5;

	public static final int STATE_CHALLENGES_MENU = 4;

	public static final int STATE_MAIN_MENU = 3;

	public static final int STATE_SPLASH_SCREEN = 2;

	public static final int STATE_LANGMENU = 1;

	public static final int STATE_APPON_LOGO = 0;

	public static final int MAX_LOADING_COUNT = 20;

	public static final int FIRE = 8;

	public static final int NITROUS = 4;

	/**
	 * Both Y values start in master layout pixels and are rescaled in place by portYValues with
	 * the screen yScale.
	 */
	public static int BULLET_Y = 170;
	public static int FIRE_BUTTON_Y = 170;

	public static final int UP = 1;

	public static final int WOMAN = 2;

	public static final int MAN = 1;

	/**
	 * Rescaled with the screen yScale in portYValues, like the objective text padding.
	 */
	public static int OBJECTIVE_HEIGHT = 120;

	// for all the Toutch Coordinates

	public static int DIRECTION_KEY_YPOSITION = 250;

	/**
	 * Set by CreateLane to a quarter of the upper and lower road spans; each lane's X bounds step
	 * by these widths.
	 */
	public static int WidthOfEachUpperGap;
	public static int WidthOfEachLowerGap;

	public static final int DEFAULT_CAR_FRAME = 16;

	public static final int BUSTING_CAR_INDEX = 6;
	public static final int MAFIACAR_INDEX = 8;
	public static final int CHASING_CAR_INDEX = 3;
	public static final int BANK_VAN_INDEX = 2;
	public static final int OIL_TANKER_INDEX = 5;
	public static final int SMITH_JEWELLERY_CAR_INDEX = 4;

	public static final int SIMPLE_CAR_INDEX = 20;
	public static final int COIN_INDEX = 12;

	public static final int TIME_INDEX = 15;
	public static final int DISTANCE_INDEX = 14;
	public static final int CURRENCY_INDEX = 16;
	public static final int PEARL_INDEX = 17;
	public static final int RF_INDEX = 18;
	public static final int ROAD_BLOCK_INDEX = 21;

	public static int BULLET_X = 10;
	public static int COIN_X = 53;

	public static int LineWalkerReductionPercentageForBullet = 10;
	public static int LineWalkerReductionPercentageForBomb = 10;
	public static int LineWalkerReductionPercentageForMafiaBullet = 40;

	public static int LineWalkerReductionPercentageForCar_MIN_LEFT = 85;
	public static int LineWalkerReductionPercentageForCar_MAX_LEFT = 65;

	public static int LineWalkerReductionPercentageForCar_MIN_RIGHT = 95;
	public static int LineWalkerReductionPercentageForCar_MAX_RIGHT = 90;

	public static int LineWalkerReductionPercentageForStrip = 95;

	/**
	 * The frame rate the base speeds were tuned for; getSpeed divides by the live GameThread.FPS
	 * and multiplies by this value.
	 */
	private static int PREVIOUS_FPS = 14;

	/**
	 * getSpeed rescales a per-frame speed tuned for PREVIOUS_FPS frames per second to the current
	 * GameThread.FPS, so movement per second stays about the same. Both divisions are on ints, so
	 * each one truncates. With FPS at 14, getSpeed(15) gives 1500 / 14 = 107, then 107 * 14 =
	 * 1498, then 1498 / 100 = 14, so the result is one below the input. An FPS of zero throws
	 * ArithmeticException.
	 */
	public static int getSpeed(int individualSpeed) {
		float finalSpeed = (individualSpeed * 100) / GameThread.FPS;
		int lastSpeed = (int)(finalSpeed * PREVIOUS_FPS ) / 100;
		return Math.round(lastSpeed);
	}
	
	/**
	 * Like the other speeds below, this runs during class initialisation, so GameThread.FPS must
	 * already hold its final nonzero value when Constants is first touched. portYValues later
	 * rescales the result again by the road image height factor.
	 */
	public static int GAME_LEAST_SPEED = getSpeed(15);

	public static int GAME_AVERAGE_SPEED = getSpeed(19);

	public static int GAME_BOOST_SPEED = getSpeed(26);

	public static int USER_CAR_DUMMY_SPEED = getSpeed(4);

	public static int ENEMY_CAR_OPPOSITE_Y_SPEED = getSpeed(5);

	public static int ENEMY_CAR_Y_SPEED = getSpeed(6);

	public static float CAR_STATIC_DELAY_THRASHHOLD = 0.25f;

	/**
	 * Unlike the Y speeds, this X-only speed and CHOPPER_SPEED are rescaled in portXValues with
	 * the screen xScale rather than with the road image factor.
	 */
	public static int USER_CAR_INCREASE_ONLY_X_SPEED = getSpeed(2);

	public static int USER_CAR_INCREASE_X_DECREASE_Y_SPEED = getSpeed(2);

	public static int MAFIA_CAR_INCREASE_X_DECREASE_Y_SPEED = getSpeed(5);

	public static int CHOPPER_SPEED = getSpeed(4);
	public static int BULLET_SPEED =   getSpeed(15);
	public static int MAFIA_BULLET_SPEED = getSpeed(15);

	public static int BOMB_SPEED =  getSpeed(10);
	public static final int MAFIA_BULLET_Delay = 50;

	public static int CHOPPER_MAX_UP_DOWN_MOVE = 10;
	public static int CHOPPER_UP_DOWN_INCREMENTER = 1;

	/**
	 * Final Y positions in master pixels; portYValues rescales both with the screen yScale.
	 */
	public static int Cop_Chopper_FinalY = 60;
	public static int Mafia_Car_FinalY = 80;


	/**
	 * The Y paddings use the screen yScale, while Increment on the next lines uses the road image
	 * height factor together with the speeds.
	 */
	public static int UserCar_Y_PADDING = 120;
	public static int BoatCar_Y_PADDING = 20;
	public static int Increment = 1;


	/**
	 * Bullet and bomb X paddings are rescaled with the screen xScale in portXValues, not with the
	 * road image factor.
	 */
	public static int Bullet_X_Padding = 9;
	public static int Bomb_X_Padding = 10;

	public static int ObjectiveText_Ypadding = 2;
	public static int ObjectiveText_Xpadding = 2;

	// Effect Id
	public static final int DIVIDER_EFFECT_ID = 0;
	public static final int BG_EFFECT_ID = 1;
	public static final int LOST_EFFECT_ID = 2;
	public static final int VICTORY_EFFECT_ID = 3;
	public static final int GAMEOVER_EFFECT_ID = 4;
	public static final int LARGE_BOMB_EFFECT_ID = 5;
	public static final int BULLET_EFFECT_ID = 6;
	public static final int VLC_EFFECT_ID = 7;
	public static final int BULLET_ICON_EFFECT_ID = 8;
	public static final int CHOPPER_EFFECT_ID = 9;
	public static final int CURSOR_EFFECT_ID = 10;
	public static final int ROCKET_EFFECT_ID = 11;
	public static final int LOADING_EFFECT_ID = 12;
	public static final int OBJECTIVE_EFFECT_ID = 13;
	public static final int GOLD_STAR_EFFECT_ID = 0;
	public static final int BLACK_STAR_EFFECT_ID = 1;
	public static final int SIMPLE_BLOCKS_EFFECT_ID = 0;
	public static final int WOODEN_BLOCKS_EFFECT_ID = 3;
	public static final int SMALL_BOMB_EFFECT_ID = 0;
	public static final int ROAD_BLOCK_DESTROY_ANIM_EFFECT_ID = 4;
	public static final int NITROUS_EFFECT_ID = 1;
	public static final int ROAD_NITROUS_EFFECT_ID = 2;

	public static final int SPARK_ID = 0;
	public static final int COIN_ID = 1;
	public static final int BOMB_ID = 1;

	public static final int SIMPLE_ENEMY_CAR = 0;
	public static final int SIMPLE_TRUCK_TEND_CAR = 1;
	public static final int SIMPLE_ORANGE_ENEMY_CAR = 2;

	public static final int SIMPLE_RED_ENEMY_CAR = 0;

	public static final int OIL_TANKER = 1;
	public static final int SPECIAL_CAR = 2;

	public static final int LEFT_SIDE_CAR = 0;
	public static final int MIDDLE_SIDE_CAR = 1;
	public static final int RIGHT_SIDE_CAR = 2;

	public static final int AMMO_FOR_BOSS_CAR_SPAWN_TIME = 40;
	public static final int BOSS_CAR_SPAWN_TIME = 100;
	public static final int FINAL_CHOPPER_SPAWM_TIME = 5;

	public static final int PICKUP_SPAWN_TIME = 150;
	public static final int COIN_SPAWN_TIME = 180;

	public static final int COP_CAR_SPAWN_TIME = 100;
	public static final int CONTINUOS_COIN_SPAWN_TIME = 3;

	public static final int COP_BLOCK = 2;
	public static final int WOODEN_BLOCK = 3;
	public static int MOD_OF_Pick_UP_COUNT = 0;
	public static int BULLET_COUNT = 0;

	/**
	 * Road lane bounds in master road image pixels: the Start values are the upper edge and the
	 * End values the lower edge. portXValues converts them to screen X by scaling with the image
	 * factor and adding IMG_START_X, and CreateLane reads the converted values.
	 */
	private static int LaneLeftStartX = 65;
	private static int LaneLeftEndX = -8;
	private static int LaneRightStartX = 175;
	private static int LaneRightEndX = 248;

	/**
	 * Divider collision X values use the same master road coordinates as the lane bounds and are
	 * converted the same way in portXValues.
	 */
	public static int LeftDividerCollisionStartX = 65;
	public static int LeftDividerCollisionEndX = -8;
	public static int LeftDividerMiddleCollisionX = 14;

	public static int RightDividerMiddleCollisionX = 225;
	public static int RightDividerCollisionStartX = 175;
	public static int RightDividerCollisionEndX = 248;

	/**
	 * Seven divider strip X offsets in road image coordinates; portXValues turns each one into a
	 * screen X in place.
	 */
	public static int[] DIVIDER_STRIP_X_ARRAY = { 48, 43, 34, 22, 4, -17, -43 };
	/**
	 * Y boundaries of the depth bands that getLayerId searches. Seven entries give bands 0 to 5,
	 * and portYValues rescales every entry in place by the road image height factor.
	 */
	public static int[] LAYER_ARRAY = { -60, -40, 0, 60, 140, 240, 360 };

	/**
	 * A finer set of twelve Y bands, rescaled in place the same way as LAYER_ARRAY.
	 */
	public static int[] OILTANK_LAYER_ARRAY = { -60, -40, 0,
		20, 40, 70, 100, 140, 190, 240, 300, 360 };

	/**
	 * These arrays are built at class initialisation from the unscaled values. portValues replaces
	 * them with new arrays after porting, so any reference taken before port still sees the old
	 * numbers.
	 */
	public static int[] leftDividerXArray = { LeftDividerCollisionStartX, LeftDividerCollisionEndX };
	public static int[] leftDividerYArray = { 	LAYER_ARRAY[0], 		LAYER_ARRAY[LAYER_ARRAY.length - 1] };

	public static int[] rightDividerXArray = {				RightDividerCollisionStartX, 				RightDividerCollisionEndX };
	public static int[] rightDividerYArray = {				LAYER_ARRAY[0], 				LAYER_ARRAY[LAYER_ARRAY.length - 1] };

	public static int BulletDelay = 15;
	public static int PICKUP_DELAY = 5;

	public static int MAX_COP_DIE_COUNT = 1;
	public static int MAX_BULLET_PICK_UP_COUNT = 3;

	public static int EnemyStarter = 25;
	public static int EnemyStarter_lane_0 = 25;
	public static int EnemyStarter_lane_1 = 25;
	public static int EnemyStarter_lane_2 = 25;
	public static int EnemyStarter_lane_3 = 25;

	public static int MAX_NOS_UPDATE_TIME = 2;

	public static boolean IS_NITROUS_ACTIVE = false;

	public static boolean IS_BOOST_ALLOWED = false;

	public static int LOGOCOUNTER = 0;

	public static int BarWidthCount = 0;

	public static int CURRENT_NOS_COUNTER = 0;

	public static final int MAX_NOS_COUNT = 2;

	/**
	 * Objective progress counters; CalculateObjectPercentage derives CURRENT_OBJECT_PERCENTAGE
	 * from the current and total object counts.
	 */
	public static int CURRENT_COIN_COUNT = 0;
	public static int TOTAL_COIN_COUNT = 0;
	public static int CURRENT_OBJECT_COUNT = 0;
	public static int TOTAL_OBJECT_COUNT = 0;
	public static int CURRENT_OBJECT_PERCENTAGE = 0;

	public static int CURRENT_SCRACTCHES = 0;
	public static int GAME_OVER_COUNTER = 0;

	public static int ENDLESSUNIT_DISTANCE = 0;
	public static int ENDLESSDISTANCE = 0;
	public static int UNIT_DISTANCE = 0;
	public static int DISTANCE = -1;
	public static int TIME = -1;

	public static int ACTUAL_COIN_COUNT = -1;

	public static int CURRENCY_COUNT = -1;

	public static int PEARLS_COUNT = -1;

	public static int RADIO_FREQUENCY_COUNT = -1;

	public static int AMMUNITION_COUNT = -1;

	public static int BANK_VAN_COUNT = -1;
	public static int CHASING_CAR_COUNT = -1;
	public static int SMITH_JEWELLERY_CAR_COUNT = -1;
	public static int OIL_TANKER_COUNT = -1;
	public static int BUSTING_CAR_COUNT = -1;
	public static int MAFIACAR_COUNT = -1;
	public static int ENEMY_CAR_COUNT = -1;
	public static int BLOCKS_COUNT = -1;

	public static boolean Is_TouchPhone = false;
	public static boolean IS_TIME_UP = false;
	public static boolean IS_DISTANCE_COMPLETED = false;
	public static boolean IS_CRASHED = false;

	public static boolean IS_USER_BULLET_ACTIVE = false;
	public static boolean IS_MAFIACAR_BULLET_ACTIVE = false;
	public static boolean IS_BOATCAR_ACTIVE = false;
	public static boolean IS_BOATCAR_ENABLE_FOR_LEVEL = false;
	public static boolean IS_BOATCAR_MANUAL_ACTIVE_FOR_LEVEL = false;
	public static boolean IS_CHOPPER_ACTIVE = false;
	public static boolean IS_MAFIACAR_ACTIVE = false;
	public static boolean IS_OIL_TANKER_ACTIVE = false;
	public static boolean BANK_VAN_ACTIVE = false;
	public static boolean CHASING_CAR_ACTIVE = false;
	public static boolean SMITH_JEWELLERY_CAR_ACTIVE = false;
	public static boolean BUSTING_CAR_ACTIVE = false;
	public static boolean IS_COINS_ACTIVE = false;

	public static boolean IS_LEVEL_WON = false;

	public static boolean ASHA_DEVICE = true;

	public static boolean IS_CHOPPER_EFFECT_PAINTING = false;

	public final static int CURRENCY = 0;
	public final static int PEARLS = 1;
	public final static int RADIO_FREQUENCY = 2;
	public final static int AMMUNITION = 3;

	public static boolean ISENGLISH_SELECTED = false;
	public static boolean ISSPANISH_SELECTED = false;
	public static boolean ISTHAI_SELECTED = false;
	public static boolean ISRUSSIAN_SELECTED = false;
	public static boolean ISCHINISE_SELECTED = false;

	public static GTantra USER_CAR_GTANTRA = new GTantra();
	public static GTantra POLICE_CAR_GTANTRA = new GTantra();
	public static GTantra CAR_SPARK_GTANTRA = new GTantra();
	public static GTantra COIN_GTANTRA = new GTantra();

	public static GFont NUMBER_GFONT = null;
	public static GFont GFONT_SOFTKEY = null;

	public static EffectGroup ROADS_EFFECTS_GROUP = null;
	public static EffectGroup GAME_OVER_EFFECTS_GROUP = null;
	public static EffectGroup Small_Blast_Effect_Group = null;
	public static EffectGroup ARROW_Effect_Group = null;

	/**
	 * Four lane bounds each, indexed by lane number 0 to 3 and filled by CreateLane: START is the
	 * upper edge X and End the lower edge X.
	 */
	public static int LANE_START_X_ARRAY[] = new int[4];
	public static int LANE_End_X_ARRAY[] = new int[4];

	/**
	 * The splash and menu backgrounds are the only descriptors declared with RESIZE_BOTH; the rest
	 * use RESIZE_NONE.
	 */
	public static final ImageLoadInfo SPLASH_IMAGE = new ImageLoadInfo(
			"splash.jpg", Resources.RESIZE_BOTH);

	public static final ImageLoadInfo MENU_BG_IMAGE = new ImageLoadInfo(
			"menubg.jpg", Resources.RESIZE_BOTH);

	/**
	 * The road image. portXValues loads it if it is not loaded, and its width and height produce
	 * the imgxScale and imgyScale factors used for the road geometry and speeds.
	 */
	public static final ImageLoadInfo BGIMAGE = new ImageLoadInfo("road.png",
			Resources.RESIZE_NONE);

	public static final ImageLoadInfo CHOPPER_IMG = new ImageLoadInfo("choper.png",
			Resources.RESIZE_NONE);

	public static final ImageLoadInfo Man = new ImageLoadInfo("mafia.png",
			Resources.RESIZE_NONE);

	public static final ImageLoadInfo WoMen = new ImageLoadInfo("woman.png",
			Resources.RESIZE_NONE);


	public static final ImageLoadInfo strip1 = new ImageLoadInfo("strip1.jpg",
			Resources.RESIZE_NONE);
	public static final ImageLoadInfo strip2 = new ImageLoadInfo("strip2.jpg",
			Resources.RESIZE_NONE);
	public static final ImageLoadInfo strip3 = new ImageLoadInfo("strip3.jpg",
			Resources.RESIZE_NONE);
	public static final ImageLoadInfo strip4 = new ImageLoadInfo("strip4.jpg",
			Resources.RESIZE_NONE);

	public static final ImageLoadInfo Red_Lane_0_car = new ImageLoadInfo(
			"red1.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo Red_Lane_1_car = new ImageLoadInfo(
			"red2.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo Red_Lane_2_car = new ImageLoadInfo(
			"red3.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo Red_Lane_3_car = new ImageLoadInfo(
			"red4.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo Orange_Lane_0_car = new ImageLoadInfo(
			"Maruti1.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo Orange_Lane_1_car = new ImageLoadInfo(
			"Maruti2.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo Orange_Lane_2_car = new ImageLoadInfo(
			"Maruti3.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo Orange_Lane_3_car = new ImageLoadInfo(
			"Maruti4.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo Truck_Lane_0_car = new ImageLoadInfo(
			"Truct_tend1.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo Truck_Lane_1_car = new ImageLoadInfo(
			"Truct_tend2.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo Truck_Lane_2_car = new ImageLoadInfo(
			"Truct_tend3.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo Truck_Lane_3_car = new ImageLoadInfo(
			"Truct_tend4.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo Oil_Tanker_Lane_0_car = new ImageLoadInfo(
			"oil-tank1.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo Oil_Tanker_Lane_1_car = new ImageLoadInfo(
			"oil-tank2.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo Oil_Tanker_Lane_2_car = new ImageLoadInfo(
			"oil-tank3.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo Oil_Tanker_Lane_3_car = new ImageLoadInfo(
			"oil-tank4.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo BANK_VAN_Lane_0_car = new ImageLoadInfo(
			"BankVan1.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo BANK_VAN_Lane_1_car = new ImageLoadInfo(
			"BankVan2.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo JWELLERY_VAN_Lane_0_car = new ImageLoadInfo(
			"Jewelry_van1.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo JWELLERY_VAN_Lane_1_car = new ImageLoadInfo(
			"Jewelry_van2.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo CHASING_Lane_0_car = new ImageLoadInfo(
			"Blue_car1.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo CHASING_Lane_1_car = new ImageLoadInfo(
			"Blue_car2.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo CHASING_Lane_2_car = new ImageLoadInfo(
			"Blue_car3.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo CHASING_Lane_3_car = new ImageLoadInfo(
			"Blue_car4.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo Boss_0_car = new ImageLoadInfo(
			"Boss1.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo Boss_1_car = new ImageLoadInfo(
			"Boss2.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo Boss_2_car = new ImageLoadInfo(
			"Boss3.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo Boss_3_car = new ImageLoadInfo(
			"Boss4.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo BUTTON = new ImageLoadInfo(
			"button_s.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo BUTTON_SELECTED = new ImageLoadInfo(
			"button_s_selection.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo BIG_BUTTON = new ImageLoadInfo(
			"button1.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo BIG_BUTTON_SELECTION = new ImageLoadInfo(
			"button1_p.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo MENU_PLAY_BUTTON = new ImageLoadInfo(
			"play_button1.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo MENU_PLAY_BUTTON_Selection = new ImageLoadInfo(
			"play_button_p.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo CHALLENGE = new ImageLoadInfo(
			"i_challengs.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo DOWN_ARROW_PNG = new ImageLoadInfo(
			"down_arrow.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo DOUBLE_NEXT_PNG = new ImageLoadInfo(
			"i_next1.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo EXIT = new ImageLoadInfo("i_exit.png",
			Resources.RESIZE_NONE);

	public static final ImageLoadInfo HOME = new ImageLoadInfo("i_home.png",
			Resources.RESIZE_NONE);

	public static final ImageLoadInfo INFO = new ImageLoadInfo("i_info.png",
			Resources.RESIZE_NONE);

	public static final ImageLoadInfo MEU_PLAY_ICON = new ImageLoadInfo(
			"play_button.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo NEXT_PNG = new ImageLoadInfo(
			"i_next.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo PLAY_ICON = new ImageLoadInfo(
			"i_play.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo PAUSE_PNG = new ImageLoadInfo(
			"i_pause.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo REPLAY = new ImageLoadInfo(
			"i_replay.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo SOUND_ON = new ImageLoadInfo(
			"i_sound.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo SOUND_OFF = new ImageLoadInfo(
			"i_sound_off.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo SKIP_PNG = new ImageLoadInfo("skip.png",
			Resources.RESIZE_NONE);

	public static final ImageLoadInfo LEFT_TURN = new ImageLoadInfo("left.png",
			Resources.RESIZE_NONE);

	public static final ImageLoadInfo RIGHT_TURN = new ImageLoadInfo(
			"right.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo LEFT_TURN_SELECTION = new ImageLoadInfo(
			"left_selection.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo RIGHT_TURN_SELECTION = new ImageLoadInfo(
			"right_selection.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo SPEED_METER = new ImageLoadInfo(
			"speed_meter.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo TIME_ICON = new ImageLoadInfo(
			"time_icon.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo BANK_VAN_ICON = new ImageLoadInfo(
			"BankIcon.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo JWELLERY_CAR_ICON = new ImageLoadInfo(
			"JewelleryIcon.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo MAFIA_CAR_ICON = new ImageLoadInfo(
			"MafiaCarIcon.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo SPORT_CAR_ICON = new ImageLoadInfo(
			"SportsCarIcon.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo TRAFFIC_CAR_ICON = new ImageLoadInfo(
			"TrafficCarIcon.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo ROAD_BLOCK_ICON = new ImageLoadInfo(
			"roadblockIcon.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo NOS_ICON = new ImageLoadInfo(
			"powerup_nos.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo AMMO_ICON = new ImageLoadInfo(
			"powerup_amo.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo RF_ICON = new ImageLoadInfo(
			"redio_icon.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo PHONE_ICON = new ImageLoadInfo(
			"phone-icon.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo MILESTONE_ICON = new ImageLoadInfo(
			"milestone_icon.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo MISSION_OVER = new ImageLoadInfo(
			"Mission-over.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo IMG_LEVEL_BOX = new ImageLoadInfo(
			"level_button.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo IMG_LEVEL_SELECTED = new ImageLoadInfo(
			"level_button_selection.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo IMG_LEVEL_SELECTED_DOT = new ImageLoadInfo(
			"selecteddot.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo IMG_LEVEL_UNSELECTED_DOT = new ImageLoadInfo(
			"unselecteddot.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo IMG_LEVEL_LOCKED = new ImageLoadInfo(
			"lock_cl.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo IMG_LEVEL_LOCKED_BG = new ImageLoadInfo(
			"level_button_lock.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo IMG_NOS_BUTTON = new ImageLoadInfo(
			"nos_button.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo IMG_NOS_DISABLE_BUTTON = new ImageLoadInfo(
			"nos_button_g.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo IMG_FIRE_BUTTON_LOADING = new ImageLoadInfo(
			"shoot_load.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo IMG_SHOOT_BG_BUTTON = new ImageLoadInfo(
			"shoot.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo IMG_SHOOT_SEL_BUTTON = new ImageLoadInfo(
			"shoot_p.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo IMG_Coin = new ImageLoadInfo(
			"coin_icon.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo IMG_Currency = new ImageLoadInfo(
			"money_icon.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo IMG_Pearl = new ImageLoadInfo(
			"jewel_icon.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo IMG_CHALLENGE_ARROW = new ImageLoadInfo(
			"arrow_01.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo[] IMG_C_STAR = {
		new ImageLoadInfo("c_star_0.png",Resources.RESIZE_NONE),
		new ImageLoadInfo("c_star_1.png",Resources.RESIZE_NONE)
	};

	public static final ImageLoadInfo FACEBOOK = new ImageLoadInfo(
			"facebook_like.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo FACEBOOK_SHARE = new ImageLoadInfo(
			"facebook_share.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo FACEBOOK_SHARE_SELECTION = new ImageLoadInfo(
			"facebook_share_sel.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo GIFTBOX_1 = new ImageLoadInfo(
			"giftbox1.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo GIFTBOX_2 = new ImageLoadInfo(
			"giftbox2.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo TWITER = new ImageLoadInfo(
			"twitter_icon.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo TWITER_FACEBOOK_SELECTION = new ImageLoadInfo(
			"i_select.png", Resources.RESIZE_NONE);

	public static final ImageLoadInfo LAEADER_BOARD = new ImageLoadInfo(
			"i_leaderboard.png", Resources.RESIZE_NONE);

	/**
	 * The master layout size that every unported coordinate in this class assumes; the scale
	 * factors are percentages of the difference from it.
	 */
	private static int MASTER_VERSION_WIDTH = 240;
	private static int MASTER_VERSION_HEIGHT = 320;

	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;

	public static int IMG_START_X;
	public static int IMG_END_X;

	public static int IMG_START_Y;
	public static int IMG_END_Y;

	/**
	 * Screen scale percentages stored by port. For a 320x480 screen, X_SCALE is (320-240)*100/240
	 * = 33 after truncation and Y_SCALE is (480-320)*100/320 = 50. A screen smaller than the
	 * master gives negative values.
	 */
	public static int X_SCALE;
	public static int Y_SCALE;

	/**
	 * Road image scale percentages, set by portXValues and portYValues from BGIMAGE's size instead
	 * of the screen's.
	 */
	public static int IMG_X_SCALE;
	public static int IMG_Y_SCALE;

	public static int MAX_TRAFFIC_COUNT;

	public static int CURRENT_COP_DIE_COUNT = 1;

	public static int DELAY_CHOPPER_BOMB = 120;
	public static int TotalCoinsToBePlotted = 10;

	public static int NoOfCoinsCollected = 0;

	/**
	 * Thirty-two slots, so valid indices are 0 to 31.
	 */
	public static int[] StarCount = new int[32];

	public static boolean IsFaceBookShareCompleted = false;

	public static boolean IS_SHOOTHELP_SHOWN = false;
	public static boolean IS_NIRO_HELP_SHOWN = false;

	/**
	 * Every listed directory name sets landscape mode. A directory name outside the list leaves
	 * Util.isPortraitMode as it was, and port then swaps width and height only if the flag is
	 * still true.
	 */
	public static void decideMode() {
		if (Resources.getResDirectory().equals("lres")) {
			Util.isPortraitMode = false;
		} else if (Resources.getResDirectory().equals("mres")) {
			Util.isPortraitMode = false;
		} else if (Resources.getResDirectory().equals("hres")) {
			Util.isPortraitMode = false;
		} else if (Resources.getResDirectory().equals("xres")) {
			Util.isPortraitMode = false;
		}

	}

	/**
	 * Requires SCREEN_WIDTH and SCREEN_HEIGHT to be set first. In portrait mode the two are
	 * swapped, so the scale factors below are always taken against the 240x320 master.
	 */
	public static void port(Context context) {
		if (Util.isPortraitMode) {
			int iTemp = SCREEN_HEIGHT;
			SCREEN_HEIGHT = SCREEN_WIDTH;
			SCREEN_WIDTH = iTemp;
		}

		// Integer division truncates toward zero, so a 250-wide screen gives (10*100)/240 = 4
		// rather than 4.17.
		int xScale = ((SCREEN_WIDTH - MASTER_VERSION_WIDTH) * 100)
		/ MASTER_VERSION_WIDTH;
		int yScale = ((SCREEN_HEIGHT - MASTER_VERSION_HEIGHT) * 100)
		/ MASTER_VERSION_HEIGHT;

		X_SCALE = xScale;
		Y_SCALE = yScale;

		MENU_LSK_X = Util.getScaleValue(MENU_LSK_X, xScale);
		MENU_LSK_Y = Util.getScaleValue(MENU_LSK_Y, yScale);

		MENU_RSK_X = Util.getScaleValue(MENU_RSK_X, xScale);
		MENU_RSK_Y = Util.getScaleValue(MENU_RSK_Y, yScale);

		// Resources.init runs before portValues, so the BGIMAGE load and size reads in portXValues
		// happen after resources are initialised.
		Resources.init(context);
		portValues(xScale, yScale);
	}

	/**
	 * The X pass must come first: portXValues loads BGIMAGE when it is not yet loaded, and
	 * portYValues reads BGIMAGE's height without loading it.
	 */
	private static void portValues(int xScale, int yScale) {
		portXValues(xScale);
		portYValues(yScale);

		// These arrays are rebuilt here because the ones created at class initialisation hold the
		// unported divider X values and layer bounds.
		leftDividerXArray = new int[] { LeftDividerCollisionStartX,
				LeftDividerCollisionEndX };
		leftDividerYArray = new int[] { LAYER_ARRAY[0],
				LAYER_ARRAY[LAYER_ARRAY.length - 1] };

		rightDividerXArray = new int[] { RightDividerCollisionStartX,
				RightDividerCollisionEndX };
		rightDividerYArray = new int[] { LAYER_ARRAY[0],
				LAYER_ARRAY[LAYER_ARRAY.length - 1] };

	}

	/**
	 * Divides the road into four lanes, using the upper and lower spans between the left and right
	 * bounds. With the unported values, the upper gap is 175-65 = 110, giving 27 per lane, and the
	 * lower gap is 248-(-8) = 256, giving 64. Lane starts come out as 65, 92, 146 and 173, and
	 * lane ends as -8, 56, 184 and 248.
	 */
	public static void CreateLane() {
		int upperGap = (LaneRightStartX - LaneLeftStartX);

		// Shifting right by 2 divides by four, rounding down; the spans are positive with the
		// shipped values.
		WidthOfEachUpperGap = (upperGap) >> 2;

		int lowerGap = (LaneRightEndX - LaneLeftEndX);
		WidthOfEachLowerGap = (lowerGap) >> 2;
		for (int i = 0; i < 4; i++) {
			if (i == 0 || i == 1) {
				LANE_START_X_ARRAY[i] = LaneLeftStartX + WidthOfEachUpperGap
				* i;
				LANE_End_X_ARRAY[i] = LaneLeftEndX + WidthOfEachLowerGap * i;
			}
			// Lanes 2 and 3 add one extra gap width, which skips the middle quarter between lane 1
			// and lane 2. For i = 2 the start is 65 + 27*2 + 27 = 146 rather than 119.
			if (i == 2 || i == 3) {
				LANE_START_X_ARRAY[i] = LaneLeftStartX + WidthOfEachUpperGap
				* i + WidthOfEachUpperGap;

				LANE_End_X_ARRAY[i] = LaneLeftEndX + WidthOfEachLowerGap * i
				+ WidthOfEachLowerGap;
			}
		}
	}

	/**
	 * Integer percentage of objects done: 3 of 8 gives 300/8 = 37. A total of zero counts as fully
	 * complete at 100, which also avoids dividing by zero.
	 */
	public static void CalculateObjectPercentage() {
		if (TOTAL_OBJECT_COUNT != 0) {
			if (CURRENT_OBJECT_COUNT != 0) {
				CURRENT_OBJECT_PERCENTAGE = (CURRENT_OBJECT_COUNT * 100)
				/ TOTAL_OBJECT_COUNT;
			} else {
				CURRENT_OBJECT_PERCENTAGE = 0;
			}
		} else {
			CURRENT_OBJECT_PERCENTAGE = 100;
		}
	}

	/**
	 * On level 31 only, lanes 0 and 1 are moved to 2 and 3. The checks run in order, so lane 0
	 * becomes 2 and stays there, because the second check looks for 1. Lanes 2 and 3, and every
	 * lane on other levels, pass through unchanged.
	 */
	public static int setLane(int laneNo) {
		if (LevelGenerator.getInstance().getCurrentlevel() == 31) {
			if (laneNo == 0) {
				laneNo = 2;
			}
			if (laneNo == 1) {
				laneNo = 3;
			}
		}
		return laneNo;
	}

	/**
	 * Returns the first band index j where y lies between LAYER_ARRAY[j] and LAYER_ARRAY[j+1],
	 * both ends included. With the unported values, y = 50 gives 2, and y = 60 also gives 2
	 * because the lower band matches first. A y outside every band leaves the loop finished and
	 * returns LAYER_ARRAY.length - 1, which is 6.
	 */
	public static int getLayerId(int y) {
		int j = 0;
		for (j = 0; j < LAYER_ARRAY.length - 1; j++) {
			if (y >= LAYER_ARRAY[j] && y <= LAYER_ARRAY[j + 1]) {
				break;
			}
		}
		return j;
	}

	/**
	 * Draws a spark where two outlines touch. The first pair of arrays is one outline and the
	 * second pair the other. Each loop walks one outline's length while indexing the other
	 * outline's points, so both outlines need the same number of points. The animation restarts
	 * once it ends, so repeated calls keep it looping.
	 */
	public static void paintScratch(Canvas g, int xPositions[],
			int yPositions[], int xPositions2[], int yPositions2[],
			GAnim carSparkanim, Paint paintObject) {

		if (carSparkanim.isAnimationOver()) {
			carSparkanim.reset();
		}

		// Tests each corner of the second outline against the first outline.
		// VectorUtil.completeSat fills pinnedPt with an offset that is added to the corner to
		// place the spark. The X is moved left by half the current frame width to centre the frame
		// horizontally.
		for (int i = 0; i < xPositions.length; i++) {
			int[] ptXArray = new int[] { xPositions2[i] };
			int[] ptYArray = new int[] { yPositions2[i] };

			int[] pinnedPt = new int[2];

			if (VectorUtil.completeSat(xPositions, yPositions, ptXArray,
					ptYArray, pinnedPt)) {
				if (MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play) {

					carSparkanim.render(g,ptXArray[0] + pinnedPt[0]
					                            - (carSparkanim.getCurrentFrameWidth() >> 1),
					                            ptYArray[0] + pinnedPt[1], 0,
					                            true,paintObject );
				}
				if (SoundManager.getInstance().isSoundOff() == false) {
				}
				// Stops at the first hit, so this loop draws at most one spark; the two loops
				// together draw at most two per call.
				break;

			}
		}
		// The same test in the other direction, checking corners of the first outline against the
		// second, so contact is found whichever outline's corner lies inside the other.
		for (int i = 0; i < xPositions2.length; i++) {
			int[] ptXArray = new int[] { xPositions[i] };
			int[] ptYArray = new int[] { yPositions[i] };

			int[] pinnedPt = new int[2];

			if (VectorUtil.completeSat(xPositions2, yPositions2, ptXArray,
					ptYArray, pinnedPt)) {
				if (MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play) {
					carSparkanim.render(g,ptXArray[0] + pinnedPt[0]
					                            - (carSparkanim.getCurrentFrameWidth() >> 1),
					                            ptYArray[0] + pinnedPt[1], 0,
					                            true,paintObject );
				}
				if (SoundManager.getInstance().isSoundOff() == false) {
				}
				break;
			}
		}
	}

	/**
	 * Uses two factors. Screen-relative positions such as paddings, button Y values and the
	 * objective height use the screen yScale. Speeds, Increment and the layer bands use imgyScale,
	 * taken from the road image height, because they are measured in road image pixels.
	 */
	private static void portYValues(int yScale) {

		ObjectiveText_Ypadding = Util.getScaleValue(ObjectiveText_Ypadding,
				yScale);

		OBJECTIVE_HEIGHT = Util.getScaleValue(OBJECTIVE_HEIGHT, yScale);

		// For a 480-high road image, imgyScale is (480-320)*100/320 = 50.
		int imgyScale = ((BGIMAGE.getHeight() - MASTER_VERSION_HEIGHT) * 100)
		/ MASTER_VERSION_HEIGHT;
		IMG_Y_SCALE = imgyScale;

		// Centres the road image vertically. A 480-high image on a 480-high screen spans 0 to 480,
		// and a taller image gives a negative start.
		IMG_START_Y = (SCREEN_HEIGHT >> 1) - (BGIMAGE.getHeight() >> 1);
		IMG_END_Y = (SCREEN_HEIGHT >> 1) + (BGIMAGE.getHeight() >> 1);

		GAME_LEAST_SPEED = Util.getScaleValue(GAME_LEAST_SPEED, imgyScale);
		GAME_AVERAGE_SPEED = Util.getScaleValue(GAME_AVERAGE_SPEED, imgyScale);
		GAME_BOOST_SPEED = Util.getScaleValue(GAME_BOOST_SPEED, imgyScale);
		USER_CAR_DUMMY_SPEED = Util.getScaleValue(USER_CAR_DUMMY_SPEED,
				imgyScale);
		ENEMY_CAR_OPPOSITE_Y_SPEED = Util.getScaleValue(
				ENEMY_CAR_OPPOSITE_Y_SPEED, imgyScale);
		ENEMY_CAR_Y_SPEED = Util.getScaleValue(ENEMY_CAR_Y_SPEED, imgyScale);

		USER_CAR_INCREASE_X_DECREASE_Y_SPEED = Util.getScaleValue(
				USER_CAR_INCREASE_X_DECREASE_Y_SPEED, imgyScale);
		MAFIA_CAR_INCREASE_X_DECREASE_Y_SPEED = Util.getScaleValue(
				MAFIA_CAR_INCREASE_X_DECREASE_Y_SPEED, imgyScale);

		BULLET_SPEED = Util.getScaleValue(BULLET_SPEED, imgyScale);
		MAFIA_BULLET_SPEED = Util.getScaleValue(MAFIA_BULLET_SPEED, imgyScale);
		BOMB_SPEED = Util.getScaleValue(BOMB_SPEED, imgyScale);
		Increment = Util.getScaleValue(Increment, imgyScale);

		UserCar_Y_PADDING = Util.getScaleValue(UserCar_Y_PADDING, yScale);
		BoatCar_Y_PADDING = Util.getScaleValue(BoatCar_Y_PADDING, yScale);

		Cop_Chopper_FinalY = Util.getScaleValue(Cop_Chopper_FinalY, yScale);
		Mafia_Car_FinalY = Util.getScaleValue(Mafia_Car_FinalY, yScale);

		BULLET_Y = Util.getScaleValue(BULLET_Y, yScale);
		FIRE_BUTTON_Y = Util.getScaleValue(FIRE_BUTTON_Y, yScale);

		DIRECTION_KEY_YPOSITION = Util.getScaleValue(DIRECTION_KEY_YPOSITION,
				yScale);

		// Rescales in place, so the bands that getLayerId searches and the divider Y arrays
		// rebuilt in portValues both use the ported values.
		for (int i = 0; i < LAYER_ARRAY.length; i++) {
			LAYER_ARRAY[i] = Util.getScaleValue(LAYER_ARRAY[i], imgyScale);
		}

		for (int i = 0; i < OILTANK_LAYER_ARRAY.length; i++) {
			OILTANK_LAYER_ARRAY[i] = Util.getScaleValue(OILTANK_LAYER_ARRAY[i],
					imgyScale);
		}
	}

	public static void paintForeGround(Canvas g, Paint paintObject) {
	}

	/**
	 * Converts road geometry from master image coordinates to screen coordinates. Each value is
	 * scaled by imgxScale and then shifted by IMG_START_X, the left edge of the horizontally
	 * centred road image.
	 */
	private static void portXValues(int xScale) {

		if (Constants.BGIMAGE.isNull()) {
			Constants.BGIMAGE.loadImage();
		}
		int imgxScale = ((BGIMAGE.getWidth() - MASTER_VERSION_WIDTH) * 100)
		/ MASTER_VERSION_WIDTH;
		IMG_X_SCALE = imgxScale;

		// A 360-wide image on a 480-wide screen gives IMG_START_X = 240 - 180 = 60; an image wider
		// than the screen gives a negative start.
		IMG_START_X = (SCREEN_WIDTH >> 1) - (BGIMAGE.getWidth() >> 1);
		// The lane bounds are overwritten here, so CreateLane sees screen coordinates only if it
		// runs after port.
		LaneLeftStartX = IMG_START_X
		+ Util.getScaleValue(LaneLeftStartX, imgxScale);
		LaneLeftEndX = IMG_START_X
		+ Util.getScaleValue(LaneLeftEndX, imgxScale);

		LaneRightStartX = IMG_START_X
		+ Util.getScaleValue(LaneRightStartX, imgxScale);
		LaneRightEndX = IMG_START_X
		+ Util.getScaleValue(LaneRightEndX, imgxScale);

		LeftDividerCollisionStartX = IMG_START_X
		+ Util
		.getScaleValue(LeftDividerCollisionStartX,
				imgxScale);
		LeftDividerCollisionEndX = IMG_START_X
		+ Util.getScaleValue(LeftDividerCollisionEndX,
				imgxScale);

		LeftDividerMiddleCollisionX = IMG_START_X
		+ Util.getScaleValue(LeftDividerMiddleCollisionX,
				imgxScale);

		RightDividerMiddleCollisionX = IMG_START_X
		+ Util.getScaleValue(RightDividerMiddleCollisionX,
				imgxScale);

		RightDividerCollisionStartX = IMG_START_X
		+ Util.getScaleValue(RightDividerCollisionStartX,
				imgxScale);
		RightDividerCollisionEndX = IMG_START_X
		+ Util.getScaleValue(RightDividerCollisionEndX,
				imgxScale);

		// These HUD and projectile X values are positions on the screen rather than on the road,
		// so they use the screen xScale.
		Bullet_X_Padding = Util.getScaleValue(Bullet_X_Padding, xScale);
		Bomb_X_Padding = Util.getScaleValue(Bomb_X_Padding, xScale);
		BULLET_X = Util.getScaleValue(BULLET_X, xScale);

		ObjectiveText_Xpadding = Util.getScaleValue(ObjectiveText_Xpadding,
				xScale);

		COIN_X = Util.getScaleValue(COIN_X, xScale);

		USER_CAR_INCREASE_ONLY_X_SPEED = Util.getScaleValue(
				USER_CAR_INCREASE_ONLY_X_SPEED, xScale);
		CHOPPER_SPEED = Util.getScaleValue(CHOPPER_SPEED, xScale);

		// Each strip X gets the same scale-then-offset conversion as the lane and divider bounds,
		// overwriting the array in place.
		for (int i = 0; i < DIVIDER_STRIP_X_ARRAY.length; i++) {
			DIVIDER_STRIP_X_ARRAY[i] = IMG_START_X
			+ Util.getScaleValue(DIVIDER_STRIP_X_ARRAY[i],
					imgxScale);
		}
	}

	public static void loadNosImages() {
	}
}
