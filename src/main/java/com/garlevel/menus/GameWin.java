/*
 * Runs the end-of-level result screen as a single shared instance: it loads a menu layout and an
 * effect group, fits the layout to a won, lost or endless-level result, and draws an animated
 * intro followed by a star rating or a coin score. The expected order is loadGameWinLoseMenu, then
 * reset, then paint and input calls each frame, then unLoadGameWinLoseMenu. Two fields link the
 * paint helpers: zoomIn drives the intro animation across frames, and heightVictory is a running y
 * cursor that the helpers rewrite in turn and that Star.paint reads. Clicks on the home, replay
 * and next buttons change the canvas game state.
 */
package com.garlevel.menus;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.ads.Analytics;
import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.MafiDriverRevengeLocalization;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.LevelGenerator;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeCanvas;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeEngine;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeMidlet;
import com.garlevel.mafiadriverrevenge.Mycustomcontrol;
import com.garlevel.mafiadriverrevenge.ObjectGenerator;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.movingobject.UserCar;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.SoundManager;

import java.util.Vector;

/**
 * Holds the result screen's layout, effects and star state; every paint and reset path reads the
 * current level's won state from LevelGenerator rather than storing it.
 */
public class GameWin {

	
	/**
	 * Stays null until loadGameWinLoseMenu succeeds, and the paint and input forwarders do nothing
	 * while it is null.
	 */
	private ScrollableContainer gameWinLoseMenuContainer;
	static GameWin instance;
	/**
	 * Keys understood by loadEffect's switch; a key with no matching case there makes loadEffect
	 * return null.
	 */
	private int victory = 14;
	private int lose = 17;
	private int endless = 18;

	
	/**
	 * Running y cursor shared by the paint helpers and Star.paint; each helper rewrites it in
	 * turn, so the star row's y is whatever paintStars leaves here just before the stars paint.
	 */
	private int heightVictory;
			
	/**
	 * After createStars on a win it holds three Star objects; on a loss or endless level it is
	 * emptied, so paintStars then draws no stars.
	 */
	Vector stars = new Vector();
	
	private Effect effectVictory;
	/**
	 * Intro animation step, passed to the effect's paint and to getheight; it drops by 10 per
	 * frame until the stop value of the current paint path and is set back to 0 only by the three
	 * click handlers.
	 */
	private int zoomIn = 0;
	/**
	 * Set from the height of shape 1 in createStars; paths that skip createStars keep whatever
	 * value it last had.
	 */
	private int starHeight;
	/**
	 * Best star count for this level's grid box before this result, compared with getStarCount to
	 * choose the message under the stars.
	 */
	private int prevousStars=0;
	private int victoryY;

	/**
	 * Private, so code outside this class gets the screen only through getInstance.
	 */
	private GameWin() {
	}
	
	public ScrollableContainer getGameWinLosecontainer() {
		return gameWinLoseMenuContainer;
	}

	/**
	 * Creates the instance lazily on the first call and returns the same one afterwards.
	 */
	public static GameWin getInstance() {
		if (instance == null) {
			instance = new GameWin();
		}

		return instance;
	}

	/**
	 * Builds the screen: images first, then resource slots, then the effect group and the layout,
	 * then the click handler; reset must run afterwards to fit the layout to the result.
	 */
	public void loadGameWinLoseMenu() {
		loadImages();
		
		try {
			// Drops the previous screen's resource slots, then registers font slot 0 and image
			// slots 0 to 7 so they are in place when the layout is loaded below.
			ResourceManager.getInstance().clear();
			// Set all Resources here
			ResourceManager.getInstance().setFontResource(0,Constants.GFONT_SOFTKEY);
			ResourceManager.getInstance().setImageResource(0,Constants.BUTTON.getImage());
			ResourceManager.getInstance().setImageResource(1,Constants.BUTTON_SELECTED.getImage());
			ResourceManager.getInstance().setImageResource(2,Constants.HOME.getImage());
			ResourceManager.getInstance().setImageResource(3,Constants.REPLAY.getImage());
			ResourceManager.getInstance().setImageResource(4,Constants.DOUBLE_NEXT_PNG.getImage());
			ResourceManager.getInstance().setImageResource(5,Constants.IMG_Coin.getImage());
			ResourceManager.getInstance().setImageResource(6,Constants.FACEBOOK_SHARE.getImage());
			ResourceManager.getInstance().setImageResource(7,Constants.FACEBOOK_SHARE_SELECTION.getImage());
			
			//load effect
			loadEffectVictory();
			// loadEffectVictory above fills GAME_OVER_EFFECTS_GROUP, and shape lookups need it, so
			// that call must come first.
			ERect eRect = (ERect) Util.findShape(Constants.GAME_OVER_EFFECTS_GROUP, 2630);
			heightVictory = eRect.getHeight();
			
			
			
			// Read here, before getStarCount runs from createStars or painting and raises
			// StarCount for this level, so it still holds the best from earlier plays.
			prevousStars = Constants.StarCount[getGridLevel()];
			
			// The layout is authored for a 240 by 320 screen and is scaled to the actual screen
			// size when it is loaded.
			gameWinLoseMenuContainer = com.garlevel.miniframework.Util.loadContainer(
					GTantra.getFileByteData("/gamewinlose.menuex", MafiaDriverRevengeMidlet.getMidletInstance()), 240,
					320, Constants.SCREEN_WIDTH,
					Constants.SCREEN_HEIGHT, Constants.Is_TouchPhone);
			
			
			// Control 18's y is recorded before the realign call below repositions the container.
			Mycustomcontrol containerVictory = (Mycustomcontrol)com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 18);
			victoryY = containerVictory.getY();
			
			com.garlevel.miniframework.Util.reallignContainer(gameWinLoseMenuContainer);
			
			
			
			// Clicks are told apart by the source control's id from the layout: 3 goes home, 4
			// replays and 5 moves on; any other id is ignored.
			gameWinLoseMenuContainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					if (event.getEventId() == Event.CLICKED) {

						switch (event.getSource().getId()) {
						case 3:
							// main menu
							zoomIn = 0;
							MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_MAIN_MENU);
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
							}
							
							break;
						case 4:
							// replay
							zoomIn = 0;
							// Level 31 is replayed as level 13, the same mapping getGridLevel
							// uses; any other level sets its own number again.
							if(LevelGenerator.getInstance().getCurrentlevel() == 31) {
								LevelGenerator.getInstance().setCurrentlevel(13);
							} else {
								LevelGenerator.getInstance().setCurrentlevel(LevelGenerator.getInstance().getCurrentlevel());
							}
							
							// The player car and cop car are cleared so the loading state builds
							// them fresh for the replayed level.
							UserCar.setInstance(null);
							ObjectGenerator.getInstance().resetCopCar();
							// Replay sets this flag to true and the next-level branch sets it to
							// false, so the loading code can tell the two apart.
							MafiaDriverRevengeCanvas.isReplayed = true;

							Analytics.replay(LevelGenerator
									.getInstance().getCurrentlevel());
							MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_LOADING);

							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
							}
							
							break;

						case 5:
							// next level
							zoomIn = 0;
							UserCar.setInstance(null);
							// The level number is advanced before the state switch, so loading
							// starts the following level.
							LevelGenerator.getInstance().goToNextLevel();
							ObjectGenerator.getInstance().resetCopCar();

							MafiaDriverRevengeCanvas.isReplayed = false;

							MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_LOADING);

							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
							}
							
							break;
							
							
						default:
							break;
						}
					} 
					
				}

			});
			
			
			

		} catch (Exception e) {
			// On any failure the trace is printed and the method returns, leaving the fields
			// assigned before the failing step as they are.
			e.printStackTrace();
		}

	}

	/**
	 * Requires a prior successful load, since the container is cleaned up without a null check;
	 * progress is saved before anything is released.
	 */
	public void unLoadGameWinLoseMenu() {
		MafiaDriverRevengeMidlet.getMidletInstance().saveRMS();
		gameWinLoseMenuContainer.cleanup();
		ResourceManager.getInstance().clear();
		unLoadImages();
		// Nulling the group makes the next loadEffectVictory read /win.effect again instead of
		// reusing the old group.
		Constants.GAME_OVER_EFFECTS_GROUP = null;
	}

	/**
	 * Nothing happens here; the intro animation advances inside the paint calls instead.
	 */
	public void update() {

	}

	/**
	 * The game view is painted first and the menu second, so the menu is drawn over the game.
	 */
	public void paint(Canvas g, Paint paintObject) {
		if (gameWinLoseMenuContainer != null) {
			MafiaDriverRevengeEngine.getInstance().paintUi(g, paintObject);
			gameWinLoseMenuContainer.paintUI(g, paintObject);
		}
	}

	/**
	 * Each image is loaded only if it is not already loaded, so calling this again does not load
	 * anything twice.
	 */
	private void loadImages() {

		if (Constants.BUTTON.isNull()) {
			Constants.BUTTON.loadImage();
		}
		
		if (Constants.FACEBOOK_SHARE.isNull()) {
			Constants.FACEBOOK_SHARE.loadImage();
		}
		
		if (Constants.FACEBOOK_SHARE_SELECTION.isNull()) {
			Constants.FACEBOOK_SHARE_SELECTION.loadImage();
		}

		if (Constants.BUTTON_SELECTED.isNull()) {
			Constants.BUTTON_SELECTED.loadImage();
		}
		
		if (Constants.HOME.isNull()) {
			Constants.HOME.loadImage();
		}
		
		if(Constants.REPLAY.isNull())
		{
			Constants.REPLAY.loadImage();
		}
		if(Constants.DOUBLE_NEXT_PNG.isNull())
		{
			Constants.DOUBLE_NEXT_PNG.loadImage();
		}
		if (Constants.IMG_Coin.isNull()) {
			Constants.IMG_Coin.loadImage();
		}
		
		for (int i = 0; i < Constants.IMG_C_STAR.length; i++) {
			if(Constants.IMG_C_STAR[i].isNull())
			{
				Constants.IMG_C_STAR[i].loadImage();
			}
		}
		
	}

	/**
	 * Besides the images loadImages loads, this also clears the objective icons that the reset
	 * helpers load only when a row needs them.
	 */
	private void unLoadImages() {
		if (!Constants.FACEBOOK_SHARE.isNull()) {
			Constants.FACEBOOK_SHARE.clear();
		}
		
		if (!Constants.FACEBOOK_SHARE_SELECTION.isNull()) {
			Constants.FACEBOOK_SHARE_SELECTION.clear();
		}
		
		if (!Constants.BUTTON.isNull()) {
			Constants.BUTTON.clear();
		}
		 
		if (!Constants.BUTTON_SELECTED.isNull()) {
			Constants.BUTTON_SELECTED.clear();
		}
		
		if (!Constants.HOME.isNull()) {
			Constants.HOME.clear();
		}
		
		if(!Constants.REPLAY.isNull()){
			Constants.REPLAY.clear();
		}
		
		if(!Constants.DOUBLE_NEXT_PNG.isNull()){
			Constants.DOUBLE_NEXT_PNG.clear();
		}
		
		if (!Constants.IMG_Coin.isNull()) {
			Constants.IMG_Coin.clear();
		}
		
		for (int i = 0; i < Constants.IMG_C_STAR.length; i++) {
			if(!Constants.IMG_C_STAR[i].isNull())
			{
				Constants.IMG_C_STAR[i].clear();
			}
		}
		
		if(!Constants.IMG_Currency.isNull())
		{
			Constants.IMG_Currency.clear();
		}
		if(!Constants.IMG_Pearl.isNull())
		{
			Constants.IMG_Pearl.clear();
		}
		if(!Constants.RF_ICON.isNull())
		{
			Constants.RF_ICON.clear();
		}
		if(!Constants.TRAFFIC_CAR_ICON.isNull())
		{
			Constants.TRAFFIC_CAR_ICON.clear();
		}
		if(!Constants.SPORT_CAR_ICON.isNull())
		{
			Constants.SPORT_CAR_ICON.clear();
		}
		
		if(!Constants.JWELLERY_CAR_ICON.isNull())
		{
			Constants.JWELLERY_CAR_ICON.clear();
		}
		if(!Constants.BANK_VAN_ICON.isNull())
		{
			Constants.BANK_VAN_ICON.clear();
		}
		if(!Constants.SPORT_CAR_ICON.isNull())
		{
			Constants.SPORT_CAR_ICON.clear();
		}
		if(!Constants.MAFIA_CAR_ICON.isNull())
		{
			Constants.MAFIA_CAR_ICON.clear();
		}
		if(!Constants.ROAD_BLOCK_ICON.isNull())
		{
			Constants.ROAD_BLOCK_ICON.clear();
		}
	}

	/**
	 * The input methods below pass each event to the layout container, which routes it to its
	 * controls and, on a click, to the event handler set at load.
	 */
	public void pointerPressed(int x, int y) {
		if (gameWinLoseMenuContainer != null) {
			gameWinLoseMenuContainer.pointerPressed(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		if (gameWinLoseMenuContainer != null) {
			gameWinLoseMenuContainer.pointerReleased(x, y);
		}
	}

	public void pointerDragged(int x, int y) {
		if (gameWinLoseMenuContainer != null) {
			gameWinLoseMenuContainer.pointerDragged(x, y);
		}
	}

	public void keyPressed(int keyCode, int gameAction) {
		if (gameWinLoseMenuContainer != null) {
			gameWinLoseMenuContainer.keyPressed(keyCode, gameAction);
		}
	}

	public void keyReleased(int keyCode, int gameAction) {
		if (gameWinLoseMenuContainer != null) {
			gameWinLoseMenuContainer.keyReleased(keyCode, gameAction);
		}
	}

	public void keyRepeated(int keyCode, int gameAction) {
		if (gameWinLoseMenuContainer != null) {
			gameWinLoseMenuContainer.keyRepeated(keyCode, gameAction);
		}
	}

	
	/**
	 * The zoom runs 0, -10, ..., -60, and the step from -60 reaches -70 and is pushed straight to
	 * -72, the stop value. On the next frame the intro stays at -72 and the stars are painted.
	 */
	public void paintWonEffects(Canvas g, int width, int height, Paint paintObject) {
		// The height is read again each frame because paintStars overwrites heightVictory.
		ERect eRect = (ERect)Util.findShape(Constants.GAME_OVER_EFFECTS_GROUP, 2630);
		heightVictory = eRect.getHeight();
		effectVictory.paint(g, (width >> 1), (heightVictory >> 2), false,0,zoomIn,0,0 ,paintObject);
		if (zoomIn != -72) {
			zoomIn -= 10;
			if (zoomIn == -70) {
				zoomIn -= 2;
			}
			// Adds two text lines to the cursor during zoom frames when a new best is earned; the
			// final frame re-reads the shape height first, so paintStars starts from a fresh
			// value.
			if ((getStarCount()) > (getPrevousStar()) && (getStarCount()) > 0 && (getPrevousStar()) != 0) {
				String str = MafiDriverRevengeLocalization.getInstance().getVector(126);
				heightVictory += Constants.GFONT_SOFTKEY.getStringHeight(str) << 1;
			}
		} else {
			paintStars(g, paintObject, width, height, zoomIn);

		}

	}

	/**
	 * Same animation as the won path but centred at half the control height and stopping at -62
	 * (the step from -50 reaches -60, then -62); it does not touch heightVictory before
	 * paintStars.
	 */
	private void paintLoseEffects(Canvas g, int width, int height, Paint paintObject) {
		effectVictory.paint(g, (width >> 1), (height >> 1), false,0,zoomIn,0,0 ,paintObject);
		if (zoomIn != -62) {
			zoomIn -= 10;
			if (zoomIn == -60) {
				zoomIn -= 2;
			}
		} else {
			paintStars(g, paintObject, width, height, zoomIn);
		}
	}

	/**
	 * Endless-level path: the zoom stops at -50, reached in five steps of 10, and then the coin
	 * score is painted before the stars.
	 */
	private void paintGameOverEffects(Canvas g, int width, int height, Paint paintObject) {
		ERect eRect = (ERect)Util.findShape(Constants.GAME_OVER_EFFECTS_GROUP, 2630);
		heightVictory = eRect.getHeight();
		
		effectVictory.paint(g, (width >> 1), (heightVictory >> 2), false,0,zoomIn,0,0 ,paintObject);
		if (zoomIn != -50) {
			zoomIn -= 10;
			// Strict greater-than here, while paintcoins uses greater-or-equal, so a tied score
			// adds no extra gap during the zoom but is still shown as a high score.
			if(Constants.CURRENT_COIN_COUNT >(Constants.NoOfCoinsCollected))
			{
				String str = "High Score";
				heightVictory += Constants.GFONT_SOFTKEY.getStringHeight(str) << 1;
			}
		} else {
			paintcoins(g, paintObject, width, height, zoomIn);
			paintStars(g, paintObject, width, height, zoomIn);
		}
	}

	/**
	 * Paints either the new high score, or the current score with the previous high score under
	 * it, starting below the effect and moving heightVictory down as it goes.
	 */
	private void paintcoins(Canvas g, Paint paintObject, int width, int height, int zoomIn) {
		
		// For example, a shape height of 400 and a scaled shape-69 height of 100 give 100 + 50 =
		// 150 as the first y.
		heightVictory = ((heightVictory >> 2)+ (getheight(zoomIn) >> 1));
		
		// Equal counts take this branch, and because the record is set to the current count below,
		// later frames keep taking it.
		if((Constants.CURRENT_COIN_COUNT) >= (Constants.NoOfCoinsCollected))
		{
			String str = "High Score";
			heightVictory += Constants.GFONT_SOFTKEY.getStringHeight(str);
			Constants.GFONT_SOFTKEY.drawString(g, str, (width >> 1) - (Constants.GFONT_SOFTKEY.getStringWidth(str) >> 1),heightVictory , 0, paintObject);
			
			
			
			heightVictory += Constants.GFONT_SOFTKEY.getStringHeight(str);
			GraphicsUtil.drawBitmap(g, Constants.IMG_Coin.getImage() , (width >> 1)- Constants.IMG_Coin.getWidth(),heightVictory  , 0);
			Constants.GFONT_SOFTKEY.drawString(g, " "+Constants.CURRENT_COIN_COUNT, (width >> 1),(heightVictory)+((Constants.IMG_Coin.getHeight() >> 1) - (Constants.GFONT_SOFTKEY.getStringHeight(" "+Constants.CURRENT_COIN_COUNT) >> 1)) , 0, paintObject);
		
			
			// High score saved here
			
			Constants.NoOfCoinsCollected =(Constants.CURRENT_COIN_COUNT);
			
			GlobalStorage.getInstance().addValue("MAX_COIN_COUNT", Constants.NoOfCoinsCollected);
			
			// The endless level's story text is rebuilt so that it names the new record.
			LevelGenerator.LevelStory[Constants.ENDLESS_LEVEL_NO] = "\n"+LevelGenerator.getText(81)+"\n\n"+"Beat High Score "+LevelGenerator.getText(94)+ " "+(Constants.NoOfCoinsCollected)+"                                  "; 
		}else if((Constants.NoOfCoinsCollected) >(Constants.CURRENT_COIN_COUNT))
		{
			// Reached only when the stored record is higher than this run, so both the run's score
			// and the record are shown.
			String str = "Score";
			heightVictory += Constants.GFONT_SOFTKEY.getStringHeight(str);
			Constants.GFONT_SOFTKEY.drawString(g, str, (width >> 1) - (Constants.GFONT_SOFTKEY.getStringWidth(str) >> 1),heightVictory , 0, paintObject);
			
			
			
			heightVictory += Constants.GFONT_SOFTKEY.getStringHeight(str);
			GraphicsUtil.drawBitmap(g, Constants.IMG_Coin.getImage() , (width >> 1)- Constants.IMG_Coin.getWidth(),heightVictory  , 0);
			Constants.GFONT_SOFTKEY.drawString(g, " "+Constants.CURRENT_COIN_COUNT, (width >> 1),(heightVictory)+((Constants.IMG_Coin.getHeight() >> 1) - (Constants.GFONT_SOFTKEY.getStringHeight(" "+Constants.CURRENT_COIN_COUNT) >> 1)) , 0, paintObject);
			
			
			
			str = "Prevous High Score";
			// The record's label sits one and a half coin-image heights below the current score
			// row.
			int y =(heightVictory+Constants.IMG_Coin.getHeight() +(Constants.IMG_Coin.getHeight() >> 1));
			Constants.GFONT_SOFTKEY.drawString(g, str, (width >> 1) - (Constants.GFONT_SOFTKEY.getStringWidth(str) >> 1),y , 0, paintObject);
			
			
			
			y += Constants.GFONT_SOFTKEY.getStringHeight(str);
			GraphicsUtil.drawBitmap(g, Constants.IMG_Coin.getImage() , (width >> 1)- Constants.IMG_Coin.getWidth(),y  , 0);
			Constants.GFONT_SOFTKEY.drawString(g, " "+Constants.NoOfCoinsCollected, (width >> 1),(y )+((Constants.IMG_Coin.getHeight() >> 1) - (Constants.GFONT_SOFTKEY.getStringHeight(" "+Constants.NoOfCoinsCollected) >> 1)) , 0, paintObject);
		}
		
	}

	/**
	 * Positions the star row from heightVictory, writes at most one message, then paints the stars
	 * and cascades their activation.
	 */
	private void paintStars(Canvas g, Paint paintObject, int width, int height, int zoomIn) {
		
		if(LevelGenerator.getInstance().getCurrentlevel() != Constants.ENDLESS_LEVEL_NO)
		{
		if(LevelGenerator.getInstance().isLevelWon(LevelGenerator.getInstance().getCurrentlevel())){
		// On a won normal level the cursor starts at a quarter of heightVictory, and on a loss or
		// the endless level at half; with 400 and a scaled 100 that is 150 or 250.
		heightVictory =((heightVictory>>2)+(getheight(zoomIn)>>1));
		} else {
			heightVictory =((heightVictory>>1)+(getheight(zoomIn)>>1));
		}
		} else {
			heightVictory =((heightVictory>>1)+(getheight(zoomIn)>>1));
		}

		
		
		// Text 126 is shown when the stars beat a previous best that was not zero, followed by a
		// gap of two text lines before the stars.
		if ((getStarCount()) > (getPrevousStar()) && (getStarCount()) > 0 && (getPrevousStar()) != 0) {
			String str = MafiDriverRevengeLocalization.getInstance().getVector(126);
			heightVictory += Constants.GFONT_SOFTKEY.getStringHeight(str);
			Constants.GFONT_SOFTKEY.drawString(g, str, (width >> 1) - (Constants.GFONT_SOFTKEY.getStringWidth(str) >> 1),heightVictory , 0, paintObject);
			
			heightVictory += Constants.GFONT_SOFTKEY.getStringHeight(str) << 1;
		} else if(((getPrevousStar())>(getStarCount()))&& LevelGenerator.getInstance().isLevelWon(LevelGenerator.getInstance().getCurrentlevel()) ) {
			// When an older best is higher on a won level, text 125 and the old star count as a
			// medal row are drawn below the star row without moving the cursor.
			String str = MafiDriverRevengeLocalization.getInstance().getVector(125);
			int y=(heightVictory+(starHeight)+( Constants.GFONT_SOFTKEY.getStringHeight(str) << 1));
			Constants.GFONT_SOFTKEY.drawString(g, str, (width >> 1) - (Constants.GFONT_SOFTKEY.getStringWidth(str) >> 1),y , 0, paintObject);
			y+=Constants.GFONT_SOFTKEY.getStringHeight(str) ;
			getMedalImg(g, getPrevousStar(), (width >> 1), y, paintObject);
		}
		
		// Moves the cursor down by three quarters of a star height, e.g. 40 gives +30, and this is
		// the y that each Star.paint uses.
		heightVictory += (starHeight>>1)+(starHeight>>2);
		// A star switches on the next one once its counter passes the star count, and only while
		// the count exceeds i+1. With 3 stars, star 0 turns on star 1 after four gold frames; with
		// 1 star, star 1 is never turned on.
		for (int i = 0; i < stars.size(); i++) {
			Star star = (Star) stars.elementAt(i);
			star.paint(g, paintObject);
			// activate the next star once the current one has been shown long enough
			if (star.getNextStarCounter() > Integer.parseInt(""
					+ getStarCount()) && (i + 1) < stars.size()
					&& !((Star) stars.elementAt(i + 1)).isActive()
					&& Integer.parseInt("" + getStarCount()) > i + 1) {
				((Star) stars.elementAt(i + 1)).setIsActive(true);
			}
		}
	}
	
	/**
	 * Needs the container from loadGameWinLoseMenu; it removes the share image, lifts container 2
	 * by half a button height, fits the layout to the result, and then fills the objective rows.
	 */
	public void reset() {
		resetFbShare();
		((Container) com.garlevel.miniframework.Util
		.findControl(gameWinLoseMenuContainer, 2))
		.getRelativeLocation().setAdditionalPaddingY(
				-(Constants.BUTTON.getHeight() >> 1));
		
		// Level 30 is checked before won/lost here, in loadEffectVictory and in
		// paintCustomControl. All three must keep this order so the effect that is loaded is the
		// one that is painted.
		if(LevelGenerator.getInstance().getCurrentlevel() == Constants.ENDLESS_LEVEL_NO)
		{
			((Container) com.garlevel.miniframework.Util
					.findControl(gameWinLoseMenuContainer, 1))
					.removeChildren((MultilineTextControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 16));
			((Container) com.garlevel.miniframework.Util
					.findControl(gameWinLoseMenuContainer, 1))
					.removeChildren((Container) com.garlevel.miniframework.Util.findControl(	gameWinLoseMenuContainer, 15));
			
			resetLose();
		}else
		if (LevelGenerator.getInstance().isLevelWon(LevelGenerator.getInstance().getCurrentlevel())) {
			Analytics.won(LevelGenerator
					.getInstance().getCurrentlevel());
			resetWon();
			
			// The next challenge unlocks only when this level's grid box is the newest unlocked
			// one; e.g. box 4 with a maximum of 5 raises it to 6 and stores it, while replaying
			// box 2 changes nothing.
			if (getGridLevel() + 1  == GallaryScreen.MAX_UNLOCAKED_CHALLANGES) {

				GallaryScreen.MAX_UNLOCAKED_CHALLANGES++;
				GlobalStorage.getInstance().addValue(ChallengesMenu.MAFIA_RMS_CHALLANGE,
						GallaryScreen.MAX_UNLOCAKED_CHALLANGES);
			}
			
		} else {
			Analytics.lost(LevelGenerator
					.getInstance().getCurrentlevel());
			resetLose();
		}
		
		
		resetObjective();
	}

	/**
	 * Removes image control 17 from container 1 and realigns; it does nothing if the layout was
	 * never loaded.
	 */
	public void resetFbShare(){
		if (gameWinLoseMenuContainer != null){
			((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 1))
			.removeChildren((ImageControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 17));
			com.garlevel.miniframework.Util.reallignContainer(gameWinLoseMenuContainer);
		}
	}
	
	/**
	 * Writes the reason text for a normal level, removes control 5 (the id the click handler
	 * treats as next level), records container 1's y and drops the stars.
	 */
	private void resetLose() {
		
		if(LevelGenerator.getInstance().getCurrentlevel() != Constants.ENDLESS_LEVEL_NO)
		{
			String str = null;

			if (Constants.IS_CRASHED) {
				str = "Crashed!";
			}

			// The time-up text is assigned after the crash text, so it wins when both flags are
			// set.
			if (Constants.IS_TIME_UP) {
				str = "You ran out of time.\n Hint: Use Nitro to speed up.";
			}
			// When neither flag is set the text comes from getLoseText, which returns null if none
			// of its conditions match.
			if (str == null) {
				str = getLoseText();
			}
			
			((MultilineTextControl) com.garlevel.miniframework.Util.findControl(
					gameWinLoseMenuContainer, 16)).setText(str);
			com.garlevel.miniframework.Util.reallignContainer(gameWinLoseMenuContainer);

		}

		((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 2))
				.removeChildren((ImageControl) com.garlevel.miniframework.Util.findControl(
						gameWinLoseMenuContainer, 5));

		victoryY = ((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 1)).getY();
		com.garlevel.miniframework.Util.reallignContainer(gameWinLoseMenuContainer);
		
		removestars();
		
	}

	/**
	 * Removes the loss-reason text, realigns, and rebuilds the three stars from the current star
	 * count.
	 */
	public void resetWon() {
		((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 1))
				.removeChildren((MultilineTextControl) com.garlevel.miniframework.Util.findControl(
						gameWinLoseMenuContainer, 16));
		com.garlevel.miniframework.Util.reallignContainer(gameWinLoseMenuContainer);
		
		removestars();
		createStars();
		

	}

	/**
	 * Height of shape 69 in the effect group, scaled by the zoom step through getScaleValue.
	 */
	public int getheight(int zoom) {
		ERect eRect = (ERect) Util.findShape(Constants.GAME_OVER_EFFECTS_GROUP, 69);
		int height = eRect.getHeight();
		return com.garlevel.miniframework.Util.getScaleValue(height, zoom);
	}
	
	/**
	 * Draws three empty stars centred on x, then draws medalType filled stars over them from the
	 * left; values above 3 keep stepping right past the third slot.
	 */
	public void getMedalImg(Canvas g ,int medalType,int x ,int y ,Paint paintObject){
		
		
		int width = Constants.IMG_C_STAR[0].getWidth();
		int height = Constants.IMG_C_STAR[0].getHeight();
		
		// empty stars first, then the earned ones drawn over them
		int starX = x - (width/2) ;
		// The step is one star width plus an eighth; with a width of 32 the slots start at x-52,
		// x-16 and x+20, so the middle star is centred on x.
		starX-=width+(width>>3);
		int starY= y + (height>>1);
		for (int k = 0; k < 3; k++) {
		GraphicsUtil.drawBitmap(g, Constants.IMG_C_STAR[0].getImage() , starX,starY , 0);	
		starX+=width+(width>>3);
		}
		 starX = x - (width/2) ;
		 starX-=width+(width>>3);
		starY= y + (height>>1);
		
		for (int k = 0; k < medalType; k++) {
			GraphicsUtil.drawBitmap(g, Constants.IMG_C_STAR[1].getImage() , starX,starY , 0);	
			starX+=width+(width>>3);
			}
		
	}
	
	private void removestars() {
		stars.removeAllElements();
	}

	/**
	 * Makes three stars spaced two star widths apart, using shape 1's height for both the width
	 * and starHeight.
	 */
	private void createStars() {
		ERect eRect = (ERect) Util.findShape(Constants.GAME_OVER_EFFECTS_GROUP,1);
		int starWidth = eRect.getHeight();
		starHeight = eRect.getHeight();
		// With a control width of 200 and a star size of 20, the first star is at 100 - 40 = 60
		// and the others at 100 and 140.
		int xStar = (((Mycustomcontrol)com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 18)).getPreferredWidth() >> 1) - (starWidth << 1);  
		for (int i = 0; i < 3; i++) {

			
			Star star = new Star(xStar);
			xStar += starWidth << 1;
			// Only the first getStarCount stars can show gold; the others stay as black outlines.
			if (i < Integer.parseInt("" + getStarCount())) {
				star.setIsBothStarActive(true);
			}

			// Only the first star starts active; paintStars switches on the rest one after
			// another.
			if (i == 0) {
				star.setIsActive(true);
			}
			stars.addElement(star);
		}
	}

	/**
	 * Loads the effect group once, then picks the endless, victory or lose effect, checking the
	 * endless level before the won state. Failures are printed, which leaves effectVictory null.
	 */
	private void loadEffectVictory() {
		try {

			// The group is kept until unLoadGameWinLoseMenu nulls it, so repeated loads reuse it.
			if (Constants.GAME_OVER_EFFECTS_GROUP == null) {
				Constants.GAME_OVER_EFFECTS_GROUP = Util.loadEffect(GTantra.getFileByteData("/win.effect", MafiaDriverRevengeMidlet.getMidletInstance()));
			}
			effectVictory = null;
			
			if(LevelGenerator.getInstance().getCurrentlevel() == Constants.ENDLESS_LEVEL_NO)
			{
				effectVictory = loadEffect(endless);
				
			}else
			if (LevelGenerator.getInstance().isLevelWon(
					LevelGenerator.getInstance().getCurrentlevel())) {
				 effectVictory = loadEffect(victory);
				
			} else {
			
				  effectVictory = loadEffect(lose);
			}
			
			effectVictory.reset();
			

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Maps the keys 14 to 18 to effect ids in the group and resets the effect it finds.
	 */
	private Effect loadEffect(int Effect_Index) {
		
		Effect effect = null;
		switch (Effect_Index) {
		case 14:
			effect = Constants.GAME_OVER_EFFECTS_GROUP.getEffect(Constants.VICTORY_EFFECT_ID);
			effect.reset();
			break;
		case 15:
			effect = Constants.GAME_OVER_EFFECTS_GROUP.getEffect(Constants.GOLD_STAR_EFFECT_ID);
			effect.reset();
			break;
		case 16:
			effect = Constants.GAME_OVER_EFFECTS_GROUP.getEffect(Constants.BLACK_STAR_EFFECT_ID);
			effect.reset();
			break;
		case 17:
			effect = Constants.GAME_OVER_EFFECTS_GROUP.getEffect(Constants.LOST_EFFECT_ID);
			effect.reset();
			break;
		case 18:
			effect = Constants.GAME_OVER_EFFECTS_GROUP
					.getEffect(Constants.GAMEOVER_EFFECT_ID);
			effect.reset();
		break;
		// Any other key falls through, and the method then returns null.
		default:
			break;
		}

		return effect;
	}

	/**
	 * One star slot on the win screen. Its y comes from the outer heightVictory, so paintStars
	 * must set that field before any star paints.
	 */
	private class Star {
		/**
		 * Keys for loadEffect: 15 is the gold star and 16 the black star.
		 */
		int GoldStar = 15;
		int BlackStar = 16;

		private int x;

		private Effect effectStar, effectStarBlack;
		private boolean isBothStarActive = false;
		private boolean isActive;

		/**
		 * Loads both effects for this slot; a failure is printed, and the matching effect field is
		 * left null.
		 */
		public Star(int x) {
			this.x = x;
			try {
				
				effectStar = loadEffect(GoldStar);
				effectStar.reset();

				effectStarBlack = loadEffect(BlackStar);
				effectStarBlack.reset();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * The black star is painted every frame; the gold star is painted over it only when the
		 * star is both active and earned, and only those frames raise the counter.
		 */
		public void paint(Canvas g, Paint paintObject) {

			effectStarBlack.paint(g, x, heightVictory, false,paintObject);
			if (isActive && isBothStarActive) {
				effectStar.paint(g, x, heightVictory, false,paintObject);
				nextStarCounter++;
			}

		}

		/**
		 * Counts the frames this star has shown gold; paintStars compares it with the star count
		 * to decide when the next star turns on.
		 */
		private int nextStarCounter;

		public boolean isActive() {
			return isActive;
		}

		public void setIsActive(boolean isActive) {
			this.isActive = isActive;
		}

		public int getNextStarCounter() {
			return nextStarCounter;
		}

		public void setIsBothStarActive(boolean isBothStarActive) {
			this.isBothStarActive = isBothStarActive;
		}
	}
	
	/**
	 * Recomputes the object percentage and finds which threshold band it falls in, giving 0 when
	 * the level is not won; as a side effect it raises the stored StarCount for this grid box.
	 */
	private int getStarCount(){
		
		int starcount = 0;
		
		
		Constants.CalculateObjectPercentage();

		// The thresholds must rise from one entry to the next. With {30, 60, 90}, 75 matches the
		// band 60 to 90 and gives 2, 95 reaches the last entry and gives 3, and 20 matches nothing
		// and gives 0.
		for (int i = 0; i < LevelGenerator.StarSystemBasedOnCoin[LevelGenerator.getInstance().getCurrentlevel()].length; i++) {
			if(i+1 < LevelGenerator.StarSystemBasedOnCoin[LevelGenerator.getInstance().getCurrentlevel()].length){
				
				if (Constants.CURRENT_OBJECT_PERCENTAGE >= LevelGenerator.StarSystemBasedOnCoin[LevelGenerator.getInstance().getCurrentlevel()][i] && Constants.CURRENT_OBJECT_PERCENTAGE < LevelGenerator.StarSystemBasedOnCoin[LevelGenerator.getInstance().getCurrentlevel()][(i + 1)]) {
					starcount = (i+1);
					break;
				}
			}else{
				
				if (Constants.CURRENT_OBJECT_PERCENTAGE >= LevelGenerator.StarSystemBasedOnCoin[LevelGenerator.getInstance().getCurrentlevel()][i]) {
					starcount = i+1;
					break;
				}
			}
		}
		
		
		// A lost level gives 0 stars whatever the percentage.
		if (!LevelGenerator.getInstance().isLevelWon(LevelGenerator.getInstance().getCurrentlevel())) {
			
			starcount = 0;
		} 
		
		
		// The stored count only rises, so a worse replay keeps the earlier best.
		if(Constants.StarCount[getGridLevel()] <= starcount){
			Constants.StarCount[getGridLevel()] = starcount; 
		}
		return starcount;
		
	}
	
	/** The level's box in the grid: the END part (31) is level 14's (13). */
	private int getGridLevel(){
		return LevelGenerator.getInstance().getCurrentlevel() == 31 ? 13 : LevelGenerator.getInstance().getCurrentlevel();
	}
	
	private int getPrevousStar(){
		
		return prevousStars;
	}
	
	
	/**
	 * Fills the coin row into the first slot (7, 8) when coins are active on a normal level, then
	 * lets resetCollectables fill the next rows. When coins are active on the endless level, no
	 * rows are filled or removed.
	 */
	private void resetObjective(){
	
		if (Constants.IS_COINS_ACTIVE) {
			
			if(LevelGenerator.getInstance().getCurrentlevel() == Constants.ENDLESS_LEVEL_NO)
			{
				String str ="" + Constants.CURRENT_COIN_COUNT;
			}else
			{
				String str = ""+Constants.CURRENT_COIN_COUNT;
				// The coin total is stored one higher than the target; e.g. a value of 51 with 30
				// coins collected shows "30/50", while 50 collected shows just "50".
				if (Constants.CURRENT_COIN_COUNT < ((LevelGenerator.LevelParameter[LevelGenerator.getInstance().getCurrentlevel()][Constants.COIN_INDEX])-1)) {
					str+="/"+(((LevelGenerator.LevelParameter[LevelGenerator.getInstance().getCurrentlevel()][Constants.COIN_INDEX])-1));
				}
				
				((ImageControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 7))
				.setIcon(Constants.IMG_Coin.getImage());
				
				
				((TextControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 8))
				.setText(str);
				// Passing true moves the collectable rows one slot down, since the coin row
				// already took the first.
				resetCollectables(true);
			}
			
		}else
		{
			resetCollectables(false);
		}
		
	}
	
	
	/**
	 * Fills at most one collectable row (currency, then gems, then radio frequencies) into the
	 * next free slot, then passes on which slots are taken.
	 */
	private void  resetCollectables(boolean coinsadded){
		int imgid,txtid;
		
		// With coins the collectable goes to slot (10, 11); without coins it goes to the first
		// slot (7, 8).
		if (coinsadded) {
			imgid = 10;
			txtid = 11;
		}else{
			imgid = 7;
			txtid = 8;
		}
		
		boolean iscollectableadded=false;
		int maxcount;
		// A count of -1 means the level has no such objective; the else-if chain shows only the
		// first objective type present.
		if (Constants.CURRENCY_COUNT != -1) {
			iscollectableadded = true;
			
			if(Constants.IMG_Currency.isNull())
			Constants.IMG_Currency.loadImage();
			
			maxcount = LevelGenerator.LevelParameter[LevelGenerator.getInstance().getCurrentlevel()][Constants.CURRENCY_INDEX];
			// The count holds what is left, so a target of 10 with 3 left shows " 7/10".
			String	str =" " + (maxcount-Constants.CURRENCY_COUNT) + "/" + maxcount;
			
			 
			((ImageControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, imgid))
					.setIcon(Constants.IMG_Currency.getImage());

			((TextControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, txtid))
					.setText(str);
		
			com.garlevel.miniframework.Util.reallignContainer(gameWinLoseMenuContainer);
		}else
		if(Constants.PEARLS_COUNT != -1){
			
			
			iscollectableadded = true;
			
			if(Constants.IMG_Pearl.isNull())
			Constants.IMG_Pearl.loadImage();
			
			maxcount = LevelGenerator.LevelParameter[LevelGenerator.getInstance().getCurrentlevel()][Constants.PEARL_INDEX];
			String	str =" " + (maxcount-Constants.PEARLS_COUNT) + "/" + maxcount;
			
			 
			((ImageControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, imgid))
					.setIcon(Constants.IMG_Pearl.getImage());

			((TextControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, txtid))
					.setText(str);
		
			com.garlevel.miniframework.Util.reallignContainer(gameWinLoseMenuContainer);
		}else
		if(Constants.RADIO_FREQUENCY_COUNT != -1){
			
			iscollectableadded = true;
			
			if(Constants.RF_ICON.isNull())
			Constants.RF_ICON.loadImage();
			
			maxcount = LevelGenerator.LevelParameter[LevelGenerator.getInstance().getCurrentlevel()][Constants.RF_INDEX];
			String	str =" " + (maxcount-Constants.RADIO_FREQUENCY_COUNT) + "/" + maxcount;
			
			 
			((ImageControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, imgid))
					.setIcon(Constants.RF_ICON.getImage());

			((TextControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, txtid))
					.setText(str);
		
			com.garlevel.miniframework.Util.reallignContainer(gameWinLoseMenuContainer);
		}
		resetCars(coinsadded,iscollectableadded);
	}
	
	/**
	 * Fills at most one vehicle row into the slot after the coin and collectable rows, choosing
	 * the first vehicle type the level uses.
	 */
	private void  resetCars(boolean coinsadded,boolean iscollectableadded){
		String str;
		int imgid,txtid;
		
		// The slot is (7, 8), (10, 11) or (13, 14) when none, one or both of the earlier rows are
		// taken.
		if (coinsadded) {
			
			if(iscollectableadded){
				
				imgid = 13;
				txtid = 14;
			}else{
				imgid = 10;
				txtid = 11;
			}
			
		}else{
			
			if (iscollectableadded) {
				
				imgid = 10;
				txtid = 11;
			}else{
				
				imgid = 7;
				txtid = 8;
			}
			
			
		}
		
		
		boolean isobjectadded=false;
		int maxcount;
		// Enemy cars use their target and count as they are, while the vehicle types below store
		// both one higher.
		if (Constants.ENEMY_CAR_COUNT != -1) {
			isobjectadded = true;
			
			if(Constants.TRAFFIC_CAR_ICON.isNull())
				Constants.TRAFFIC_CAR_ICON.loadImage();
			
			maxcount = LevelGenerator.LevelParameter[LevelGenerator
					.getInstance().getCurrentlevel()][Constants.SIMPLE_CAR_INDEX];
		
			str = " "
					+ (maxcount-Constants.ENEMY_CAR_COUNT) + "/"
					+ maxcount;

			((ImageControl) com.garlevel.miniframework.Util
					.findControl(gameWinLoseMenuContainer, imgid))
					.setIcon(Constants.TRAFFIC_CAR_ICON.getImage());

			((TextControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, txtid))
					.setText(str);
		}else
		if (LevelGenerator.LevelParameter[LevelGenerator
		                             	.getInstance().getCurrentlevel()][Constants.CHASING_CAR_INDEX] > 1) {
			isobjectadded = true;
			
			if(Constants.SPORT_CAR_ICON.isNull())
				Constants.SPORT_CAR_ICON.loadImage();
			
			maxcount = LevelGenerator.LevelParameter[LevelGenerator
			                                 	.getInstance().getCurrentlevel()][Constants.CHASING_CAR_INDEX]-1;
			
			
			
			
			// With a stored target of 6 and a count of 2 left, maxcount is 5 and the text is "
			// 4/5".
			str = " "
					+(maxcount-(Constants.CHASING_CAR_COUNT-1)) +"/"
					+maxcount;

			((ImageControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, imgid))
					.setIcon(Constants.SPORT_CAR_ICON.getImage());

			((TextControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, txtid))
					.setText(str);
		}else
		if (LevelGenerator.LevelParameter[LevelGenerator
              .getInstance().getCurrentlevel()][Constants.SMITH_JEWELLERY_CAR_INDEX] > 1) {
			isobjectadded = true;
		
			if(Constants.JWELLERY_CAR_ICON.isNull())
				Constants.JWELLERY_CAR_ICON.loadImage();
			
			maxcount = LevelGenerator.LevelParameter[LevelGenerator
				.getInstance().getCurrentlevel()][Constants.SMITH_JEWELLERY_CAR_INDEX]-1;
			
			
			
			
			str = " "
					+(maxcount-(Constants.SMITH_JEWELLERY_CAR_COUNT-1)) +"/"
					+maxcount;

			((ImageControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, imgid))
					.setIcon(Constants.JWELLERY_CAR_ICON.getImage());

			((TextControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, txtid))
					.setText(str);
		}else
		if (LevelGenerator.LevelParameter[LevelGenerator
	              .getInstance().getCurrentlevel()][Constants.BANK_VAN_INDEX] > 1) {
			
			isobjectadded = true;
			if(Constants.BANK_VAN_ICON.isNull())
				Constants.BANK_VAN_ICON.loadImage();
			
			maxcount = LevelGenerator.LevelParameter[LevelGenerator
				.getInstance().getCurrentlevel()][Constants.BANK_VAN_INDEX]-1;
			
			
			
			
			str = " "
					+(maxcount-(Constants.BANK_VAN_COUNT-1)) +"/"
					+maxcount;

			((ImageControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, imgid))
					.setIcon(Constants.BANK_VAN_ICON.getImage());

			((TextControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, txtid))
					.setText(str);
			
			
			
		}else
			if (LevelGenerator.LevelParameter[LevelGenerator
		              .getInstance().getCurrentlevel()][Constants.BUSTING_CAR_INDEX] > 1) {
				isobjectadded = true;
				
				if(Constants.SPORT_CAR_ICON.isNull())
					Constants.SPORT_CAR_ICON.loadImage();
				
				maxcount = LevelGenerator.LevelParameter[LevelGenerator
					.getInstance().getCurrentlevel()][Constants.BUSTING_CAR_INDEX]-1;
			
				
				
				
				str = " "
						+(maxcount-(Constants.BUSTING_CAR_COUNT-1)) +"/"
						+maxcount;

				((ImageControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, imgid))
						.setIcon(Constants.SPORT_CAR_ICON.getImage());

				((TextControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, txtid))
						.setText(str);
				
				
				
			}else
				if (LevelGenerator.LevelParameter[LevelGenerator
			              .getInstance().getCurrentlevel()][Constants.MAFIACAR_INDEX] > 1) {
					isobjectadded = true;
					// On level 20 the mafia-car row uses the sport-car icon instead of the
					// mafia-car icon.
					if(LevelGenerator.getInstance().getCurrentlevel()== 20)
					{
						
						if(Constants.SPORT_CAR_ICON.isNull())
							Constants.SPORT_CAR_ICON.loadImage();
						
					}else
					{
						
						if(Constants.MAFIA_CAR_ICON.isNull())
						Constants.MAFIA_CAR_ICON.loadImage();
					}
					
					maxcount = LevelGenerator.LevelParameter[LevelGenerator
						.getInstance().getCurrentlevel()][Constants.MAFIACAR_INDEX]-1;
					
					
					
					
					str = " "
							+(maxcount-(Constants.MAFIACAR_COUNT-1)) +"/"
							+maxcount;

			if(LevelGenerator.getInstance().getCurrentlevel()== 20)
					{
						
					((ImageControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, imgid))
							.setIcon(Constants.SPORT_CAR_ICON.getImage());

					((TextControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, txtid))
							.setText(str);
					
					
					}else
					{
						((ImageControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, imgid))
								.setIcon(Constants.MAFIA_CAR_ICON.getImage());

						((TextControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, txtid))
								.setText(str);
					}
					
					
					}
		
	// Passes on all three flags so the block row can take the next free slot.
	resetBlocks(coinsadded, iscollectableadded, isobjectadded);
	}

	/**
	 * Fills the canvas with diagonal lines in a dark red, one every 6 pixels, from (0, i) to (i,
	 * 0), going up to twice the longer screen side so the lines cover the whole screen. A 480 by
	 * 800 screen gives 1600, so 267 lines are drawn.
	 */
	public void paintTexture(Canvas g , Paint paintObject) {		
		paintObject.setColor(0xff000000);
		int maxval = Math.max(Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT);
		maxval<<=1;
		
		paintObject.setColor(0xff73110C);
		int val = 6;
		for (int i = 0; i < maxval; i+=val) {
			g.drawLine(0, i, i, 0, paintObject);
		}
	}
	
	
	/**
	 * Places the roadblock row in the next free slot and then removes the layout rows that stayed
	 * empty.
	 */
	private void resetBlocks(boolean coinsadded,boolean iscollectableadded,boolean isobjectadded){
		String str;
		int imgid,txtid;
		
		
		
		// Net result: no earlier rows give slot (7, 8), exactly one gives (10, 11), and two or
		// three give (13, 14).
		if (coinsadded) {
			
			if(iscollectableadded){
				
				if(isobjectadded){
					
					imgid = 13;
					txtid = 14;				
				}else
				{
					imgid = 13;
					txtid = 14;
				}
			}else{
				if(isobjectadded){
					
					imgid = 13;
					txtid = 14;
				}else
				{
					imgid = 10;
					txtid = 11;
				}
			}
			
		}
		else
		{
			if (iscollectableadded) {
				if(isobjectadded){
					
					imgid = 13;
					txtid = 14;				
				}else
				{
					imgid = 10;
					txtid = 11;
				}
			}else{
				if(isobjectadded){
					
					imgid = 10;
					txtid = 11;				
				}else{
					
					imgid = 7;
					txtid = 8;
				}
			}
		}
		
		
		
		
		boolean isBlockadded=false;
		int maxcount;

		
		if (Constants.BLOCKS_COUNT != -1 ) {
			
			// When the coin, collectable and vehicle rows are all taken, no roadblock row is shown
			// even if the level has roadblocks.
			if (!coinsadded || !iscollectableadded || !isobjectadded) {
				isBlockadded = true;
		
				if(Constants.ROAD_BLOCK_ICON.isNull())
					Constants.ROAD_BLOCK_ICON.loadImage();
				
				maxcount = LevelGenerator.LevelParameter[LevelGenerator
						.getInstance().getCurrentlevel()][Constants.ROAD_BLOCK_INDEX];
				str = " " + (maxcount-Constants.BLOCKS_COUNT) + "/" + maxcount;

				((ImageControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, imgid))
						.setIcon(Constants.ROAD_BLOCK_ICON.getImage());

				((TextControl) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, txtid))
						.setText(str);
			
			}
		}
		
		// remove the objective rows that stayed unused
		if (imgid == 7 && txtid == 8) {

			
			// From the first slot, a roadblock row keeps row 6 and removes rows 9 and 12; with no
			// rows at all, rows 6, 9 and 12 are all removed.
			if(isBlockadded){
				
				((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 15))
				.removeChildren((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 9));
				((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 15))
				.removeChildren((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 12));
			}else{
		((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 15))
				.removeChildren((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 6));
		((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 15))
		.removeChildren((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 9));
		((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 15))
		.removeChildren((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 12));
		}
		
		} 
		// From the second slot, a roadblock row removes only row 12; without one, rows 9 and 12
		// are removed. From the third slot nothing is removed.
		if (imgid == 10 && txtid == 11){
			if(isBlockadded){
				
			
			((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 15))
			.removeChildren((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 12));
		}else{

	((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 15))
			.removeChildren((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 9));
	((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 15))
	.removeChildren((Container) com.garlevel.miniframework.Util.findControl(gameWinLoseMenuContainer, 12));
	}
		}
		// Realigns once after the removals so the remaining rows close up.
		com.garlevel.miniframework.Util.reallignContainer(gameWinLoseMenuContainer);
	}
	
	/**
	 * Builds one line for each objective left unmet, joined by newlines; it returns null if none
	 * match.
	 */
	public String getLoseText()
	{
		String str = null;
		// The coin and vehicle counts are stored one higher than the real value, so more than 1
		// means some are still left, while enemy cars and the other counts use more than 0.
		if (Constants.ACTUAL_COIN_COUNT > 1) {

			str = "You did not collect enough coins.";

		}
		if (Constants.CURRENCY_COUNT > 0) {
			if (str != null) {
				str += "\n" + "You did not collect all currency notes.";
			} else {
				str = "You did not collect all currency notes.";
			}
		}

		if (Constants.PEARLS_COUNT > 0) {
			if (str != null) {
				str += "\n" + "You did not collect all gems.";
			} else {
				str = "You did not collect all gems.";
			}
		}

		if (Constants.RADIO_FREQUENCY_COUNT > 0) {
			if (str != null) {
				str += "\n" + "You did not catch all radio frequencies.";
			} else {
				str = "You did not catch all radio frequencies.";
			}
		}

		// Any single vehicle type left adds the same one line.
		if (Constants.BANK_VAN_COUNT > 1
				|| Constants.CHASING_CAR_COUNT > 1
				|| Constants.SMITH_JEWELLERY_CAR_COUNT > 1
				|| Constants.OIL_TANKER_COUNT > 1
				|| Constants.BUSTING_CAR_COUNT > 1
				|| Constants.MAFIACAR_COUNT > 1
				|| Constants.ENEMY_CAR_COUNT > 0) {
			if (str != null) {
				str += "\n" + "You did not destroy all vehicles.";
			} else {
				str = "You did not destroy all vehicles.";
			}
		}
		
		if (Constants.BLOCKS_COUNT > 0) {
			if (str != null) {
				str += "\n" + "You did not dodge all roadblocks.";
			} else {
				str = "You did not dodge all roadblocks.";
			}
		}
		
		// The distance note is added only to text that already exists; on its own it never
		// produces a message.
		if(LevelGenerator.getInstance().Is_Based_On_Distance[LevelGenerator.getInstance().getCurrentlevel()] && Constants.DISTANCE == 0 && Constants.UNIT_DISTANCE % 10 == 0){
			if (str != null) {
				str += "\n" + " Due to Distance Covered.";
			}
		}
		
		return str;
	}
	
	
	/**
	 * Ignores id and chooses the endless, won or lost painter in the same order that
	 * loadEffectVictory used to choose the effect.
	 */
	public void paintCustomControl(Canvas g, int id, int width, int height, Paint paintObject) {
		if(LevelGenerator.getInstance().getCurrentlevel() == Constants.ENDLESS_LEVEL_NO)
		{
			paintGameOverEffects(g,width,height,paintObject);
		}else
		if (LevelGenerator.getInstance().isLevelWon(
				LevelGenerator.getInstance().getCurrentlevel())) {
			paintWonEffects(g,width,height,paintObject);
		}else
		{
			paintLoseEffects(g,width,height,paintObject);
		}
			
	}	
	
}
