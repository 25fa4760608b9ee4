/*
 * Runs the game as a single state machine over integer screen states, stored in one singleton that
 * must be created through getNewInstance before getInstance is used. Each frame, paint calls
 * updateGame and then paintGame, and both switch on the current state to drive the matching menu,
 * loading screen or engine. setGamestate is the one way to change screens: it unloads the
 * resources of the screen being left and loads those of the new one. Touch events are remapped for
 * portrait mode and routed by state. hideNotify and showNotify pause the game, save progress and
 * stop or restart music around app focus changes.
 */
package com.garlevel.mafiadriverrevenge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;

import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.MafiDriverRevengeLocalization;
import com.garlevel.menus.ChallengesMenu;
import com.garlevel.menus.GameWin;
import com.garlevel.menus.InGameMenu;
import com.garlevel.menus.LaodingScreen;
import com.garlevel.menus.MainMenu;
import com.garlevel.menus.Objective;
import com.garlevel.movingobject.UserCar;
import com.garlevel.movingobject.WoodBlocks;
import com.garlevel.rateus.RateUs;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;

public class MafiaDriverRevengeCanvas {
	public static final String LIKED = "liked";

	/**
	 * Screen size set by setSize; getWidth and getHeight read these static values rather than any
	 * view.
	 */
	static int width;
	static int height;
	public static int likeCount;

	public static final int waittime = 83;
	private MafiaDriverRevengeEngine engine;
	private static MafiaDriverRevengeCanvas instance;
	/**
	 * Current screen state. setGamestate assigns it last, so the load and unload code it calls
	 * still sees the old state.
	 */
	private int gamestate;
	private int prevousgamestate;
	private boolean firePressed;
	public static boolean isReplayed = false;
	public boolean IsCarTouchControllable = true;

	/**
	 * Splash frame counter, raised in updateGame and wrapped back to zero in paintSplash; it
	 * drives the text blink.
	 */
	private int blinkCount = 0;

	/**
	 * Explosion drawn over the user car when a level is lost; its end triggers the move to the
	 * game-over screen.
	 */
	Effect blastEffect;

	public static String MAFIA_RMS_CURRENTLEVEL = "MafiaDriverRevengeCurrentLevel";

	public static boolean showLeaderBoard = false;

	public AlertDialog exitConfirmAlert = null;
	Context context;

	/**
	 * Builds the exit-confirmation dialog but does not show it. The neutral button stores the
	 * rate-us counters before closing the app. The negative button re-sets the current state. The
	 * key listener returns false, so key events still get the dialog's default handling.
	 */
	public AlertDialog showExitConfirmAlert() {
		AlertDialog myQuittingDialogBox = new AlertDialog.Builder(MafiaDriverRevengeMidlet.getMidletInstance())
				.setTitle(MafiDriverRevengeLocalization.getInstance().getVector(142))
				.setMessage(MafiDriverRevengeLocalization.getInstance().getVector(143)).setNeutralButton(MafiDriverRevengeLocalization.getInstance().getVector(155), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						
						if(!SoundManager.getInstance().isSoundOff())
							SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);

						GlobalStorage.getInstance().addValue(RateUs.RateNeverRms, RateUs.rateNever);
						GlobalStorage.getInstance().addValue(RateUs.RateCounterRms, RateUs.rateCounter);
						
						MafiaDriverRevengeMidlet.getMidletInstance().closeApp();
					}
				}).setNegativeButton(MafiDriverRevengeLocalization.getInstance().getVector(156), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						if(!SoundManager.getInstance().isSoundOff())
							SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
						
						// Passing the same state makes setGamestate skip unload and load. It only
						// refreshes the ad and sound status and runs prepairToDisplay.
						MafiaDriverRevengeCanvas.this.setGamestate(MafiaDriverRevengeCanvas.this.getGamestate());
					}
				}).setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						return false;
					}
				}).create();

		return myQuittingDialogBox;
	}

	static public void setSize(int w, int h) {
		width = w;
		height = h;
	}

	public int getWidth() {

		return width;
	}

	public int getHeight() {

		return height;
	}

	/**
	 * Lazy singleton creation, synchronized so that two callers cannot build two canvases. The
	 * constructor also assigns instance itself.
	 */
	public static synchronized MafiaDriverRevengeCanvas getNewInstance(Context context) {
		if (instance == null) {
			instance = new MafiaDriverRevengeCanvas(context);
		}
		return instance;
	}

	/**
	 * Throws instead of creating an instance, because construction needs a Context that only
	 * getNewInstance supplies.
	 */
	public static MafiaDriverRevengeCanvas getInstance() {

		if (instance == null) {
			throw new java.lang.RuntimeException("MafiaDriverRevengeCanvas : getInstance called before init");
		}
		return instance;
	}

	/**
	 * Called when the app loses focus. Active play is switched to the pause menu, so returning
	 * lands on the pause screen. Any exception is swallowed so a focus change never crashes the
	 * app.
	 */
	public void hideNotify() {
		try {
			if (getGamestate() == Constants.STATE_GAME_Play && (getInstance().getGamestate() != Constants.STATE_PAUSE)) {
				getInstance().setGamestate(Constants.STATE_PAUSE);
			}
			// Progress is not saved on the logo, language and splash screens. loadRMS only runs at
			// the end of the logo screen.
			if (getGamestate() != Constants.STATE_APPON_LOGO && getGamestate() != Constants.STATE_LANGMENU && getGamestate() != Constants.STATE_SPLASH_SCREEN) {
				MafiaDriverRevengeMidlet.getMidletInstance().saveRMS();
			}
			if (SoundManager.getInstance() != null) {
				SoundManager.getInstance().stopSoundAndMusic();
				locked = true;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Restarts music on regaining focus, but only if the screen was on. Nothing plays on the logo,
	 * language or game-over screens, or when sound is off.
	 */
	public void showNotify() {
		try {
			if (GameActivity.wasScreenOn) {
				
				if (getInstance().getGamestate() != Constants.STATE_LANGMENU && getInstance().getGamestate() != Constants.STATE_APPON_LOGO && getInstance().getGamestate() != Constants.STATE_GAME_OVER && SoundManager.getInstance()!=null && !SoundManager.getInstance().isSoundOff()) {
					// In play and objective, the background music resumes and play also restarts
					// the car sound. The pause menu stays silent. Shoot and nitro pauses also stay
					// silent, and every other screen gets the splash music.
					if (getInstance().getGamestate() == Constants.STATE_GAME_Play || getInstance().getGamestate() == Constants.STATE_PAUSE || getInstance().getGamestate() == Constants.STATE_OBJECTIVE) {
						if (getInstance().getGamestate() != Constants.STATE_PAUSE) {
							SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BG_MUSIC);
						}
						if (getInstance().getGamestate() == Constants.STATE_GAME_Play) {
							SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_CAR_MUSIC);
						}
					} else {
						if (getInstance().getGamestate() == Constants.STATE_SHOOT_PAUSE || getInstance().getGamestate() == Constants.STATE_NITRO_PAUSE) {

						} else {
							SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_SPLASH_MUSIC);
						}

					}
				}
				locked = false;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Also decides the display mode and loads the number font. The road effect group is a static
	 * cache that is loaded only once across instances. If loading fails, the trace is printed and
	 * blastEffect may stay null.
	 */
	MafiaDriverRevengeCanvas(Context context) {
		instance = this;
		this.context = context;
		Constants.decideMode();
		LoadFont();

		try {
			if (Constants.ROADS_EFFECTS_GROUP == null) {
				Constants.ROADS_EFFECTS_GROUP = Util.loadEffect(GTantra.getFileByteData("/road.effect", MafiaDriverRevengeMidlet.getMidletInstance()));
			}
			blastEffect = Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.LARGE_BOMB_EFFECT_ID);

			blastEffect.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void LoadFont() {
		// Glyph order in the font file is given by the digit string, so this font can draw numbers
		// only.
		Constants.NUMBER_GFONT = new GFont(GTantra.getFileByteData("/fontnumber.GT", MafiaDriverRevengeMidlet.getMidletInstance()), ("0123456789"), true);
	}

	/**
	 * Update always runs before paint in the same frame. For example, STATE_GAME_LOAD builds the
	 * engine in updateGame, and then paintGame moves on to the main menu.
	 */
	protected void paint(Canvas g, Paint paintObject) {

		updateGame();
		paintGame(g, paintObject);

	}

	public void updateGame() {
		switch (gamestate) {
		case Constants.STATE_SPLASH_SCREEN:
			// The splash image is reloaded if it was cleared, so re-entering the splash state
			// redraws it.
			if (Constants.SPLASH_IMAGE.isNull())
				Constants.SPLASH_IMAGE.loadImage();

			blinkCount++;
			break;
		case Constants.STATE_MAIN_MENU:
			MainMenu.getInstance().update();
			break;
		case Constants.STATE_GAME_LOAD:
			// A new engine is created on every pass through this state. Only one pass happens,
			// because paintGame switches to the main menu in the same frame.
			engine = new MafiaDriverRevengeEngine(null, "PAUSE");
			break;
		case Constants.STATE_GAME_Play:
			// A lost game stops engine updates and starts the game-over frame delay in
			// afterGameOver.
			if (LevelGenerator.IS_GAME_LOST == false) {

				updateEngine();

			} else {

				afterGameOver();

			}
			break;
		case Constants.STATE_PAUSE:
			InGameMenu.getInstance().update();
			break;
		case Constants.STATE_GAME_OVER:
			GameWin.getInstance().update();
			break;
		case Constants.STATE_LOADING:
			LaodingScreen.getInstance().Update();
			break;
		default:
			break;
		}
	}

	private void paintGame(Canvas g, Paint paintObject) {

		switch (gamestate) {
		case Constants.STATE_APPON_LOGO:
			paintApponLogo(g, paintObject);
			break;
		case Constants.STATE_LANGMENU:
			MafiDriverRevengeLocalization.getInstance().paint(g, paintObject);
			break;

		case Constants.STATE_SPLASH_SCREEN:
			paintSplash(g, paintObject);

			break;
		case Constants.STATE_MAIN_MENU:
			MainMenu.getInstance().paint(g, paintObject);
			break;
		case Constants.STATE_CHALLENGES_MENU:

			ChallengesMenu.getInstance().paintUi(g, paintObject);
			break;

		case Constants.STATE_GAME_LOAD:
			setGamestate(Constants.STATE_MAIN_MENU);
			break;

		case Constants.STATE_GAME_Play:
			
			// The explosion is drawn over the engine frame only after a loss. It is placed at the
			// current bullet x and half the car height below the bullet y.
			engine.paintUi(g, paintObject);
			if (LevelGenerator.IS_GAME_LOST) {

				blastEffect.paint(g, UserCar.getInstance().getCurrentBulletx(),
						UserCar.getInstance().getCurrentBulletY() + (UserCar.getInstance().getUserCarHeight() >> 1), false, paintObject);
			}
			// When the explosion animation ends, it is reset for reuse and the game-over screen is
			// shown. This path runs alongside the counter in afterGameOver.
			if (blastEffect.isEffectOver()) {
				blastEffect.reset();

				waitSomeTime();
				setGamestate(Constants.STATE_GAME_OVER);
				checkRateUs();
			}

			break;
		case Constants.STATE_OBJECTIVE:
			// Objective is drawn as an overlay on the engine's scene. setGamestate keeps the
			// engine images loaded for it.
			engine.paint(g, paintObject);
			Objective.getInstance().paintUi(g, paintObject);
			break;
		case Constants.STATE_PAUSE:

			InGameMenu.getInstance().paint(g, paintObject);
			break;

		case Constants.STATE_GAME_OVER:
			GameWin.getInstance().paint(g, paintObject);
			break;
		case Constants.STATE_LOADING:
			LaodingScreen.getInstance().paint(g, paintObject);
			break;
			
		case Constants.STATE_SHOOT_PAUSE:
			 MafiaDriverRevengeEngine.getInstance().paintUi(g, paintObject);
			 
		case Constants.STATE_NITRO_PAUSE:
			MafiaDriverRevengeEngine.getInstance().paintUi(g, paintObject);
			break;

		default:
			break;
		}

	}

	/**
	 * Blocks the calling render thread for 700 ms, and only when the current level is won, so a
	 * win is held on screen before the result menu.
	 */
	private void waitSomeTime() {
		try {
			if (LevelGenerator.getInstance().isLevelWon(LevelGenerator.getInstance().getCurrentlevel())) {
				Thread.sleep(700);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the assets for the screen being entered. It is called from setGamestate before the
	 * state field changes.
	 */
	private void loadMenu(int gamestate) {

		switch (gamestate) {
		case Constants.STATE_SPLASH_SCREEN:
			
			// Dialog construction is posted to the GameActivity handler so it runs on that
			// handler's thread instead of the render thread. The dialog is rebuilt each time the
			// splash or main menu is entered.
			GameActivity.getHandler().post(new Runnable() {
				@Override
				public void run() {
					exitConfirmAlert = showExitConfirmAlert();

				}
			});
			
			break;
		case Constants.STATE_MAIN_MENU:
			GameActivity.getHandler().post(new Runnable() {
				@Override
				public void run() {
					exitConfirmAlert = showExitConfirmAlert();
				}
			});
			MainMenu.getInstance().loadMainMenu();
			break;
		case Constants.STATE_CHALLENGES_MENU:
			
			ChallengesMenu.getInstance().load();
			break;

		case Constants.STATE_GAME_Play:
			MafiaDriverRevengeEngine.getInstance().loadImages();
			break;
		case Constants.STATE_OBJECTIVE:
			Objective.getInstance().loadObjective();
			break;
		case Constants.STATE_PAUSE:
			InGameMenu.getInstance().loadInGameMenu();
			break;
		case Constants.STATE_GAME_OVER:
			GameWin.getInstance().loadGameWinLoseMenu();
			GameWin.getInstance().reset();
			// Rate-us prompt appears only after winning a numbered level, never after the endless
			// level.
			if (LevelGenerator.getInstance().getCurrentlevel()!=Constants.ENDLESS_LEVEL_NO&&LevelGenerator.getInstance().isLevelWon(LevelGenerator.getInstance().getCurrentlevel())) {
				RateUs.DisplayRateus();
			}
			break;
		case Constants.STATE_LOADING:
			LaodingScreen.getInstance().loadLoadingBar();
			break;
		case Constants.STATE_NITRO_PAUSE:
			try {
				// The arrow effect group is loaded once and cached in Constants. The engine's
				// arrow effect is set and reset only the first time it is missing.
				if (Constants.ARROW_Effect_Group == null) {
					Constants.ARROW_Effect_Group = Util.loadEffect(GTantra.getFileByteData("/arrow.effect", MafiaDriverRevengeMidlet.getMidletInstance()));
				}
			
				if( MafiaDriverRevengeEngine.getInstance().getARROW_Effect() == null) {
					MafiaDriverRevengeEngine.getInstance().setARROW_Effect(Constants.ARROW_Effect_Group.getEffect(0));
					MafiaDriverRevengeEngine.getInstance().getARROW_Effect().reset();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		default:
			break;
		}
	}

	/**
	 * Frees the assets of the screen being left. Null checks on the menu containers stop a second
	 * unload of a menu that is already gone.
	 */
	private void UnLoadMenu(int prevousGameState) {
		switch (prevousGameState) {
		case Constants.STATE_LANGMENU:
			if(MafiDriverRevengeLocalization.getInstance().getLangMenuContainer()!=null)
			MafiDriverRevengeLocalization.getInstance().unLoadLangMenu();
			break;
		case Constants.STATE_MAIN_MENU:
			if (MainMenu.getInstance().getMainmenucontainer()!=null)
				MainMenu.getInstance().unLoadMainMenu();
			break;
		case Constants.STATE_CHALLENGES_MENU:
			ChallengesMenu.getInstance().unload();
			break;

		case Constants.STATE_GAME_Play:
			MafiaDriverRevengeEngine.getInstance().unloadImages();
			break;
		case Constants.STATE_OBJECTIVE:
			Objective.getInstance().unLoadObjective();
			break;
		case Constants.STATE_PAUSE:
			if (InGameMenu.getInstance().getInGameMenucontainer()!=null)
				InGameMenu.getInstance().unLoadInGameMenu();
			break;
		case Constants.STATE_GAME_OVER:
			if (GameWin.getInstance().getGameWinLosecontainer()!=null)
				GameWin.getInstance().unLoadGameWinLoseMenu();
			break;
		case Constants.STATE_LOADING:
			LaodingScreen.getInstance().unLoadLoadingBar();
			break;

		default:
			break;
		}
	}

	/**
	 * Set on a press in the main menu, so a release is forwarded only if the matching press also
	 * reached the menu.
	 */
	private boolean MainMenuPressed;
	private boolean locked;
	private Bitmap Logo;

	protected void pointerPressed(int x, int y) {
		 // Portrait touches are rotated into landscape space: new x = old y and new y =
		 // SCREEN_HEIGHT - old x. With SCREEN_HEIGHT 480, a touch at (100, 300) becomes (300,
		 // 380).
		 if (com.garlevel.util.Util.isPortraitMode) {
			 int swaper = x;
				x = y;
				y = swaper;
				y = Constants.SCREEN_HEIGHT - y;
			
		}
		switch (gamestate) {

		case Constants.STATE_LANGMENU:
			MafiDriverRevengeLocalization.getInstance().pointerPressed(x, y);
			break;
		case Constants.STATE_SPLASH_SCREEN:
			// Any touch on the splash counts as "continue". paintSplash acts on firePressed during
			// the next paint.
			Constants.Is_TouchPhone = true;
			firePressed = true;
			break;
		case Constants.STATE_MAIN_MENU:
			MainMenu.getInstance().pointerPressed(x, y);
			MainMenuPressed = true;
			break;
		case Constants.STATE_CHALLENGES_MENU:
			ChallengesMenu.getInstance().pointerPressed(x, y);
			break;

		case Constants.STATE_GAME_Play:
			engine.handlePointerPressed(x, y);
			break;
		case Constants.STATE_OBJECTIVE:
			Objective.getInstance().handlePointerPressed(x, y);
			break;
		case Constants.STATE_PAUSE:
			InGameMenu.getInstance().pointerPressed(x, y);
			break;
		case Constants.STATE_GAME_OVER:
			GameWin.getInstance().pointerPressed(x, y);
			break;
		case Constants.STATE_SHOOT_PAUSE:
			engine.handlePointerPressed(x, y);
			break;
		case Constants.STATE_NITRO_PAUSE:
			engine.handlePointerPressed(x, y);
			break;
		default:
			break;
		}
	}

	protected void pointerReleased(int x, int y) {
		if (com.garlevel.util.Util.isPortraitMode) {
			int swaper = x;
			x = y;
			y = swaper;
			y = Constants.SCREEN_HEIGHT - y;
		}
		switch (gamestate) {

		case Constants.STATE_LANGMENU:
			MafiDriverRevengeLocalization.getInstance().pointerReleased(x, y);
			break;
		case Constants.STATE_FACEBOOK:
		case Constants.STATE_SPLASH_SCREEN:
			break;
		case Constants.STATE_GAME_LOAD:
			break;
		case Constants.STATE_MAIN_MENU:
			if (MainMenuPressed) {
				MainMenu.getInstance().pointerReleased(x, y);
				MainMenuPressed = false;
			}
			break;
		case Constants.STATE_CHALLENGES_MENU:
			ChallengesMenu.getInstance().pointerReleased(x, y);
			break;
		case Constants.STATE_GAME_Play:
			engine.pointerReleased(x, y);
			break;

		case Constants.STATE_OBJECTIVE:
			Objective.getInstance().pointerReleased(x, y);
			break;
		case Constants.STATE_PAUSE:
			InGameMenu.getInstance().pointerReleased(x, y);
			break;
		case Constants.STATE_GAME_OVER:
			GameWin.getInstance().pointerReleased(x, y);
			break;
		case Constants.STATE_SHOOT_PAUSE:
			engine.pointerReleased(x, y);
			break;
		case Constants.STATE_NITRO_PAUSE:
			engine.pointerReleased(x, y);
			break;

		default:
			// A press that began in the main menu is still delivered to it if the state changed to
			// an unlisted one before release.
			if (MainMenuPressed) {
				MainMenu.getInstance().pointerReleased(x, y);
				MainMenuPressed = false;
			}
			break;
		}
	}

	protected void pointerDragged(int x, int y) {
		if (com.garlevel.util.Util.isPortraitMode) {
			int swaper = x;
			x = y;
			y = swaper;
			y = Constants.SCREEN_HEIGHT - y;
		}
		switch (gamestate) {
		case Constants.STATE_LANGMENU:
			MafiDriverRevengeLocalization.getInstance().pointerDragged(x, y);
			break;
		case Constants.STATE_MAIN_MENU:
			MainMenu.getInstance().pointerDragged(x, y);
			break;
		case Constants.STATE_CHALLENGES_MENU:
			ChallengesMenu.getInstance().pointerDragged(x, y);
			break;

		case Constants.STATE_GAME_Play:
			engine.pointerDragged(x, y);
			break;

		case Constants.STATE_OBJECTIVE:
			Objective.getInstance().pointerDragged(x, y);
			break;
		case Constants.STATE_PAUSE:
			InGameMenu.getInstance().pointerDragged(x, y);
			break;
		case Constants.STATE_GAME_OVER:
			GameWin.getInstance().pointerDragged(x, y);
			break;
		case Constants.STATE_SHOOT_PAUSE:
			engine.pointerDragged(x, y);
			break;
		case Constants.STATE_NITRO_PAUSE:
			engine.pointerDragged(x, y);
			break;

		default:
			break;
		}
	}

	/**
	 * Ads are hidden only during active play. The old state is recorded as previous before any
	 * load or unload runs.
	 */
	public void setGamestate(int gamestate) {
		
		if (gamestate == Constants.STATE_GAME_Play) {
			GameActivity.disableAdvertise();
		} else {
			GameActivity.enableAdvertise();
		}
		setPrevousGameState(getGamestate());

		if (GameActivity.wasScreenOn) {
			SoundManager.getInstance().updateSoundStatus(gamestate);
		}

		// Objective is always loaded, even when re-entered, and never unloads the previous screen,
		// so the engine images it paints over stay loaded.
		if (gamestate == Constants.STATE_OBJECTIVE) {
			loadMenu(gamestate);
		} else {

			if (getPrevousGameState() != gamestate) {
				// Shoot and nitro pauses keep the previous screen's assets, because they keep
				// painting the engine.
				if(gamestate!=Constants.STATE_SHOOT_PAUSE&&gamestate!=Constants.STATE_NITRO_PAUSE)
					UnLoadMenu(getPrevousGameState());
				loadMenu(gamestate);
				
			} else
				prepairToDisplay(gamestate);
		}

		this.gamestate = gamestate;
	}

	public int getGamestate() {

		return gamestate;
	}

	public void setPrevousGameState(int prevousgamestate) {
		this.prevousgamestate = prevousgamestate;
	}

	public int getPrevousGameState() {

		return prevousgamestate;
	}
	

	public boolean isReplayed() {
		return isReplayed;
	}

	private void prepairToDisplay(int gamestate) {

		switch (gamestate) {
		case Constants.STATE_CHALLENGES_MENU:
			ChallengesMenu.getInstance().reset();
			break;

		default:
			break;
		}

	}

	/**
	 * Logo is cleared at the end of every call, so each frame reloads it, draws it on white and
	 * advances LOGOCOUNTER. When LOGOCOUNTER reaches 20, the screen size, sounds and saved data
	 * are set up. After a 500 ms hold, the game moves to the language menu.
	 */
	private void paintApponLogo(Canvas g, Paint paintObject) {
		try {

			if (Logo == null) {
				Logo = Resources.createImage("/appOn-logo.png");
				paintObject.setColor(Color.WHITE);
				GraphicsUtil.fillRect(0, 0, getWidth(), getHeight(), g, paintObject);
				GraphicsUtil.drawBitmap(g, Logo, (getWidth() - Logo.getWidth()) >>1, (getHeight() - Logo.getHeight()) >>1,0);
				Constants.LOGOCOUNTER++;
			}
			if (Constants.LOGOCOUNTER == 20) {
				
				Constants.SCREEN_WIDTH = getWidth();
				Constants.SCREEN_HEIGHT = getHeight();
				
				Constants.port(context);
								
				SoundManager.getInstance().initSounds(context);

				MafiaDriverRevengeMidlet.getMidletInstance().loadRMS();

				// The paint colour is still white from the earlier frame fill here. It is switched
				// to black only after the hold.
				GraphicsUtil.fillRect(0, 0, getWidth(), getHeight(), g, paintObject);
				GraphicsUtil.drawBitmap(g, Logo, (Constants.SCREEN_WIDTH - Logo.getWidth()) >> 1, (Constants.SCREEN_HEIGHT - Logo.getHeight()) >> 1, 0);
				Thread.sleep(500);
				paintObject.setColor(Color.BLACK);
				
				setGamestate(Constants.STATE_LANGMENU);
				
			}
			Logo = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void paintSplash(Canvas g, Paint paintObject) {
		final int mod = 12;
		GraphicsUtil.drawBitmap(g, Constants.SPLASH_IMAGE.getImage(), (Constants.SCREEN_WIDTH>>1) - (Constants.SPLASH_IMAGE.getWidth()>>1),(Constants.SCREEN_HEIGHT>>1) - (Constants.SPLASH_IMAGE.getHeight()>>1), 0);
		String str = " Touch to continue ";

		// Bar height is one line more than the text needs. If the text fits on one line and the
		// tallest glyph is 20 px, the black bar at the bottom is 2 * 20 = 40 px tall.
		final int lines = Constants.GFONT_SOFTKEY.getNumberOfLines(str, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT) + 1;
		final int height = lines * Constants.GFONT_SOFTKEY.getMaxCharHeight(str);

		paintObject.setColor(Color.BLACK);
		GraphicsUtil.fillRect(0, Constants.SCREEN_HEIGHT - height, Constants.SCREEN_WIDTH, height, g, paintObject);
		// text is shown for the first half of each blink cycle
		if (blinkCount % mod == 0 || blinkCount % mod == 1 || blinkCount % mod == 2 || blinkCount % mod == 3 || blinkCount % mod == 4 || blinkCount % mod == 5)
			Constants.GFONT_SOFTKEY.drawPage(g, str, 0, Constants.SCREEN_HEIGHT - height, Constants.SCREEN_WIDTH, height, 272, paintObject);

		if (firePressed) {
			// Leaving the splash frees its image. The state change comes first, so the next update
			// runs the GAME_LOAD step.
			setGamestate(Constants.STATE_GAME_LOAD);
			if(!SoundManager.getInstance().isSoundOff())
				SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
			firePressed = false;
			if (!Constants.SPLASH_IMAGE.isNull()) {
				Constants.SPLASH_IMAGE.clear();
			}
		}

		// With mod 12, counts 0 to 5 show the text and 6 to 11 hide it. Reaching 12 restarts the
		// cycle at 0.
		if (blinkCount == mod) {

			blinkCount = 0;
			
		}

	}

	private void updateEngine() {
		// After a win, only the engine keeps running. The time and distance counters freeze, and
		// wood blocks are created if none exist.
		if (LevelGenerator.getInstance().isLevelWon(LevelGenerator.getInstance().getCurrentlevel())) {
			if (WoodBlocks.getBlockLinewalkerVector().isEmpty()) {
				WoodBlocks.getInstance();

			}
			engine.updateEngine();
		}

		else {
			Constants.IS_LEVEL_WON = false;
			if (LevelGenerator.getInstance().getCurrentlevel() == Constants.ENDLESS_LEVEL_NO) {
				LevelGenerator.getInstance().updateDistance();
			}
			// Time-limited levels end as lost once TIME is no longer positive. Otherwise distance
			// and time advance before the engine step.
			if (LevelGenerator.Is_Distance_Based_On_Time[LevelGenerator.getInstance().getCurrentlevel()]) {
				if (Constants.TIME > 0) {
					if (LevelGenerator.Is_Based_On_Distance[LevelGenerator.getInstance().getCurrentlevel()]) {
						// Distance counts as done when DISTANCE is zero and UNIT_DISTANCE is a
						// multiple of 10. From then on, distance stops advancing and the wood
						// blocks are spawned.
						if (Constants.DISTANCE == 0 && Constants.UNIT_DISTANCE % 10 == 0) {
							Constants.IS_DISTANCE_COMPLETED = true;
							if (WoodBlocks.getBlockLinewalkerVector().isEmpty()) {
								WoodBlocks.getInstance();

							}

							LevelGenerator.getInstance().updateTime();
							engine.updateEngine();
						} else {
							LevelGenerator.getInstance().updateDistance();
							LevelGenerator.getInstance().updateTime();
							engine.updateEngine();
						}
					} else {
						LevelGenerator.getInstance().updateDistance();
						LevelGenerator.getInstance().updateTime();
						engine.updateEngine();
					}
				} else {
					Constants.IS_TIME_UP = true;
					afterGameOver();

				}
			} else {

				if (LevelGenerator.Is_Based_On_Distance[LevelGenerator.getInstance().getCurrentlevel()]) {

					if (Constants.DISTANCE == 0 && Constants.UNIT_DISTANCE % 10 == 0) {
						if (WoodBlocks.getBlockLinewalkerVector().isEmpty()) {
							WoodBlocks.getInstance();

						}
						LevelGenerator.getInstance().updateTime();
						engine.updateEngine();
					} else {
						LevelGenerator.getInstance().updateDistance();
						LevelGenerator.getInstance().updateTime();
						engine.updateEngine();
					}

				} else {
					
					// Levels with neither flag advance each counter only while it is not -1.
					if(Constants.DISTANCE!=-1){
						LevelGenerator.getInstance().updateDistance();
					}
					if(Constants.TIME!=-1){
						LevelGenerator.getInstance().updateTime();
					}
					
					engine.updateEngine();
				}
			}
		}

	}

	/**
	 * Stops the car sound and then delays the screen change by a frame counter. Counter values 0
	 * to 19 are only incremented, so the game-over screen appears on the 21st call and the counter
	 * is reset to 0 for the next loss.
	 */
	public void afterGameOver() {
		if (SoundManager.getInstance().isPlaying(SoundManager.SOUND_MAFIA_CAR_MUSIC)) {
			SoundManager.getInstance().stopSound(SoundManager.SOUND_MAFIA_CAR_MUSIC);
		}
		if (Constants.GAME_OVER_COUNTER == 20) {
			Constants.GAME_OVER_COUNTER = 0;
			waitSomeTime();
			setGamestate(Constants.STATE_GAME_OVER);
			checkRateUs();
		} else {
			Constants.GAME_OVER_COUNTER++;
		}
	}

	private void checkRateUs() {
	}

	/**
	 * Only when signed in, submits the collected coin count as the score and clears the request
	 * flag. It then opens the list of all leaderboards with request code 0. Any failure is
	 * swallowed.
	 */
	public void showLeaderBoard() {
		try {
			if (GameActivity.getInstance().isSignedIn()) {
				GameActivity.getInstance().getGamesClient().submitScore("LEADERBOARD_ID_PLACEHOLDER", Constants.NoOfCoinsCollected);
				showLeaderBoard = false;
				GameActivity.getInstance().startActivityForResult(GameActivity.getInstance().getGamesClient().getAllLeaderboardsIntent(), 0);
			}
		} catch (Exception e) {
		}
	}
}
