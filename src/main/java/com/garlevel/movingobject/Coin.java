/*
 * Moves a coin down one of two lane paths with a LineWalker that advances by the user car's
 * vertical speed, and collects it when its box overlaps the car. The constructor picks the lane's
 * end points, computes a starting depth with calculateZ and sets up the walker. update() records
 * the walker's position, then advances it and recomputes depth. paint() draws the coin and, during
 * play, runs OnCollide, which removes the coin from ObjectGenerator's coin vector and updates the
 * global counters.
 */
package com.garlevel.movingobject;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeCanvas;
import com.garlevel.mafiadriverrevenge.ObjectGenerator;
import com.garlevel.util.LineWalker;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.garlevel.util.VectorUtil;

public class Coin {
	private LineWalker coinLinewalker;
	private int currentCoinY;
	private int currentCoinX;
	GAnim coinanim = new GAnim(Constants.COIN_GTANTRA, 1);
	private int coinindex = 0;

	private int index;

	/**
	 * Depth at the path start, used as the walker's maximum and as the cap passed to resetZ on
	 * each update.
	 */
	int maxZ;

	/**
	 * Only the first and last entries are filled (lane start and end X); the rest stay 0.
	 */
	int[] coinXArray = new int[Constants.LAYER_ARRAY.length];

	public Coin(final int index) {
		coinindex = 0;
		this.index = Constants.setLane(index);

		// Lanes 0 and 1 share lane 1's path and lanes 2 and 3 share lane 2's; any other value
		// leaves both end points at 0.
		if (this.index == 0 || this.index == 1) {
			coinXArray[0] = Constants.LANE_START_X_ARRAY[1];

			coinXArray[coinXArray.length - 1] = Constants.LANE_End_X_ARRAY[1];
		}

		if (this.index == 2 || this.index == 3) {
			coinXArray[0] = Constants.LANE_START_X_ARRAY[2];

			coinXArray[coinXArray.length - 1] = Constants.LANE_End_X_ARRAY[2];
		}
		maxZ = calculateZ(coinXArray[0], Constants.LAYER_ARRAY[0],
				coinXArray, Constants.LAYER_ARRAY, false);
		coinLinewalker = new LineWalker();
		coinLinewalker.init(coinXArray[0], Constants.LAYER_ARRAY[0],
				coinXArray[coinXArray.length - 1],
				Constants.LAYER_ARRAY[Constants.LAYER_ARRAY.length - 1], maxZ,
				maxZ, Constants.LineWalkerReductionPercentageForStrip);

	}

	public LineWalker getCoinLinewalker() {
		return coinLinewalker;
	}

	public int getCoinLaneIndex() {
		return index;
	}

	public int getCurrentCoinY() {
		return currentCoinY;
	}

	public int getCurrentCoinX() {
		return currentCoinX;
	}

	public int getCoinWidth() {
		return Constants.COIN_GTANTRA.getFrameWidth(0);
	}

	public int getCoinHeight() {
		return Constants.COIN_GTANTRA.getFrameHeight(0);
	}

	public void update() {
		// Position is read before the walker advances, so currentCoinX/Y trail the walker by one
		// step.
		currentCoinX = coinLinewalker.getX();
		currentCoinY = coinLinewalker.getY();
		coinLinewalker
				.update(UserCar.getInstance().getYSpeed());
		coinLinewalker.resetZ(calculateZ(coinLinewalker.getX(),
				coinLinewalker.getY(), coinXArray, Constants.LAYER_ARRAY, true),
				maxZ);
		
	}
	
	public void updateIndex() {
	}

	public void paint(Canvas g, Paint paintObject) {
		int coinx = currentCoinX;
		// After the level is won, a coin is drawn and collectable only while wood blocks remain
		// and it lies below WoodBlocks.getWinY().
		if (!Constants.IS_LEVEL_WON) {
			Constants.COIN_GTANTRA.DrawFrame(g, 0, coinx, currentCoinY, 0);
			if (MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play)
			OnCollide(g, paintObject);
		}

		else if(!WoodBlocks.getBlockLinewalkerVector().isEmpty() && currentCoinY > WoodBlocks.getWinY()) {
			Constants.COIN_GTANTRA.DrawFrame(g, 0, coinx, currentCoinY, 0);
			if (MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play)
				OnCollide(g, paintObject);
		}
	}
	
	public void OnCollide(Canvas g, Paint paintObject) {
		// On overlap the pickup animation renders at the coin, the coin leaves the generator's
		// vector, the collected counts rise and the remaining-coin count falls.
		if (Oncollision(this, UserCar.getInstance())) {
			if(!SoundManager.getInstance().isSoundOff()){
				SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_COIN_PICKUP);
			}
			if(MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play)
			coinanim.render(g, currentCoinX, currentCoinY, 0, true, paintObject);
			ObjectGenerator.getInstance().getCoinLineWalkerVector()
					.removeElement(this);
			Constants.CURRENT_COIN_COUNT++;
			Constants.CURRENT_OBJECT_COUNT++;
			Constants.ACTUAL_COIN_COUNT--;
		}
	}

	/**
	 * Builds a box from the current position and frame 0 size and runs a SAT overlap test against
	 * the user car's dummy quad; dashresult is scratch.
	 */
	public boolean Oncollision(Coin coin, UserCar userCar) {
		int dashresult[] = new int[2];

		final int CoinX[] = new int[4];
		final int CoinY[] = new int[4];
		initCoinCoordinate(currentCoinX, currentCoinY, getCoinWidth(),
				getCoinHeight(), CoinX, CoinY);

		if ((VectorUtil.completeSat(CoinX, CoinY, userCar.getDummyXArray(),
				userCar.getDummyYArray(), dashresult))) {
			return true;
		}

		else
			return false;
	}

	/**
	 * The box is centred on the position, corners clockwise from top-left: a 20x10 coin at (100,
	 * 50) spans x 90..110 and y 45..55.
	 */
	private void initCoinCoordinate(int currentCoinX, int currentCoinY,
			int coinWidth, int coinHeight, int[] CoinX, int[] CoinY) {
		int left = currentCoinX - (coinWidth >> 1);
		int top = currentCoinY - (coinHeight >> 1);
		CoinX[0] = left;
		CoinX[1] = left+coinWidth;
		CoinX[2] = left+coinWidth;
		CoinX[3] = left;
		
		CoinY[0] = top;
		CoinY[1] = top;
		CoinY[2] = top+coinHeight;
		CoinY[3] = top+coinHeight;
	}

	
	public boolean isOver(){
		return coinLinewalker.getY()>Constants.SCREEN_HEIGHT;
	}
	/**
	 * Scales the distance to the last path point by totalVirtualDistance / totalDistance, so z is
	 * about totalVirtualDistance at the start and 0 at the end. With 300, 50 and 100: 15000 << 7 =
	 * 1920000, / 100 = 19200, >> 7 = 150. totalDistance must be non-zero or the integer division
	 * throws ArithmeticException.
	 */
	public int calculateZ(int _x, int _y, int[] arraX, int[] arraY,
			boolean debug) {
		int totalDistance = 0;
		int carDistance = 0;
		int totalVirtualDistance = 0;

		totalDistance = Util.approx_distance(
				arraX[0] - arraX[arraX.length - 1],
				arraY[0] - arraY[arraX.length - 1]);
		carDistance = Util.approx_distance(_x - arraX[arraX.length - 1], _y
				- arraY[arraX.length - 1]);

		totalVirtualDistance = Util.approx_distance(arraX[arraX.length - 1]
				- arraX[arraX.length - 2], arraY[arraY.length - 1]
				- arraY[arraY.length - 2])
				* (arraX.length - 1);
		return (totalVirtualDistance * carDistance << 7)
				/ (totalDistance) >> 7;
	}
}
