/*
 * Holds the per-level configuration tables and copies one row of them into the shared static state
 * in Constants, ObjectGenerator and the moving-object singletons. A level change goes through
 * setLevel or setCurrentlevel into setCurrentlevelParameter. That method clears timers, flags and
 * counters, frees the previous level's graphics, copies the row's columns into Constants and reads
 * the row's traffic spacing. loadGT takes a step number from 1 to 9, and steps 8 and 9 read the
 * flags written by setCurrentlevelParameter. During play, updateTime and updateDistance count the
 * time limit and the distance against wall-clock milliseconds, and isLevelWon compares the
 * resulting counters with 0 or 1.
 */
package com.garlevel.mafiadriverrevenge;

import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GTantra;
import com.garlevel.localization.MafiDriverRevengeLocalization;
import com.garlevel.menus.Objective;
import com.garlevel.movingobject.Chopper;
import com.garlevel.movingobject.Road;
import com.garlevel.movingobject.SimpleBlocks;
import com.garlevel.movingobject.UserCar;
import com.garlevel.movingobject.WoodBlocks;

/**
 * One instance, created lazily by getInstance. Most of the state it changes is static, either in
 * this class or in Constants, so the instance mainly carries the current row index.
 */
public class LevelGenerator {

	/**
	 * Every setCurrentlevelParameter call sets this back to false. While it is true, isLevelWon
	 * returns false before it looks at any counter.
	 */
	public static boolean IS_GAME_LOST = false;

	private static LevelGenerator instance;

	/**
	 * These three fields are the millisecond marks of the last tick for the time countdown, the
	 * distance counter and the chopper second counter. A value of 0 means not started, so the next
	 * tick call stamps the current time and measures from there.
	 */
	private static long timeStored = 0;
	private static long timeStoredForDistance = 0;
	private static long timeStoredForchoper = 0;

	// SECONDS COUNTED BEFORE THE IN-GAME TEXT IS SHOWN
	public static int ChopperSpawnTime = 0;

	/**
	 * Row index into every per-level table below, from 0 to 31. The row comments count from LEVEL
	 * 1, so index n is LEVEL n+1. Index 30 is the row commented ENDLESS and index 31 is the END
	 * LEVEL row.
	 */
	private int currentlevel = 0;

	// Columns:
	// 0-Bullets, 1-Attacking cop car, 2-Bank van, 3-Chasing car, 4-Smith jewellery van,
	// 5-Oil tanker, 6-Busting car, 7-Chopper, 8-Mafia car, 9-Boat car enabled,
	// 10-Boat car manual activation, 11-Mafia car bullets, 12-Coins, 13-Nitrous,
	// 14-Distance, 15-Time, 16-Currency, 17-Pearls, 18-Radio frequency,
	// 19-Ammunition, 20-Enemy cars, 21-Blocks for wall attack
	public static final int[][] LevelParameter = {
		{ 6, -1, -1, -1, -1, -1, -1, -1, -1, 1, -1, -1, -1, -1, 0, -1, -1, -1, -1, 1, -1, -1 }, // LEVEL 1
		{ 6, -1, -1, -1, -1, -1, -1, -1, -1, 1, -1, -1, -1, -1, -1, 30, -1, -1, -1, 1, -1, -1 }, // LEVEL 2
		{ 6, -1, -1, -1, -1, -1, -1, -1, -1, 1, -1, -1, -1, -1, 1, 60, -1, -1, -1, 1, -1, -1 }, // LEVEL 3
		{ 6, -1, -1, -1, -1, -1, -1, -1, -1, 1, 1, -1, -1, 1, 1, -1, -1, -1, -1, 1, -1, -1 }, // LEVEL 4
		{ 6, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 11, 1, 1, -1, -1, -1, -1, 1, -1, -1 }, // LEVEL 5
		{ 5, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 16, 1, 1, 40, -1, -1, -1, 1, -1, -1 }, // LEVEL 6
		{ 5, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 21, 1, 1, 50, -1, -1, -1, -1, -1, -1 }, // LEVEL 7
		{ 5, 1, -1, -1, -1, -1, -1, -1, -1, 1, 1, -1, 26, 1, 2, -1, -1, -1, -1, 1, -1, -1 }, // LEVEL 8
		{ 5, -1, -1, -1, -1, 1, -1, 1, -1, -1, -1, -1, -1, 1, 1, -1, -1, -1, -1, 1, -1, -1 }, // LEVEL 9
		{ 5, 1, -1, -1, -1, 1, -1, -1, -1, 1, -1, -1, 31, 1, 2, -1, -1, -1, -1, 1, -1, -1 }, // LEVEL 10
		{ 6, 1, -1, -1, -1, 1, -1, -1, -1, 1, -1, -1, -1, 1, -1, -1, 10, -1, -1, -1, -1, -1 }, // LEVEL 11
		{ 5, 1, -1, -1, -1, 1, -1, -1, -1, 1, -1, -1, 36, 1, 3, 90, -1, -1, -1, 1, -1, -1 }, // LEVEL 12
		{ 4, 1, 2, -1, -1, -1, -1, -1, -1, 1, -1, -1, -1, 1, -1, -1, -1, -1, -1, -1, -1, -1 }, // LEVEL 13
		{ 4, 1, -1, -1, -1, 1, -1, -1, -1, 1, 1, -1, -1, 1, 2, -1, -1, -1, -1, 1, -1, -1 }, // LEVEL 14
		{ 4, -1, -1, -1, -1, -1, -1, -1, 2, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1, -1, -1 }, // LEVEL 15
		{ 3, 1, -1, -1, 2, -1, -1, -1, -1, 1, -1, -1, -1, 1, -1, -1, -1, -1, -1, 1, -1, -1 }, // LEVEL 16
		{ 3, 1, -1, -1, -1, 1, -1, -1, -1, 1, -1, -1, -1, 1, 3, -1, -1, 10, -1, 1, -1, -1 }, // LEVEL 17
		{ 3, 1, -1, -1, -1, 1, -1, -1, -1, 1, -1, -1, 41, 1, 4, 120, -1, -1, -1, 1, -1, -1 }, // LEVEL 18
		{ 3, 1, -1, -1, -1, 1, -1, -1, -1, 1, -1, -1, -1, 1, -1, -1, -1, -1, -1, 1, 10, 3 }, // LEVEL 19
		{ 3, 1, -1, -1, -1, 1, -1, -1, -1, 1, -1, -1, -1, 1, -1, 120, -1, -1, 15, 1, -1, -1 }, // LEVEL 20
		{ 12, -1, -1, -1, -1, -1, -1, -1, 4, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1, -1, -1 }, // LEVEL 21
		{ 12, -1, -1, -1, -1, -1, -1, -1, 6, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1, -1, -1 }, // LEVEL 22
		{ 3, 1, -1, -1, -1, 1, -1, -1, -1, 1, 1, -1, -1, 1, 4, 120, -1, -1, -1, 1, -1, -1 }, // LEVEL 23
		{ 3, -1, -1, -1, -1, 1, -1, -1, 4, -1, -1, -1, -1, 1, -1, -1, -1, -1, -1, 1, -1, -1 }, // LEVEL 24
		{ 12, 1, -1, -1, -1, 1, -1, -1, -1, 1, -1, -1, -1, 1, 2, -1, -1, -1, -1, 1, 12, 5 }, // LEVEL 25
		{ 3, 1, -1, -1, -1, 1, -1, 1, -1, 1, -1, -1, -1, 1, 4, -1, -1, -1, -1, 1, -1, 2 }, // LEVEL 26
		{ 3, 1, -1, 4, -1, -1, -1, -1, -1, 1, -1, -1, -1, 1, -1, -1, -1, -1, -1, 1, -1, -1 }, // LEVEL 27
		{ 3, 1, -1, -1, -1, 1, -1, -1, -1, 1, 1, -1, 51, 1, 3, -1, -1, -1, -1, 1, -1, -1 }, // LEVEL 28
		{ 3, 1, -1, -1, -1, 1, -1, 1, -1, 1, 1, -1, -1, 1, 3, -1, -1, -1, -1, 1, -1, -1 }, // LEVEL 29
		{ 3, -1, -1, -1, -1, -1, -1, -1, 2, -1, -1, 1, -1, 1, -1, -1, -1, -1, -1, 1, -1, -1 }, // LEVEL 30
		{ 3, 1, -1, -1, -1, -1, -1, -1, -1, 1, -1, -1, 1, 1, -1, -1, -1, -1, -1, 1, -1, -1 }, // LEVEL 31 (ENDLESS)
		{ 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1, 1, -1, -1, -1, -1, 1, -1, -1 } // END LEVEL
	};

	// lane 0, lane 1, lane 2, lane 3, enemy starter
	public static int[][] TrafficContol = {
		{  30,   70,  50,  100, 130 },
		{  40,   100, 70,  130, 160  },
		{  30,   55,  75,  25,  105 },
		{  30,   65,  35,  70,  100 },
		{  30,   55,  40,  30,  85 },
		{  30,   57,  27,  40,  85 },
		{  30,   60,  35,  44,  90 },
		{  30,   57,  35,  44,  90 },
		{  35,   67,  30,  40,  90 },
		{  30,   57,  35,  44,  79 },
		{  30,   60,  35,  44,  90 },
		{  30,   60,  35,  44,  90 }, 
		{  25,   55,  30,  45,  80 },
		{  30,   57,  35,  44,  79 }, 
		{  35 },
		{  25,   40,  30,  45,  70 },
		{  30,   60,  40,  35,  95 },
		{  25,   50,  30,  45,  80 },
		{  25,   45,  30,  40,  80 },
		{  25,   50,  30,  40,  80 },
		{  40,   55,  35,  50,  80 },
		{  35,   55,  30,  45,  85 },
		{  25,   38,  30,  39,  80 },
		{  35 },
		{  30,   60,  35,  44,  90 },
		{  50,   55,  45,  60,  85 },
		{  30,   60,  35,  44,  90 },
		{  25,   45,  30,  40,  75 },
		{  40,   50,  45,  60,  85 },
		{  35 },
		{  30,   47,  27,  40,  80 },
		{  35,   45,  50,  100, 150}
	};
	// DECIMAL PART OF THE DISTANCE
	static public int[] DecimalDistance = {5,0,0,2,0,0,5,5,5,5,0,0,0,0,0,0,5,0,0,0,0,0,5,0,5,0,0,0,5,0,0,0};
	// BACKGROUND TYPE
	static public int[] BackGroundType = {3,0,2,0,0,1,3,3,1,3,3,0,1,3,2,3,3,2,0,3,2,0,1,2,0,1,2,0,1,2,0,3};
	
	/**
	 * One entry per level row, 32 in all, and each entry is 1 or 2.
	 */
	static public int[] INSTRUCTOR_TYPE = {1,1,2,1,1,2,1,1,2,1,1,1,2,2,2,2,2,1,2,1,1,2,2,1,1,1,2,2,2,2,2,2};
	
	/**
	 * Picks the first branch of isLevelWon, where the level can be won with time still left (TIME
	 * >= 0). Rows not marked here need TIME at or below 0. Rows 5, 6, 11, 17 and 22 are also true
	 * in Is_Based_On_Distance, and for them this table decides because it is tested first.
	 */
	static public final boolean[] Is_Distance_Based_On_Time = {
		false,// 0
		false,// 1
		true,// 2
		false,// 3
		false,// 4
		true,// 5
		true,// 6
		false,// 7
		false,// 8
		false,// 9
		false,// 10
		true,// 11
		false,// 12
		false,// 13
		false,// 14
		false,// 15
		false,// 16
		true,// 17
		false,// 18
		true,// 19
		false,// 20
		false,// 21
		true,// 22
		false,// 23
		false,// 24
		false,// 25
		false,// 26
		false,// 27
		false,// 28
		false,// 29
		false,// 30
		false// 31
	};
	
	/**
	 * Only consulted when Is_Distance_Based_On_Time is false for the row. Its branch and the final
	 * else branch in isLevelWon both require TIME <= 0 together with the same counter limits.
	 */
	static public final boolean[] Is_Based_On_Distance = {
		false,// 0
		false,// 1
		false,// 2
		false,// 3
		true,// 4
		true,// 5
		true,// 6
		true,// 7
		true,// 8
		true,// 9
		false,// 10
		true,// 11
		true,// 12
		true,// 13
		false,// 14
		false,// 15
		true,// 16
		true,// 17
		false,// 18
		false,// 19
		false,// 20
		false,// 21
		true,// 22
		false,// 23
		true,// 24
		false,// 25
		false,// 26
		true,// 27
		false,// 28
		false,// 29
		false,// 30
		false// 31
	};
	
	/**
	 * Has 32 rows, and each is {-1} except rows 3, 7, 13 and 23. Every row has the same length as
	 * the row at the same index in DecimalManuaLSpawn, for example {1,3,4} beside {5,0,0} in row
	 * 23, so the two tables must be edited together.
	 */
	static public final int[][] ManuaLSpawn = {
		{
		-1
	}//LEVEL 1
	,{
		-1
	}//LEVEL 2
	,{
		-1
	}//LEVEL 3
	,{
			0
	}//LEVEL 4
	,{
		-1
	}//LEVEL 5
	,{
		-1
	}//LEVEL 6
	,{
		-1
	}//LEVEL 7
	,{
		1,2
	}//LEVEL 8
	,{
		-1
	}//LEVEL 9
	,{
		-1
	}//LEVEL 10
	,{
		-1
	}//LEVEL 11
	,{
		-1
	}//LEVEL 12
	,{
		-1
	}//LEVEL 13
	,{
		1
	}//LEVEL 14
	,{
		-1
	}//LEVEL 15
	,{
		-1
	}//LEVEL 16
	,{
		-1
	}//LEVEL 17
	,{
		-1
	}//LEVEL 18
	,{
		-1
	}//LEVEL 19
	,{
		-1
	}//LEVEL 20
	,{
		-1
	}//LEVEL 21
	,{
		-1
	}//LEVEL 22
	,{
		-1
	}//LEVEL 23
	,{
		1,3,4
	}//LEVEL 24
	,{
		-1
	}//LEVEL 25
	,{
		-1
	}//LEVEL 26
	,{
		-1
	}//LEVEL 27
	,{
		-1
	}//LEVEL 28
	,{
		-1
	}//LEVEL 29
	,{
		-1
	}//LEVEL 30
	,{
		-1
	}//LEVEL 31
	,{
		-1
	}//LEVEL 32
	}
	;
	
	
	
	/**
	 * Matches ManuaLSpawn entry for entry. The same rows hold {-1} here.
	 */
	static public final int[][] DecimalManuaLSpawn = {
			{
			-1
		}//LEVEL 1
		,{
			-1
		}//LEVEL 2
		,{
			-1
		}//LEVEL 3
		,{
				9
		}//LEVEL 4
		,{
			-1
		}//LEVEL 5
		,{
			-1
		}//LEVEL 6
		,{
			-1
		}//LEVEL 7
		,{
			0,0
		}//LEVEL 8
		,{
			-1
		}//LEVEL 9
		,{
			-1
		}//LEVEL 10
		,{
			-1
		}//LEVEL 11
		,{
			-1
		}//LEVEL 12
		,{
			-1
		}//LEVEL 13
		,{
			5
		}//LEVEL 14
		,{
			-1
		}//LEVEL 15
		,{
			-1
		}//LEVEL 16
		,{
			-1
		}//LEVEL 17
		,{
			-1
		}//LEVEL 18
		,{
			-1
		}//LEVEL 19
		,{
			-1
		}//LEVEL 20
		,{
			-1
		}//LEVEL 21
		,{
			-1
		}//LEVEL 22
		,{
			-1
		}//LEVEL 23
		,{
			5,0,0
		}//LEVEL 24
		,{
			-1
		}//LEVEL 25
		,{
			-1
		}//LEVEL 26
		,{
			-1
		}//LEVEL 27
		,{
			-1
		}//LEVEL 28
		,{
			-1
		}//LEVEL 29
		,{
			-1
		}//LEVEL 30
		,{
			-1
		}//LEVEL 31
		,{
			-1
		}//LEVEL 32
		}
		;
	
		/**
		 * Three thresholds per level row, and all 32 rows hold the same {0, 51, 100}. Changing one
		 * level therefore means editing only its own row.
		 */
		static public final int[][] StarSystemBasedOnCoin=
		{
			{
				0,51,100
			},//LEVEL 1
			{
				 0,51,100
			},//LEVEL 2
			{
				0,51,100
			},//LEVEL 3
			{
				0,51,100
			},//LEVEL 4
			{
				0,51,100
			},//LEVEL 5
			{
				0,51,100
			},//LEVEL 6
			{
				0,51,100
			},//LEVEL 7
			{
				0,51,100
			},//LEVEL 8
			{
				0,51,100
			},//LEVEL 9
			{
				0,51,100
				
			},//LEVEL 10
			{
				0,51,100
			},//LEVEL 11
			{
				0,51,100
			},//LEVEL 12
			{
				0,51,100
			},//LEVEL 13
			{
				0,51,100
			},//LEVEL 14
			{
				0,51,100
			},//LEVEL 15
			{
				0,51,100
			},//LEVEL 16
			{
				0,51,100
			},//LEVEL 17
			{
				0,51,100
			},//LEVEL 18
			{
				0,51,100
			},//LEVEL 19
			{
				0,51,100
			},//LEVEL 20
			{
				0,51,100
			},//LEVEL 21
			{
				0,51,100
			},//LEVEL 22
			{
				0,51,100
			},//LEVEL 23
			{
				0,51,100
			},//LEVEL 24
			{
				0,51,100
			},//LEVEL 25
			{
				0,51,100
			},//LEVEL 26
			{
				0,51,100
			},//LEVEL 27
			{
				0,51,100
			},//LEVEL 28
			{
				0,51,100
			},//LEVEL 29
			{
				0,51,100
			},//LEVEL 30
			{
				0,51,100
			},//LEVEL 31
			{
				0,51,100
			},//LEVEL 32
			
		};

	/**
	 * setCurrentlevelParameter copies this per-level cap into Constants.MAX_BULLET_PICK_UP_COUNT.
	 * All 32 entries are 3. The array needs one entry for every level row, or that copy throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static public int[] Max_Bullet_spawn = {
		3,3,3,3,
		3,3,3,3,
		3,3,3,3,
		3,3,3,3,
		3,3,3,3,
		3,3,3,3,
		3,3,3,3,
		3,3,3,3	};
	
	/**
	 * Creates the instance on the first call and returns the same object on every later call.
	 */
	public static LevelGenerator getInstance() {
		if (instance == null) {
			instance = new LevelGenerator();
		}
		return instance;
	}

	private LevelGenerator() {
	}

	/**
	 * Stores the index and at once reapplies that row, which also resets every per-level counter,
	 * timer and loaded graphic. Passing the current index therefore restarts the level state. The
	 * index must be between 0 and 31, or the table reads throw.
	 */
	public void setCurrentlevel(int currentlevel) {
		this.currentlevel = currentlevel;
		setCurrentlevelParameter(this.currentlevel);
	}

	public int getCurrentlevel() {
		return currentlevel;
	}

	/**
	 * From the END LEVEL row 31 it wraps to row 14. Otherwise it moves forward one row unless
	 * isLastLevel reports row 29. At row 29 nothing changes, and no reset happens either. Example:
	 * 28 goes to 29, 30 goes to 31, and 31 goes to 14.
	 */
	public void goToNextLevel() {
		if(currentlevel == 31) // END Level
		{
			currentlevel = 14;
			setCurrentlevelParameter(currentlevel);
		}else
		{
			if (!isLastLevel()) {
				currentlevel++;
				setCurrentlevelParameter(currentlevel);
			}
		}
		
	}

	/**
	 * Steps back one row and reapplies it. At row 0 it does nothing, including no reset.
	 */
	public void goToPrevousLevel() {
		if (!isFirstLevel()) {
			currentlevel--;
			setCurrentlevelParameter(currentlevel);
		}
	}

	public boolean isFirstLevel() {
		if (currentlevel == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Only row 29 counts as last here. Rows 30 and 31 return false, so goToNextLevel can still
	 * move from 30 to 31.
	 */
	public boolean isLastLevel() {
		if (currentlevel == 29) {
			return true;
		}
		return false;
	}
	
	/**
	 * Counts Constants.TIME down by one per tick, where a tick needs more than 1000 ms since the
	 * last stamp. The first call after a reset only stamps the clock. A late call still subtracts
	 * only one, whatever the gap, so the countdown slows when calls come further apart than a
	 * second. At 0 the stamp is no longer refreshed and TIME stays at 0. A level with TIME -1 is
	 * never decremented.
	 */
	public void updateTime() {
		
		if (timeStored == 0) {
			timeStored = System.currentTimeMillis();
		}

		if (System.currentTimeMillis() - timeStored > 1000) {
			if (Constants.TIME > 0) {
				Constants.TIME--;
				timeStored = System.currentTimeMillis();
			}
		}
	}

	/**
	 * The parameter selects the table row for the branch choice, while the endless check reads the
	 * field, so callers pass the current level. Example: row 1 has TIME 30 and is in neither
	 * table, so the last branch applies and needs updateTime to bring TIME to 0. Row 2 has TIME 60
	 * but is time-based, so covering its distance 1.0 with any time left is enough, as long as the
	 * other counters also pass.
	 */
	public boolean isLevelWon(int currentlevel){
		
		// A lost game and the endless level never count as won here, whatever the counters say.
		if (IS_GAME_LOST) {
			return false;
		}else if (getCurrentlevel() == Constants.ENDLESS_LEVEL_NO) {
			return false;
		}else if (Is_Distance_Based_On_Time[currentlevel]) 
		{
			 // Vehicle counters pass at 1 or below; distance, currency, pearls, radio frequency,
			 // ammunition, enemy cars and blocks pass at 0 or below; ACTUAL_COIN_COUNT passes at 1
			 // or below. setCurrentlevelParameter writes -1 into every unused count column, and -1
			 // passes both limits.
			 if(Constants.UNIT_DISTANCE <=0 && Constants.DISTANCE <=0 && Constants.TIME >= 0  &&
				Constants.CURRENCY_COUNT <= 0 &&
				Constants.PEARLS_COUNT <= 0 && Constants.RADIO_FREQUENCY_COUNT <= 0 &&
				Constants.AMMUNITION_COUNT <= 0 && Constants.BANK_VAN_COUNT <= 1 &&
				Constants.CHASING_CAR_COUNT <= 1 && Constants.SMITH_JEWELLERY_CAR_COUNT <= 1 &&
				Constants.OIL_TANKER_COUNT <= 1 && Constants.BUSTING_CAR_COUNT <= 1 && Constants.MAFIACAR_COUNT <= 1 && Constants.ENEMY_CAR_COUNT <= 0  && Constants.BLOCKS_COUNT <= 0 && Constants.ACTUAL_COIN_COUNT <= 1) {
				return true;
			}
		}
		else if (Is_Based_On_Distance[currentlevel]) 
		{
			// Same limits as the time-based branch, except that TIME must be 0 or below. A row
			// with TIME -1 passes that test at once.
			if(Constants.UNIT_DISTANCE <=0 && Constants.DISTANCE <=0 && Constants.TIME <= 0  &&
					Constants.CURRENCY_COUNT <= 0 &&
					Constants.PEARLS_COUNT <= 0 && Constants.RADIO_FREQUENCY_COUNT <= 0 &&
					Constants.AMMUNITION_COUNT <= 0 && Constants.BANK_VAN_COUNT <= 1 &&
					Constants.CHASING_CAR_COUNT <= 1 && Constants.SMITH_JEWELLERY_CAR_COUNT <= 1 &&
					Constants.OIL_TANKER_COUNT <= 1 && Constants.BUSTING_CAR_COUNT <= 1 && Constants.MAFIACAR_COUNT <= 1 && Constants.ENEMY_CAR_COUNT <= 0 && Constants.BLOCKS_COUNT <= 0  && Constants.ACTUAL_COIN_COUNT <= 1) {
				return true;
			}
		}else
		{
			if(Constants.UNIT_DISTANCE <=0 && Constants.DISTANCE <=0 && Constants.TIME <= 0  &&
					Constants.CURRENCY_COUNT <= 0 &&
					Constants.PEARLS_COUNT <= 0 && Constants.RADIO_FREQUENCY_COUNT <= 0 &&
					Constants.AMMUNITION_COUNT <= 0 && Constants.BANK_VAN_COUNT <= 1 &&
					Constants.CHASING_CAR_COUNT <= 1 && Constants.SMITH_JEWELLERY_CAR_COUNT <= 1 &&
					Constants.OIL_TANKER_COUNT <= 1 && Constants.BUSTING_CAR_COUNT <= 1 && Constants.MAFIACAR_COUNT <= 1 && Constants.ENEMY_CAR_COUNT <= 0 && Constants.BLOCKS_COUNT <= 0 && Constants.ACTUAL_COIN_COUNT <= 1) {
			return true;
		}
		}
		return false;
	}
	
	/**
	 * Chooses the length of one tenth-step by comparing the car speed with
	 * Constants.GAME_AVERAGE_SPEED: 6000 ms when slower, 1500 ms when faster and 3000 ms when
	 * equal. Only non-endless levels run the chopper second counter, and it runs before the
	 * distance step.
	 */
	public void updateDistance() {
		
		// Stamps the start on the first call after a reset. Both distance helpers measure their
		// interval from this mark.
		if (timeStoredForDistance == 0) {
			timeStoredForDistance = System.currentTimeMillis();
		}
		if (currentlevel == Constants.ENDLESS_LEVEL_NO) {
			if (UserCar.getInstance().getUserCarSpeed()<Constants.GAME_AVERAGE_SPEED) {
				updateEndlessDistance(6000);
			}else if(UserCar.getInstance().getUserCarSpeed()>Constants.GAME_AVERAGE_SPEED)
			{
				updateEndlessDistance(1500);
			}else {
				updateEndlessDistance(3000);
			}
		} else {
			
			spawnChopper();
			if (UserCar.getInstance().getUserCarSpeed()<Constants.GAME_AVERAGE_SPEED) {
				updateDiatance(6000);
			}else if(UserCar.getInstance().getUserCarSpeed()>Constants.GAME_AVERAGE_SPEED)
			{
				updateDiatance(1500);
			}else {
				updateDiatance(3000);
			}
			
		}
		
	}
	/**
	 * Restarts into a level from scratch. It drops the player car instance and resets the cop car
	 * before applying the row, then sets the objective screen to its story state and the canvas to
	 * STATE_OBJECTIVE. getInstance returns this same object.
	 */
	public void setLevel(int level) {
		
		UserCar.setInstance(null);
		ObjectGenerator.getInstance().resetCopCar();
		
		LevelGenerator.getInstance().setCurrentlevel(level);
		Objective.getInstance().setObjectiveState(Objective.STATE_STORY);
		
		MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_OBJECTIVE);
		
	}

	/**
	 * Applies one row in three stages. First it clears timers, flags and counters so nothing from
	 * the previous level carries over. Then it walks the columns of LevelParameter, and finally it
	 * reads the row's traffic spacing from TrafficContol. Row 31 is handled differently: bullets
	 * are kept and added to, and the loaded graphics stay in memory.
	 */
	private void setCurrentlevelParameter(int currentlevel) {

		// Zeroing the marks makes the next updateTime, updateDistance and chopper tick start a
		// fresh interval rather than fire from a stamp left by the previous level.
		timeStored = 0;
		timeStoredForDistance = 0;
		timeStoredForchoper = 0;
		ChopperSpawnTime = 0;
		Constants.IS_LEVEL_WON = false;
		// Entering row 31 keeps the bullets left from the level before. Case 0 below then adds
		// that row's value to them.
		if(currentlevel != 31) // END Level
		{
		Constants.BULLET_COUNT = 0;
		}
		Constants.ENDLESSDISTANCE = 0;
		Constants.ENDLESSUNIT_DISTANCE = 0;
		Constants.UNIT_DISTANCE = 0;
		// Nitrous is refilled to Constants.MAX_NOS_COUNT at every level start.
		Constants.CURRENT_NOS_COUNTER = Constants.MAX_NOS_COUNT;

		Constants.IS_BOATCAR_ACTIVE = false;
	
		LevelGenerator.IS_GAME_LOST = false;
		Constants.IS_CRASHED = false;
		Constants.IS_TIME_UP = false;
		Constants.IS_DISTANCE_COMPLETED = false;
		
		Constants.CURRENT_SCRACTCHES = 0;
		Constants.CURRENT_COIN_COUNT = 0;
		Constants.TOTAL_COIN_COUNT = 0;
		Constants.CURRENT_OBJECT_COUNT = 0;
		Constants.TOTAL_OBJECT_COUNT = 0;
		
		Road.getInstance().isUpdateEnable = true;
		MafiaDriverRevengeEngine.setBarWidth(0);
		ObjectGenerator.getInstance().resetAll();
		ObjectGenerator.resetMafiaCar();
		SimpleBlocks.getInstance().reset();
		WoodBlocks.getInstance().reset();
		Chopper.setInstance(null);

		// Graphics are freed before the column loop, so loadGT later loads only what the new flags
		// need. Row 31 keeps whatever is already loaded.
		if(currentlevel != 31) // END Level
		{
			unLoadGT();
			unLoadRoadBG();
		}
		
		// Each case writes one Constants field from the row. Flag-only columns set an active flag
		// when the value is not -1. Count columns also copy the value itself, so a disabled entity
		// gets count -1.
		for (int index = 0; index < LevelParameter[currentlevel].length; index++) {
			
			switch (index) {
			case 0:
				
				if(LevelParameter[currentlevel][index] != -1)
				{
					Constants.IS_USER_BULLET_ACTIVE = true;
				}else
				{
					Constants.IS_USER_BULLET_ACTIVE = false;
				}
				
				// For row 31 the value adds to the bullets carried over, and with 0 in that row
				// the count is unchanged. Every other row replaces the count.
				if(currentlevel == 31) // END Level
				{
					Constants.BULLET_COUNT = Constants.BULLET_COUNT + LevelParameter[currentlevel][index];
				}else
				{
					Constants.BULLET_COUNT = LevelParameter[currentlevel][index];
				}
				break;
			case 1:
				if(LevelParameter[currentlevel][index] != -1)
				{
					ObjectGenerator.getInstance().setIsAttackingCopCar(true);
				}else
				{
					ObjectGenerator.getInstance().setIsAttackingCopCar(false);
				}
				break;
			// These case labels come from Constants and must equal the column positions of
			// LevelParameter. If one of the constants moves, the wrong column feeds this field.
			case Constants.BANK_VAN_INDEX:
				// BANK VAN
				if(LevelParameter[currentlevel][index] != -1 )
				{
					Constants.BANK_VAN_ACTIVE = true;
				}
				else
				{
					Constants.BANK_VAN_ACTIVE = false;
				}
				
				Constants.BANK_VAN_COUNT = LevelParameter[currentlevel][index];
				break;
			case Constants.CHASING_CAR_INDEX:
				// CHASING CAR
				if(LevelParameter[currentlevel][index] != -1 )
				{
					Constants.CHASING_CAR_ACTIVE = true;
				}
				else
				{
					Constants.CHASING_CAR_ACTIVE = false;
				}
				
				Constants.CHASING_CAR_COUNT = LevelParameter[currentlevel][index];
				
				break;
			case Constants.SMITH_JEWELLERY_CAR_INDEX:
				// Smith & JEWERLLERY CAR
				if(LevelParameter[currentlevel][index] != -1 )
				{
					Constants.SMITH_JEWELLERY_CAR_ACTIVE = true;
				}
				else
				{
					Constants.SMITH_JEWELLERY_CAR_ACTIVE = false;
				}
				
				Constants.SMITH_JEWELLERY_CAR_COUNT = LevelParameter[currentlevel][index];
				break;
			case Constants.OIL_TANKER_INDEX:
				// OIL TANKER CAR
				if(LevelParameter[currentlevel][index] != -1 )
				{
					Constants.IS_OIL_TANKER_ACTIVE = true;
				}
				else
				{
					Constants.IS_OIL_TANKER_ACTIVE = false;
				}
				
				Constants.OIL_TANKER_COUNT = LevelParameter[currentlevel][index];
				break;
			case Constants.BUSTING_CAR_INDEX:
				if(LevelParameter[currentlevel][index] != -1 )
				{
					Constants.BUSTING_CAR_ACTIVE = true;
				}
				else
				{
					Constants.BUSTING_CAR_ACTIVE = false;
				}
				
				Constants.BUSTING_CAR_COUNT = LevelParameter[currentlevel][index];
				break;			
			case 7:
				
				if(LevelParameter[currentlevel][index] != -1)// CHOPPER
				{
					Constants.IS_CHOPPER_ACTIVE = true;
				}else
				{
					Constants.IS_CHOPPER_ACTIVE = false;
				}
				break;
			case Constants.MAFIACAR_INDEX:
				// MAFIA CAR
				if(LevelParameter[currentlevel][index] != -1 )
				{
					Constants.IS_MAFIACAR_ACTIVE = true;
				}
				else
				{
					Constants.IS_MAFIACAR_ACTIVE = false;
				}
				
				Constants.MAFIACAR_COUNT = LevelParameter[currentlevel][index];
				break;
			case 9:
				// BOAT CAR ACtivation
				if(LevelParameter[currentlevel][index] != -1 )
				{
					Constants.IS_BOATCAR_ENABLE_FOR_LEVEL = true;
				}
				else
				{
					Constants.IS_BOATCAR_ENABLE_FOR_LEVEL = false;
				}
				
				break;
			case 10:
				// MANUAL BOAT CAR ACTIVATION
				if(LevelParameter[currentlevel][index] != -1 )
				{
					Constants.IS_BOATCAR_MANUAL_ACTIVE_FOR_LEVEL = true;
				}
				else
				{
					Constants.IS_BOATCAR_MANUAL_ACTIVE_FOR_LEVEL = false;
				}
				break;
			case 11:	
				
				// MAFIA CAR BULLETS
				if(LevelParameter[currentlevel][index] != -1)
				{
					Constants.IS_MAFIACAR_BULLET_ACTIVE = true;
				}else
				{
					Constants.IS_MAFIACAR_BULLET_ACTIVE = false;
				}
				break;
			case Constants.COIN_INDEX:
				// COINS
				if (LevelParameter[currentlevel][index]!=-1) {
					Constants.IS_COINS_ACTIVE = true;
				}
				else
				{
					Constants.IS_COINS_ACTIVE = false;
				}
				
				Constants.ACTUAL_COIN_COUNT = LevelParameter[currentlevel][index];
				
				break;
			case 13:
				// NOS ENABLED OR NOT
				if(LevelParameter[currentlevel][index] != -1 )
				{
					Constants.IS_NITROUS_ACTIVE = true;
				}
				else
				{
					Constants.IS_NITROUS_ACTIVE = false;
				}				
				break;

			case Constants.DISTANCE_INDEX:
				// DISTANCE
				Constants.DISTANCE = LevelParameter[currentlevel][index];
				// DISTANCE is the whole part and UNIT_DISTANCE the tenths, taken from
				// DecimalDistance. For example, row 3 gives 1 and 2, which its objective text
				// shows as 1.2. Every row with DISTANCE -1 has 0 in DecimalDistance. A nonzero
				// value there would never count down, because updateDiatance skips DISTANCE -1, so
				// isLevelWon would never pass. The endless row starts at 0 tenths.
				if(currentlevel != Constants.ENDLESS_LEVEL_NO)
				{
					Constants.UNIT_DISTANCE = DecimalDistance[currentlevel];
				}else
				{
					Constants.UNIT_DISTANCE = 0;
				}
				break;

			case Constants.TIME_INDEX:
				// Time
				Constants.TIME = LevelParameter[currentlevel][index];
				break;
			case Constants.CURRENCY_INDEX:
				// CURRENCY
				Constants.CURRENCY_COUNT = LevelParameter[currentlevel][index];
				break;

			case Constants.PEARL_INDEX:
				// PEARLS
				Constants.PEARLS_COUNT = LevelParameter[currentlevel][index];
				break;

			case Constants.RF_INDEX:
				// RADIO_FREQUENCY
				Constants.RADIO_FREQUENCY_COUNT = LevelParameter[currentlevel][index];
				break;

			case 19:
				// AMMUNITION
				Constants.AMMUNITION_COUNT = LevelParameter[currentlevel][index];
				// Any value other than -1 becomes 0. The row's 1 therefore only marks the column,
				// and the count starts at 0, which already passes the isLevelWon limit.
				if (Constants.AMMUNITION_COUNT!=-1) {
					Constants.AMMUNITION_COUNT = 0;
				}
				break;
				
			case Constants.SIMPLE_CAR_INDEX:
				// ENEMY CAR
				Constants.ENEMY_CAR_COUNT = LevelParameter[currentlevel][index];
				break;	
				
			case Constants.ROAD_BLOCK_INDEX:
				Constants.BLOCKS_COUNT = LevelParameter[currentlevel][index];
				break;
				

			default:
				break;
			}

		}
		
		// Reads the cap for this row, so Max_Bullet_spawn needs an entry at every level index.
		Constants.MAX_BULLET_PICK_UP_COUNT = Max_Bullet_spawn[currentlevel];
		
		// With the mafia car active, only column 0 of the TrafficContol row is read, into
		// EnemyStarter. That is why rows 14, 23 and 29, which hold a single value, must stay on
		// levels with the mafia car active; the else branch would throw
		// ArrayIndexOutOfBoundsException on them. In this case the lane fields and
		// MAX_TRAFFIC_COUNT keep the values from the previous level.
		if(Constants.IS_MAFIACAR_ACTIVE)
		{
			Constants.EnemyStarter = TrafficContol[currentlevel][0];
		}
		else
		{
			Constants.EnemyStarter_lane_0 = TrafficContol[currentlevel][0];
			Constants.EnemyStarter_lane_1 = TrafficContol[currentlevel][1];
			Constants.EnemyStarter_lane_2 = TrafficContol[currentlevel][2];
			Constants.EnemyStarter_lane_3 = TrafficContol[currentlevel][3];
			Constants.EnemyStarter = TrafficContol[currentlevel][4];
			// Takes the largest of the five row values. Row 0, {30, 70, 50, 100, 130}, gives 130.
			Constants.MAX_TRAFFIC_COUNT = Math.max(Math.max(Math.max(Math.max(TrafficContol[currentlevel][0], TrafficContol[currentlevel][1]), TrafficContol[currentlevel][2]),TrafficContol[currentlevel][3]),TrafficContol[currentlevel][4]);
		}

	}

	/**
	 * Counts the remaining distance down by one tenth per interval. When the tenths are 0 and
	 * whole units remain, one unit is borrowed as 10 tenths before the decrement. Example from
	 * 1.2: 1.1, 1.0, then 0.9 (DISTANCE 0, UNIT 9), and on down to 0.0, where both stay. A
	 * DISTANCE of -1 fails the >= 0 test, so it and its stamp never change.
	 */
	private void updateDiatance(int time) {
		if (System.currentTimeMillis() - timeStoredForDistance > time) {
			if (Constants.DISTANCE >= 0) {

				if (Constants.UNIT_DISTANCE == 0 && Constants.DISTANCE>0) {
					Constants.DISTANCE--;
					Constants.UNIT_DISTANCE = 10;
				}
				if (Constants.UNIT_DISTANCE != 0) {
					Constants.UNIT_DISTANCE--;	
				}
				
				timeStoredForDistance = System.currentTimeMillis();
			}
		}
	}

	/**
	 * Counts up in tenths and carries into ENDLESSDISTANCE, with no upper limit. From 0.9, one
	 * tick makes UNIT 10, and the second test turns that into a whole unit with UNIT 0, giving
	 * 1.0.
	 */
	private void updateEndlessDistance(int time) {
		if (System.currentTimeMillis() - timeStoredForDistance > time) {
				if (Constants.ENDLESSUNIT_DISTANCE != 10) {
					Constants.ENDLESSUNIT_DISTANCE ++;
				}
				if (Constants.ENDLESSUNIT_DISTANCE == 10) {
					Constants.ENDLESSDISTANCE++;
					Constants.ENDLESSUNIT_DISTANCE =0;
				}
				timeStoredForDistance = System.currentTimeMillis();
		}
	}

	/**
	 * Counts whole seconds, each a tick over 1000 ms, up to Constants.FINAL_CHOPPER_SPAWM_TIME and
	 * then stops. On the tick that reaches the limit, a level with in-game text blocks turning and
	 * switches to the warning screen. If isReplayed is set, it only clears that flag, and the
	 * warning is skipped once. Only setCurrentlevelParameter restarts this counter.
	 */
	private void spawnChopper() {
		if (timeStoredForchoper == 0) {
			timeStoredForchoper = System.currentTimeMillis();
		}

		if (System.currentTimeMillis() - timeStoredForchoper > 1000) {
			if (ChopperSpawnTime < Constants.FINAL_CHOPPER_SPAWM_TIME) {

				ChopperSpawnTime++;
				if(ChopperSpawnTime == Constants.FINAL_CHOPPER_SPAWM_TIME && LevelInGameText[currentlevel]!= null)
				{
					if (!MafiaDriverRevengeCanvas.isReplayed) {
						
						MafiaDriverRevengeCanvas.isReplayed = false;
						
						UserCar.getInstance().disableTurn();
						Objective.getInstance().setObjectiveState(Objective.STATE_INGAME_WARNING);
						MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_OBJECTIVE);
					}else
					{
						MafiaDriverRevengeCanvas.isReplayed = false;
					}
				}else if (LevelInGameText[currentlevel]== null)
				{
					ChopperSpawnTime = 0;
				}
				timeStoredForchoper = System.currentTimeMillis();
			}
		}
	}

	
	/**
	 * Loads one group of resources per step number; any other number does nothing. Steps 1, 2, 6
	 * and 7 load their GTantra file on every call. Steps 3 to 5, 8 and 9 load an image only when
	 * it is not loaded yet, so repeating those steps does no extra loading. Steps 8 and 9 read the
	 * active flags set by setCurrentlevelParameter, so the level must be set first.
	 */
	public void loadGT(int index)
	{
		switch (index) {
		case 1:
			
			Constants.USER_CAR_GTANTRA.Load(
					GTantra.getFileByteData(
							"/cars.GT", MafiaDriverRevengeMidlet
									.getMidletInstance()), true);
			
			break;

		case 2:
			Constants.POLICE_CAR_GTANTRA.Load(
					GTantra.getFileByteData(
							"/police.GT", MafiaDriverRevengeMidlet
									.getMidletInstance()), true);
			break;

		case 3:
			
			if(Constants.Orange_Lane_0_car.isNull())
			Constants.Orange_Lane_0_car.loadImage();
			
			if(Constants.Orange_Lane_1_car.isNull())
			Constants.Orange_Lane_1_car.loadImage();
			
			if(Constants.Orange_Lane_2_car.isNull())
			Constants.Orange_Lane_2_car.loadImage();
			
			if(Constants.Orange_Lane_3_car.isNull())
			Constants.Orange_Lane_3_car.loadImage();

			break;
		case 4:
			
			if(Constants.Red_Lane_0_car.isNull())
			Constants.Red_Lane_0_car.loadImage();
			
			if(Constants.Red_Lane_1_car.isNull())
			Constants.Red_Lane_1_car.loadImage();
			
			if(Constants.Red_Lane_2_car.isNull())
			Constants.Red_Lane_2_car.loadImage();
			
			if(Constants.Red_Lane_3_car.isNull())
			Constants.Red_Lane_3_car.loadImage();

			break;

		case 5:
			
			if(Constants.Truck_Lane_0_car.isNull())
			Constants.Truck_Lane_0_car.loadImage();
			
			if(Constants.Truck_Lane_1_car.isNull())
			Constants.Truck_Lane_1_car.loadImage();
			
			if(Constants.Truck_Lane_2_car.isNull())
			Constants.Truck_Lane_2_car.loadImage();
			
			if(Constants.Truck_Lane_3_car.isNull())
			Constants.Truck_Lane_3_car.loadImage();

			break;

		case 6:
			Constants.CAR_SPARK_GTANTRA.Load(
					GTantra.getFileByteData(
							"/car_blast.GT", MafiaDriverRevengeMidlet
									.getMidletInstance()), true);
			break;

		case 7:
			Constants.COIN_GTANTRA.Load(
					GTantra.getFileByteData(
							"/coin.GT", MafiaDriverRevengeMidlet
									.getMidletInstance()), true);
			break;
		case 8:
			
			// Each special vehicle set loads only when its flag from the current row is on.
			if(Constants.BANK_VAN_ACTIVE)
			{
				if(Constants.BANK_VAN_Lane_0_car.isNull())
					Constants.BANK_VAN_Lane_0_car.loadImage();
				
				if(Constants.BANK_VAN_Lane_1_car.isNull())
					Constants.BANK_VAN_Lane_1_car.loadImage();
			}
			
			if(Constants.SMITH_JEWELLERY_CAR_ACTIVE)
			{
				if(Constants.JWELLERY_VAN_Lane_0_car.isNull())
					Constants.JWELLERY_VAN_Lane_0_car.loadImage();
				
				if(Constants.JWELLERY_VAN_Lane_1_car.isNull())
					Constants.JWELLERY_VAN_Lane_1_car.loadImage();
			}
			
			if(Constants.CHASING_CAR_ACTIVE)
			{
				if(Constants.CHASING_Lane_0_car.isNull())
					Constants.CHASING_Lane_0_car.loadImage();
				
				if(Constants.CHASING_Lane_1_car.isNull())
					Constants.CHASING_Lane_1_car.loadImage();
				
				if(Constants.CHASING_Lane_2_car.isNull())
					Constants.CHASING_Lane_2_car.loadImage();
				
				if(Constants.CHASING_Lane_3_car.isNull())
					Constants.CHASING_Lane_3_car.loadImage();
			}
			break;
		case 9:
			
			if(Constants.IS_MAFIACAR_ACTIVE)
			{
				// Row 20 draws its mafia cars with the chasing-car images. Every other mafia level
				// uses the boss images.
				if(currentlevel == 20)
				{
					
					if(Constants.CHASING_Lane_0_car.isNull())
						Constants.CHASING_Lane_0_car.loadImage();
					
					if(Constants.CHASING_Lane_1_car.isNull())
						Constants.CHASING_Lane_1_car.loadImage();
					
					if(Constants.CHASING_Lane_2_car.isNull())
						Constants.CHASING_Lane_2_car.loadImage();
					
					if(Constants.CHASING_Lane_3_car.isNull())
						Constants.CHASING_Lane_3_car.loadImage();
				}else
				{
					
					if(Constants.Boss_0_car.isNull())
						Constants.Boss_0_car.loadImage();
					
					if(Constants.Boss_1_car.isNull())
						Constants.Boss_1_car.loadImage();
					
					if(Constants.Boss_2_car.isNull())
						Constants.Boss_2_car.loadImage();
					
					if(Constants.Boss_3_car.isNull())
						Constants.Boss_3_car.loadImage();
				}
				
			}
			
			
			if(Constants.IS_OIL_TANKER_ACTIVE)
			{
				if(Constants.Oil_Tanker_Lane_0_car.isNull())
					Constants.Oil_Tanker_Lane_0_car.loadImage();
				
				if(Constants.Oil_Tanker_Lane_1_car.isNull())
					Constants.Oil_Tanker_Lane_1_car.loadImage();
				
				if(Constants.Oil_Tanker_Lane_2_car.isNull())
					Constants.Oil_Tanker_Lane_2_car.loadImage();
				
				if(Constants.Oil_Tanker_Lane_3_car.isNull())
					Constants.Oil_Tanker_Lane_3_car.loadImage();
			}
			
			
			// Busting cars use the chasing-car images too. The isNull checks keep a level that
			// needs both from loading them twice.
			if(Constants.BUSTING_CAR_ACTIVE)
			{
				if(Constants.CHASING_Lane_0_car.isNull())
					Constants.CHASING_Lane_0_car.loadImage();
				
				if(Constants.CHASING_Lane_1_car.isNull())
					Constants.CHASING_Lane_1_car.loadImage();
				
				if(Constants.CHASING_Lane_2_car.isNull())
					Constants.CHASING_Lane_2_car.loadImage();
				
				if(Constants.CHASING_Lane_3_car.isNull())
					Constants.CHASING_Lane_3_car.loadImage();
			}
			
			// A chopper level clears the Chopper instance's zoom and any bombs left in its vector
			// before play starts.
			if(Constants.IS_CHOPPER_ACTIVE)
			{
				Chopper.getInstance().resetZoomIn();
				Chopper.getInstance().getChopperBombVector().removeAllElements();
			}
			
			MafiaDriverRevengeEngine.getInstance().loadImages();

			// Failures while loading the background or the blast effect are only printed, so the
			// step still finishes without them. The small blast effect group is loaded once, and
			// nothing in this class clears it.
			try {

				loadBG(BackGroundType[currentlevel]);
				
				if (Constants.Small_Blast_Effect_Group == null) {
					Constants.Small_Blast_Effect_Group = Util.loadEffect(GTantra
							.getFileByteData("/smallbomb.effect",
									MafiaDriverRevengeMidlet.getMidletInstance()));
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		default:
			break;
		}
	}
	
	/**
	 * Frees the four GTantra sets and every traffic, van, chasing, boss and oil-tanker image that
	 * is loaded. USER_CAR_GTANTRA and CAR_SPARK_GTANTRA are unloaded with no null test, so both
	 * must exist before the first level change reaches this method.
	 */
	private void unLoadGT() {

		Constants.USER_CAR_GTANTRA.unload();

		Constants.CAR_SPARK_GTANTRA.unload();
		
		if(Constants.POLICE_CAR_GTANTRA != null)
		Constants.POLICE_CAR_GTANTRA.unload();
		
		if(Constants.COIN_GTANTRA != null)
			Constants.COIN_GTANTRA.unload();

		// FREE ALL CARS

		if (!Constants.Orange_Lane_0_car.isNull())	Constants.Orange_Lane_0_car.clear();
		if (!Constants.Orange_Lane_1_car.isNull())	Constants.Orange_Lane_1_car.clear();
		if (!Constants.Orange_Lane_2_car.isNull())	Constants.Orange_Lane_2_car.clear();
		if (!Constants.Orange_Lane_3_car.isNull())	Constants.Orange_Lane_3_car.clear();
		if (!Constants.Red_Lane_0_car.isNull())	Constants.Red_Lane_0_car.clear();
		if (!Constants.Red_Lane_1_car.isNull())	Constants.Red_Lane_1_car.clear();
		if (!Constants.Red_Lane_2_car.isNull())	Constants.Red_Lane_2_car.clear();
		if (!Constants.Red_Lane_3_car.isNull())	Constants.Red_Lane_3_car.clear();
		if (!Constants.Truck_Lane_0_car.isNull())	Constants.Truck_Lane_0_car.clear();
		if (!Constants.Truck_Lane_1_car.isNull())	Constants.Truck_Lane_1_car.clear();
		if (!Constants.Truck_Lane_2_car.isNull())	Constants.Truck_Lane_2_car.clear();
		if (!Constants.Truck_Lane_3_car.isNull())	Constants.Truck_Lane_3_car.clear();
		
		if (!Constants.BANK_VAN_Lane_0_car.isNull())	Constants.BANK_VAN_Lane_0_car.clear();
		if (!Constants.BANK_VAN_Lane_1_car.isNull())	Constants.BANK_VAN_Lane_1_car.clear();
		if (!Constants.JWELLERY_VAN_Lane_0_car.isNull())	Constants.JWELLERY_VAN_Lane_0_car.clear();
		if (!Constants.JWELLERY_VAN_Lane_1_car.isNull())	Constants.JWELLERY_VAN_Lane_1_car.clear();
		if (!Constants.CHASING_Lane_0_car.isNull())	Constants.CHASING_Lane_0_car.clear();
		if (!Constants.CHASING_Lane_1_car.isNull())	Constants.CHASING_Lane_1_car.clear();
		if (!Constants.CHASING_Lane_2_car.isNull())	Constants.CHASING_Lane_2_car.clear();
		if (!Constants.CHASING_Lane_3_car.isNull())	Constants.CHASING_Lane_3_car.clear();
		if (!Constants.Boss_0_car.isNull())	Constants.Boss_0_car.clear();
		if (!Constants.Boss_1_car.isNull())	Constants.Boss_1_car.clear();
		if (!Constants.Boss_2_car.isNull())	Constants.Boss_2_car.clear();
		if (!Constants.Boss_3_car.isNull())	Constants.Boss_3_car.clear();
		if (!Constants.Oil_Tanker_Lane_0_car.isNull())	Constants.Oil_Tanker_Lane_0_car.clear();
		if (!Constants.Oil_Tanker_Lane_1_car.isNull())	Constants.Oil_Tanker_Lane_1_car.clear();
		if (!Constants.Oil_Tanker_Lane_2_car.isNull())	Constants.Oil_Tanker_Lane_2_car.clear();
		if (!Constants.Oil_Tanker_Lane_3_car.isNull())	Constants.Oil_Tanker_Lane_3_car.clear();
		
	
	}
	
	/**
	 * Returns the localized string for an ID, except for the six IDs in the switch, which get the
	 * fixed strings written there. The static text arrays below call it while the class
	 * initializes, so the localization instance must be able to answer when this class is first
	 * loaded. Nothing in this class rebuilds those arrays. Row 30 of LevelStory also captures
	 * Constants.NoOfCoinsCollected as it was at that moment.
	 */
	public static String getText(int TextId)
	{
		String text;
		switch (TextId) {
		case 87:
			text = "#######";
			break;

		case 90:
			text = "######";
			break;

		case 94:
			text = "##";
			break;

		case 98:
			text = "###";
			break;

		case 101:
			text = "####";
			break;

		case 108:
			text = "#####";
			break;

		default:
			text = MafiDriverRevengeLocalization.getInstance().getVector(TextId);
			break;
		}
		
		return text;
		
	}

	//LEVEL STORY
	static public String[] LevelStory = new String[] {
			 // LEVEL: 1
			"\n" + getText(17) + "\n" + getText(18),
			  // LEVEL: 2
			"\n" + getText(15) + "\n" + getText(16),
			  // LEVEL: 3
			"\n" + getText(20) + "\n" + getText(21),
			 // LEVEL: 4
			"\n" + getText(22) + "\n" + getText(23) + "\n" + getText(26) + " " + getText(27),
			  // LEVEL: 5
			"\n" + getText(24) + "\n" + getText(25),
			  // LEVEL: 6
			"\n" + getText(28) + "\n" + getText(29),
			  // LEVEL: 7
			"\n" + getText(30) + "\n" + getText(31) + "\n" + getText(32),
			  // LEVEL: 8
			"\n" + getText(33) + "                               ",
			  // LEVEL: 9
			"\n" + getText(34),
			  // LEVEL: 10
			"\n" + getText(35) + "\n" + getText(36),
			  // LEVEL: 11
			"\n" + getText(37) + "\n" + getText(38),
			  // LEVEL: 12
			"\n" + getText(39) + "\n" + getText(40),
			  // LEVEL: 13
			"\n" + getText(41) + "\n" + getText(42) + "\n" + getText(43),
			  // LEVEL: 14
			"\n" + getText(44) + "\n" + getText(45),
			  // LEVEL: 15
			"\n" + getText(46) + "\n" + getText(47),
			  // LEVEL: 16
			"\n" + getText(48) + "\n" + getText(49) + "\n" + getText(50),
			  // LEVEL: 17
			"\n" + getText(51) + "\n" + getText(52),
			  // LEVEL: 18
			"\n" + getText(53) + "\n" + getText(54) + "\n" + getText(55),
			  // LEVEL: 19
			"\n" + getText(56) + "\n" + getText(57) + "\n" + getText(58),
			  // LEVEL: 20
			"\n" + getText(59) + "\n" + getText(60) + "\n" + getText(61) + "\n" + getText(62),
			  // LEVEL: 21
			"\n" + getText(63),
			  // LEVEL: 22
			"\n" + getText(64),
			  // LEVEL: 23
			"\n" + getText(65) + "\n" + getText(66) + "\n" + getText(67),
			  // LEVEL: 24
			"\n" + getText(68) + "\n" + getText(69),
			  // LEVEL: 25
			"\n" + getText(70),
			  // LEVEL: 26
			"\n" + getText(71) + "\n" + getText(72),
			  // LEVEL: 27
			"\n" + getText(73) + "\n" + getText(74),
			  // LEVEL: 28
			"\n" + getText(75) + "\n" + getText(76),
			  // LEVEL: 29
			"\n" + getText(77),
			// LEVEL: 30
			"\n" + getText(78) + "\n" + getText(79) + "\n" + getText(80),
			// LEVEL: 31
			"\n" + getText(81) + "\n" + "\n" + "Beat High Score " + getText(94) + " " + Constants.NoOfCoinsCollected
					+ "                                  ",
			// LEVEL: 32
			"\n" + getText(83) + "\n" + getText(84)
					+ "                                  "};

	/**
	 * Objective text per row, built once when the class initializes. The numbers in these strings
	 * are literals that must be kept in step with LevelParameter by hand. For example, row 3 reads
	 * 1.2 to match DISTANCE 1 and DecimalDistance 2, and row 1 reads 30 to match its TIME. Row 30,
	 * the endless row, is null.
	 */
	static public String[] LevelObjective = new String[] {
			// LEVEL: 1
			"\n" + getText(112) + "\n" + "\n" + getText(87)
					+ " 0.5 " + getText(88)+ "                                  ",
			  // LEVEL: 2
			"\n" + getText(89) + "\n" + "\n" + getText(90) +" 30 "+getText(91)+ "                                  ",
			  // LEVEL: 3
			"\n" + getText(92) + "\n" + "\n" + getText(87)
					+ " 1 " + getText(88)+ "\n" + getText(90) + " 60 " + getText(91)+ "                                  ",
			  // LEVEL: 4
			"\n" + getText(86)+ "\n" + "\n" + getText(87)
					+ " 1.2 " + getText(88)+ "                                  ",
			  // LEVEL: 5
			"\n" + getText(93) + " 10 " + getText(94)+ "\n" + "\n" + getText(87)
					+ " 1 " + getText(88)+ "                                  ",
			  // LEVEL: 6
			"\n" + getText(95)+ "\n" + "\n" + getText(93) + " 15 " + getText(94)+ "\n" + "\n" + getText(87)
					+ " 1 " + getText(88)+ "\n" + getText(90) + " 40 " + getText(91)+ "                                  ",
			  // LEVEL: 7
			"\n" + getText(92) + "\n" + "\n" + getText(93) + " 20 " + getText(94)+ "\n" + "\n" + getText(87)
					+ " 1.5 " + getText(88)+ "\n" + getText(90) + " 50 " + getText(91)+ "                                  ",
			  // LEVEL: 8
			"\n" + getText(96)+ "\n" + "\n" + getText(93) + " 25 " + getText(94)+ "\n" + "\n" + getText(87)
					+ " 2.5 " + getText(88)+ "                                  ",
			  // LEVEL: 9
			"\n" + getText(84) + "\n" + "\n" + getText(87)
					+ " 1.5 " + getText(88)+ "                               ",
			  // LEVEL: 10
			"\n" + getText(86) + " " + getText(97)+ "\n" + "\n" + getText(93) + " 30 " + getText(94)+ "\n" + "\n" + getText(87)
					+ " 2.5 " + getText(88)+ "                                  ",
			  // LEVEL: 11
			"\n" + getText(93) + " 10 " + getText(98)+ "                                  ",
			  // LEVEL: 12
			"\n" + getText(95)+ "\n" + "\n" + getText(93) + " 35 " + getText(94)+ "\n" + "\n" + getText(87)
					+ " 3 " + getText(88)+ "\n" + getText(90) + " 90 " + getText(91),
			  // LEVEL: 13
			"\n" + getText(99)+ "                       ",
			  // LEVEL: 14
			"\n" + getText(86)+ "\n" + "\n" + getText(87)
					+ " 2 " + getText(88)+ "                       ",
			  // LEVEL: 15
			"\n" + getText(100)+ "                       ",
			  // LEVEL: 16
			"\n" + getText(99)+ "                       ",
			  // LEVEL: 17
			"\n" + getText(93) + " 10 " + getText(101)+ "\n" + "\n" + getText(87)
					+ " 3.5 " + getText(88)+ "                       ",
			  // LEVEL: 18
			"\n" + getText(89)+ "\n" + "\n" + getText(93) + " 40 " + getText(94)+ "\n" + "\n" + getText(87)
					+ " 4 " + getText(88)+ "\n" + getText(90) + " 120 " + getText(91),
			  // LEVEL: 19
			"\n" + getText(102) + " 10 " + getText(103)+ "\n" + getText(104) + " 3 " + getText(105)+ "                       ",
			  // LEVEL: 20
			"\n" + getText(107) + " 15 " + getText(108)+ "\n" + "\n" + getText(90)
					+ " 120 " + getText(91)+ "                       ",
			  // LEVEL: 21
			"\n" + getText(102) + " 3 " + getText(109)+ "                                  ",
			  // LEVEL: 22
			"\n" + getText(102) + " 5 " + getText(110)+ "                        ",
			  // LEVEL: 23
			"\n" + getText(111)+ "\n" + "\n" + getText(87) + " 4.5 " + getText(88)+ "\n" + getText(90) + " 120 " + getText(91),
			  // LEVEL: 24
			"\n" + getText(102) + " 3 " + getText(110)+ "                                  ",
			  // LEVEL: 25
			"\n" + getText(102) + " 12 " + getText(103)+ "\n" + "\n" + getText(104) + " 5 " + getText(105)+ "\n" + "\n" + getText(87) + " 2.5 " + getText(88),
			  // LEVEL: 26
			"\n" + getText(112)+ "\n" + "\n" + getText(104) + " 2 " + getText(105)+ "\n" + "\n" + getText(87) + " 4 " + getText(88),
			  // LEVEL: 27
			"\n" + getText(113)+ "                                                                             ",
			  // LEVEL: 28
			"\n" + getText(112)+ "\n" + "\n" + getText(93) + " 50 " + getText(94)+ "\n" + "\n" + getText(87) + " 3 " + getText(88),
			  // LEVEL: 29
			"\n" + getText(112)+ "\n" + "\n" + getText(87) + " 3.5 " + getText(88)+ "                                                                             ",
			  // LEVEL: 30
			"\n" + getText(114)+ "                                                                                ",
			  // LEVEL: 31
			null,
			  // LEVEL: 32
			"\n" + getText(89)+ "\n" + "\n" + getText(87) + " 1 " + getText(88)+ "                                  "};
	
	// null means the level shows no in-game text
	static public String[] LevelInGameText = new String[] {
			// LEVEL: 1
			null,
			// LEVEL: 2
			null,
			// LEVEL: 3
			null,
			// LEVEL: 4
			"\n" + getText(127)+ "\n" + 
						   getText(128),
			 // LEVEL: 5
			null,
			// LEVEL: 6
			null,
			// LEVEL: 7
			null,
			// LEVEL: 8
			null,
			// LEVEL: 9
			"\n" + getText(120)+ "\n" + 
							getText(121),
			// LEVEL: 10
			null,
			 // LEVEL: 11
			null,
			 // LEVEL: 12
			null,
			  // LEVEL: 13
			null,
			  // LEVEL: 14
			null,
			 // LEVEL: 15
			null,
			  // LEVEL: 16
			null,
			  // LEVEL: 17
			null,
			  // LEVEL: 18
			null,
			  // LEVEL: 19
			null,
			  // LEVEL: 20
			null,
			  // LEVEL: 21
			null,
			  // LEVEL: 22
			null,
			  // LEVEL: 23
			null,
			  // LEVEL: 24
			null,
			  // LEVEL: 25
			null,
			  // LEVEL: 26
			"\n" + getText(115),
			  // LEVEL: 27
			"\n" + getText(116)+ "\n" + "\n" + 
							getText(117),
			  // LEVEL: 28
			null,
			  // LEVEL: 29
			"\n" + getText(122)+ "\n" + 
							getText(123) + "\n" + 
							getText(124),
			  // LEVEL: 30
			null,
			  // LEVEL: 31
			null,
			  // LEVEL: 32
			null};
	
	/**
	 * Loads the mission-over image, and on row 0 of a touch phone whose shoot help has not been
	 * shown, the arrow effect as well. It then loads the one road strip chosen by BackGroundType:
	 * 0 to 3 map to strip1 to strip4, and other values load no strip.
	 */
	private void loadBG(int settingBG) {
		
		if(Constants.MISSION_OVER.isNull())
			Constants.MISSION_OVER.loadImage();
		
			if (currentlevel == 0 && !Constants.IS_SHOOTHELP_SHOWN
						&& Constants.Is_TouchPhone) {
					
					try {

						if (Constants.ARROW_Effect_Group == null) 
						{
							Constants.ARROW_Effect_Group = Util.loadEffect(GTantra
									.getFileByteData("/arrow.effect",
											MafiaDriverRevengeMidlet.getMidletInstance()));
						}
						
						// Takes effect 0 of the group and resets it only when the engine holds no
						// arrow effect, so a later call does not restart one already running.
						if(MafiaDriverRevengeEngine.getInstance().getARROW_Effect() == null)
						{
							MafiaDriverRevengeEngine.getInstance()
						    .setARROW_Effect(Constants.ARROW_Effect_Group.getEffect(0));
							MafiaDriverRevengeEngine.getInstance().getARROW_Effect().reset();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
		switch (settingBG) {
		case 0:

			try {

				if(Constants.strip1.isNull())
					Constants.strip1.loadImage();

			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		case 1:

			try {
				if(Constants.strip2.isNull())
					Constants.strip2.loadImage();


			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		case 2:

			try {

				if(Constants.strip3.isNull())
					Constants.strip3.loadImage();

			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		case 3:

			try {

				if(Constants.strip4.isNull())
					Constants.strip4.loadImage();

			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
	
			default:
			break;
		}
	}
	
	/**
	 * Drops the arrow effect group and the engine's arrow effect so loadBG loads them again. It
	 * also frees the mission-over image and any road strip that is loaded.
	 */
	private void unLoadRoadBG() {
		
		Constants.ARROW_Effect_Group = null;
		MafiaDriverRevengeEngine.getInstance().setARROW_Effect(null);
		
		if (!Constants.MISSION_OVER.isNull())
			Constants.MISSION_OVER.clear();
		
		if (!Constants.strip1.isNull())
			Constants.strip1.clear();
		if (!Constants.strip2.isNull())
			Constants.strip2.clear();
		if (!Constants.strip3.isNull())
			Constants.strip3.clear();
		if (!Constants.strip4.isNull())
			Constants.strip4.clear();
	}

}
