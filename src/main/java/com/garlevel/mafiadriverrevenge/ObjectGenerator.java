/*
 * Spawns, moves, draws and prunes the road objects of a level: traffic cars, pick-ups, coins, a
 * boat car and the mafia car, each kept in its own Vector on a lazily created singleton. Each call
 * of updateMovingCar runs counter-driven spawners unless the level is won, then updates the
 * objects. paintMovingCar draws blocks, coins, pick-ups and traffic, then drops the ones that are
 * finished. Spawning depends on counters held here and on global flags and counts in Constants.
 * Boat and mafia cars have their own update, paint and reset calls, and input events are passed on
 * to each traffic car.
 */
package com.garlevel.mafiadriverrevenge;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.movingobject.BoatCar;
import com.garlevel.movingobject.Coin;
import com.garlevel.movingobject.EnemyCar;
import com.garlevel.movingobject.MafiaCar;
import com.garlevel.movingobject.NonAttackingBoatCar;
import com.garlevel.movingobject.PickUps;
import com.garlevel.movingobject.Road;
import com.garlevel.movingobject.SimpleBlocks;
import com.garlevel.movingobject.UserCar;
import com.garlevel.movingobject.WoodBlocks;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

import java.util.Vector;

public class ObjectGenerator {
	
	

	/**
	 * These three hold EnemyCar, PickUps and Coin objects in that order, as every loop below casts
	 * their elements to those types.
	 */
	Vector carLinewalkerVector= new Vector();
	Vector pickLinewalkerVector= new Vector();
	Vector coinLineWalkerVector= new Vector();
	
	/**
	 * Holds at most one boat car, a BoatCar or NonAttackingBoatCar singleton, because
	 * initBoatVector adds only while this vector is empty.
	 */
	Vector copCarVector = new Vector();
	/**
	 * Holds the MafiaCar singleton, which initMafiaVector adds only while this vector is empty.
	 */
	Vector mafiaCarVector = new Vector();
	
	/**
	 * Counts calls toward COIN_SPAWN_TIME between coin runs. coinLane is the lane of the current
	 * run, and innerCoinCounter is the tick within that run.
	 */
	private int coinCounter;
	private int coinLane;
	private int innerCoinCounter;
	/**
	 * Counts calls toward the pick-up interval and goes back to 0 after each spawn attempt.
	 */
	private int pickUpCounter = 0;
	
	
	/**
	 * Shared by initCarVector and initOriginalCarVector to count calls between spawn steps, so
	 * switching from one spawner to the other keeps its value.
	 */
	private int enemyCarCounter = 0;
	/**
	 * Step counter of initOriginalCarVector. It moves in steps of EnemyStarter, and its value
	 * selects oil tanker, special car, blocks or nitrous.
	 */
	private int innerenemyCarCounter = 0;
	/**
	 * Per-lane step counters for initCarVector_lane_0 to _lane_3, each moving in steps of its own
	 * lane starter.
	 */
	private int innerenemyCarCounter_lane_0= 0;
	private int innerenemyCarCounter_lane_1= 0;
	private int innerenemyCarCounter_lane_2= 0;
	private int innerenemyCarCounter_lane_3= 0;
	
	private static ObjectGenerator instance = null;

	
	/**
	 * Starting at the spawn time lets the first boat and mafia car appear as soon as their
	 * spawners run. After a reset to 0, each counter climbs by one per call and stops at its spawn
	 * time.
	 */
	private int copCarCounter = Constants.COP_CAR_SPAWN_TIME;
	private int mafiaCarCounter = Constants.BOSS_CAR_SPAWN_TIME;
	private boolean isAttackingCopCar = false;

	

	
	/**
	 * Created on the first call, so the constructor's image and lane loading runs then.
	 */
	public static ObjectGenerator getInstance() {
		if (instance == null)
			instance = new ObjectGenerator();
		return instance;
	}
	
	public Vector getPickLinewalkerVector() {
		return pickLinewalkerVector;
	}
	
	public Vector getCarLinewalkerVector() {
		return carLinewalkerVector;
	}
	
	public Vector getCoinLineWalkerVector() {
		return coinLineWalkerVector;
	}
	
	public Vector getCopCarVector() {
		return copCarVector;
	}
	public Vector getMafiaCarVector() {
		return mafiaCarVector;
	}
	/**
	 * resetCopCar sets this to 0 to start the wait before the next boat car; a value nearer
	 * COP_CAR_SPAWN_TIME shortens that wait.
	 */
	public void setCopCarCounter(int copCarCounter) {
		this.copCarCounter = copCarCounter;
	}
	
	public void setMafiaCarCounter(int mafiaCarCounter) {
		this.mafiaCarCounter = mafiaCarCounter;
	}
	public void setEnemyCarCounter(int enemyCarCounter) {
	}
	


	
	/**
	 * Loads the nitrous images and builds the lanes in Constants before any spawner uses them.
	 */
	public ObjectGenerator() {
		Constants.loadNosImages();
		Constants.CreateLane();
		
	}
	
	/**
	 * Clears the traffic, coin and pick-up vectors and all spawn counters for a fresh start. Boat
	 * and mafia counters go back to their spawn times so both can appear at once. The boat and
	 * mafia vectors, which resetCopCar and resetMafiaCar empty, and isAttackingCopCar stay
	 * unchanged.
	 */
	void resetAll()
	{
		innerenemyCarCounter=0;
		enemyCarCounter=0;
		innerenemyCarCounter_lane_0=0;
		innerenemyCarCounter_lane_1=0;
		innerenemyCarCounter_lane_2=0;
		innerenemyCarCounter_lane_3=0;
		pickUpCounter=0;
		coinCounter=0;
		innerCoinCounter=0;
		copCarCounter=Constants.COP_CAR_SPAWN_TIME;
		mafiaCarCounter=Constants.BOSS_CAR_SPAWN_TIME;
		carLinewalkerVector.removeAllElements();
		coinLineWalkerVector.removeAllElements();
		pickLinewalkerVector.removeAllElements();
	}
	
	/**
	 * Lanes 2 and 3 move at the player's speed plus ENEMY_CAR_Y_SPEED, and lanes 0 and 1 at the
	 * player's speed minus ENEMY_CAR_OPPOSITE_Y_SPEED. For example, a player speed of 12 with an
	 * opposite speed of 4 gives 8 in lane 1. Any other lane, or an object that is neither EnemyCar
	 * nor PickUps, gets 0.
	 */
	public int getCarYSpeed(Object ob)
	{
		int usercarspeed=UserCar.getInstance().getYSpeed();
		int speedCar=0;
		if(ob instanceof EnemyCar)
		{
			if(((EnemyCar) ob).getCarLaneNo()==2 ||((EnemyCar) ob).getCarLaneNo()==3)
			{
				speedCar=usercarspeed+Constants.ENEMY_CAR_Y_SPEED;
			}else if(((EnemyCar) ob).getCarLaneNo()==0 ||((EnemyCar) ob).getCarLaneNo()==1)
			{
				speedCar=usercarspeed-Constants.ENEMY_CAR_OPPOSITE_Y_SPEED;	
			}
		}else if(ob instanceof PickUps)
		{
			if(((PickUps) ob).getPickUpLaneNo()==2 ||((PickUps) ob).getPickUpLaneNo()==3)
			{
				speedCar=usercarspeed+Constants.ENEMY_CAR_Y_SPEED;
			}else if(((PickUps) ob).getPickUpLaneNo()==0 ||((PickUps) ob).getPickUpLaneNo()==1)
			{
				speedCar=usercarspeed-Constants.ENEMY_CAR_OPPOSITE_Y_SPEED;	
			}
		}
		
		return speedCar;
	}
	/**
	 * Draw order sets the layering: simple and wood blocks go first, then coins, pick-ups and
	 * traffic on top. Wood blocks are no longer drawn once LevelGenerator reports the current
	 * level as won.
	 */
	public void paintMovingCar(Canvas g, Paint paintObject)	
	{
		
		if(!SimpleBlocks.getBlockLinewalkerVector().isEmpty())
		{
			SimpleBlocks.getInstance().paint(g, paintObject);
		}
		
		if(!WoodBlocks.getBlockLinewalkerVector().isEmpty() && !LevelGenerator.getInstance().isLevelWon(LevelGenerator.getInstance().getCurrentlevel()))
		{
			WoodBlocks.getInstance().paint(g, paintObject);
		}
		paintCoins(g, paintObject);
		paintPickups(g, paintObject);
		paintTrafficcars(g, paintObject);
		
			
	}

	private void paintCoins(Canvas g, Paint paintObject) {
		for (int i = 0; i < coinLineWalkerVector.size(); i++) {
			((Coin) coinLineWalkerVector.elementAt(i)).paint(g, paintObject);

		}
		
		// Removal runs in a second pass so every coin is painted this frame. After a removal, i
		// steps back because the next coin has shifted into slot i.
		for (int i = 0; i < coinLineWalkerVector.size(); i++) 
		{
			if (i != -1
					&& ((Coin) coinLineWalkerVector.elementAt(i)).isOver()) 
			{
				coinLineWalkerVector.removeElement(coinLineWalkerVector.elementAt(i));
				i--;
			}
		} 
		
		// After a win, and while wood blocks remain, coins whose Y is not greater than getWinY are
		// removed and subtracted from TOTAL_OBJECT_COUNT. Coins dropped by the isOver pass above
		// leave that count unchanged.
		if(Constants.IS_LEVEL_WON)
		{
			if(!WoodBlocks.getBlockLinewalkerVector().isEmpty())
     		{
     			for (int i = 0; i < coinLineWalkerVector.size(); i++) 
     			{
     				if (i != -1
     						&& ((Coin) coinLineWalkerVector.elementAt(i)).getCurrentCoinY()<=WoodBlocks.getWinY()) 
     				{
     					coinLineWalkerVector.removeElement(coinLineWalkerVector.elementAt(i));
     					Constants.TOTAL_OBJECT_COUNT--;
     					i--;
     				}
     			}
     		  
     		}
		}
		
	}
	
	private void paintPickups(Canvas g, Paint paintObject) 
	{	
		for (int i = 0; i < pickLinewalkerVector.size(); i++) 
		{
			((PickUps) pickLinewalkerVector.elementAt(i)).paint(g, paintObject);

		}
		// Same two-pass removal as for coins: every pick-up is painted before finished ones are
		// dropped, and i steps back after each removal.
		for (int i = 0; i < pickLinewalkerVector.size(); i++) 
		{
			if (i != -1
					&& ((PickUps) pickLinewalkerVector.elementAt(i)).isOver()) 
			{
				pickLinewalkerVector.removeElement(pickLinewalkerVector.elementAt(i));

				i--;
			}
		} 
		
		
		
		// On a won level with wood blocks present, pick-ups at or above the win line are removed
		// and subtracted from TOTAL_OBJECT_COUNT, as with coins.
		if(Constants.IS_LEVEL_WON)
		{
			if(!WoodBlocks.getBlockLinewalkerVector().isEmpty())
     		{
     			for (int i = 0; i < pickLinewalkerVector.size(); i++) 
     			{
     				if (i != -1
     						&& ((PickUps) pickLinewalkerVector.elementAt(i)).getCurrentPickUpY()<=WoodBlocks.getWinY()) 
     				{
     					pickLinewalkerVector.removeElement(pickLinewalkerVector.elementAt(i));
     					Constants.TOTAL_OBJECT_COUNT--;
     					i--;
     				}
     			}
     		  
     		}
		}
		
	}
	
	
	private void paintTrafficcars(Canvas g, Paint paintObject) {
		
		for (int i = 0; i < carLinewalkerVector.size(); i++) {
			((EnemyCar) carLinewalkerVector.elementAt(i)).paint(g, paintObject);

		}
		// A car is dropped once it is over or no longer visible; unlike coins and pick-ups, cars
		// are not cleared at the win line.
		for (int i = 0; i < carLinewalkerVector.size(); i++) 
		{
			if (i != -1
					&& (((EnemyCar) carLinewalkerVector.elementAt(i)).isOver() || !((EnemyCar) carLinewalkerVector.elementAt(i)).isVisible())) 
			{
				carLinewalkerVector.removeElement(carLinewalkerVector.elementAt(i));
				i--;
			}
		} 
		
	}
	
	
	/**
	 * Spawners run only until the level is won; objects already on the road keep being updated
	 * afterwards.
	 */
	public void updateMovingCar() 
	{
		
		if(!Constants.IS_LEVEL_WON)
		{
			// With the mafia car active, the single-counter pattern of initOriginalCarVector is
			// used; otherwise the per-lane spawners of initCarVector run.
			if(Constants.IS_MAFIACAR_ACTIVE )
			{
				initOriginalCarVector();
			}else
			{
				
				
				initCarVector();	
				
			}
			
			
			// A count of -1 marks a collectable kind as unused in the level, so pick-ups spawn
			// only if at least one of the four kinds is in use.
			if((Constants.CURRENCY_COUNT != -1 || Constants.PEARLS_COUNT != -1 || Constants.RADIO_FREQUENCY_COUNT != -1 || Constants.AMMUNITION_COUNT != -1) && !Constants.IS_LEVEL_WON)
			{
				initPickUpVector();	
			}
			if(Constants.IS_COINS_ACTIVE && !Constants.IS_LEVEL_WON)
			{
				initCoinVector();
			}
			
			if(Constants.IS_BOATCAR_ENABLE_FOR_LEVEL && !Constants.IS_LEVEL_WON)
			{
				initBoatVector();
				
			}
			
			if(Constants.IS_MAFIACAR_ACTIVE && !Constants.IS_LEVEL_WON)
			{
				initMafiaVector();
				
			}
			
			
		}
		
		
		// Pick-ups, traffic, coins and simple blocks move only while the road is updating. Wood
		// blocks are updated on every call, even after the road stops.
		if(Road.getInstance().isUpdateEnable)
		{
			for (int i = 0; i < pickLinewalkerVector.size(); i++)
			{
				((PickUps) pickLinewalkerVector.elementAt(i)).update();
				
			}
			for (int i = 0; i < carLinewalkerVector.size(); i++) 
			{
				((EnemyCar) carLinewalkerVector.elementAt(i)).update();
			}
			for (int i = 0; i < coinLineWalkerVector.size(); i++) 
			{
				((Coin) coinLineWalkerVector.elementAt(i)).update();
			}
			
			if(!SimpleBlocks.getBlockLinewalkerVector().isEmpty())
			{
				SimpleBlocks.getInstance().update();
			}
		}
		
		if(!WoodBlocks.getBlockLinewalkerVector().isEmpty())
		{
			WoodBlocks.getInstance().update();
		}
		

	}
	
	/**
	 * Adds a boat car only when its counter has reached COP_CAR_SPAWN_TIME, no boat car is
	 * present, and boat cars are both active and enabled for the level. The police music starts
	 * only if sound is on and the music is not already playing.
	 */
	public void initBoatVector() 
	{
		if(copCarCounter==Constants.COP_CAR_SPAWN_TIME && copCarVector.isEmpty() && Constants.IS_BOATCAR_ACTIVE && Constants.IS_BOATCAR_ENABLE_FOR_LEVEL)
		{
			if(!SoundManager.getInstance().isSoundOff() && !SoundManager.getInstance().isPlaying(SoundManager.SOUND_MAFIA_POLICE_MUSIC))
			{
				SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_POLICE_MUSIC);
			}
			
			// isAttackingCopCar decides which singleton goes in, and that car's blast effect is
			// reset before it is added.
			if(isAttackingCopCar)
			{
				copCarVector.addElement(BoatCar.getInstance());
				BoatCar.getInstance().carblastAnim.reset();
			}else
			{
				copCarVector.addElement(NonAttackingBoatCar.getInstance());
				NonAttackingBoatCar.getInstance().carblastAnim.reset();
	 		}		
		}   	
		
		
		// The counter climbs by one per call until it equals the spawn time and then stays there,
		// so a reset to 0 delays the next boat by COP_CAR_SPAWN_TIME calls.
		if (copCarCounter != Constants.COP_CAR_SPAWN_TIME) {
			copCarCounter ++;
		}
		
	}
	
	/**
	 * Uses the same gate as the boat car: the mafia car is added when its counter equals
	 * BOSS_CAR_SPAWN_TIME and none is present. resetMafiaCar sets the counter to 0 to delay the
	 * next one.
	 */
	private void initMafiaVector()
	{
		if(mafiaCarCounter==Constants.BOSS_CAR_SPAWN_TIME  && mafiaCarVector.isEmpty() && Constants.IS_MAFIACAR_ACTIVE)
		{
			mafiaCarVector.addElement(MafiaCar.getInstance());		
		}   	
		
		if (mafiaCarCounter != Constants.BOSS_CAR_SPAWN_TIME)
		{
			mafiaCarCounter ++;
		}
		
	}
	
	
	/**
	 * Alternates between a wait and a run. During the wait the counter grows by 1 per call, or by
	 * 2 at boost speed, so a COIN_SPAWN_TIME of 60 is reached after 60 calls normally and after 30
	 * when boosted. During the run, coins go into one lane.
	 */
	private void initCoinVector()
	{
		if (coinCounter >= Constants.COIN_SPAWN_TIME) 
		{           
			if(innerCoinCounter==0)
			{
				// One lane index is drawn per run, so all coins of a run share coinLane.
				coinLane=Util.getRandomNumber(0, 4);	
			}
			
		   // a coin is placed on every third tick of the run
		   if(innerCoinCounter%Constants.CONTINUOS_COIN_SPAWN_TIME==0)
		   {
			   
		   
			   coinLineWalkerVector.addElement(new Coin(coinLane)); 
			   Constants.TOTAL_COIN_COUNT++;	
			   Constants.TOTAL_OBJECT_COUNT++;
		   }    
			
		   innerCoinCounter++;
				
				// The run ends only when the whole coin list, including coins still on screen from
				// earlier runs, holds exactly TotalCoinsToBePlotted coins. Both counters then
				// restart.
				if(coinLineWalkerVector.size()==Constants.TotalCoinsToBePlotted)
				{
					innerCoinCounter=0;
					coinCounter=0;
				}						 	
		} 
		else
		{
			if (UserCar.getInstance().getUserCarSpeed() == Constants.GAME_BOOST_SPEED) {
				coinCounter += 2;
			} else {
				coinCounter++;
			}
		}
		
		
		
	}
	
		
	/**
	 * Single-counter spawner used with the mafia car. enemyCarCounter counts calls up to
	 * EnemyStarter, runs one spawn step there and restarts. innerenemyCarCounter then grows by
	 * EnemyStarter, so with EnemyStarter 20 it reads 0 and 20 (ordinary car), 40 and 60 (oil
	 * tanker), 80 (special car), 100 (blocks) and 120 (nitrous, then back to 0).
	 */
	private void initOriginalCarVector()
	{
		// Lane values other than 0 to 3 and 10 reach the switch default and add nothing. The mafia
		// car, which is active whenever this spawner is called from updateMovingCar, narrows the
		// end to 4.
		int lane_start=0;
		int lane_end=10;
		if(Constants.IS_MAFIACAR_ACTIVE)
		{
			lane_end=4;
		}
		int car=0;
		if (enemyCarCounter == Constants.EnemyStarter) {

			if (innerenemyCarCounter == Constants.EnemyStarter << 1 || innerenemyCarCounter == (Constants.EnemyStarter * 3)) {

				car = activeOilTanker();
				innerenemyCarCounter += enemyCarCounter;

			} else if (innerenemyCarCounter == Constants.EnemyStarter << 2) {

				car = activeSpecialCar();
				
				if(car==Constants.SPECIAL_CAR)
				{
					lane_end=2;
				}
				innerenemyCarCounter += enemyCarCounter;
				
			}else if (innerenemyCarCounter == Constants.EnemyStarter * 5) {
				
				// Blocks replace the car only while BLOCKS_COUNT is positive. The lane range then
				// becomes 10 to 11, and case 10 of the add method creates blocks.
				if(activeBlocks()==-1)
				{
					lane_start=10;
					lane_end=11;
				}
				car = 0;
				innerenemyCarCounter += enemyCarCounter;
			}
			else if (innerenemyCarCounter == Constants.EnemyStarter * 6) {
				car = activeNitrous();
				innerenemyCarCounter=0;
			}
			else
			{
				innerenemyCarCounter += enemyCarCounter;
			}

			// While nitrous is active, the nitrous step adds no car, and under the mafia car
			// nothing is added until it reaches its final position. The two cop-die checks are
			// complementary: below MAX_COP_DIE_COUNT a car is tried, and at or above it wood
			// blocks come instead.
			if ((innerenemyCarCounter!=0 || !Constants.IS_NITROUS_ACTIVE)&& (!Constants.IS_MAFIACAR_ACTIVE || (Constants.IS_MAFIACAR_ACTIVE && MafiaCar.getInstance().checkIsDonsCarAtFinalPosition())))
			{
				if(Constants.CURRENT_COP_DIE_COUNT<Constants.MAX_COP_DIE_COUNT)
				{
					addOriginalEnemyCar(lane_start, lane_end, car, 3);
				}
				
				if(Constants.CURRENT_COP_DIE_COUNT>=Constants.MAX_COP_DIE_COUNT)
				{
					addOriginalEnemyCar(10, 11, -1, 2);
				}
			}
			enemyCarCounter = 0;
		}
		else 
		{
			
			enemyCarCounter++;
	
		}
	}
	

	/**
	 * Waits PICKUP_SPAWN_TIME calls, or AMMO_FOR_BOSS_CAR_SPAWN_TIME with the mafia car, counting
	 * twice as fast at boost speed. Later checks override earlier ones, so radio frequency beats
	 * pearls, which beats currency. A kind whose count has reached 0 yields AMMUNITION.
	 */
	private void initPickUpVector()
	{
		int from=0;
		int to=4;
		int max_pick_up=Constants.PICKUP_SPAWN_TIME;
		int pickupType=0;
		if(Constants.IS_MAFIACAR_ACTIVE)
		{
			max_pick_up=Constants.AMMO_FOR_BOSS_CAR_SPAWN_TIME;
		}
		
		if (pickUpCounter >= max_pick_up) 
		{        
			  
			 
			  if(Constants.CURRENCY_COUNT!=-1)
			  {
				  if(Constants.CURRENCY_COUNT>0)
				  {
					 
					  pickupType= Constants.CURRENCY;
				  }
				  else 
				  {
					  pickupType= Constants.AMMUNITION;
				  }
					  
			  }
			  if(Constants.PEARLS_COUNT!=-1)
			  {
				  if(Constants.PEARLS_COUNT>0)
				  {
					  pickupType= Constants.PEARLS;
				  }
				  else 
				  {
					  pickupType= Constants.AMMUNITION;
				  }
					  
			  }
			  if(Constants.RADIO_FREQUENCY_COUNT!=-1)
			  {
				  if(Constants.RADIO_FREQUENCY_COUNT>0)
				  {
					  pickupType= Constants.RADIO_FREQUENCY;
				  }
				  else 
				  {
					  pickupType=Constants.AMMUNITION;
				  }
					  
			  }
			  if(Constants.AMMUNITION_COUNT!=-1 &&Constants.CURRENCY_COUNT==-1 &&Constants.PEARLS_COUNT==-1 &&Constants.RADIO_FREQUENCY_COUNT==-1)
			  {
				  pickupType=Constants.AMMUNITION;
			  }
           
 			  // type 3 is the ammunition pick-up; as a computed type it means nothing else is left to collect
 			  if( Constants.MOD_OF_Pick_UP_COUNT%Constants.PICKUP_DELAY==0 && Constants.AMMUNITION_COUNT!=-1)
			   {
				   // Forced ammunition attempt. On the other steps, a computed AMMUNITION type
				   // means nothing is added.
				   addPickUp(from, to, Constants.AMMUNITION);

			   }else  if((pickupType!=Constants.AMMUNITION))
				{
			    addPickUp(from, to, pickupType);
				}
			   // Global counter that wraps at PICKUP_DELAY, so with a delay of 4 it runs 0, 1, 2,
			   // 3, 0 and every fourth attempt is an ammunition one.
			   Constants.MOD_OF_Pick_UP_COUNT++;
			   if(  Constants.MOD_OF_Pick_UP_COUNT ==Constants.PICKUP_DELAY)
			   {
				   Constants.MOD_OF_Pick_UP_COUNT=0;
			   }
           
			  // Reset after every attempt, whether or not a pick-up was added.
			  pickUpCounter = 0;
	   } 
		else
		{
			if (UserCar.getInstance().getUserCarSpeed() == Constants.GAME_BOOST_SPEED) 
			{
				pickUpCounter += 2;
			} 
			else 
			{
				pickUpCounter++;
			}
		}
	}

	public void updateBoatCar()
	{
		// Each element is cast to whichever boat class it is; anything else is skipped.
		for (int i = 0; i < copCarVector.size(); i++) {
			if (copCarVector.elementAt(i) instanceof BoatCar)
				((BoatCar) copCarVector.elementAt(i)).update();
			else if (copCarVector.elementAt(i) instanceof NonAttackingBoatCar)
				((NonAttackingBoatCar) copCarVector.elementAt(i)).update();

		}
	}
	
	public void paintBoatCar(Canvas g,Paint paintObject)
	{
		for (int i = 0; i < copCarVector.size(); i++) {
			if (copCarVector.elementAt(i) instanceof BoatCar)
				((BoatCar) copCarVector.elementAt(i)).paint(g,paintObject);
			else if (copCarVector.elementAt(i) instanceof NonAttackingBoatCar)
				((NonAttackingBoatCar) copCarVector.elementAt(i)).paint(g,paintObject);
			
			
			

		}
	}

	/**
	 * Updates only while the MafiaCar singleton's life span is not 0. The check reads the
	 * singleton, not each element.
	 */
	public void updateMafiaCar()
	{
		for (int i = 0; i < mafiaCarVector.size(); i++) {
			MafiaCar car = ((MafiaCar) mafiaCarVector.elementAt(i));
			
			if(MafiaCar.getInstance().getLifeSpan()!=0)
			{
				((MafiaCar) mafiaCarVector.elementAt(i)).update();
			}
			

		}
	}
	
	/**
	 * Paints the mafia car, and once the singleton's life span is 0, paints its blast centred on
	 * the car at x plus half the width and y plus half the height. For example, x 100 and width 60
	 * put the centre at 130. When the blast ends, the car is reset and MAFIACAR_COUNT is
	 * decremented only while it is above 1.
	 */
	public void paintMafiaCar(Canvas g,Paint paintObject)
	{
		
		
		for (int i = 0; i < mafiaCarVector.size(); i++) {
			
			
			((MafiaCar) mafiaCarVector.elementAt(i)).paint(g,paintObject);
			MafiaCar mcar=((MafiaCar) mafiaCarVector.elementAt(i));
			if(MafiaCar.getInstance().getLifeSpan()==0)
			{
				Effect carBlastAnim =MafiaCar.getInstance().carBlastAnim;
		    	int carX=MafiaCar.getInstance().getMafiaCarX();
		    	int carWidth=MafiaCar.getInstance().getMafiaCarWidth();
		    	carWidth=carWidth>>1;
		    	int carY=MafiaCar.getInstance().getMafiaCarY();
		    	int carheight=MafiaCar.getInstance().getMafiaCarHeight();
		    	carheight=carheight>>1;
		    	carBlastAnim.paint(g, carX+carWidth, carY+carheight,false,paintObject);
		    	if(MafiaCar.getInstance().carBlastAnim.isEffectOver() )
				{
					resetMafiaCar();
					if((Constants.MAFIACAR_COUNT>1))
					{
					   Constants.MAFIACAR_COUNT--;
					}
				}
			}
		}
		
		
	}
	
	public void setIsAttackingCopCar(boolean isAttackingCopCar) {
		this.isAttackingCopCar = isAttackingCopCar;
	}
	
	public boolean IsAttackingCopCar() {
		return isAttackingCopCar;
	}
	
	
	/**
	 * Empties the boat vector, drops the singleton matching the current isAttackingCopCar, and
	 * sets the counter to 0 so initBoatVector waits COP_CAR_SPAWN_TIME calls. If no boat car is
	 * present, nothing changes.
	 */
	public void resetCopCar() {
		
		if(getInstance().IsAttackingCopCar() && !getInstance().getCopCarVector().isEmpty())
		{
			getInstance().getCopCarVector().removeAllElements();
			BoatCar.setInstance(null);
			getInstance().setCopCarCounter(0);
		}else if(!getInstance().IsAttackingCopCar() && !getInstance().getCopCarVector().isEmpty())
		{
			getInstance().getCopCarVector().removeAllElements();
			NonAttackingBoatCar.setInstance(null);
			getInstance().setCopCarCounter(0);
		}
		
		
	
	}
	
	
	/**
	 * True when a car whose getIndex() equals lane has car type 2. Lanes 0 and 1 use this to refuse
	 * any new car while a special car is there, which also keeps those lanes to one special car
	 * each.
	 */
	private boolean checkCarPresent(int lane)
	{
		boolean present=false;
		
			for (int i = 0; i < carLinewalkerVector.size(); i++)
			{
				int laneNo=((EnemyCar) carLinewalkerVector.elementAt(i)).getIndex();
				int cartype=((EnemyCar) carLinewalkerVector.elementAt(i)).getCarType();
				if(laneNo==lane && cartype==Constants.SPECIAL_CAR)
				{
					present=true;
					break;
				}
			}
		
			
			return present;
	}
	/**
	 * innerLane is not passed on, so lane 0 cars are always built with inner lane 0; the same
	 * holds for lane 1 below.
	 */
	private void checkAtLaneZero(int cartype, int innerLane) {

		

		if(!checkCarPresent(0))
		{
			carLinewalkerVector.addElement(new EnemyCar(cartype,0,0));
		}

	}
	
	private void checkAtLaneOne( int cartype, int innerLane) {

		

		if(!checkCarPresent(1))
		{
				carLinewalkerVector.addElement(new EnemyCar(cartype,1,0));
			
		}

	}
	/**
	 * Key and pointer events are forwarded to every traffic car in list order; coins, pick-ups and
	 * boat cars do not receive them.
	 */
	public void keyPressed(int keyCode, int gameAction)
	{
		for (int i = 0; i < carLinewalkerVector.size(); i++)
			((EnemyCar) carLinewalkerVector.elementAt(i)).keyPressed(keyCode, gameAction);
	}
	public void keyReleased(int keyCode, int gameAction)
	{
		for (int i = 0; i < carLinewalkerVector.size(); i++)
			((EnemyCar) carLinewalkerVector.elementAt(i)).keyReleased(keyCode, gameAction);
	}
	public void keyRepeated(int keyCode, int gameAction)
	{
		for (int i = 0; i < carLinewalkerVector.size(); i++)
			((EnemyCar) carLinewalkerVector.elementAt(i)).keyRepeated(keyCode, gameAction);
		
	}
	
	public void pointerPressed(int x, int y)
	{
		for (int i = 0; i < carLinewalkerVector.size(); i++)
			((EnemyCar) carLinewalkerVector.elementAt(i)).pointerPressed(x, y);
		
	}
	
	public void pointerReleased(int x, int y)
	{
		for (int i = 0; i < carLinewalkerVector.size(); i++)
			((EnemyCar) carLinewalkerVector.elementAt(i)).pointerReleased(x, y);
		
	}
	public void pointerDragged(int x, int y)
	{
		for (int i = 0; i < carLinewalkerVector.size(); i++)
			((EnemyCar) carLinewalkerVector.elementAt(i)).pointerDragged(x, y);
	}
	
	
	/**
	 * Draws a random lane in the given range and adds the car there. Lanes 0 and 1 go through the
	 * special-car check, lanes 2 and 3 take the computed innerLane, 10 creates blocks, and any
	 * other value adds nothing.
	 */
	private void addOriginalEnemyCar(int start_lane, int Lane_end, int car,
			int typeOfBlock) 
	{		
		
		int innerLane=Util.getRandomNumber(0,2);
		
		// Oil tankers and level 31 force innerLane 0 and reset the end to 4, replacing whatever range
		// the caller passed. Under the mafia car only innerLane is forced.
		if(car==Constants.OIL_TANKER)
		{
			
			innerLane=0;
			Lane_end=4;
		}
		
		
		if(Constants.IS_MAFIACAR_ACTIVE)
		{
			innerLane=0;
		}
		if(LevelGenerator.getInstance().getCurrentlevel()==31){
			innerLane=0;
			Lane_end=4;
		}
			
			int currentLane=Util.getRandomNumber(start_lane, Lane_end);
			switch (currentLane) {
			case 0:
				checkAtLaneZero(car, innerLane);
				break;
				case 1:
				
					checkAtLaneOne(car, innerLane);
				break;
			case 2:
				carLinewalkerVector.addElement(new EnemyCar(car,2,innerLane));
				break;

			case 3:
				carLinewalkerVector.addElement(new EnemyCar(car,3,innerLane));
				break;
				case 10:
					// block type 2 spawns wood blocks, any other type simple blocks
					if(typeOfBlock==2)
					{
			           WoodBlocks.getInstance();
						break;
					}
					SimpleBlocks.getInstance();
					break;
					
			default:
				break;

			}
		

	}
	
	
	/**
	 * The lane comes from the caller. start_lane and Lane_end matter only as the pair (10, 11),
	 * which forces lane 10 for blocks. innerLane is 0 for oil tankers and 1 under the mafia car, and
	 * level 31 overrides both with 0 because it is checked last.
	 */
	private void addEnemyCar(int start_lane, int Lane_end, int car,
			int typeOfBlock, int currentLane) {

		
		
		int innerLane=Util.getRandomNumber(0,2);
		
		if(start_lane==10 && Lane_end==11)
		{
			currentLane=10;
		}
		if(car==Constants.OIL_TANKER)
		{
			
			innerLane=0;
			
		}
		
		if(Constants.IS_MAFIACAR_ACTIVE)
		{
			innerLane=1;
		}
		if(LevelGenerator.getInstance().getCurrentlevel()==31){
			innerLane=0;
		}
			// Same lane dispatch as addOriginalEnemyCar, but the lane is fixed by the caller
			// instead of drawn at random.
			switch (currentLane) 
			{
			case 0:
				checkAtLaneZero(car, innerLane);
				break;
				case 1:
				
					checkAtLaneOne(car, innerLane);
				break;
			case 2:
				carLinewalkerVector.addElement(new EnemyCar(car,2,innerLane));
				break;

			case 3:
				carLinewalkerVector.addElement(new EnemyCar(car,3,innerLane));
				break;
				case 10:
					// block type 2 spawns wood blocks, any other type simple blocks
					if(typeOfBlock==2)
					{
			           WoodBlocks.getInstance();
						break;
					}
					SimpleBlocks.getInstance();
					break;
					
			default:
				break;

			}
	}

	
	/**
	 * Draws a lane from the range. Values 0 to 3 add a pick-up of the given type in that lane, and
	 * any other value adds nothing.
	 */
	private void addPickUp(int start_lane, int Lane_end, int pick_up_type) {

		
		int pickUpLane=Util.getRandomNumber(start_lane, Lane_end);
		
			switch (pickUpLane) 
			{
			case 0:
				pickLinewalkerVector.addElement(new PickUps(pick_up_type,0));
				break;
				
			case 1:
				pickLinewalkerVector.addElement(new PickUps(pick_up_type,1));
				break;
				
			case 2:
				pickLinewalkerVector.addElement(new PickUps(pick_up_type,2));
				break;
	
			case 3:
				pickLinewalkerVector.addElement(new PickUps(pick_up_type,3));
				break;
					
			default:
				break;

			}
	}
	/**
	 * Returns the oil tanker type when oil tankers are active, otherwise 0, the same type the
	 * spawners use when nothing special is chosen.
	 */
	private int activeOilTanker() {
		int car = 0;
		if (Constants.IS_OIL_TANKER_ACTIVE)
			car = Constants.OIL_TANKER;
		return car;
	}

	/**
	 * Returns the special car type only when neither lane 0 nor lane 1 holds a special car and at
	 * least one of the four special kinds is active; otherwise returns 0.
	 */
	private int activeSpecialCar() {
		int car = 0;
		if ((!checkCarPresent(0) && !checkCarPresent(1)) && (Constants.BANK_VAN_ACTIVE || Constants.SMITH_JEWELLERY_CAR_ACTIVE || Constants.CHASING_CAR_ACTIVE || Constants.BUSTING_CAR_ACTIVE))
			car = Constants.SPECIAL_CAR;
		return car;
	}

	/**
	 * When nitrous is active, adds a type-4 pick-up in a lane drawn from 0 to 4. The car type
	 * returned is always 0.
	 */
	private int activeNitrous() {
		
		if(Constants.IS_NITROUS_ACTIVE)
		{
			addPickUp(0, 4, 4);
		}
			
		
		int car = 0;
		
		return car;
	}
/**
 * Returns -1 while BLOCKS_COUNT is positive, which callers read as "spawn blocks this step", and 0
 * otherwise.
 */
private int activeBlocks() {
		
	int typeOfBlock;
	if(Constants.BLOCKS_COUNT>0)
	{
		typeOfBlock=-1;
	}else
	{
		typeOfBlock=0;
	}
		
		return typeOfBlock;
	}



	/**
	 * Removes the singleton from the vector and clears the MafiaCar instance. The counter is set
	 * to 0 even when the vector was already empty, so initMafiaVector waits BOSS_CAR_SPAWN_TIME
	 * calls before adding again.
	 */
	public static void resetMafiaCar() {
		
		
		if(!getInstance().getMafiaCarVector().isEmpty())
		{
			getInstance().getMafiaCarVector().removeElement(MafiaCar.getInstance());	
			MafiaCar.setInstance(null);
		}
		
	
		getInstance().setMafiaCarCounter(0);
		
	}
	
	
	/**
	 * Per-lane spawner used without the mafia car. When enemyCarCounter equals a lane starter,
	 * that lane spawns. The checks are else-if, so if two starters are equal only the earlier lane
	 * fires.
	 */
	private void initCarVector()
	{
		
		if(enemyCarCounter==Constants.EnemyStarter_lane_0)
		{
			initCarVector_lane_0(Constants.EnemyStarter_lane_0);
		}else if(enemyCarCounter==Constants.EnemyStarter_lane_1)
		{
			initCarVector_lane_1(Constants.EnemyStarter_lane_1);
		}
		else if(enemyCarCounter==Constants.EnemyStarter_lane_2)
		{
			initCarVector_lane_2(Constants.EnemyStarter_lane_2);
		}
		else if(enemyCarCounter==Constants.EnemyStarter_lane_3)
		{
			initCarVector_lane_3(Constants.EnemyStarter_lane_3);
		}else if(enemyCarCounter==Constants.EnemyStarter)
		{
			// At EnemyStarter an extra step goes to lane 2 or 3: draws 0 and 2 map to lane 2,
			// draws 1 and 3 to lane 3. That lane's step counter advances again.
			int lane=Util.getRandomNumber(0, 4);
			switch (lane) 
			{
			case 0:
				initCarVector_lane_2(Constants.EnemyStarter_lane_2);
				break;
			case 1:
				initCarVector_lane_3(Constants.EnemyStarter_lane_3);
				break;
			case 2:
				initCarVector_lane_2(Constants.EnemyStarter_lane_2);
				break;
			case 3:
				initCarVector_lane_3(Constants.EnemyStarter_lane_3);
				break;
			}
		}
		

		
		// The counter runs 0 to MAX_TRAFFIC_COUNT and wraps after the spawn checks, so one cycle
		// is MAX_TRAFFIC_COUNT + 1 calls and the value MAX_TRAFFIC_COUNT is still checked.
		if (enemyCarCounter >= Constants.MAX_TRAFFIC_COUNT)
		{
            enemyCarCounter = 0;
		}else
		{
			enemyCarCounter++;
		}
        
				
		
	}
	/**
	 * Lane 0 spawner. Its step counter moves by laneStarter and picks oil tanker at 3x, special
	 * car at 4x, blocks at 5x and nitrous at 6x the starter, then restarts at 0. With a starter of
	 * 10, the steps read 0, 10 and 20 (ordinary), 30 (oil), 40 (special), 50 (blocks) and 60
	 * (nitrous). The car targets lane 0 unless blocks were chosen.
	 */
	private void initCarVector_lane_0(int laneStarter)
	{
		
		int lane_start=0;
		int lane_end=10;
		if(Constants.IS_MAFIACAR_ACTIVE)
		{
			
			lane_end=4;
		}
		int car=0;
	
		 if (innerenemyCarCounter_lane_0 == Constants.EnemyStarter_lane_0 * 3) {
			car = activeOilTanker();
			innerenemyCarCounter_lane_0 += laneStarter;

		} else if (innerenemyCarCounter_lane_0 == Constants.EnemyStarter_lane_0 << 2) {
			car = activeSpecialCar();
			if(car==Constants.SPECIAL_CAR)
			{
				lane_end=2;
			}
			innerenemyCarCounter_lane_0 += laneStarter;
			
		}else if (innerenemyCarCounter_lane_0 == Constants.EnemyStarter_lane_0 * 5) {
			
			
			if(activeBlocks()==-1)
			{
				lane_start=10;
				lane_end=11;
			}
			car = 0;
			innerenemyCarCounter_lane_0 += laneStarter;
		}
		else if (innerenemyCarCounter_lane_0 == Constants.EnemyStarter_lane_0 * 6) {
			car = activeNitrous();
			innerenemyCarCounter_lane_0=0;
		}
		else
		{
			innerenemyCarCounter_lane_0 += laneStarter;
		}
	
		
		 
		 // Same spawn guard as initOriginalCarVector: no car on the nitrous step while nitrous is
		 // active, and under the mafia car none until it reaches its final position.
		 if ((innerenemyCarCounter_lane_0!=0 || !Constants.IS_NITROUS_ACTIVE)&& (!Constants.IS_MAFIACAR_ACTIVE || (Constants.IS_MAFIACAR_ACTIVE && MafiaCar.getInstance().checkIsDonsCarAtFinalPosition())))
			{
			 if(Constants.CURRENT_COP_DIE_COUNT<Constants.MAX_COP_DIE_COUNT)
				{
			        addEnemyCar(lane_start, lane_end, car, 3,0);
				}
			 
			 if(Constants.CURRENT_COP_DIE_COUNT>=Constants.MAX_COP_DIE_COUNT)
				{
			        addEnemyCar(10, 11, -1,2,10);
				}
		 }
		
				
		
	}
	
	/**
	 * Same cycle as lane 0 but targeting lane 1, except the 6x step adds no nitrous pick-up. It
	 * still restarts the counter and, while nitrous is active, adds no car on that step.
	 */
	private void initCarVector_lane_1(int laneStarter)
	{
		int lane_start=0;
		int lane_end=10;
		if(Constants.IS_MAFIACAR_ACTIVE)
		{
			
			lane_end=4;
		}
		int car=0;
	
		if (innerenemyCarCounter_lane_1 == Constants.EnemyStarter_lane_1 * 3) {
			car = activeOilTanker();
			innerenemyCarCounter_lane_1 += laneStarter;

		} else if (innerenemyCarCounter_lane_1 == Constants.EnemyStarter_lane_1 << 2) {
			car = activeSpecialCar();
			if(car==Constants.SPECIAL_CAR)
			{
				lane_end=2;
			}
			innerenemyCarCounter_lane_1 += laneStarter;
			
		}else if (innerenemyCarCounter_lane_1 == Constants.EnemyStarter_lane_1 * 5) {
			
			
			if(activeBlocks()==-1)
			{
				lane_start=10;
				lane_end=11;
			}
			car = 0;
			innerenemyCarCounter_lane_1 += laneStarter;
		}
		else if (innerenemyCarCounter_lane_1 == Constants.EnemyStarter_lane_1 * 6) {
			car = 0;
			innerenemyCarCounter_lane_1=0;
		}
		else
		{
			innerenemyCarCounter_lane_1 += laneStarter;
		}
	
		 if ((innerenemyCarCounter_lane_1!=0 || !Constants.IS_NITROUS_ACTIVE)&& (!Constants.IS_MAFIACAR_ACTIVE||(Constants.IS_MAFIACAR_ACTIVE  && MafiaCar.getInstance().checkIsDonsCarAtFinalPosition()) ))
			{
			 if(Constants.CURRENT_COP_DIE_COUNT<Constants.MAX_COP_DIE_COUNT)
				{
			        addEnemyCar(lane_start, lane_end, car, 3,1);
				}
			 
			 if(Constants.CURRENT_COP_DIE_COUNT>=Constants.MAX_COP_DIE_COUNT)
				{
			        addEnemyCar(10, 11, -1,2,10);
				}
	
			}
		
				
		
	}

	/**
	 * Same cycle targeting lane 2, again with no nitrous pick-up at 6x. A special car chosen at 4x
	 * is never added here because the add is skipped for that type, so the step passes without a
	 * car.
	 */
	private void initCarVector_lane_2(int laneStarter)
	{
		
		int lane_start=0;
		int lane_end=10;
		if(Constants.IS_MAFIACAR_ACTIVE)
		{
			
			lane_end=4;
		}
		int car=0;
		
	
		 if (innerenemyCarCounter_lane_2 == Constants.EnemyStarter_lane_2 * 3) 
		 {
			car = activeOilTanker();
			innerenemyCarCounter_lane_2 += laneStarter;

		 } 
		 else if (innerenemyCarCounter_lane_2 == Constants.EnemyStarter_lane_2 << 2) {
			car = activeSpecialCar();
			if(car==Constants.SPECIAL_CAR)
			{
				lane_end=2;
			}
			innerenemyCarCounter_lane_2 += laneStarter;
			
		}else if (innerenemyCarCounter_lane_2 == Constants.EnemyStarter_lane_2 * 5) {
			
			
				if(activeBlocks()==-1)
				{
					lane_start=10;
					lane_end=11;
				}
			car = 0;
			innerenemyCarCounter_lane_2 += laneStarter;
		}
		else if (innerenemyCarCounter_lane_2 == Constants.EnemyStarter_lane_2 * 6)
		{
			car = 0;
			innerenemyCarCounter_lane_2=0;
		}
		else
		{
			innerenemyCarCounter_lane_2 += laneStarter;
		}
	
		if ((innerenemyCarCounter_lane_2!=0 || !Constants.IS_NITROUS_ACTIVE)&& (!Constants.IS_MAFIACAR_ACTIVE||(Constants.IS_MAFIACAR_ACTIVE && MafiaCar.getInstance().checkIsDonsCarAtFinalPosition())))
		 {
			 if(Constants.CURRENT_COP_DIE_COUNT<Constants.MAX_COP_DIE_COUNT &&( car!=Constants.SPECIAL_CAR))
				{
			        addEnemyCar(lane_start, lane_end, car, 3,2);
				}
			 
			 if(Constants.CURRENT_COP_DIE_COUNT>=Constants.MAX_COP_DIE_COUNT)
				{
			        addEnemyCar(10, 11, -1,2,10);
				}
		 }
		
	}
	/**
	 * Same cycle and special-car skip as lane 2, targeting lane 3.
	 */
	private void initCarVector_lane_3(int laneStarter)
	{
		int lane_start=0;
		int lane_end=10;
		if(Constants.IS_MAFIACAR_ACTIVE)
		{
			
			lane_end=4;
		}
		
		int car=0;
		
	
		 if (innerenemyCarCounter_lane_3 == Constants.EnemyStarter_lane_3 * 3) 
		 {
			car = activeOilTanker();
			innerenemyCarCounter_lane_3 += laneStarter;

		 } 
		 else if (innerenemyCarCounter_lane_3 == Constants.EnemyStarter_lane_3 << 2) {
			car = activeSpecialCar();
			if(car==Constants.SPECIAL_CAR)
			{
				lane_end=2;
			}
			innerenemyCarCounter_lane_3 += laneStarter;
			
		}else if (innerenemyCarCounter_lane_3 == Constants.EnemyStarter_lane_3 * 5) {
			
			
			if(activeBlocks()==-1)
			{
				lane_start=10;
				lane_end=11;
			}
			car = 0;
			innerenemyCarCounter_lane_3 += laneStarter;
		}
		else if (innerenemyCarCounter_lane_3 == Constants.EnemyStarter_lane_3 * 6)
		{
			car = 0;
			innerenemyCarCounter_lane_3=0;
		}
		else
		{
			innerenemyCarCounter_lane_3 += laneStarter;
		}
	
		if ((innerenemyCarCounter_lane_3!=0 || !Constants.IS_NITROUS_ACTIVE)&& (!Constants.IS_MAFIACAR_ACTIVE||(Constants.IS_MAFIACAR_ACTIVE && MafiaCar.getInstance().checkIsDonsCarAtFinalPosition())))
		 {
			 if(Constants.CURRENT_COP_DIE_COUNT<Constants.MAX_COP_DIE_COUNT &&( car!=Constants.SPECIAL_CAR))
				{
			        addEnemyCar(lane_start, lane_end, car, 3,3);
				}
			 
			 if(Constants.CURRENT_COP_DIE_COUNT>=Constants.MAX_COP_DIE_COUNT)
				{
			        addEnemyCar(10, 11, -1,2,10);
				}
		 }
		
	}



	/**
	 * Calls updateIndex on pick-ups, coins and any simple or wood blocks; traffic cars are not
	 * included.
	 */
	public void updatePickUpIndex() 
	{
		for (int i = 0; i < pickLinewalkerVector.size(); i++)
		{
			((PickUps) pickLinewalkerVector.elementAt(i)).updateIndex();
			
		}
		for (int i = 0; i < coinLineWalkerVector.size(); i++) 
		{
			((Coin) coinLineWalkerVector.elementAt(i)).updateIndex();
		}
		
		if(!SimpleBlocks.getBlockLinewalkerVector().isEmpty())
		{
			SimpleBlocks.getInstance().updateIndex();
		}
		if(!WoodBlocks.getBlockLinewalkerVector().isEmpty())
		{
			WoodBlocks.getInstance().updateIndex();
		}
		
	
	
	}
	
	
	
	 
}
