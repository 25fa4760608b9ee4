/*
 * A base class for screens that draws subclass content and then the HUD and softkey buttons,
 * chosen by the canvas's global game state. Taps go through handlePointerPressed, which hit-tests
 * the right softkey and then the left one. A hit is sent to the listener, and any other tap goes
 * to pointerPressed. The lsk and rsk labels pick which button image is drawn. The visibility flags
 * gate both drawing and hit-testing.
 */
package com.garlevel.mafiadriverrevenge;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.menus.Objective;
import com.garlevel.util.Util;

public abstract class CustomCanvas {
	
	/**
	 * Only "BACK" or "HOME" for lsk and "NEXT" or "PAUSE" for rsk draw anything. Any other
	 * non-null label draws nothing but still gets a hit area.
	 */
	String lsk,rsk;
	GFont gfont;
	protected boolean visible_rsk =true ,visible_lsk =true ;
	
	public CustomCanvas(GFont gfont, String lsk,String rsk) {
		this.lsk = lsk;
		this.rsk = rsk;
		this.gfont = gfont;
	}
	
	protected abstract void paint(Canvas g, Paint paint);
	public void setShowHint(boolean showHint){};
	 /**
	  * Game over adds only the HUD. Play, the two pause states, challenges and objective add both
	  * HUD and softkeys. Every other state shows just the subclass paint.
	  */
	 public final void paintUi( Canvas g, Paint paint ) {
		 paint(g, paint) ;
		 if(MafiaDriverRevengeCanvas.getInstance().getGamestate()==Constants.STATE_GAME_OVER)
		 {
			 paintHud(g, paint); 
		 }
		 if(MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_NITRO_PAUSE
				 || MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_SHOOT_PAUSE 
				 || MafiaDriverRevengeCanvas.getInstance().getGamestate() ==Constants.STATE_GAME_Play
				 || MafiaDriverRevengeCanvas.getInstance().getGamestate() ==Constants.STATE_CHALLENGES_MENU
				 || MafiaDriverRevengeCanvas.getInstance().getGamestate() ==Constants.STATE_OBJECTIVE)
		 {
			 paintHud(g, paint); 
			 paintSoftKey(g, paint);	 
		 }
	 }
	protected abstract void paintHud(Canvas g, Paint paint);
	
	public void paintSoftKey(Canvas g, Paint paint) {
		
		if(gfont != null)
			gfont.setColor(0);
		// Both flags are reset to true on each softkey paint, so an earlier setVisible call with
		// false lasts only until the next paint.
		setVisibleLsk(true);
		setVisibleRsk(true);
		
		if(MafiaDriverRevengeCanvas.getInstance().getGamestate()== Constants.STATE_OBJECTIVE && (Objective.getInstance().getObjectiveState()==Objective.STATE_INGAME_WARNING ||Objective.getInstance().getObjectiveState() == Objective.STATE_LEVEL_OBJECTIVE  )){
			setVisibleLsk(true);
		}
		
		if (lsk != null && visible_lsk) {
			if (lsk.equals("BACK")) {
				if (Constants.BUTTON.isNull()) {
					Constants.BUTTON.loadImage();
				}
				if (Constants.NEXT_PNG.isNull()) {
					Constants.NEXT_PNG.loadImage();
				}
				// Centres NEXT_PNG in a BUTTON-sized slot at the bottom left. For example, with
				// BUTTON at 100x60, NEXT at 40x30 and a screen height of 480, x = 50-20 = 30 and y
				// = 420+30-15 = 435.
				int x = 0 ;
				int y = Constants.SCREEN_HEIGHT - Constants.BUTTON.getHeight();
				x = ( x + (Constants.BUTTON.getWidth() >> 1) )- (Constants.NEXT_PNG.getWidth() >> 1)   ;
				y = ( y + (Constants.BUTTON.getHeight() >> 1)) - (Constants.NEXT_PNG.getHeight() >> 1);
				
				GraphicsUtil.drawRegion(g, Constants.NEXT_PNG.getImage(), x, y, 2, 0);
			}
			if (lsk.equals("HOME")) {
				if (Constants.HOME.isNull()) {
					Constants.HOME.loadImage();
				}
				// Shifts HOME left by an eighth of its width and down by a quarter of it. For
				// example, an 80x80 icon on a 480-high screen is drawn at (-10, 420).
				int x = 0 - (Constants.HOME.getWidth() >> 3);
				int y = Constants.SCREEN_HEIGHT - Constants.HOME.getHeight() + (Constants.HOME.getWidth() >> 2);
				GraphicsUtil.drawBitmap(g, Constants.HOME.getImage(), x, y, 0);
			}
		}
		if (rsk != null && visible_rsk) {
			if (rsk.equals("NEXT")) {
				if (Constants.BUTTON.isNull()) {
					Constants.BUTTON.loadImage();
				}
				if (Constants.NEXT_PNG.isNull()) {
					Constants.NEXT_PNG.loadImage();
				}
				// Uses the same centring in the bottom-right slot. For example, a 320 width, a
				// 100-wide BUTTON and a 40-wide NEXT give x = 220+50-20 = 250.
				int x = Constants.SCREEN_WIDTH - Constants.BUTTON.getWidth();
				int y = Constants.SCREEN_HEIGHT - Constants.BUTTON.getHeight();
				x = ( x + (Constants.BUTTON.getWidth() >> 1) )- (Constants.NEXT_PNG.getWidth() >> 1)   ;
				y = ( y + (Constants.BUTTON.getHeight() >> 1)) - (Constants.NEXT_PNG.getHeight() >> 1);
				
				GraphicsUtil.drawBitmap(g, Constants.NEXT_PNG.getImage(), x, y, 0);
			} else if(rsk.equals("PAUSE"))
			{
				if(Constants.PAUSE_PNG.isNull())
				{
					Constants.PAUSE_PNG.loadImage();
				}
				// Centres PAUSE under the speed meter column and draws it just below the meter.
				// For example, a margin of 2, a meter width of 60, a width of 320 and a pause
				// width of 40 give sX = 62 and x = 320-31-20 = 269.
				int sX = Util.getScaleValue(2, Constants.X_SCALE)+Constants.SPEED_METER.getWidth();
				int x = Constants.SCREEN_WIDTH - (sX >> 1) - (Constants.PAUSE_PNG.getWidth() >> 1);
				int y = Util.getScaleValue(2, Constants.Y_SCALE)+Constants.SPEED_METER.getHeight();
				
				GraphicsUtil.drawBitmap(g, Constants.PAUSE_PNG.getImage(), x, y, 0);
			}
		}
	}

	/**
	 * When a tap hits a softkey area but this is null, the tap is dropped and does not reach
	 * pointerPressed.
	 */
	protected CustomEventListener listener;

	/***
	 * 
	 * button computation
	 */
	
	public final void handlePointerPressed(int x, int y) {
		int posx = 0, posy = 0;

		
		if (Constants.BUTTON.isNull()) {
			Constants.BUTTON.loadImage();
		}
		
		// The default right hit box sits below the speed meter and is sized and centred with
		// BUTTON's dimensions, not PAUSE_PNG's.
		int sY = Util.getScaleValue(2, Constants.Y_SCALE)+Constants.SPEED_METER.getHeight();
		int sX = Util.getScaleValue(2, Constants.X_SCALE)+Constants.SPEED_METER.getWidth();
		posy = sY;
		posx = (Constants.SCREEN_WIDTH - (sX >> 1)) - Constants.BUTTON.getWidth()/2;
		// NEXT is drawn in the bottom right button slot, PAUSE below the speed meter.
		if ("NEXT".equals(rsk)) {
			posx = Constants.SCREEN_WIDTH - Constants.BUTTON.getWidth();
			posy = Constants.SCREEN_HEIGHT - Constants.BUTTON.getHeight();
		}
		// The right softkey is tested first, so a tap where both areas overlap counts as the right
		// softkey.
		if (visible_rsk && rsk != null && Util.isInRect(posx, posy, Constants.BUTTON.getWidth(), Constants.BUTTON.getHeight(), x, y)) {
			if (listener != null && visible_rsk) {
				listener.listenSoftKeys(Constants.MENU_RSK_VALUE);
			
			}
		} else if (visible_lsk && lsk != null&&Util.isInRect(
				0, Constants.SCREEN_HEIGHT - Constants.HOME.getHeight(), Constants.BUTTON.getWidth(), Constants.BUTTON.getHeight(), x, y) )
		{
			if (listener != null && visible_lsk) {
				listener.listenSoftKeys(Constants.MENU_LSK_VALUE);
				
			}

		} else {
			// This is reached when the tap misses both areas, or when the matching label is null
			// or hidden.
			pointerPressed(x, y);
		}
	}

	public void pointerPressed(int x, int y) {
	}
	protected abstract void keyPressed(int iKey );
	public void setListener(CustomEventListener listener) {
		this.listener = listener;
	}

	public void setVisibleRsk(boolean visible_rsk) {
		this.visible_rsk = visible_rsk;
	}
	public void setVisibleLsk(boolean visible_lsk) {
		this.visible_lsk = visible_lsk;
	}
}
