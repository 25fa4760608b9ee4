/*
 * Builds the main menu screen from a layout file, turns its button clicks into game-state changes,
 * and passes drawing and input through to the loaded container. loadMainMenu loads the menu
 * bitmaps, registers them in numbered ResourceManager slots, builds the container, adjusts a few
 * of its controls and attaches a click handler. paint draws a centred background and then the
 * container, while the pointer and key methods forward to the container once it exists.
 * unLoadMainMenu reverses the setup and expects loadMainMenu to have run first. Level, sound and
 * storage state are shared with the rest of the game through singletons.
 */
package com.garlevel.menus;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.ads.Analytics;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.MafiDriverRevengeLocalization;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.LevelGenerator;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeCanvas;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeMidlet;
import com.garlevel.mafiadriverrevenge.ObjectGenerator;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.movingobject.UserCar;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.SoundManager;

public class MainMenu {

	/**
	 * Stays null until loadMainMenu builds it, which is why paint and every input method check it
	 * first.
	 */
	private ScrollableContainer mainmenucontainer;

	/**
	 * Private so the only instance is the one handed out by getInstance.
	 */
	private MainMenu() {

	}

	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	static MainMenu instance;

	public static MainMenu getInstance() {
		if (instance == null) {
			instance = new MainMenu();
		}
		return instance;
	}

	public ScrollableContainer getMainmenucontainer() {
		return mainmenucontainer;
	}

	/**
	 * Loads the images before registering them, so each holder already has its bitmap when
	 * getImage is read into a resource slot.
	 */
	public void loadMainMenu() {

		loadImages();

		// Any exception in the setup is printed and swallowed; the method then returns with
		// whatever part of the setup had finished, so the container may lack its click handler.
		try {

			// Clearing first drops resource slots left behind by a previous screen before this
			// menu's slots 0 to 16 are filled.
			ResourceManager.getInstance().clear();
			ResourceManager.getInstance().setFontResource(0, Constants.GFONT_SOFTKEY);
			ResourceManager.getInstance().setImageResource(0, Constants.BUTTON.getImage());
			ResourceManager.getInstance().setImageResource(1, Constants.BUTTON_SELECTED.getImage());
			ResourceManager.getInstance().setImageResource(2, Constants.PLAY_ICON.getImage());
			ResourceManager.getInstance().setImageResource(3, Constants.CHALLENGE.getImage());
			ResourceManager.getInstance().setImageResource(4, Constants.SOUND_ON.getImage());
			ResourceManager.getInstance().setImageResource(5, Constants.SOUND_OFF.getImage());
			ResourceManager.getInstance().setImageResource(6, Constants.EXIT.getImage());
			ResourceManager.getInstance().setImageResource(7, Constants.INFO.getImage());
			ResourceManager.getInstance().setImageResource(8, Constants.GIFTBOX_1.getImage());
			ResourceManager.getInstance().setImageResource(9, Constants.GIFTBOX_2.getImage());
			ResourceManager.getInstance().setImageResource(10, Constants.BIG_BUTTON.getImage());
			ResourceManager.getInstance().setImageResource(11, Constants.BIG_BUTTON_SELECTION.getImage());
			ResourceManager.getInstance().setImageResource(12, Constants.MEU_PLAY_ICON.getImage());
			ResourceManager.getInstance().setImageResource(13, Constants.TWITER.getImage());
			ResourceManager.getInstance().setImageResource(14, Constants.FACEBOOK.getImage());
			ResourceManager.getInstance().setImageResource(15, Constants.TWITER_FACEBOOK_SELECTION.getImage());
			ResourceManager.getInstance().setImageResource(16, Constants.LAEADER_BOARD.getImage());

			// The layout is read from the mainmenu.menuex bytes and given 240 by 320 together with
			// the real screen size and the touch-phone flag.
			mainmenucontainer = Util.loadContainer(GTantra.getFileByteData("/mainmenu.menuex", MafiaDriverRevengeMidlet.getMidletInstance()), 240, 320,
					Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT,Constants.Is_TouchPhone);

			((ToggleIconControl) Util.findControl(mainmenucontainer, 6)).setIsToggleSelected(SoundManager.getInstance().isSoundOff());

			((TextControl) Util.findControl(mainmenucontainer, 10)).setText(MafiDriverRevengeLocalization.getInstance().getVector(153));

			((TextControl) Util.findControl(mainmenucontainer, 11)).setText(MafiDriverRevengeLocalization.getInstance().getVector(154));

			((ImageControl) Util.findControl(mainmenucontainer, 13)).setSelectable(false);
			((ImageControl) Util.findControl(mainmenucontainer, 13)).setVisible(false);

			((ImageControl) Util.findControl(mainmenucontainer, 12)).setSelectable(false);
			((ImageControl) Util.findControl(mainmenucontainer, 12)).setVisible(false);

			((TextControl) Util.findControl(mainmenucontainer, 8)).setSelectable(false);
			((TextControl) Util.findControl(mainmenucontainer, 8)).setVisible(false);

			// Restores the saved level when one exists. The stored value is cast to Integer, so a
			// value of another type would throw and be caught by the outer handler.
			if (GlobalStorage.getInstance().getValue(MafiaDriverRevengeCanvas.MAFIA_RMS_CURRENTLEVEL) != null) {
				LevelGenerator.getInstance().setCurrentlevel((Integer) GlobalStorage.getInstance().getValue(MafiaDriverRevengeCanvas.MAFIA_RMS_CURRENTLEVEL));
			}

			// Realigns after the text and visibility changes above, so the container is laid out
			// with them already in place.
			Util.reallignContainer(mainmenucontainer);
			mainmenucontainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {

					// Only CLICKED events act; the id of the clicked control selects the action,
					// and ids without a case fall through to default.
					if (event.getEventId() == Event.CLICKED) {

						switch (event.getSource().getId()) {
						// Story mode: clears the player car and cop car, picks the level, reports
						// it to analytics, marks the objective as story, and moves to the loading
						// state.
						case 10:

							UserCar.setInstance(null);
							ObjectGenerator.getInstance().resetCopCar();

							// Uses the saved story level when one exists; otherwise it re-sets the
							// level already held.
							if (GlobalStorage.getInstance().getValue(MafiaDriverRevengeCanvas.MAFIA_RMS_CURRENTLEVEL) != null)
								LevelGenerator.getInstance().setCurrentlevel((Integer) GlobalStorage.getInstance().getValue(MafiaDriverRevengeCanvas.MAFIA_RMS_CURRENTLEVEL));
							else
								LevelGenerator.getInstance().setCurrentlevel(LevelGenerator.getInstance().getCurrentlevel());

							Analytics.StoryMode(LevelGenerator.getInstance().getCurrentlevel());

							Objective.getInstance().setObjectiveState(Objective.STATE_STORY);

							MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_LOADING);

							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
							}

							break;

						// Survival mode: clears the cars, saves the story level and switches to
						// the endless level before loading.
						case 11:

							UserCar.setInstance(null);
							ObjectGenerator.getInstance().resetCopCar();

							// Remember the story level before switching to the survival level
							if (LevelGenerator.getInstance().getCurrentlevel() != Constants.ENDLESS_LEVEL_NO) {
								// Skipped when the endless level is already current, so the saved
								// story level is never overwritten. Example: at level 5, survival
								// saves 5 and switches to endless; pressing survival again leaves
								// 5 saved, and story then restores 5.
								GlobalStorage.getInstance().addValue(MafiaDriverRevengeCanvas.MAFIA_RMS_CURRENTLEVEL, LevelGenerator.getInstance().getCurrentlevel());
							}
							LevelGenerator.getInstance().setCurrentlevel(Constants.ENDLESS_LEVEL_NO);

							Analytics.SurvivalMode();

							MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_LOADING);

							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
							}

							break;

						// Opens the challenges menu after clearing the player car and cop car, as
						// the play modes also do.
						case 4:
							UserCar.setInstance(null);
							ObjectGenerator.getInstance().resetCopCar();
							MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_CHALLENGES_MENU);

							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
							}
							break;

						case 6:

							// Sound and music are always flipped together, and the main menu state
							// is set again afterwards.
							SoundManager.getInstance().soundSwitchToggle();
							SoundManager.getInstance().musicSwitchToggle();

							MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_MAIN_MENU);

							// This check runs after the toggle, so the click is heard only when
							// the press turned sound on: with sound on, a press switches it off
							// and plays nothing.
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
							}
							break;

						case 7:

							// Exceptions from showing the exit alert are ignored so the click
							// sound below still plays.
							try {
								MafiaDriverRevengeCanvas.getInstance().exitConfirmAlert.show();
							} catch (Exception ex) {
							}

							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
							}
							break;
						// Leaderboard: sets the home and leaderboard flags on the midlet, stores
						// the home flag under HOMEKEY, and reports the press to analytics.
						case 14:

							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
							}
							MafiaDriverRevengeMidlet.getMidletInstance().OnHomeKeyPressed = true;
							MafiaDriverRevengeMidlet.getMidletInstance().OnLeaderBoardKeyPressed = true;
							GlobalStorage.getInstance().addValue("HOMEKEY", MafiaDriverRevengeMidlet.getMidletInstance().OnHomeKeyPressed);

							Analytics.leaderBoard();
							// Set before the branch below, so the flag is already set whether the
							// board opens now or sign-in is started first.
							MafiaDriverRevengeCanvas.showLeaderBoard = true;

							// A signed-in user sees the board at once; otherwise only a
							// user-started sign-in begins here.
							if (GameActivity.getInstance().isSignedIn()) {
								MafiaDriverRevengeCanvas.getInstance().showLeaderBoard();
							} else {
								GameActivity.getInstance().beginUserInitiatedSignIn();
							}

							break;

						// Other ids, including the hidden controls, do nothing.
						default:
							break;
						}

					}

				}
			});

		}

		catch (Exception ex) {

			ex.printStackTrace();
		}

	}

	/**
	 * Calls cleanup on the container without a null check, so it relies on loadMainMenu having
	 * built it; the field keeps its reference afterwards.
	 */
	public void unLoadMainMenu() {

		mainmenucontainer.cleanup();
		ResourceManager.getInstance().clear();
		unLoadImages();

	}

	/**
	 * The menu has no per-frame logic; all changes happen in the click handler.
	 */
	public void update() {
	}

	public void paint(Canvas g, Paint paintObject) {

		if (mainmenucontainer != null) {
			// Centres the background by halving with shifts. Example: a 480 wide screen and a 400
			// wide image give x = 240 - 200 = 40.
			GraphicsUtil.drawBitmap(g, Constants.MENU_BG_IMAGE.getImage(), (Constants.SCREEN_WIDTH >> 1) - (Constants.MENU_BG_IMAGE.getWidth() >> 1),
					(Constants.SCREEN_HEIGHT >> 1) - (Constants.MENU_BG_IMAGE.getHeight() >> 1), 0,paintObject);
			// Drawn after the background, so the controls appear on top of it.
			mainmenucontainer.paintUI(g, paintObject);
		}
	}

	/**
	 * Each image loads only while its holder is empty, so calling this again skips images that are
	 * already loaded.
	 */
	private void loadImages() {
		if (Constants.MENU_BG_IMAGE.isNull()) {
			Constants.MENU_BG_IMAGE.loadImage();
		}

		if (Constants.BUTTON.isNull()) {
			Constants.BUTTON.loadImage();
		}

		if (Constants.BUTTON_SELECTED.isNull()) {
			Constants.BUTTON_SELECTED.loadImage();
		}

		if (Constants.PLAY_ICON.isNull()) {
			Constants.PLAY_ICON.loadImage();
		}

		if (Constants.CHALLENGE.isNull()) {
			Constants.CHALLENGE.loadImage();
		}

		if (Constants.SOUND_ON.isNull()) {
			Constants.SOUND_ON.loadImage();
		}

		if (Constants.SOUND_OFF.isNull()) {
			Constants.SOUND_OFF.loadImage();
		}

		if (Constants.EXIT.isNull()) {
			Constants.EXIT.loadImage();
		}

		if (Constants.INFO.isNull()) {
			Constants.INFO.loadImage();
		}

		if (Constants.GIFTBOX_1.isNull()) {
			Constants.GIFTBOX_1.loadImage();
		}

		if (Constants.GIFTBOX_2.isNull()) {
			Constants.GIFTBOX_2.loadImage();
		}

		if (Constants.BIG_BUTTON.isNull()) {
			Constants.BIG_BUTTON.loadImage();
		}

		if (Constants.BIG_BUTTON_SELECTION.isNull()) {
			Constants.BIG_BUTTON_SELECTION.loadImage();
		}

		if (Constants.MEU_PLAY_ICON.isNull()) {
			Constants.MEU_PLAY_ICON.loadImage();
		}

		if (Constants.FACEBOOK.isNull()) {
			Constants.FACEBOOK.loadImage();
		}

		if (Constants.TWITER.isNull()) {
			Constants.TWITER.loadImage();
		}

		if (Constants.TWITER_FACEBOOK_SELECTION.isNull()) {
			Constants.TWITER_FACEBOOK_SELECTION.loadImage();
		}

		if (Constants.LAEADER_BOARD.isNull()) {
			Constants.LAEADER_BOARD.loadImage();
		}

	}

	/**
	 * Clears only holders that currently hold an image, including the background used by paint.
	 */
	private void unLoadImages() {

		if (!Constants.MENU_BG_IMAGE.isNull()) {
			Constants.MENU_BG_IMAGE.clear();
		}

		if (!Constants.BUTTON.isNull()) {
			Constants.BUTTON.clear();
		}

		if (!Constants.BUTTON_SELECTED.isNull()) {
			Constants.BUTTON_SELECTED.clear();
		}

		if (!Constants.PLAY_ICON.isNull()) {
			Constants.PLAY_ICON.clear();
		}

		if (!Constants.CHALLENGE.isNull()) {
			Constants.CHALLENGE.clear();
		}

		if (!Constants.SOUND_ON.isNull()) {
			Constants.SOUND_ON.clear();
		}

		if (!Constants.SOUND_OFF.isNull()) {
			Constants.SOUND_OFF.clear();
		}

		if (!Constants.EXIT.isNull()) {
			Constants.EXIT.clear();
		}

		if (!Constants.INFO.isNull()) {
			Constants.INFO.clear();
		}

		if (!Constants.GIFTBOX_1.isNull()) {
			Constants.GIFTBOX_1.clear();
		}

		if (!Constants.GIFTBOX_2.isNull()) {
			Constants.GIFTBOX_2.clear();
		}

		if (!Constants.BIG_BUTTON.isNull()) {
			Constants.BIG_BUTTON.clear();
		}

		if (!Constants.BIG_BUTTON_SELECTION.isNull()) {
			Constants.BIG_BUTTON_SELECTION.clear();
		}

		if (!Constants.MEU_PLAY_ICON.isNull()) {
			Constants.MEU_PLAY_ICON.clear();
		}

		if (!Constants.FACEBOOK.isNull()) {
			Constants.FACEBOOK.clear();
		}

		if (!Constants.TWITER.isNull()) {
			Constants.TWITER.clear();
		}

		if (!Constants.TWITER_FACEBOOK_SELECTION.isNull()) {
			Constants.TWITER_FACEBOOK_SELECTION.clear();
		}

		if (!Constants.LAEADER_BOARD.isNull()) {
			Constants.LAEADER_BOARD.clear();
		}

	}

	/**
	 * Each input method forwards to the container only after loadMainMenu has built it; before
	 * that, input is ignored.
	 */
	public void pointerPressed(int x, int y) {

		if (mainmenucontainer != null) {
			mainmenucontainer.pointerPressed(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		if (mainmenucontainer != null) {
			mainmenucontainer.pointerReleased(x, y);
		}
	}

	public void pointerDragged(int x, int y) {

		if (mainmenucontainer != null) {
			mainmenucontainer.pointerDragged(x, y);
		}
	}

	public void keyPressed(int keyCode, int gameAction) {

		if (mainmenucontainer != null) {
			mainmenucontainer.keyPressed(keyCode, gameAction);
		}
	}

	public void keyReleased(int keyCode, int gameAction) {

		if (mainmenucontainer != null) {
			mainmenucontainer.keyReleased(keyCode, gameAction);
		}
	}

	public void keyRepeated(int keyCode, int gameAction) {

		if (mainmenucontainer != null) {
			mainmenucontainer.keyRepeated(keyCode, gameAction);
		}
	}

}
