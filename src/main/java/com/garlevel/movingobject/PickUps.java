/*
 * Places a collectible in one of four lanes and moves it down the screen with a LineWalker running
 * from the first to the last entry of Constants.LAYER_ARRAY, scaling its bitmap by screen y.
 * update copies the walker position into pickUpX/pickUpY, resets the walker's z from calculateZ
 * and advances it by the user car's y speed. paint draws the image and, only in STATE_GAME_Play,
 * tests a four-corner box against the user car with VectorUtil.completeSat. On a hit it plays a
 * sound, changes the Constants counter for its type, renders coinAnim and removes itself from
 * ObjectGenerator's pickup vector.
 */
package com.garlevel.movingobject;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeCanvas;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeEngine;
import com.garlevel.mafiadriverrevenge.ObjectGenerator;
import com.garlevel.util.LineWalker;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.garlevel.util.VectorUtil;

public class PickUps {

	private int pickUpX;
	private int pickUpY;
	private int pickUpWidth;
	private int pickUpHeight;
	int index = 0;
	private int laneNo;
	private int pickUpType;
	private LineWalker pickUpLinewalker;
	GAnim coinAnim = new GAnim(Constants.COIN_GTANTRA, 1);
	private float newpickUpY;
	private int[] result = new int[2];
	private int[] pickUpXArray = new int[4];
	private int[] pickUpYArray = new int[4];
	int[] pathXArray;
	/**
	 * Percent range for getZoomCount: 63 percent at y = 0, rising by one percent per band of
	 * background height.
	 */
	private int minzoom = 63;
	private int maxzoom = 120;
	int maxZ;

	public PickUps(int Type, int LaneNO) {
		index = 0;
		Constants.TOTAL_OBJECT_COUNT++;
		pathXArray = new int[Constants.LAYER_ARRAY.length];
		pickUpType = Type;
		// pickUpY is still 0 here, so both sizes use the 63 percent zoom.
		pickUpWidth = getPickUpWidth();
		pickUpHeight = getPickUpHeight();
		laneNo = Constants.setLane(LaneNO);
		// Only the first and last entries of pathXArray are set; the ones between stay 0. A lane
		// outside 0 to 3 leaves both ends at 0.
		if (laneNo == 0 || laneNo == 1) {
			pathXArray[0] = Constants.LANE_START_X_ARRAY[laneNo];
			pathXArray[pathXArray.length - 1] = Constants.LANE_End_X_ARRAY[laneNo];

		}
		// Both path ends move left by the image width scaled at that end's layer y.
		if (laneNo == 2 || laneNo == 3) {
			pathXArray[0] = Constants.LANE_START_X_ARRAY[laneNo] - getImageWidth(getPickUpImage(), Constants.LAYER_ARRAY[0]);
			pathXArray[pathXArray.length - 1] = Constants.LANE_End_X_ARRAY[laneNo]
					- getImageWidth(getPickUpImage(), Constants.LAYER_ARRAY[Constants.LAYER_ARRAY.length - 1]);
		}

		// The start point is passed as (x, y), so d1 equals r1 and the result is baseZ = r2 *
		// (length - 1). r2 reads pathXArray[length - 2], which is 0 here when the array has more
		// than two entries.
		maxZ = calculateZ(pathXArray[0], Constants.LAYER_ARRAY[0], pathXArray, Constants.LAYER_ARRAY, false);
		pickUpLinewalker = new LineWalker();
		pickUpLinewalker.init(pathXArray[0], Constants.LAYER_ARRAY[0], pathXArray[pathXArray.length - 1],
				Constants.LAYER_ARRAY[Constants.LAYER_ARRAY.length - 1], maxZ, maxZ,
				Constants.LineWalkerReductionPercentageForStrip);
	}

	public LineWalker getPickUpLinewalker() {
		return pickUpLinewalker;
	}

	public int getPickUpLaneNo() {
		return laneNo;
	}

	public int getCurrentPickUpX() {
		return pickUpX;
	}

	public int getCurrentPickUpY() {
		return pickUpY;
	}

	/**
	 * Integer math, so the percent rises in steps. Example: a background 570 high gives 570 / 57 =
	 * 10, so y = 200 gives 63 + 20 = 83. A background under 57 high makes the divisor 0 and throws
	 * ArithmeticException.
	 */
	public int getZoomCount(int y) {
		return minzoom + y / (Constants.BGIMAGE.getHeight() / (maxzoom - minzoom));
	}

	/**
	 * The scale works out to resizePercent / 100 on both axes (83 gives 0.83), and (x, y) becomes
	 * the top-left corner.
	 */
	public void paintImages(Canvas g, Paint paint, Bitmap img, int x, int y) {
		float resizePercent = getZoomCount(y);
		float width = (float) img.getWidth();
		float height = (float) img.getHeight();
		float newWidth = (width * resizePercent) / 100;
		float newHeight = (height * resizePercent) / 100;
		float scaleWidth = newWidth / width;
		float scaleHeight = newHeight / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);
		matrix.postTranslate(x, y);
		g.drawBitmap(img, matrix, paint);

	}

	public int getImageWidth(Bitmap img, int y) {
		// Integer percent scaling: a 40-pixel bitmap at 83 percent gives 3320 / 100 = 33.
		return img.getWidth() * getZoomCount(y) / 100;
	}

	public int getImageHeight(Bitmap img, int y) {
		return img.getHeight() * getZoomCount(y) / 100;
	}

	/**
	 * Type 4 is matched by its literal. Any unmatched type returns null, and the size methods then
	 * throw NullPointerException.
	 */
	public Bitmap getPickUpImage() {
		Bitmap image = null;
		switch (pickUpType) {
		case Constants.CURRENCY: {
			image = Constants.IMG_Currency.getImage();
			break;
		}
		case Constants.PEARLS: {
			image = Constants.IMG_Pearl.getImage();
			break;
		}
		case Constants.RADIO_FREQUENCY: {
			image = Constants.RF_ICON.getImage();
			break;
		}
		case Constants.AMMUNITION: {
			image = Constants.AMMO_ICON.getImage();
			break;
		}
		case 4: {
			image = Constants.NOS_ICON.getImage();
			break;
		}

		}
		return image;
	}

	public int getPickUpWidth() {
		// Uses the current pickUpY, so the size follows the zoom at the item's present screen row.
		return getImageWidth(getPickUpImage(), pickUpY);
	}

	public int getPickUpHeight() {
		return getImageHeight(getPickUpImage(), pickUpY);
	}

	public int getPickUpType() {
		return pickUpType;
	}

	/**
	 * The position is read before the walker advances, so pickUpX/pickUpY lag the walker by one
	 * update; isOver reads the walker directly.
	 */
	public void update() {
		pickUpX = pickUpLinewalker.getX();
		pickUpY = pickUpLinewalker.getY();
		pickUpLinewalker.resetZ(
				calculateZ(pickUpLinewalker.getX(), pickUpLinewalker.getY(), pathXArray, Constants.LAYER_ARRAY, true),
				maxZ);
		pickUpLinewalker.update(UserCar.getInstance().getYSpeed());

	}

	public void updateIndex() {
		// Stops index at the last slot of Road's newstripArrayY, so it never runs past that array.
		if (index < (Road.getInstance().getNewstripArrayY().length) - 1) {
			index++;
		}

	}

	/**
	 * Once the level is won, only pickups below WoodBlocks.getWinY() are drawn and collected, and
	 * only while the block walker vector is non-empty.
	 */
	public void paint(Canvas g, Paint paint) {
		
		
		if(!Constants.IS_LEVEL_WON){
		paintPickUps(g, paint);
		if (MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play)
			onCollisionUserCar(g, paint);
		}
		else if (!WoodBlocks.getBlockLinewalkerVector().isEmpty() && pickUpY > WoodBlocks.getWinY()) {
			paintPickUps(g, paint);
			if (MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play)
				onCollisionUserCar(g, paint);
		}
	}

	public int getPickUpX() {
		return pickUpX;
	}

	public int getPickUpY() {
		return pickUpY;
	}

	private void paintPickUps(Canvas g, Paint paint) {
		int width = getPickUpWidth();
		 if (laneNo == 0 || laneNo == 1) {

			// width >> 1 halves the width (33 gives 16). Lanes 0 and 1 draw right of pickUpX and
			// lanes 2 and 3 draw left; other lanes draw nothing.
			paintImages(g, paint, getPickUpImage(), pickUpX + (width >> 1), pickUpY);

		}

		if (laneNo == 2 || laneNo == 3) {

			paintImages(g, paint, getPickUpImage(), pickUpX - (width >> 1), pickUpY);

		}
	}

	public boolean isOver() {

		// Strictly greater, so a walker exactly on the bottom edge is not over.
		if (pickUpLinewalker.getY() > Constants.SCREEN_HEIGHT) {
			return true;
		}

		return false;
	}

	/**
	 * r1 is the approximate distance from the first strip point to the last, d1 from (x, y) to the
	 * last, and r2 the length of the final segment. The result is baseZ * d1 / r1, so z falls
	 * linearly toward 0 near the end. Example: r2 = 50 and four points give baseZ 150; d1 = 100
	 * and r1 = 200 give 15000 << 7 = 1920000, / 200 = 9600, >> 7 = 75. r1 must be nonzero, and
	 * multiple << 7 overflows int above about 16.7 million.
	 */
	public int calculateZ(int x, int y, int[] strip_x_array, int strip_y_array[], boolean isCar) {
		int r1 = Util.approx_distance(strip_x_array[0] - strip_x_array[strip_x_array.length - 1],
				strip_y_array[0] - strip_y_array[strip_x_array.length - 1]);
		int d1 = Util.approx_distance(x - strip_x_array[strip_x_array.length - 1],
				y - strip_y_array[strip_x_array.length - 1]);
		int r2 = Util.approx_distance(
				strip_x_array[strip_x_array.length - 1] - strip_x_array[strip_x_array.length - 2],
				strip_y_array[strip_y_array.length - 1] - strip_y_array[strip_y_array.length - 2]);
		int baseZ = r2 * (strip_x_array.length - 1);
		int multiple = baseZ * d1;
		return (multiple << 7) / r1 >> 7;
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

	private void onCollisionUserCar(Canvas g, Paint paint) {
		// The box must be rebuilt from the current position before the overlap test.
		initCoordinate();
		if (VectorUtil.completeSat(pickUpXArray, pickUpYArray, UserCar.getInstance().getDummyXArray(),
				UserCar.getInstance().getDummyYArray(), result)) {

			if (pickUpType == 4) {
				if (!SoundManager.getInstance().isSoundOff()) {
					SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_NITRO_PICKUP);
				}
				// Nothing happens at MAX_NOS_COUNT. If the bar is at least as wide as counter + 1
				// steps, it grows by one step; otherwise the counter advances.
				if (Constants.CURRENT_NOS_COUNTER< Constants.MAX_NOS_COUNT) {
					if (!(MafiaDriverRevengeEngine.getBarWidthForCount(Constants.CURRENT_NOS_COUNTER + 1) > MafiaDriverRevengeEngine
							.getBarWidth()))
						MafiaDriverRevengeEngine
								.setBarWidth(MafiaDriverRevengeEngine.getBarWidth() + MafiaDriverRevengeEngine.getBarWidthForCount(1));
					else  Constants.CURRENT_NOS_COUNTER++;
				}
			}
			
			if (pickUpType == Constants.CURRENCY) {
				if (!SoundManager.getInstance().isSoundOff()) {
					SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_NOTE_PICKUP);
				}
				// Currency, pearl and radio-frequency counts fall by one per pickup and stop at 0.
				if (Constants.CURRENCY_COUNT > 0)
					Constants.CURRENCY_COUNT--;
			}
			if (pickUpType == Constants.PEARLS) {
				if (!SoundManager.getInstance().isSoundOff()) {
					SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_COIN_PICKUP);
				}
				if (Constants.PEARLS_COUNT > 0)
					Constants.PEARLS_COUNT--;
			}
			if (pickUpType == Constants.RADIO_FREQUENCY) {
				if (!SoundManager.getInstance().isSoundOff()) {
					SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_COIN_PICKUP);
				}
				if (Constants.RADIO_FREQUENCY_COUNT > 0)
					Constants.RADIO_FREQUENCY_COUNT--;

			}
			if (pickUpType == Constants.AMMUNITION) {
				if (!SoundManager.getInstance().isSoundOff()) {
					SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_COIN_PICKUP);
				}

				// Ammunition adds a fixed amount with no upper cap.
				Constants.BULLET_COUNT += Constants.MAX_BULLET_PICK_UP_COUNT;

			}
			// Counted for every hit, whatever the type.
			Constants.CURRENT_OBJECT_COUNT++;

			if (laneNo == 0 || laneNo == 1) {
				// The animation x shifts by half the car width, added for lanes 0 and 1 and
				// subtracted for lanes 2 and 3.
				coinAnim.render(g,
						(pickUpX + (UserCar.getInstance().getUserCarWidth() >> 1)) + (getPickUpWidth() >> 1), pickUpY,
						0, true, paint);

			}
			if (laneNo == 2 || laneNo == 3) {
				coinAnim.render(g,
						(pickUpX - (UserCar.getInstance().getUserCarWidth() >> 1)) + (getPickUpWidth() >> 1), pickUpY,
						0, true, paint);

			}
			ObjectGenerator.getInstance().getPickLinewalkerVector().removeElement(this);

		}
	}

	private void initCoordinate() {
		int width = getPickUpWidth();
		// The left edge matches the x used by paintPickUps. Corners run top-left, top-right,
		// bottom-right, bottom-left, with the right edge one scaled width further.
		if (laneNo == 0 || laneNo == 1) {
			pickUpXArray[0] = pickUpX + (width >> 1);
			pickUpXArray[1] = pickUpX + (width >> 1) + getPickUpWidth();
			pickUpXArray[2] = pickUpX + (width >> 1) + getPickUpWidth();
			pickUpXArray[3] = pickUpX + (width >> 1);
		}
		if (laneNo == 2 || laneNo == 3) {
			pickUpXArray[0] = pickUpX - (width >> 1);
			pickUpXArray[1] = pickUpX - (width >> 1) + getPickUpWidth();
			pickUpXArray[2] = pickUpX - (width >> 1) + getPickUpWidth();
			pickUpXArray[3] = pickUpX - (width >> 1);
		}
		pickUpYArray[0] = pickUpY;
		pickUpYArray[1] = pickUpY;
		pickUpYArray[2] = pickUpY + getPickUpHeight();
		pickUpYArray[3] = pickUpY + getPickUpHeight();
	}

}
