/*
 * Shows the loading screen while gameplay resources load in steps. Each Update call loads one part
 * through LevelGenerator.loadGT. After MAX_LOADING_COUNT parts it switches to the objective screen
 * in story state and resets its counter for the next load. paint fills the background, draws the
 * loading effect with one rotating layer, and writes a localized loading line under the effect's
 * bar.
 */
package com.garlevel.menus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.MafiDriverRevengeLocalization;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.LevelGenerator;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeCanvas;
import com.garlevel.util.Resources;

public class LaodingScreen {

	private static LaodingScreen instance = null;
	
	private Effect loadingEffect;
	/**
	 * Index of the next part to load, from 0 up to MAX_LOADING_COUNT.
	 */
	private int loadingState = 0;
	/**
	 * Rotation angle in degrees for the effect's third layer; it advances by 10 on each paint
	 * call.
	 */
	private int theta = 0;
	
	public LaodingScreen() {
		loadingEffect = Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.LOADING_EFFECT_ID);
		// Reset only once, when the singleton is built, not at each new load.
		loadingEffect.reset();
	}
	
	public static LaodingScreen getInstance() {
		if (instance == null) {
			instance = new LaodingScreen();
		}
		return instance;
	}
	
	public void loadLoadingBar() {
		
	}
	/**
	 * Prefixes the name with a slash and returns null if creating the image throws.
	 */
	public Bitmap loadImage(String name) {
		Bitmap img = null;
		try {
			img =  Resources.createImage("/" + name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}
	
	public void unLoadLoadingBar() {
		
	}
	
	// Loads one gameplay resource step per call; after the last step switches to the next state.
	private void loadGamePlay() throws Exception {
		if (loadingState < Constants.MAX_LOADING_COUNT) {
			// The step advances before the part loads, so a part that fails is not retried forever.
			LevelGenerator.getInstance().loadGT(loadingState++);
		}else {
			Objective.getInstance().setObjectiveState(Objective.STATE_STORY);
			MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_OBJECTIVE);
			
			// The replay flag is cleared only when the current level has no in-game text;
			// otherwise the value set by InGameMenu's replay stays.
			if(LevelGenerator.LevelInGameText[LevelGenerator
					.getInstance().getCurrentlevel()] == null)
				MafiaDriverRevengeCanvas.isReplayed = false;
			
		
			// With a count of N, a load takes N+1 Update calls: N part loads and one switch, after
			// which the next load starts again at part 0.
			loadingState = 0;
		}
	}
	
	public void Update() {
		
		try {
			loadGamePlay();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void paint(Canvas g, Paint paintObject) {
		paintLoadingEffect(g, paintObject);
		paintLoadingString(g, paintObject);
	}

	private void paintLoadingString(Canvas g, Paint paintObject) {
		String loadingString = null;
		
		// Level numbers are shown 1-based, so index 0 appears as 1; the endless level shows no
		// number.
		if (LevelGenerator.getInstance().getCurrentlevel() != Constants.ENDLESS_LEVEL_NO) {
			loadingString = MafiDriverRevengeLocalization.getInstance().getVector(119)
					+ " "
					+ MafiDriverRevengeLocalization.getInstance().getVector(129)
					+ " " + (LevelGenerator.getInstance().getCurrentlevel() + 1) + " ...";
		}else {
			loadingString = MafiDriverRevengeLocalization.getInstance().getVector(119)
					+ " ...";
		}
		
		// Centres the string horizontally using the font's measured width.
		int x = Constants.SCREEN_WIDTH/2 - Constants.GFONT_SOFTKEY.getStringWidth(loadingString)/2;
		
		// Starts at the bottom edge of shape 2612 centred on screen, then moves up by a quarter of
		// twice the string height, which is half of it: a height of 20 gives (20+20)>>2 = 10.
		int y = (Constants.SCREEN_HEIGHT/2) + Util.findShape(Constants.ROADS_EFFECTS_GROUP, 2612).getHeight()/2 ;
		
		y -= (Constants.GFONT_SOFTKEY.getStringHeight(loadingString)
				+ Constants.GFONT_SOFTKEY.getStringHeight(loadingString)) >> 2;	
		Constants.GFONT_SOFTKEY.drawString(g, loadingString, x, y, 0, paintObject);
		
	}

	private void paintLoadingEffect(Canvas g, Paint paintObject) {
		
		// The same colour fills the background and, below, the bar shape's background.
		paintObject.setColor(-15460317);
		GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, g, paintObject);
		
		
		((ERect) (Util.findShape(Constants.ROADS_EFFECTS_GROUP,2612))).setX(0-(Constants.SCREEN_WIDTH/2 + 2));
		((ERect) (Util.findShape(Constants.ROADS_EFFECTS_GROUP,2612))).setWidth(Constants.SCREEN_WIDTH + 4);
		((ERect) (Util.findShape(Constants.ROADS_EFFECTS_GROUP,2612))).setBgColor(-15460317);
		((ERect) (Util.findShape(Constants.ROADS_EFFECTS_GROUP,2612))).setBorderColor(Color.WHITE);
		
		// Two paint passes: first layers 0 and 1 normally, then only layer 2 with theta, so each
		// pass draws only its own layers.
		loadingEffect.getEffectLayers().elementAt(0).setVisibility(true);
		loadingEffect.getEffectLayers().elementAt(1).setVisibility(true);
		loadingEffect.getEffectLayers().elementAt(2).setVisibility(false);
		loadingEffect.paint(g, Constants.SCREEN_WIDTH/2, Constants.SCREEN_HEIGHT/2, true, paintObject);
		
		loadingEffect.getEffectLayers().elementAt(0).setVisibility(false);
		loadingEffect.getEffectLayers().elementAt(1).setVisibility(false);
		loadingEffect.getEffectLayers().elementAt(2).setVisibility(true);
		loadingEffect.paint(g, Constants.SCREEN_WIDTH/2, Constants.SCREEN_HEIGHT/2, true, theta, 0,0,0,paintObject);
		
		theta+= 10;
		// Wraps the angle: 350 becomes 360 and is reset to 0.
		if (theta >= 360) {
			theta = 0;
		}
	}


}
