/*
 * Shows a full-width text band for the current level's story, objective or in-game warning. The
 * band holds an effect-drawn header, an instructor picture on the right, a scrollable text box,
 * and skip/continue buttons. One shared instance is used: callers set the state, then call
 * loadObjective, which loads the effect and images and lays out the band through setText, before
 * any paint. paint works out the button positions that the pointer handlers then hit-test. A press
 * marks a button selected, and a release over it changes the game state. unLoadObjective frees the
 * images, and later paints load them again if needed.
 */
package com.garlevel.menus;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.EArc;
import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.MafiDriverRevengeLocalization;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.CustomCanvas;
import com.garlevel.mafiadriverrevenge.CustomEventListener;
import com.garlevel.mafiadriverrevenge.LevelGenerator;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeCanvas;
import com.garlevel.util.ScrollableBox;
import com.garlevel.util.SoundManager;

public class Objective extends CustomCanvas implements CustomEventListener {
	public static  final int STATE_STORY 			= 0;
	public static  final int STATE_LEVEL_OBJECTIVE  = 1;
	public static  final int STATE_INGAME_WARNING   = 2;
	
	public static  final int PADDING_X = 5;
	public static  final int PADDING_Y = 20;

	/**
	 * One of the STATE_* values. It picks the text loaded, the header painted and what continue
	 * does next.
	 */
	private int objectiveState;
	
	
	
	
	
	
	/**
	 * Null until setText first runs, so paint and the pointer handlers check it before use.
	 */
	private ScrollableBox textBox;
	/**
	 * Full height of the black band: measured text height plus one BUTTON height, so the buttons
	 * have room at the bottom.
	 */
	private int boxHeight;
	/**
	 * Top of the band, chosen so the band sits vertically centred on screen.
	 */
	private int startY;
	private Effect backgroundEffect;

	private static Objective instance = null;
	
	
	
	public boolean isSkipSelected = false;
	public boolean isContinueSelected = false;
	public boolean isSkipVisible = false;
	public boolean isContinueVisible = true;
	/**
	 * The button positions stay 0 until paintButtons_Image runs, and the pointer handlers treat 0
	 * as "not laid out yet".
	 */
	private int skipX = 0;
	private int skipY = 0;
	private int continueX = 0;
	private int continueY = 0;
	
	
	
	
	
	/**
	 * Registers itself as its own event listener and starts on the story page.
	 */
	private Objective(GFont gFont, String lsk, String rsk){
		super(gFont, lsk, rsk);
		setListener(this);
		
		


		objectiveState = STATE_STORY;
		
	}

	/**
	 * Builds the instance lazily with no font and no soft-key labels, so every caller shares the
	 * same state and flags.
	 */
	public static Objective getInstance(){
		if(instance == null){
			instance = new Objective(null, null, null);
		}
		
		return instance;
	}
	
	public void setObjectiveState(int state){
		objectiveState = state; 
	}
	
	 public int getObjectiveState(){
		return objectiveState ; 
	}

	/**
	 * Sizes the text box around the current level's instructor picture, then measures the wrapped
	 * text to fix the band height and position. The box is first built with whatever boxHeight
	 * held before (0 on the first call); it is resized once the real height is known.
	 */
	public void setText(String text){
		int imageHeight = 0;
		int imageWidth = 0;

		// Instructor type 0 has no picture but still reserves twice a button's size, so the text
		// stays clear of the button area.
		if(LevelGenerator.INSTRUCTOR_TYPE[LevelGenerator.getInstance().getCurrentlevel()] == 0){
			imageHeight = Constants.BUTTON.getHeight()<<1;
			imageWidth =  Constants.BUTTON.getWidth()<<1;
		} else if(LevelGenerator.INSTRUCTOR_TYPE[LevelGenerator.getInstance().getCurrentlevel()] == Constants.MAN){
			imageHeight = Constants.Man.getHeight();
			imageWidth = Constants.Man.getWidth();
		} else if(LevelGenerator.INSTRUCTOR_TYPE[LevelGenerator.getInstance().getCurrentlevel()] == Constants.WOMAN){
			imageHeight = Constants.WoMen.getHeight();
			imageWidth = Constants.WoMen.getWidth();
		}
		
		// The width leaves half the picture width plus 10 px free. For example, with a 480 px
		// screen and a 160 px picture, the box is 480 - 80 - 10 = 390 px wide.
		textBox = new ScrollableBox(text, Constants.GFONT_SOFTKEY, Constants.SCREEN_WIDTH  - (imageWidth >> 1) - 10,  boxHeight - 4, Constants.DOWN_ARROW_PNG.getImage(), 1);
		// Example: 100 px of text and a 40 px BUTTON give boxHeight 140. On a 480 px screen,
		// startY is (480 - 140) >> 1 = 170.
		boxHeight = textBox.getActualHeight() +  Constants.BUTTON.getHeight();
		startY = (Constants.SCREEN_HEIGHT  - boxHeight) >> 1;
		
		// The box stops half a button above the band bottom, because the buttons are drawn
		// straddling that edge. In the example it is 140 - 20 = 120 px tall.
		textBox.setHeight(boxHeight -  (Constants.BUTTON.getHeight()>>1));
		

	}

	/**
	 * Draw order matters: header effect and band first, then picture, buttons and finally text on
	 * top. The picture width is passed on so the buttons centre in the space left of it.
	 */
	protected void paint(Canvas g, Paint paint){
		paintObjectiveBackGround(g, paint);
		
		int imagewidth = paintImage(g, paint);
		
		    
	
		
		paintButtons_Image(g, imagewidth, paint);
		
		if(textBox != null){
			textBox.paint(g, PADDING_X, startY + 2, paint);
		}
	}
	
	/**
	 * Paints the header effect, then the black band with a three-pixel grey rule at the top and
	 * bottom. A final black line below the bottom rule separates the band from the scene.
	 */
	private void paintObjectiveBackGround(Canvas g, Paint paint){
			paintEffect(g, paint);
			paint.setColor(0xff000000);
			GraphicsUtil.fillRect(0,  startY,  Constants.SCREEN_WIDTH, boxHeight, g, paint);
			paint.setColor(0xff4a4a4a);
			g.drawLine(0, startY + 1, Constants.SCREEN_WIDTH, startY + 1, paint);
			g.drawLine(0, startY + 2, Constants.SCREEN_WIDTH, startY + 2, paint);
			g.drawLine(0, startY + 3, Constants.SCREEN_WIDTH, startY + 3, paint);
			
			g.drawLine(0, startY + boxHeight, Constants.SCREEN_WIDTH, startY + boxHeight, paint);
			g.drawLine(0, startY + boxHeight + 1, Constants.SCREEN_WIDTH, startY + boxHeight + 1, paint);
			g.drawLine(0, startY + boxHeight + 2, Constants.SCREEN_WIDTH, startY + boxHeight + 2, paint);
			
			paint.setColor(0xff000000);
			g.drawLine(0, startY + boxHeight + 3, Constants.SCREEN_WIDTH, startY + boxHeight + 3, paint);
				
			
	}
	
	
	
	/**
	 * Centres text inside rectangle shape 2631 of the roads effect group. The shape's own y is
	 * relative to the band, so startY is added. Example: a rect at x 10 and 200 wide with 60 px
	 * text gives x = 10 + 100 - 30 = 80.
	 */
	public void drawString(Canvas canvas, String text, Paint paint){
		int width = ((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 2631)).getWidth();
		int height = ((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 2631)).getHeight();
		int startX = ((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 2631)).getX();
		int startY = ((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 2631)).getY();
		
		startY +=  this.startY;
		
		startX  +=  (width >> 1) - (Constants.GFONT_SOFTKEY.getStringWidth(text) >> 1);
		startY  += (height >> 1) - (Constants.GFONT_SOFTKEY.getStringHeight(text) >> 1) ;	
	 
		
		Constants.GFONT_SOFTKEY.drawString(canvas, text, startX, startY, 0, paint);
	   
	}
	
	
	/**
	 * Images are loaded here on demand because unLoadObjective clears them and paint can run again
	 * afterwards.
	 */
	private void paintButtons_Image(Canvas g,  int imagewidth, Paint paint){
		if(Constants.BUTTON.isNull()){
			Constants.BUTTON.loadImage();
		}
		
		if(Constants.BUTTON_SELECTED.isNull()){
			Constants.BUTTON_SELECTED.loadImage();
		}
		
		if(Constants.SKIP_PNG.isNull()){
			Constants.SKIP_PNG.loadImage();
		}
		
		if(Constants.NEXT_PNG.isNull()){
			Constants.NEXT_PNG.loadImage();
		}
		
		

		
		 
		if(isSkipVisible){
			// Skip goes left of the centre of the picture-free width, continue goes right of it,
			// with a gap of two sixteenths of a button between them. Example: a 480 px screen, a
			// 160 px picture and a 64 px button give centre 160, so skipX = 160 - (4 + 64) = 92
			// and continueX = 164.
			skipX = ((Constants.SCREEN_WIDTH - imagewidth) >> 1)  - ((Constants.BUTTON.getWidth() >> 4) + Constants.BUTTON.getWidth()) ;
			// Top of the button is half a button above the band bottom, so it straddles the bottom
			// edge. In the setText example that is 170 + 140 - 20 = 290.
			skipY = this.startY  + (boxHeight - (Constants.BUTTON.getHeight() >> 1));
			GraphicsUtil.drawBitmap(g, Constants.BUTTON.getImage(), skipX, skipY, 0);
				
			// Centres the icon inside the button.
			int xForImage = skipX  + ((Constants.BUTTON.getWidth() >> 1) - (Constants.SKIP_PNG.getWidth() >> 1));
			int yForImage = skipY  + ((Constants.BUTTON.getHeight() >> 1) - (Constants.SKIP_PNG.getHeight() >> 1));
			
			GraphicsUtil.drawBitmap(g, Constants.SKIP_PNG.getImage(), xForImage, yForImage, 0);	
			 
			if(isSkipSelected){
				// The selected overlay is drawn over the finished button rather than replacing it.
				GraphicsUtil.drawBitmap(g, Constants.BUTTON_SELECTED.getImage(), skipX, skipY, 0);	
                     
			}
		}
			
		if(isContinueVisible){
			continueX =  ((Constants.SCREEN_WIDTH - imagewidth) >> 1)  +   ((Constants.BUTTON.getWidth() >> 4));
			continueY = this.startY  + (boxHeight - (Constants.BUTTON.getHeight() >> 1));
			GraphicsUtil.drawBitmap(g, Constants.BUTTON.getImage(), continueX, continueY, 0);
			
			int xForImage = continueX  + ((Constants.BUTTON.getWidth() >> 1) - (Constants.NEXT_PNG.getWidth() >> 1));
			int yForImage = continueY  + ((Constants.BUTTON.getHeight() >> 1) - (Constants.NEXT_PNG.getHeight() >> 1));
			
			GraphicsUtil.drawBitmap(g, Constants.NEXT_PNG.getImage(), xForImage, yForImage, 0);		
				
			if(isContinueSelected){
				GraphicsUtil.drawBitmap(g, Constants.BUTTON_SELECTED.getImage(), continueX, continueY, 0);	
				
			}
		} 
	  	
	}
	
	/**
	 * Draws the picture right-aligned, with its bottom on the band bottom, so a picture taller
	 * than the band rises above it. It returns the width used for button layout: 0 when the
	 * instructor type is neither MAN nor WOMAN, which centres the buttons on the full screen
	 * width.
	 */
	private int paintImage(Canvas g, Paint paint){
		int imagewidth = 0;
		
		if(LevelGenerator.INSTRUCTOR_TYPE[LevelGenerator.getInstance().getCurrentlevel()] == Constants.MAN){
			GraphicsUtil.drawBitmap(g, Constants.Man.getImage(), Constants.SCREEN_WIDTH -  Constants.Man.getWidth(), (boxHeight - Constants.Man.getHeight()) + startY, 0);
			imagewidth = Constants.Man.getWidth();
		} else if(LevelGenerator.INSTRUCTOR_TYPE[LevelGenerator.getInstance().getCurrentlevel()] == Constants.WOMAN){
			GraphicsUtil.drawBitmap(g, Constants.WoMen.getImage(), Constants.SCREEN_WIDTH -  Constants.WoMen.getWidth(), (boxHeight - Constants.WoMen.getHeight()) + startY, 0);
			imagewidth = Constants.WoMen.getWidth();
		}
		
		return imagewidth;
	}
	
	/**
	 * Must follow setObjectiveState, because the text and button flags depend on the state. It
	 * must also come before paint, which reads backgroundEffect without a null check.
	 */
	public void loadObjective(){
		loadEffect();
		
		if(LevelGenerator.INSTRUCTOR_TYPE[LevelGenerator.getInstance().getCurrentlevel()] == Constants.MAN && Constants.Man.isNull()){
			Constants.Man.loadImage();
		}else if(LevelGenerator.INSTRUCTOR_TYPE[LevelGenerator.getInstance().getCurrentlevel()] == Constants.WOMAN && Constants.WoMen.isNull()){
			Constants.WoMen.loadImage();
		}
		
		if(Constants.BUTTON.isNull()){
			Constants.BUTTON.loadImage();
		}
		
		if(Constants.DOWN_ARROW_PNG.isNull()){
			Constants.DOWN_ARROW_PNG.loadImage();
		}
		
		switch (objectiveState) {
		case STATE_STORY:
			setText(LevelGenerator.LevelStory[LevelGenerator.getInstance().getCurrentlevel()]);
			// In the story state, skip and continue flags are changed only when the level has no
			// objective text; otherwise they keep their earlier values.
			if(LevelGenerator.LevelObjective[LevelGenerator.getInstance().getCurrentlevel()] == null){
				isSkipVisible = false;
				isContinueVisible = true;
			}
			break;

		case STATE_LEVEL_OBJECTIVE:
			setText(LevelGenerator.LevelObjective[LevelGenerator.getInstance().getCurrentlevel()]);
			isSkipVisible = false;
			isContinueVisible = true;
			break;
			
		case STATE_INGAME_WARNING:
			setText(LevelGenerator.LevelInGameText[LevelGenerator.getInstance().getCurrentlevel()]);
			isSkipVisible = false;
			isContinueVisible = true;
			break;

		default:
			
        } 
		
	}
	
	/**
	 * Frees every image used by this screen, whichever state loaded it. Only the continue flag is
	 * reset; the button positions and other flags keep their values.
	 */
	public void unLoadObjective(){
		isContinueVisible = true;
		
		if(!Constants.Man.isNull()){
			Constants.Man.clear();
		}
		
        if(!Constants.WoMen.isNull()){
        	Constants.WoMen.clear();
		}
        
        if(!Constants.DOWN_ARROW_PNG.isNull()){
			Constants.DOWN_ARROW_PNG.clear();
		}
        
        if(!Constants.BUTTON.isNull()){
			Constants.BUTTON.clear();
		}
        
        if(!Constants.BUTTON_SELECTED.isNull()){
			Constants.BUTTON_SELECTED.clear();
		}
        
        if(!Constants.SKIP_PNG.isNull()){
			Constants.SKIP_PNG.clear();
		}
        
        if(!Constants.NEXT_PNG.isNull()){
			Constants.NEXT_PNG.clear();
		}
		
		
	}

	
	@Override
	public void pointerPressed(int x, int y){
		// The skip hit area uses the SKIP_PNG size at skipX, skipY, unlike continue, which uses
		// the BUTTON size. A press only selects; the action waits for release.
		if(skipX != 0 && skipY != 0 && isSkipVisible){
			if(Constants.SKIP_PNG.isNull()){
				Constants.SKIP_PNG.loadImage();
			}
			
			if(com.garlevel.util.Util.isInRect(skipX, skipY, Constants.SKIP_PNG.getWidth(), Constants.SKIP_PNG.getHeight(), x, y)){
				isSkipSelected = true;
				isContinueSelected = false;
			}
		}
		
		
		// Hit testing waits until the buttons have been painted once, since their positions stay 0
		// until then. The continue hit area is the drawn button, BUTTON at
		// continueX, continueY.
		if(continueX != 0 && continueY != 0 && isContinueVisible){
			if(Constants.BUTTON.isNull()){
				Constants.BUTTON.loadImage();
			}
			
			if(com.garlevel.util.Util.isInRect(continueX, continueY, Constants.BUTTON.getWidth(), Constants.BUTTON.getHeight(), x, y)){
				isSkipSelected = false;
				isContinueSelected = true;
			}
		}
		
		
		// The text box also gets every press, so a touch on a button can also start a scroll.
		if(textBox != null){
			textBox.pointerPressed(x, y);
		}
	}

	public void pointerDragged(int x, int y){
		if(textBox != null){
			textBox.pointerDragged(x, y);
		}
	}

	
	/**
	 * Runs the button action only when the release lands inside the same area used on press. A
	 * release anywhere else leaves the selection flags as they are.
	 */
	public void pointerReleased(int x, int y){
	
		
		if(skipX != 0 && skipY != 0 && isSkipVisible){
			if(Constants.SKIP_PNG.isNull()){
				Constants.SKIP_PNG.loadImage();
			}
			
			if(com.garlevel.util.Util.isInRect(skipX, skipY, Constants.SKIP_PNG.getWidth(), Constants.SKIP_PNG.getHeight(), x, y)){
				isSkipSelected = false;
				onSkipPressed();
			}
		}
		
		
		if(continueX != 0 && continueY != 0 && isContinueVisible){
			if(Constants.BUTTON.isNull()){
				Constants.BUTTON.loadImage();
			}
			
			if(com.garlevel.util.Util.isInRect(continueX, continueY, Constants.BUTTON.getWidth(), Constants.BUTTON.getHeight(), x, y)){
				isContinueSelected = false;
				
				onContinuePressed();
			}
		}
	}

	
	@Override
	protected void keyPressed(int keyCode){
	}


	@Override
	public void listenSoftKeys(int key) {
		switch (key) {
		
		}
	}

	
	/**
	 * In every state, skip goes straight to gameplay, bypassing any objective page still to come.
	 */
	private void onSkipPressed(){
		if(!SoundManager.getInstance().isSoundOff()){
			SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
		}
		isSkipSelected = false;
		isContinueSelected = false;
		switch (objectiveState) {
		case STATE_STORY:
			MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_GAME_Play);
			break;

		case STATE_LEVEL_OBJECTIVE:
			MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_GAME_Play);
			break;
			
		case STATE_INGAME_WARNING:
			MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_GAME_Play);
			break;

		default:
			
        }
	}
	
	
	/**
	 * From the story page, continue moves to the level objective page when the level has one. It
	 * does this by switching this screen's state and setting the game state to STATE_OBJECTIVE
	 * again. Otherwise, and from the other two states, it goes to gameplay.
	 */
	private void onContinuePressed(){
		if(!SoundManager.getInstance().isSoundOff()){
			SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
		}
		switch (objectiveState) {
		case STATE_STORY:
			if(LevelGenerator.LevelObjective[LevelGenerator.getInstance().getCurrentlevel()] != null){
				getInstance().setObjectiveState(Objective.STATE_LEVEL_OBJECTIVE);
				
				MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_OBJECTIVE);
			} else {
				MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_GAME_Play);
			}
			break;

		case STATE_LEVEL_OBJECTIVE:
			isSkipSelected = false;
			isContinueSelected = false;
			MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_GAME_Play);
			break;
			
		case STATE_INGAME_WARNING:
			isSkipSelected = false;
			isContinueSelected = false;
			MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_GAME_Play);
			break;

		default:
			
        }
		
	}
	
	
	@Override
	public void listenMenu(int menuID) {
	}

	
	/**
	 * The HUD layer is handed to the shared foreground painter.
	 */
	@Override
	protected void paintHud(Canvas canvas, Paint paint) {
		Constants.paintForeGround(canvas, paint);
	}

	
	@Override
	public void itemClicked(int menuID) {
	}
	
	

/**
 * Header variant with a phone icon: layer 0 of the effect, hidden by paintEffect, is turned back
 * on. The icon is then centred in arc shape 2597, offset down by startY like the text.
 */
private void paintwithPhone(Canvas canvas, String str, Paint paint) {

		backgroundEffect.getEffectLayers().elementAt(0).setVisibility(true);
		backgroundEffect.paint(canvas, 0, startY, false, paint);
		
		int arcWidth = ((EArc)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 2597)).getWidth();
		int arcHeight = ((EArc)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 2597)).getHeight();
		int arcX = ((EArc)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 2597)).getX();
		int arcY = ((EArc)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 2597)).getY() + startY;
		
		if(Constants.PHONE_ICON.isNull()){
			Constants.PHONE_ICON.loadImage();
		}
		
		arcX += (arcWidth >> 1) - (Constants.PHONE_ICON.getWidth() >> 1);
		arcY += (arcHeight >> 1) - (Constants.PHONE_ICON.getHeight() >> 1);
		
		GraphicsUtil.drawBitmap(canvas, Constants.PHONE_ICON.getImage(), arcX, arcY, 0);
		
		

		drawString(canvas, str, paint);
			
	}
	
	/**
	 * Header variant without the icon: layer 0 stays hidden as paintEffect left it.
	 */
	private void paintwithoutPhone(Canvas canvas, String str, Paint paint) {
		backgroundEffect.paint(canvas, 0, startY, false, paint);
		drawString(canvas, str, paint);
	}
	
	
	/**
	 * The effect is fetched once and kept across loads; unLoadObjective does not drop it.
	 */
	private void loadEffect() {
		if (backgroundEffect == null) {
			backgroundEffect = Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.OBJECTIVE_EFFECT_ID);	}
			
			
	}
	
	
	/**
	 * Hides layer 0 before choosing a variant, so only paintwithPhone shows it. The phone variant
	 * is used on story pages of level indices 2, 17 and 27, and on warning pages of 25 and 28.
	 */
	private void paintEffect(Canvas canvas, Paint paint){
		backgroundEffect.getEffectLayers().elementAt(0).setVisibility(false);
		String str = getText();
		switch (getObjectiveState()) {
        case STATE_STORY:
        	if(LevelGenerator.getInstance().getCurrentlevel() == 2 || LevelGenerator.getInstance().getCurrentlevel() == 17 || LevelGenerator.getInstance().getCurrentlevel() == 27){
        		paintwithPhone(canvas, str, paint);
        	} else {
        		paintwithoutPhone(canvas, str, paint);
        	}
            break;
            
        case STATE_LEVEL_OBJECTIVE:
        	paintwithoutPhone(canvas, str, paint);
            break;
        
        case STATE_INGAME_WARNING:
        	if(LevelGenerator.getInstance().getCurrentlevel() == 25 || LevelGenerator.getInstance().getCurrentlevel() == 28){
        		paintwithPhone(canvas, str, paint);
        	} else {
        		paintwithoutPhone(canvas, str, paint);
        	}
            break;    
            		
		default:
			break;
		}
		
		
	}
	
	/**
	 * Header text for the band. The default entry depends on whether the instructor is MAN; the
	 * level objective state always replaces it with entry 85. The story and warning states keep
	 * the default.
	 */
	private String getText(){
		String str =  "";
		if(LevelGenerator.INSTRUCTOR_TYPE[LevelGenerator.getInstance().getCurrentlevel()] == Constants.MAN){
			str = MafiDriverRevengeLocalization.getInstance().getVector(130);
		} else {
			str = MafiDriverRevengeLocalization.getInstance().getVector(131);
		}
		
		
		
		
		switch (getObjectiveState()) {
        case STATE_STORY:
            
            
            break;
        case STATE_LEVEL_OBJECTIVE:
        	str = MafiDriverRevengeLocalization.getInstance().getVector(85);
            break;
        
        case STATE_INGAME_WARNING:
            
            break;    
            		
		default:
			break;
		}
		
		return str;
	}
	
}
