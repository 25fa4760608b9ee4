/*
 * Moves and draws a roadblock that scrolls down the road at the player's car speed, or the
 * mission-over image in its place when the level is won or the distance-based condition holds. It
 * also resolves collisions between that roadblock and the player's car, the boat car and enemy
 * cars. A lazily built singleton owns a static list of LineWalker objects and a parallel list of
 * indexes; the game calls update to advance each walker and paint to draw it, and paint is also
 * where the collision checks run. The roadblock effect's layers 0 to 3 give four hit rectangles:
 * layers 0 and 3 crash the player or zero other cars' life span, while layers 1 and 2 break, are
 * hidden and start a destroy animation. isOver ends the run when the mission-over walker reaches
 * the player, or calls reset when a roadblock leaves the road, and the next getInstance then
 * builds a fresh instance for the current level state.
 */
package com.garlevel.movingobject;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectLayer;
import com.garlevel.effectengine.Util;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.LevelGenerator;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeCanvas;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeEngine;
import com.garlevel.mafiadriverrevenge.ObjectGenerator;
import com.garlevel.util.LineWalker;
import com.garlevel.util.SoundManager;
import com.garlevel.weapon.Bullet;

import java.util.Vector;

public class WoodBlocks {

	/**
	 * Start Y of the walker, one entry per strip. The constructor rewrites the entry in place as
	 * IMG_START_Y plus the value scaled by IMG_Y_SCALE. Because this is an instance initializer,
	 * every new instance starts again from the raw value, so the offset is never scaled twice.
	 */
	private int[] stripArrayY = { -7 };

	/**
	 * Walkers carrying the roadblock's Y position. The list is static and handed out by
	 * getBlockLinewalkerVector, but each constructor replaces it with a new Vector, so a reference
	 * kept across a reset still points at the old list.
	 */
	private static Vector blockLinewalkerVector;

	/**
	 * Integers kept beside the walkers. initStripLineWalkerVector and isOver add and remove an
	 * entry together with each walker, and updateIndex steps them.
	 */
	private static Vector blockindexVector;

	/**
	 * Its layer visibility flags decide both what paint draws and which hit rectangles are tested.
	 * Layers 0 to 3 are the roadblock parts, and layers 4 and 5 are shown only in the won state.
	 */
	private Effect blockEffect;
	/**
	 * Z value at the first divider X and the first layer, computed once in the constructor. It is
	 * used as both Z bounds of each new walker and as the cap passed to resetZ, and it stays 1 if
	 * an earlier constructor step throws.
	 */
	private int maxZ = 1;
	static WoodBlocks instance = null;

	/**
	 * Zoom range used by getZoomCount. The span maxzoom - minzoom is 60, the same value
	 * getstaticZoomCount writes as a literal.
	 */
	private int minzoom = -29;
	private int maxzoom = 31;

	/**
	 * Records the last breakable part hit. Each break sets one of iscollideWithSecond or
	 * iscollideWithThird and clears the other, and the flag stays set until the other part breaks
	 * or the instance is replaced, so its destroy animation keeps being drawn every frame.
	 */
	private boolean iscollideWithFirst = false;
	private boolean iscollideWithSecond = false;
	private boolean iscollideWithThird = false;
	private boolean iscollideWithFourth = false;
	/**
	 * Two separate clones of the destroy animation, so parts 1 and 2 each keep their own animation
	 * state.
	 */
	private Effect blockdestroyer1, blockdestroyer2;

	/**
	 * Private, so instances come only from getInstance. The vectors are created before the try, so
	 * they exist even when an effect lookup throws and the exception is only printed.
	 */
	private WoodBlocks() {

		for (int i = 0; i < stripArrayY.length; i++) {
			stripArrayY[i] = Constants.IMG_START_Y
					+ Util.getScaleValue(stripArrayY[i], Constants.IMG_Y_SCALE);
		}

		blockLinewalkerVector = new Vector();
		blockindexVector = new Vector();
		try {
			blockEffect =  Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.WOODEN_BLOCKS_EFFECT_ID);
			blockEffect.reset(); 

			blockdestroyer1 =  Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.ROAD_BLOCK_DESTROY_ANIM_EFFECT_ID).clone();
			blockdestroyer1.reset(); 

			blockdestroyer2 =  Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.ROAD_BLOCK_DESTROY_ANIM_EFFECT_ID).clone();
			blockdestroyer2.reset();
			// This must run before initStripLineWalkerVector, which passes maxZ to each new
			// walker's init.
			maxZ = MafiaDriverRevengeEngine.getInstance().calculateZ(
					Constants.DIVIDER_STRIP_X_ARRAY[0], Constants.LAYER_ARRAY[0],
					Constants.DIVIDER_STRIP_X_ARRAY, Constants.LAYER_ARRAY, false);
			// Fills the walker list for the current level state. The vectors were just created
			// empty, so the normal branch adds one roadblock walker.
			initStripLineWalkerVector();

		} catch (Exception e) { 
			e.printStackTrace();
		}
	}

	/**
	 * Returns the live static list, not a copy, so callers see the walkers this class adds and
	 * removes.
	 */
	public static Vector getBlockLinewalkerVector() {
		return blockLinewalkerVector;
	}

	/**
	 * Lazy, unsynchronized singleton. After reset sets instance to null, the next call builds a
	 * new object, which re-reads the level state and creates new vectors.
	 */
	public static WoodBlocks getInstance() {
		if (instance == null) {
			instance = new WoodBlocks();
		}
		return instance;
	}

	/**
	 * Advances each walker by the player's Y speed and recomputes its Z from its new position.
	 * When the last walker is the mission-over walker (distance condition or IS_LEVEL_WON), it
	 * advances only while its Y is above the player's car Y plus a scaled shape height, so it
	 * halts near the car; any other walker moves every frame. isOver runs after each move and may
	 * clear the list, which ends this loop because size() then returns 0.
	 */
	public void update() {

		for (int i = 0; i < blockLinewalkerVector.size(); i++) {
			LineWalker blockLinewalker = (LineWalker) blockLinewalkerVector
					.elementAt(i);
			// The same distance test appears in paint, isOver and initStripLineWalkerVector. All
			// four must agree so that the walker stops, is drawn as the mission-over image and
			// ends the run under the same condition.
			if ((LevelGenerator.getInstance().Is_Based_On_Distance[LevelGenerator
					.getInstance().getCurrentlevel()])
					&& Constants.DISTANCE == 0 && Constants.UNIT_DISTANCE % 10 == 0
					&& ((LineWalker) blockLinewalkerVector.lastElement()).equals(blockLinewalker)) {
				// The stop offset is the height of shape 2062, scaled at the zoom of the first
				// walker's Y. isOver computes the same value for its end test.
				int height = Util.getScaleValue(((ERect) Util
						.findShape(Constants.ROADS_EFFECTS_GROUP, 2062))
						.getHeight(), getZoomCount(((LineWalker) blockLinewalkerVector
						.elementAt(0)).getY()));
				// Strict less-than: once the walker's Y reaches the threshold it no longer moves,
				// and isOver's matching >= test fires on that same frame.
				if (blockLinewalker.getY() < UserCar.getInstance().getLeftUserCarY()
						+ height) {
					blockLinewalker.update(UserCar.getInstance().getYSpeed());

					blockLinewalker.resetZ(
							MafiaDriverRevengeEngine.getInstance().calculateZ(
									blockLinewalker.getX(), blockLinewalker.getY(),
									Constants.DIVIDER_STRIP_X_ARRAY,
									Constants.LAYER_ARRAY, true), maxZ);
				}

			} else if (Constants.IS_LEVEL_WON
					&& ((LineWalker) blockLinewalkerVector.lastElement()).equals(blockLinewalker)) {

				int height = Util.getScaleValue(((ERect) Util
						.findShape(Constants.ROADS_EFFECTS_GROUP, 2062))
						.getHeight(), getZoomCount(((LineWalker) blockLinewalkerVector
						.elementAt(0)).getY()));
				if (blockLinewalker.getY() < UserCar.getInstance().getLeftUserCarY()
						+ height) {
					blockLinewalker.update(UserCar.getInstance().getYSpeed());
					blockLinewalker.resetZ(
							MafiaDriverRevengeEngine.getInstance().calculateZ(
									blockLinewalker.getX(), blockLinewalker.getY(),
									Constants.DIVIDER_STRIP_X_ARRAY,
									Constants.LAYER_ARRAY, true), maxZ);
				}

			} else {
				// A normal roadblock, or any walker that is not the last one, moves with the road
				// every frame.
				blockLinewalker.update(UserCar.getInstance().getYSpeed());
				blockLinewalker.resetZ(
						MafiaDriverRevengeEngine.getInstance().calculateZ(
								blockLinewalker.getX(), blockLinewalker.getY(),
								Constants.DIVIDER_STRIP_X_ARRAY,
								Constants.LAYER_ARRAY, true), maxZ);
			}

			// Checked after the move, so the end and removal tests use this frame's position.
			isOver(blockLinewalker);
		}
	}

	/**
	 * Moves each stored index one step forward, clamped at the last index of Road's new strip Y
	 * array. For example, with a 5-entry array an index of 3 becomes 4, and an index of 4 stays 4.
	 * The value is written back with set, because the Vector holds boxed Integer objects.
	 */
	public void updateIndex() {

		for (int i = 0; i < blockindexVector.size(); i++) {
			int index = (Integer) blockindexVector.elementAt(i);
			if (((Integer) blockindexVector.elementAt(i)).intValue() < Road
					.getInstance().getNewstripArrayY().length - 1) {
				index++;
			}
			blockindexVector.set(i, index);
		}
	}

	/**
	 * Draws each walker at the horizontal screen centre and its own Y. Under the distance
	 * condition only the mission-over image is drawn and no collisions are tested. Otherwise
	 * either the mission-over image or the roadblock effect is drawn, then collisions with the
	 * player, the boat car and enemy cars are tested; this includes the won state, where layers 0
	 * to 3 are hidden.
	 */
	public void paint(Canvas g, Paint p) {

		for (int i = 0; i < blockLinewalkerVector.size(); i++) {
			LineWalker blockLinewalker = (LineWalker) blockLinewalkerVector
					.elementAt(i);

			if ((LevelGenerator.getInstance().Is_Based_On_Distance[LevelGenerator
					.getInstance().getCurrentlevel()])
					&& Constants.DISTANCE == 0 && Constants.UNIT_DISTANCE % 10 == 0) {

				paintImages(g,p,Constants.MISSION_OVER.getImage(), Constants.SCREEN_WIDTH >> 1, blockLinewalker.getY());

			} else {
				// IS_LEVEL_WON is set by initStripLineWalkerVector when the walker was created for
				// a won level.
				if (Constants.IS_LEVEL_WON) {

					paintImages(g,p,Constants.MISSION_OVER.getImage(), Constants.SCREEN_WIDTH >> 1, blockLinewalker.getY());
				} else {
					blockEffect.paint(g, Constants.SCREEN_WIDTH >> 1,
							blockLinewalker.getY(), true, 0, getZoomCount(blockLinewalker.getY()),
							0, 0, p);
				}
				// The player check runs first, so a part the player breaks is already hidden when
				// the cop and enemy checks test it.
				OnCollisionUserCar(blockLinewalker, g, p);
				OnCollisionCopCar(blockLinewalker, g, p);
				OnCollisionEnemyCar(blockLinewalker, g, p);
			}
		}

	} 
	
	/**
	 * Draws a bitmap scaled by Road's zoom percentage for yPos, centred horizontally on xPos with
	 * its bottom edge on yPos. Example: a 200x100 bitmap at zoom 50 is drawn 100x50 with its
	 * top-left corner at (xPos - 50, yPos - 50).
	 */
	public  void paintImages(Canvas canvas,Paint p, Bitmap bitmap, int xPos, int yPos) {
		 

		// Uses Road's zoom, not this class's getZoomCount, which paint uses for the roadblock
		// effect. getImageHeight and getWinY also use Road's zoom, so their heights match this
		// drawing.
		float zoom = Road.getInstance().getZoomCount(yPos);
		float Width = bitmap.getWidth();
		float Height = bitmap.getHeight();
		float scaleWidth = (Width * zoom) / 100;
		float scaleHeight = (Height * zoom) / 100;

		// Both factors work out to zoom / 100, so the image keeps its aspect ratio.
		float scaleX = scaleWidth / Width;
		float scaleY = scaleHeight / Height;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleX, scaleY);

		// The cast truncates scaleWidth before it is halved. Subtracting the full scaled height
		// puts the bottom edge, not the top, at yPos.
		matrix.postTranslate(xPos - ((int) scaleWidth >> 1), yPos
				- (int) (scaleHeight));

		canvas.drawBitmap(bitmap, matrix, p);

	}
	
	/**
	 * Height the bitmap has when paintImages draws it at yPos, truncated to int. A 100-pixel
	 * bitmap at zoom 45 gives 45.
	 */
	public static int getImageHeight(Bitmap bitmap, int yPos) {

		float zoom = Road.getInstance().getZoomCount(yPos);
		float oldHeight = bitmap.getHeight();

		float newHeight = (oldHeight * zoom) / 100;

		return (int) newHeight;
	}

	public void paintFlag(Canvas canvas, Paint p) {
	}

	/**
	 * Removes player bullets that overlap the two lethal parts while that part's layer is visible:
	 * shape 623 for layer 0 and shape 628 for layer 3. The breakable parts 1 and 2 are not tested
	 * against bullets.
	 */
	public void oncollisionToBullet(LineWalker strip) {
		// Rectangle X is the screen centre plus the scaled shape X, and rectangle Y is the
		// walker's Y plus the scaled shape Y, matching where paint draws the effect. All sizes use
		// the zoom at the first walker's Y, not at strip's.
		int x1 = (Constants.SCREEN_WIDTH >> 1)
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								623)).getX(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int x2 = (Constants.SCREEN_WIDTH >> 1)
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								628)).getX(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int y1 = strip.getY()
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								623)).getY(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int y2 = strip.getY()
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								628)).getY(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int h1 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623))
						.getHeight(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int h2 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628))
						.getHeight(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int w1 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623))
						.getWidth(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int w2 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628))
						.getWidth(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		// Walks the bullet list backwards, so removing the current bullet does not shift an
		// unvisited bullet into its slot.
		for (int j = UserCar.getInstance().getBulletVector().size() - 1; j >= 0; j--) {
			Bullet bullet = (Bullet) UserCar.getInstance().getBulletVector()
					.elementAt(j);
			// isRectCollision is fully qualified from com.garlevel.util.Util because the imported
			// Util is the effect engine's. The bullet's test box starts one bullet height above
			// its current Y and is four heights tall (height << 2).
			if (((EffectLayer)blockEffect.getEffectLayers().elementAt(0)).isVisibility()
					&& com.garlevel.util.Util.isRectCollision(x1, y1, w1, h1, bullet
							.getBulletCurrentX(), bullet.getBulletCurrentY()
							- bullet.getHeight(), bullet.getWidth(), bullet
							.getHeight() << 2)) {
				UserCar.getInstance().getBulletVector().removeElement(bullet);
			}
			// A bullet removed by the first test can still match here; removeElement then finds
			// nothing and leaves the list unchanged.
			if (((EffectLayer)blockEffect.getEffectLayers().elementAt(3)).isVisibility()
					&& com.garlevel.util.Util.isRectCollision(x2, y2, w2, h2, bullet
							.getBulletCurrentX(), bullet.getBulletCurrentY()
							- bullet.getHeight(), bullet.getWidth(), bullet
							.getHeight() << 2)) {
				UserCar.getInstance().getBulletVector().removeElement(bullet);
			}
		}
	}

	/**
	 * Y of the top edge of the mission-over image as paintImages draws it at the last walker: the
	 * walker's Y minus the scaled image height. Vector.lastElement throws NoSuchElementException
	 * if the list is empty.
	 */
	public static int getWinY() {
			return ((LineWalker) blockLinewalkerVector.lastElement())
					.getY()-getImageHeight(Constants.MISSION_OVER.getImage(),
					((LineWalker)blockLinewalkerVector.lastElement()).getY());
		} 


	/**
	 * Either ends the run or retires the walker. The mission-over walker stops road updates and
	 * calls afterGameOver once it reaches the player's Y plus the same scaled offset update uses.
	 * A normal roadblock is removed together with its index once it has passed the last layer Y by
	 * a police car frame height, and reset then drops the instance so that a new roadblock is
	 * built on the next getInstance.
	 */
	private void isOver(LineWalker strip) {

		if ((LevelGenerator.getInstance().Is_Based_On_Distance[LevelGenerator
				.getInstance().getCurrentlevel()])
				&& Constants.DISTANCE == 0 && Constants.UNIT_DISTANCE % 10 == 0
				&& ((LineWalker) blockLinewalkerVector.lastElement()).equals(strip)) {

			int height = Util.getScaleValue(((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 2062)).getHeight(), getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0)).getY()));
			if (strip.getY() >= UserCar.getInstance().getLeftUserCarY()
					+ height) {
				// The road is frozen before afterGameOver is called.
				Road.getInstance().isUpdateEnable = false;
				MafiaDriverRevengeCanvas.getInstance().afterGameOver();
			}

		} else {

			// Reached when the distance condition does not hold but IS_LEVEL_WON was set for this
			// walker.
			if (Constants.IS_LEVEL_WON
					&& ((LineWalker) blockLinewalkerVector.lastElement()).equals(strip)) {

				int height = Util.getScaleValue(((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 2062)).getHeight(), getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0)).getY()));
				if (strip.getY() >= UserCar.getInstance().getLeftUserCarY()
						+ height) {
					Road.getInstance().isUpdateEnable = false;
					MafiaDriverRevengeCanvas.getInstance().afterGameOver();
				}
			}
			// Subtracting a police car frame height from the walker's Y means the roadblock is
			// retired only after it has moved that far past the last layer Y.
			if (!Constants.IS_LEVEL_WON
					&& strip.getY()
							- Constants.POLICE_CAR_GTANTRA.getFrameHeight(Constants.DEFAULT_CAR_FRAME) >= Constants.LAYER_ARRAY[Constants.LAYER_ARRAY.length - 1]) {
				// Removes the last walker rather than strip; with the single walker the
				// constructor adds, they are the same object.
				blockLinewalkerVector.removeElement(blockLinewalkerVector.lastElement());
				blockindexVector.removeElement(blockindexVector.lastElement());

				// reset empties the list, which also ends the loop in update that called this
				// method.
				reset();
			}

		}
	}

	/**
	 * Replaces the singleton; passing null, as reset does, makes getInstance build a new one.
	 */
	public static void setInstance(WoodBlocks instance) {
		WoodBlocks.instance = instance;
	}

	/**
	 * Example with a 600-pixel background: the divisor is 600 / 60 = 10, so Y 0 gives -29, Y 300
	 * gives 1 and Y 600 gives 31. Because of integer division the background must be at least 60
	 * pixels tall, or the divisor becomes 0 and this throws ArithmeticException.
	 */
	public int getZoomCount(int currentY) {
		// Zoom grows linearly from minzoom at the top of the background image towards maxzoom at its bottom
		return minzoom + currentY
				/ (Constants.BGIMAGE.getHeight() / (maxzoom - minzoom));
		
	}

	/**
	 * Same formula with the default minzoom -29 and span 60 written as literals, so it works
	 * without an instance. It agrees with getZoomCount only while those fields keep their initial
	 * values.
	 */
	public static int getstaticZoomCount(int currentY) {
		return currentY / (Constants.BGIMAGE.getHeight() / 60) - 29;
	}

	/**
	 * Adds a walker and sets the roadblock's layer visibility for the current level state. Under
	 * the distance condition or a won level, layers 0 to 3 are hidden, layers 4 and 5 shown and
	 * IS_LEVEL_WON set, and a walker is added even if the list already holds one. Otherwise, and
	 * only when the list is empty, the visibility is reversed, IS_LEVEL_WON is cleared and one
	 * roadblock walker is added. Each walker runs from the first divider X at stripArrayY[0] to
	 * the last divider X at the last layer Y, with maxZ at both ends.
	 */
	public void initStripLineWalkerVector() {

		if ((LevelGenerator.getInstance().Is_Based_On_Distance[LevelGenerator
				.getInstance().getCurrentlevel()])
				&& Constants.DISTANCE == 0 && Constants.UNIT_DISTANCE % 10 == 0) {

			// Hiding layers 0 to 3 also disables every hit test, because each test requires its
			// layer to be visible.
			Effect e =blockEffect;
			
			  ((EffectLayer)e.getEffectLayers().elementAt(0)).setVisibility(false);
			  ((EffectLayer)e.getEffectLayers().elementAt(1)).setVisibility(false);
			  ((EffectLayer)e.getEffectLayers().elementAt(2)).setVisibility(false);
			  ((EffectLayer)e.getEffectLayers().elementAt(3)).setVisibility(false);
			  ((EffectLayer)e.getEffectLayers().elementAt(4)).setVisibility(true);
			  ((EffectLayer)e.getEffectLayers().elementAt(5)).setVisibility(true);
			 
			
			// Walker and index are added together so that the two vectors stay the same length.
			blockLinewalkerVector.addElement(new LineWalker()); 
			blockindexVector.addElement(0);
			// Setting IS_LEVEL_WON here lets update, paint and isOver keep treating the last
			// walker as the mission-over walker through their IS_LEVEL_WON branches, even after
			// the distance condition stops holding.
			Constants.IS_LEVEL_WON = true;	

			((LineWalker) blockLinewalkerVector.lastElement()).init(
					Constants.DIVIDER_STRIP_X_ARRAY[0], stripArrayY[0],
					Constants.DIVIDER_STRIP_X_ARRAY[Constants.DIVIDER_STRIP_X_ARRAY.length - 1],
					Constants.LAYER_ARRAY[Constants.LAYER_ARRAY.length - 1],
					maxZ,
					maxZ,
					Constants.LineWalkerReductionPercentageForStrip);
			
		} else if (LevelGenerator.getInstance().isLevelWon(LevelGenerator.getInstance().getCurrentlevel())) {

			// Same setup as the distance branch, reached when LevelGenerator reports the current
			// level as won.
			Effect e =blockEffect;
			
			  ((EffectLayer)e.getEffectLayers().elementAt(0)).setVisibility(false);
			  ((EffectLayer)e.getEffectLayers().elementAt(1)).setVisibility(false);
			  ((EffectLayer)e.getEffectLayers().elementAt(2)).setVisibility(false);
			  ((EffectLayer)e.getEffectLayers().elementAt(3)).setVisibility(false);
			  ((EffectLayer)e.getEffectLayers().elementAt(4)).setVisibility(true);
			  ((EffectLayer)e.getEffectLayers().elementAt(5)).setVisibility(true);
			 
			
			blockLinewalkerVector.addElement(new LineWalker()); 		
			blockindexVector.addElement(0);
			Constants.IS_LEVEL_WON = true;	

			((LineWalker) blockLinewalkerVector.lastElement()).init(
					Constants.DIVIDER_STRIP_X_ARRAY[0], stripArrayY[0],
					Constants.DIVIDER_STRIP_X_ARRAY[Constants.DIVIDER_STRIP_X_ARRAY.length - 1],
					Constants.LAYER_ARRAY[Constants.LAYER_ARRAY.length - 1],
					maxZ,
					maxZ,
					Constants.LineWalkerReductionPercentageForStrip);

		}

		else if (blockLinewalkerVector.isEmpty()) {
			// Cleared here so that a roadblock built after a won level is drawn and tested as a
			// roadblock again.
			Constants.IS_LEVEL_WON = false;

			Effect e =blockEffect;
			
			  ((EffectLayer)e.getEffectLayers().elementAt(0)).setVisibility(true);
			  ((EffectLayer)e.getEffectLayers().elementAt(1)).setVisibility(true);
			  ((EffectLayer)e.getEffectLayers().elementAt(2)).setVisibility(true);
			  ((EffectLayer)e.getEffectLayers().elementAt(3)).setVisibility(true);
			  ((EffectLayer)e.getEffectLayers().elementAt(4)).setVisibility(false);
			  ((EffectLayer)e.getEffectLayers().elementAt(5)).setVisibility(false);
			 
			blockLinewalkerVector.addElement(new LineWalker());
			blockindexVector.addElement(0);

			((LineWalker) blockLinewalkerVector.lastElement()).init(
					Constants.DIVIDER_STRIP_X_ARRAY[0], stripArrayY[0],
					Constants.DIVIDER_STRIP_X_ARRAY[Constants.DIVIDER_STRIP_X_ARRAY.length - 1],
					Constants.LAYER_ARRAY[Constants.LAYER_ARRAY.length - 1],
					maxZ,
					maxZ,
					Constants.LineWalkerReductionPercentageForStrip);
		}
	}

	/**
	 * Clears the walker list, sets CURRENT_COP_DIE_COUNT to 0 and drops the singleton. The index
	 * vector is emptied only indirectly, when the next constructor replaces it.
	 */
	public void reset() {
		getBlockLinewalkerVector().removeAllElements();
		Constants.CURRENT_COP_DIE_COUNT = 0;
		WoodBlocks.setInstance(null);
	}

	/**
	 * Returns the live effect, so changing its layer visibility changes both drawing and hit tests
	 * here.
	 */
	public Effect getBlockEffect() {
		return blockEffect;
	}

	/**
	 * Tests the four parts against the player's car and draws the waiting police car. Parts 0 and
	 * 3 crash the player: a blast sound, IS_CRASHED and IS_GAME_LOST. Parts 1 and 2 play the
	 * collision sound, hide their layer and select their destroy animation, which is then drawn
	 * every frame at the part's position and calls ActiveBoatCar once compareY reaches the
	 * player's Y.
	 */
	private void OnCollisionUserCar(LineWalker strip, final Canvas canvas, Paint p) {
		// One rectangle per effect layer, in order: shapes 623, 626, 627 and 628 for layers 0 to
		// 3, all scaled at the first walker's zoom.
		int x1 = (Constants.SCREEN_WIDTH >> 1)
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								623)).getX(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int x2 = (Constants.SCREEN_WIDTH >> 1)
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								626)).getX(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int x3 = (Constants.SCREEN_WIDTH >> 1)
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								627)).getX(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int x4 = (Constants.SCREEN_WIDTH >> 1)
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								628)).getX(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int y1 = strip.getY()
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								623)).getY(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int y2 = strip.getY()
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								626)).getY(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int y3 = strip.getY()
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								627)).getY(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int y4 = strip.getY()
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								628)).getY(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int h1 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623))
						.getHeight(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int h2 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626))
						.getHeight(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int h3 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627))
						.getHeight(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int h4 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628))
						.getHeight(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int w1 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623))
						.getWidth(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int w2 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626))
						.getWidth(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int w3 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627))
						.getWidth(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int w4 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628))
						.getWidth(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));

		// compareX is the right edge of part 0, and compareY is part 0's Y raised by a police car
		// frame height. The police car is drawn, and the boat car spawned, at this point.
		int compareX = x1 + w1;
		int compareY = y1 - Constants.POLICE_CAR_GTANTRA.getFrameHeight(Constants.DEFAULT_CAR_FRAME);
		// The police car is drawn only for the first walker, while the level is not won, while
		// manual boat car mode is off and while compareY is at or above the player's Y. When the
		// two are equal, this draw and the >= test that calls ActiveBoatCar both happen.
		if (compareY <= UserCar.getInstance().getLeftUserCarY()
				&& !LevelGenerator.getInstance().isLevelWon(LevelGenerator.getInstance().getCurrentlevel())
				&& ((LineWalker) blockLinewalkerVector.firstElement())
						.equals(strip) && !Constants.IS_BOATCAR_MANUAL_ACTIVE_FOR_LEVEL ) {
			Constants.POLICE_CAR_GTANTRA.DrawAnimationFrame(canvas, 0,
					UserCar.getInstance().getFrameID(compareX, 0), compareX,
					compareY, 0);
		}

		if (((EffectLayer)blockEffect.getEffectLayers().elementAt(0)).isVisibility()
				&& com.garlevel.util.Util.isRectCollision(x1, y1, w1, h1, UserCar
						.getInstance().getUserCarX(), UserCar.getInstance()
						.getLeftUserCarY(), UserCar.getInstance()
						.getUserCarWidth(), UserCar.getInstance()
						.getUserCarHeight())) {

			// The sound is skipped when sound is off or the game is already over, but the crash
			// flags below are set in every case.
			if (!SoundManager.getInstance().isSoundOff()
					&& MafiaDriverRevengeCanvas.getInstance().getGamestate() != Constants.STATE_GAME_OVER) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BLAST_MUSIC);
			}
			Constants.IS_CRASHED = true;

			LevelGenerator.IS_GAME_LOST = true;

		}

		// Breaking part 1 hides its layer, so this test cannot fire again and the part is no
		// longer drawn; the flags then point the destroy animation at part 1.
		if (((EffectLayer)blockEffect.getEffectLayers().elementAt(1)).isVisibility()
				&& com.garlevel.util.Util.isRectCollision(x2, y2, w2, h2, UserCar
						.getInstance().getUserCarX(), UserCar.getInstance()
						.getLeftUserCarY(), UserCar.getInstance()
						.getUserCarWidth(), UserCar.getInstance()
						.getUserCarHeight())) {

			if (!SoundManager.getInstance().isSoundOff()
					&& MafiaDriverRevengeCanvas.getInstance().getGamestate() != Constants.STATE_GAME_OVER) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_CAR_COLLISION_MUSIC);
			}
			((EffectLayer)blockEffect.getEffectLayers().elementAt(1)).setVisibility(false);
			iscollideWithFirst = false;
			iscollideWithSecond = true;
			iscollideWithThird = false;
			iscollideWithFourth = false;

		}
		if (((EffectLayer)blockEffect.getEffectLayers().elementAt(2)).isVisibility()
				&& com.garlevel.util.Util.isRectCollision(x3, y3, w3, h3, UserCar
						.getInstance().getUserCarX(), UserCar.getInstance()
						.getLeftUserCarY(), UserCar.getInstance()
						.getUserCarWidth(), UserCar.getInstance()
						.getUserCarHeight())) {

			if (!SoundManager.getInstance().isSoundOff()
					&& MafiaDriverRevengeCanvas.getInstance().getGamestate() != Constants.STATE_GAME_OVER) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_CAR_COLLISION_MUSIC);
			}
			((EffectLayer)blockEffect.getEffectLayers().elementAt(2)).setVisibility(false);
			iscollideWithFirst = false;
			iscollideWithSecond = false;
			iscollideWithThird = true;
			iscollideWithFourth = false;

		}
		if (((EffectLayer)blockEffect.getEffectLayers().elementAt(3)).isVisibility()
				&& com.garlevel.util.Util.isRectCollision(x4, y4, w4, h4, UserCar
						.getInstance().getUserCarX(), UserCar.getInstance()
						.getLeftUserCarY(), UserCar.getInstance()
						.getUserCarWidth(), UserCar.getInstance()
						.getUserCarHeight())) {

			if (!SoundManager.getInstance().isSoundOff()
					&& MafiaDriverRevengeCanvas.getInstance().getGamestate() != Constants.STATE_GAME_OVER) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BLAST_MUSIC);
			}
			LevelGenerator.IS_GAME_LOST = true;
			Constants.IS_CRASHED = true;

		}

		// Runs on every frame after a break, not only on the hit frame, so the animation and the
		// spawn check repeat until the flags change.
		if (iscollideWithSecond) {

			blockdestroyer1.paint(canvas, x2	, y2 , false, p);
			
				
			// ActiveBoatCar itself checks only IS_BOATCAR_MANUAL_ACTIVE_FOR_LEVEL, so it runs on
			// each frame that passes this test while that flag stays false.
			if (compareY >= UserCar.getInstance().getLeftUserCarY()) {

				ActiveBoatCar(compareX, compareY);
			}

		}

		if (iscollideWithThird) {

			blockdestroyer2.paint(canvas, x3	, y3 , false, p);
			
			if (compareY >= UserCar.getInstance().getLeftUserCarY()) {

				ActiveBoatCar(compareX, compareY);
			}

		}
	}

	/**
	 * Tests the same four rectangles against whichever boat car ObjectGenerator reports: the
	 * attacking BoatCar or the NonAttackingBoatCar. Parts 0 and 3 set its life span to 0, and
	 * parts 1 and 2 break as they do for the player, but without sound and without spawning
	 * anything.
	 */
	private void OnCollisionCopCar(LineWalker strip, final Canvas canvas, Paint p) {
		int x1 = (Constants.SCREEN_WIDTH >> 1)
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								623)).getX(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int x2 = (Constants.SCREEN_WIDTH >> 1)
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								626)).getX(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int x3 = (Constants.SCREEN_WIDTH >> 1)
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								627)).getX(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int x4 = (Constants.SCREEN_WIDTH >> 1)
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								628)).getX(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int y1 = strip.getY()
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								623)).getY(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int y2 = strip.getY()
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								626)).getY(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int y3 = strip.getY()
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								627)).getY(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int y4 = strip.getY()
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								628)).getY(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int h1 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623))
						.getHeight(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int h2 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626))
						.getHeight(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int h3 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627))
						.getHeight(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int h4 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628))
						.getHeight(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int w1 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623))
						.getWidth(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int w2 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626))
						.getWidth(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int w3 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627))
						.getWidth(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int w4 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628))
						.getWidth(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		// Only one boat car type is tested per frame, chosen by IsAttackingCopCar.
		if (ObjectGenerator.getInstance().IsAttackingCopCar()) {
			if (((EffectLayer)blockEffect.getEffectLayers().elementAt(0)).isVisibility()
					&& com.garlevel.util.Util.isRectCollision(x1, y1, w1, h1, BoatCar
							.getInstance().getCopCarX(), BoatCar.getInstance()
							.getCopCarY(), BoatCar.getInstance()
							.getCopCarWidth(), BoatCar.getInstance()
							.getCopCarHeight())) {

				// A life span of 0 is left for the boat car's own update to act on; nothing here
				// removes it.
				BoatCar.getInstance().setLifeSpan(0);

			}

			if (((EffectLayer)blockEffect.getEffectLayers().elementAt(1)).isVisibility()
					&& com.garlevel.util.Util.isRectCollision(x2, y2, w2, h2, BoatCar
							.getInstance().getCopCarX(), BoatCar.getInstance()
							.getCopCarY(), BoatCar.getInstance()
							.getCopCarWidth(), BoatCar.getInstance()
							.getCopCarHeight())) {

				((EffectLayer)blockEffect.getEffectLayers().elementAt(1)).setVisibility(false);
				iscollideWithFirst = false;
				iscollideWithSecond = true;
				iscollideWithThird = false;
				iscollideWithFourth = false;

			}
			if (((EffectLayer)blockEffect.getEffectLayers().elementAt(2)).isVisibility()
					&& com.garlevel.util.Util.isRectCollision(x3, y3, w3, h3, BoatCar
							.getInstance().getCopCarX(), BoatCar.getInstance()
							.getCopCarY(), BoatCar.getInstance()
							.getCopCarWidth(), BoatCar.getInstance()
							.getCopCarHeight())) {

				((EffectLayer)blockEffect.getEffectLayers().elementAt(2)).setVisibility(false);
				iscollideWithFirst = false;
				iscollideWithSecond = false;
				iscollideWithThird = true;
				iscollideWithFourth = false;

			}

			if (((EffectLayer)blockEffect.getEffectLayers().elementAt(3)).isVisibility()
					&& com.garlevel.util.Util.isRectCollision(x4, y4, w4, h4, BoatCar
							.getInstance().getCopCarX(), BoatCar.getInstance()
							.getCopCarY(), BoatCar.getInstance()
							.getCopCarWidth(), BoatCar.getInstance()
							.getCopCarHeight())) {

				BoatCar.getInstance().setLifeSpan(0);

			}
		} else {
			if (((EffectLayer)blockEffect.getEffectLayers().elementAt(0)).isVisibility()
					&& com.garlevel.util.Util.isRectCollision(x1, y1, w1, h1,
							NonAttackingBoatCar.getInstance().getCopCarX(),
							NonAttackingBoatCar.getInstance().getCopCarY(),
							NonAttackingBoatCar.getInstance().getCopCarWidth(),
							NonAttackingBoatCar.getInstance()
									.getCopCarHeight())) {

				NonAttackingBoatCar.getInstance().setLifeSpan(0);

			}

			if (((EffectLayer)blockEffect.getEffectLayers().elementAt(1)).isVisibility()
					&& com.garlevel.util.Util.isRectCollision(x2, y2, w2, h2,
							NonAttackingBoatCar.getInstance().getCopCarX(),
							NonAttackingBoatCar.getInstance().getCopCarY(),
							NonAttackingBoatCar.getInstance().getCopCarWidth(),
							NonAttackingBoatCar.getInstance()
									.getCopCarHeight())) {

				((EffectLayer)blockEffect.getEffectLayers().elementAt(1)).setVisibility(false);
				iscollideWithFirst = false;
				iscollideWithSecond = true;
				iscollideWithThird = false;
				iscollideWithFourth = false;

			}
			if (((EffectLayer)blockEffect.getEffectLayers().elementAt(2)).isVisibility()
					&& com.garlevel.util.Util.isRectCollision(x3, y3, w3, h3,
							NonAttackingBoatCar.getInstance().getCopCarX(),
							NonAttackingBoatCar.getInstance().getCopCarY(),
							NonAttackingBoatCar.getInstance().getCopCarWidth(),
							NonAttackingBoatCar.getInstance()
									.getCopCarHeight())) {

				((EffectLayer)blockEffect.getEffectLayers().elementAt(2)).setVisibility(false);
				iscollideWithFirst = false;
				iscollideWithSecond = false;
				iscollideWithThird = true;
				iscollideWithFourth = false;

			}

			if (((EffectLayer)blockEffect.getEffectLayers().elementAt(3)).isVisibility()
					&& com.garlevel.util.Util.isRectCollision(x4, y4, w4, h4,
							NonAttackingBoatCar.getInstance().getCopCarX(),
							NonAttackingBoatCar.getInstance().getCopCarY(),
							NonAttackingBoatCar.getInstance().getCopCarWidth(),
							NonAttackingBoatCar.getInstance()
									.getCopCarHeight())) {

				NonAttackingBoatCar.getInstance().setLifeSpan(0);

			}
		}

		// Draws the selected destroy animation whenever a flag is set, whether or not this call
		// found a hit.
		if (iscollideWithSecond) {

			blockdestroyer1.paint(canvas, x2 ,y2 , false, p);
		}

		if (iscollideWithThird) {

			blockdestroyer2.paint(canvas, x3,y3, false, p);
		}

	}

	/**
	 * Tests the four parts against every car in ObjectGenerator's car list. Parts 0 and 3 set the
	 * car's life span to 0, and parts 1 and 2 break as they do for the player. Each element is
	 * cast to EnemyCar, so the list must hold only EnemyCar objects.
	 */
	private void OnCollisionEnemyCar(LineWalker strip, final Canvas canvas, Paint p) {

		int x1 = (Constants.SCREEN_WIDTH >> 1)
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								623)).getX(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int x2 = (Constants.SCREEN_WIDTH >> 1)
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								626)).getX(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int x3 = (Constants.SCREEN_WIDTH >> 1)
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								627)).getX(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int x4 = (Constants.SCREEN_WIDTH >> 1)
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								628)).getX(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int y1 = strip.getY()
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								623)).getY(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int y2 = strip.getY()
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								626)).getY(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int y3 = strip.getY()
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								627)).getY(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int y4 = strip.getY()
				+ Util.getScaleValue(
						((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP,
								628)).getY(),
						getZoomCount(((LineWalker) blockLinewalkerVector
								.elementAt(0)).getY()));
		int h1 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623))
						.getHeight(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int h2 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626))
						.getHeight(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int h3 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627))
						.getHeight(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int h4 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628))
						.getHeight(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int w1 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623))
						.getWidth(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int w2 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626))
						.getWidth(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int w3 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627))
						.getWidth(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		int w4 = Util.getScaleValue(
				((ERect) Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628))
						.getWidth(),
				getZoomCount(((LineWalker) blockLinewalkerVector.elementAt(0))
						.getY()));
		// The destroy animations are painted inside this loop, so with an empty car list this
		// method draws nothing.
		for (int i = 0; i < ObjectGenerator.getInstance()
				.getCarLinewalkerVector().size(); i++) {
			EnemyCar enemycar = (EnemyCar) ObjectGenerator.getInstance()
					.getCarLinewalkerVector().elementAt(i);
			// A hidden layer is skipped, so once part 1 or 2 breaks on one car, later cars in the
			// same loop are no longer tested against it.
			if (((EffectLayer)blockEffect.getEffectLayers().elementAt(0)).isVisibility()
					&& com.garlevel.util.Util.isRectCollision(x1, y1, w1, h1, enemycar
							.getCurrentCarX(), enemycar.getCurrentCarY(), enemycar
							.getCarWidth(), enemycar.getCarHeight())) {

				enemycar.setLifeSpan(0);

			}

			if (((EffectLayer)blockEffect.getEffectLayers().elementAt(1)).isVisibility()
					&& com.garlevel.util.Util.isRectCollision(x2, y2, w2, h2, enemycar
							.getCurrentCarX(), enemycar.getCurrentCarY(), enemycar
							.getCarWidth(), enemycar.getCarHeight())) {

				((EffectLayer)blockEffect.getEffectLayers().elementAt(1)).setVisibility(false);
				iscollideWithFirst = false;
				iscollideWithSecond = true;
				iscollideWithThird = false;
				iscollideWithFourth = false;

			}

			if (((EffectLayer)blockEffect.getEffectLayers().elementAt(2)).isVisibility()
					&& com.garlevel.util.Util.isRectCollision(x3, y3, w3, h3, enemycar
							.getCurrentCarX(), enemycar.getCurrentCarY(), enemycar
							.getCarWidth(), enemycar.getCarHeight())) {
				((EffectLayer)blockEffect.getEffectLayers().elementAt(2)).setVisibility(false);
				iscollideWithFirst = false;
				iscollideWithSecond = false;
				iscollideWithThird = true;
				iscollideWithFourth = false;

			}

			if (((EffectLayer)blockEffect.getEffectLayers().elementAt(3)).isVisibility()
					&& com.garlevel.util.Util.isRectCollision(x4, y4, w4, h4, enemycar
							.getCurrentCarX(), enemycar.getCurrentCarY(), enemycar
							.getCarWidth(), enemycar.getCarHeight())) {

				enemycar.setLifeSpan(0);

			}

			if (iscollideWithSecond) {

				blockdestroyer1.paint(canvas, x2	 ,y2, false, p);
				
			}

			if (iscollideWithThird) {

				blockdestroyer2.paint(canvas, x3,y3, false, p);
				
			}

		}
	}

	/**
	 * Spawns the boat car at the police car's drawn position. It resets the cop car, reloads the
	 * spawn counter with COP_CAR_SPAWN_TIME, places BoatCar or NonAttackingBoatCar at (compareX,
	 * compareY) according to IsAttackingCopCar, and then rebuilds the boat vector.
	 */
	private void ActiveBoatCar(int compareX, int compareY) {

		if (!Constants.IS_BOATCAR_MANUAL_ACTIVE_FOR_LEVEL) {

			ObjectGenerator.getInstance().resetCopCar();
			ObjectGenerator.getInstance().setCopCarCounter(Constants.COP_CAR_SPAWN_TIME);

			if (ObjectGenerator.getInstance().IsAttackingCopCar()) {

				BoatCar.getInstance().initCoordinate(compareX, compareY);

			} else {

				NonAttackingBoatCar.getInstance().initCoordinate(compareX, compareY);

			}
			ObjectGenerator.getInstance().initBoatVector();

		}

	}

}
