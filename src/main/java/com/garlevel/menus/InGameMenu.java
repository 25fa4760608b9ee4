/*
 * Builds and runs the pause menu shown over gameplay. loadInGameMenu loads its images, puts seven
 * of them into the shared ResourceManager at indices 0 to 6, and builds a container from a layout
 * file. It then attaches a click handler that changes the game state according to the id of the
 * clicked control. paint draws the engine's gameplay UI under the menu. Pointer and key input are
 * passed to the container once it exists. unLoadInGameMenu releases the container, the resource
 * table and the images, so it has to come after a load.
 */
package com.garlevel.menus;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.ads.Analytics;
import com.garlevel.gtantra.GTantra;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.LevelGenerator;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeCanvas;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeEngine;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeMidlet;
import com.garlevel.mafiadriverrevenge.ObjectGenerator;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.movingobject.UserCar;
import com.garlevel.util.SoundManager;

public class InGameMenu {

	/**
	 * Created lazily on the first getInstance call and shared from then on.
	 */
	static InGameMenu instance = null;
	/**
	 * Null until loadInGameMenu builds it; paint and every input method check for null, so calls
	 * made before loading only paint the game UI or do nothing.
	 */
	private ScrollableContainer inGameMenuContainer;
	
	
	private InGameMenu() {}
	
	public static InGameMenu getInstance() {
		if (instance == null) {
			instance = new InGameMenu();
		}
		return instance;
	}
	
	/**
	 * Returns null before loadInGameMenu has run, or if building the container threw before
	 * assignment.
	 */
	public ScrollableContainer getInGameMenucontainer() {
		
		return inGameMenuContainer;
		
	}
	
	public void loadInGameMenu(){
		
		// Images are loaded before the resource table is filled, because each setImageResource
		// call reads getImage from these same constants.
		loadImages();
		
		try {
			// Clearing first means indices 0 to 6 hold only this menu's images when the layout
			// below is loaded.
			ResourceManager.getInstance().clear();
			ResourceManager.getInstance().setImageResource(0, Constants.BUTTON.getImage());
			ResourceManager.getInstance().setImageResource(1, Constants.BUTTON_SELECTED.getImage());
			ResourceManager.getInstance().setImageResource(2, Constants.PLAY_ICON.getImage());
			ResourceManager.getInstance().setImageResource(3, Constants.HOME.getImage());
			ResourceManager.getInstance().setImageResource(4, Constants.SOUND_ON.getImage());
			ResourceManager.getInstance().setImageResource(5, Constants.SOUND_OFF.getImage());
			ResourceManager.getInstance().setImageResource(6, Constants.REPLAY.getImage());

			// The layout gets the 240 by 320 reference size with the real screen size and touch
			// flag; the sound toggle (id 6) is then set from the current sound state so its icon
			// is right before the first paint.
			inGameMenuContainer = Util.loadContainer(
					GTantra.getFileByteData("/ingamemenu.menuex",
							MafiaDriverRevengeMidlet.getMidletInstance()),
					240, 320,
					Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT,
					Constants.Is_TouchPhone);
			((ToggleIconControl)Util.findControl(inGameMenuContainer, 6)).setIsToggleSelected(SoundManager.getInstance().isSoundOff());
			
			((ImageControl)Util.findControl(inGameMenuContainer, 2)).setBgImage(Constants.MENU_PLAY_BUTTON.getImage());
			((ImageControl)Util.findControl(inGameMenuContainer, 2)).setSelectionBgImage(Constants.MENU_PLAY_BUTTON.getImage());
			((ImageControl)Util.findControl(inGameMenuContainer, 2)).setSelectionBorderImage(Constants.MENU_PLAY_BUTTON_Selection.getImage());
			((ImageControl)Util.findControl(inGameMenuContainer, 2)).setIcon(Constants.MEU_PLAY_ICON.getImage());
			
			// Runs after the toggle state and control 2's replacement images have been applied.
			Util.reallignContainer(inGameMenuContainer);
			
			// Only CLICKED events are handled: id 2 resumes play, 4 goes to the main menu, 5
			// replays the level, 6 toggles sound, and any other id is ignored.
			inGameMenuContainer.setEventManager(new EventManager() {
				
				@Override
				public void event(Event event) {
					
					if (event.getEventId() == Event.CLICKED) {

						switch (event.getSource().getId()) {

						case 2:
							/*Resume*/

							MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_GAME_Play);
							// The state changes first; the click sound plays only while sound is
							// on.
							if(!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
							}
							
							break;
							
						case 4:
							
							MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_MAIN_MENU);
							if(!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
							}
							
							break;
							
							
						case 5:
							/*Replay*/
							LevelGenerator.getInstance().setCurrentlevel(LevelGenerator.getInstance().getCurrentlevel());
							UserCar.setInstance(null);
							ObjectGenerator.getInstance().resetCopCar();
							// This flag is read by LaodingScreen, which clears it only when the
							// level has no in-game text.
							MafiaDriverRevengeCanvas.isReplayed = true;
							Analytics.replay(LevelGenerator.getInstance().getCurrentlevel());
							// STATE_LOADING hands control to LaodingScreen, which reloads the
							// level parts one at a time and then opens the objective screen.
							MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_LOADING);
							if(!SoundManager.getInstance().isSoundOff())
								SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
							break;
							
						case 6:
							/*Sound toggle*/
							
							SoundManager.getInstance().soundSwitchToggle();
							// Music is toggled in the same click as sound effects.
							SoundManager.getInstance().musicSwitchToggle();
							
							// The game stays paused. isSoundOff is checked after the toggle, so
							// the click sound plays only when sound has just been switched on.
							MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_PAUSE);
							
							if(!SoundManager.getInstance().isSoundOff())
								SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
							
							break;

						default:
							break;
						}

					}
				}
			});
			
		} catch (Exception e) {
			// If loading fails partway, the container may be null or have no handler; the null
			// checks elsewhere then limit paint to the game UI.
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Needs a prior load: the container is used here without a null check.
	 */
	public void unLoadInGameMenu() {
		inGameMenuContainer.cleanup();
		ResourceManager.getInstance().clear();
		
		unLoadImages();
	}
	
	/**
	 * The menu has no per-frame logic; it reacts only to input events.
	 */
	public void update() {
		
	}
	
	public void paint(Canvas g, Paint paintObject){
		
		// The game UI is painted first so the menu is drawn over it.
		MafiaDriverRevengeEngine.getInstance().paintUi(g, paintObject);
		
		if (inGameMenuContainer != null) {
			inGameMenuContainer.paintUI(g, paintObject);
		}
		
		
	}
	
	/**
	 * Each image loads only if it is not already loaded, so a repeat load reuses the images
	 * already in memory.
	 */
	private void loadImages() {
			if(Constants.BUTTON.isNull()) 
				Constants.BUTTON.loadImage();
			
	
			if(Constants.BUTTON_SELECTED.isNull()) 
				Constants.BUTTON_SELECTED.loadImage();
		
	
			if(Constants.PLAY_ICON.isNull()) 
				Constants.PLAY_ICON.loadImage();
		
	
			if(Constants.HOME.isNull()) 
				Constants.HOME.loadImage();
		
	
			if(Constants.SOUND_ON.isNull()) 
				Constants.SOUND_ON.loadImage();
		
	
			if(Constants.SOUND_OFF.isNull()) 
				Constants.SOUND_OFF.loadImage();
		
	
			if(Constants.REPLAY.isNull()) 
				Constants.REPLAY.loadImage();
			
			if(Constants.MENU_PLAY_BUTTON.isNull())
				Constants.MENU_PLAY_BUTTON.loadImage();
			
			if(Constants.MENU_PLAY_BUTTON_Selection.isNull())
				Constants.MENU_PLAY_BUTTON_Selection.loadImage();
			
			if(Constants.MEU_PLAY_ICON.isNull())
				Constants.MEU_PLAY_ICON.loadImage();

	}
	
	
	/**
	 * Frees the same ten images that loadImages loads, skipping any that are already cleared.
	 */
	private void unLoadImages() {
		
		
			if(!Constants.BUTTON.isNull())
				Constants.BUTTON.clear();
			
		
		
			if(!Constants.BUTTON_SELECTED.isNull())
				Constants.BUTTON_SELECTED.clear();
			
		
		
			if(!Constants.PLAY_ICON.isNull())
				Constants.PLAY_ICON.clear();
			
		
		
			if(!Constants.HOME.isNull())
				Constants.HOME.clear();
			
		
		
			if(!Constants.SOUND_ON.isNull())
				Constants.SOUND_ON.clear();
			
		
		
			if(!Constants.SOUND_OFF.isNull())
				Constants.SOUND_OFF.clear();
			
		
		
			if(!Constants.REPLAY.isNull())
				Constants.REPLAY.clear();
			
			
			if(!Constants.MENU_PLAY_BUTTON.isNull())
				Constants.MENU_PLAY_BUTTON.clear();
			
			if(!Constants.MENU_PLAY_BUTTON_Selection.isNull())
				Constants.MENU_PLAY_BUTTON_Selection.clear();
			
			if(!Constants.MEU_PLAY_ICON.isNull())
				Constants.MEU_PLAY_ICON.clear();
					

	}
	
	/**
	 * Each input method forwards to the container, which sends clicks to the handler set in
	 * loadInGameMenu.
	 */
	public void pointerPressed(int x, int y) {
		if (inGameMenuContainer != null) {
			inGameMenuContainer.pointerPressed(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		if (inGameMenuContainer != null) {
			inGameMenuContainer.pointerReleased(x, y);
		}
	}

	public void pointerDragged(int x, int y) {
		if (inGameMenuContainer != null) {
			inGameMenuContainer.pointerDragged(x, y);
		}
	}

	public void keyPressed(int keyCode, int gameAction) {
		if (inGameMenuContainer != null) {
			inGameMenuContainer.keyPressed(keyCode, gameAction);
		}
	}

	public void keyReleased(int keyCode, int gameAction) {
		if (inGameMenuContainer != null) {
			inGameMenuContainer.keyReleased(keyCode, gameAction);
		}
	}

	public void keyRepeated(int keyCode, int gameAction) {
		if (inGameMenuContainer != null) {
			inGameMenuContainer.keyRepeated(keyCode, gameAction);
		}
	}
}
