/*
 * Keeps a single road-block obstacle moving down the road and stops the player, cars and bullets
 * that run into it. A singleton builds one LineWalker from a start Y near the top of the image
 * down to the bottom layer, and randomly shows one of two middle block layers. update() moves the
 * walker at the player's Y speed and recomputes its depth. paint() draws the block effect and then
 * runs the collision checks for the player car, the boat car and the enemy cars. Once the walker
 * passes the bottom layer, the instance is cleared, so the next getInstance() builds a fresh
 * block.
 */
package com.garlevel.movingobject;

import android.graphics.Canvas;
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

/**
 * Each collision method builds four rectangles from the same four effect shapes. Effect layer k (0
 * to 3) controls whether rectangle k is solid, so only the visible parts of the block can be hit.
 */
public class SimpleBlocks {
	
	/**
	 * Shared singleton. It is set to null by reset(), so the next getInstance() call runs the
	 * constructor again.
	 */
	static SimpleBlocks instance=null;
	/**
	 * Static list that each constructor replaces with a new Vector. getBlockLinewalkerVector()
	 * returns whichever list the latest instance created.
	 */
	private static Vector<LineWalker> blockLinewalkerVector;
	/**
	 * Start Y of the walker in image units. The field initializer makes a fresh array for every
	 * instance, so the constructor scales it only once even after reset() and reconstruction.
	 */
	private int []stripArrayY={-07};
	/**
	 * Depth at the top of the path, taken from calculateZ in the constructor. It stays 1 if that
	 * call throws first, and resetZ() uses it as the upper bound on each update.
	 */
	private int maxZ=1;
	/**
	 * Zoom range used by getZoomCount(). The span maxzoom - minzoom is 31 - (-29) = 60 steps
	 * across the background image height.
	 */
	private int minzoom=-29;
	private int maxzoom=31;
	/**
	 * Only reset to 0 by init and isOver(), and only raised by updateIndex(). No method shown here
	 * reads it.
	 */
	private int index=0;
	/**
	 * Drawn at every walker position. Its layers 0 to 3 match shapes 623, 626, 627 and 628, and
	 * their visibility decides which parts of the block collide.
	 */
	private Effect blockEffect;

	/**
	 * Order matters here: the strip Y must be scaled and the vector created before
	 * initStripLineWalkerVector(), and blockEffect and maxZ must be set before it, because init
	 * uses both.
	 */
	private SimpleBlocks(){
		
		for (int i = 0; i < stripArrayY.length; i++) {
			// Converts the image-relative Y to screen space: the image's top offset plus the value
			// scaled by the image's Y scale.
			stripArrayY[i] =Constants.IMG_START_Y+ Util.getScaleValue(stripArrayY[i], Constants.IMG_Y_SCALE);
		}
		blockLinewalkerVector= new Vector<>();
		
		try {

			// reset() puts the shared effect back to its initial state before init changes the
			// visibility of layers 1 and 2.
			blockEffect = Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.SIMPLE_BLOCKS_EFFECT_ID);
			blockEffect.reset();

			// Computes the depth at the first divider X and the first layer Y, which is the top of
			// the path. This value becomes both start and end depth for the walker in init.
			maxZ = MafiaDriverRevengeEngine.getInstance().calculateZ(Constants.DIVIDER_STRIP_X_ARRAY[0],
					Constants.LAYER_ARRAY[0], Constants.DIVIDER_STRIP_X_ARRAY, Constants.LAYER_ARRAY, false);
			
			initStripLineWalkerVector();

		} catch (Exception ex) {
			// Any failure is only printed. The instance is still returned, possibly with a null
			// blockEffect or an empty walker list.
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Returns the raw static list, so callers see and can change the same list this class
	 * iterates.
	 */
	public static Vector getBlockLinewalkerVector() {
		return blockLinewalkerVector;
	}

	
	/**
	 * Lazy creation, with no synchronisation. A null instance left by reset() triggers a full
	 * rebuild here, including a new random layer choice.
	 */
	public static SimpleBlocks getInstance(){
		
		if (instance==null) {
			instance=new SimpleBlocks();
		}
		
		return instance;
	}

	public Effect getBlockEffect() {
		return blockEffect;
	}

	/**
	 * Call once per frame. Each walker moves, gets its depth recomputed, and is then checked for
	 * having left the road.
	 */
	public void update() {
		for (int i = 0; i < blockLinewalkerVector.size(); i++) {
		LineWalker blockLinewalker = blockLinewalkerVector.elementAt(i);
		// The block moves by the player car's current Y speed, so it moves down the screen as the
		// player drives toward it.
		blockLinewalker.update(UserCar.getInstance().getYSpeed());
		// The depth is recomputed from the walker's new X and Y against the divider and layer
		// tables. maxZ is passed as the limit.
		blockLinewalker.resetZ(MafiaDriverRevengeEngine.getInstance().calculateZ(blockLinewalker.getX(), blockLinewalker.getY(),
				Constants.DIVIDER_STRIP_X_ARRAY, Constants.LAYER_ARRAY, true), maxZ);
		// This may clear the whole list and null the instance. Because the loop re-reads size()
		// each pass, it stops instead of reading a removed element.
		isOver(blockLinewalker);
		}
	
	}

	/**
	 * Advances index by one until it reaches the last slot of the road's strip array, then holds
	 * there.
	 */
	public void updateIndex() {
		if (index < Road.getInstance().getNewstripArrayY().length - 1) {
			index++;
		}

	}

	
	
	/**
	 * Drawing and collision handling run together here. Each walker is painted before its four
	 * collision rectangles are tested against the player, the boat car and the enemy cars.
	 */
	public void paint(Canvas g, Paint p) {
		for (int i = 0; i < blockLinewalkerVector.size(); i++) {
			
		LineWalker blockLinewalker = blockLinewalkerVector.elementAt(i);
		// The block is always drawn at the horizontal screen centre and the walker's own Y. Its
		// zoom comes from that Y, so it grows as it moves down the screen.
		blockEffect.paint(g, Constants.SCREEN_WIDTH >> 1, blockLinewalker.getY(), true, 0, getZoomCount(blockLinewalker.getY()), 0, 0, p);
			
			OnCollision(blockLinewalker,g,p);
			OnCollisionCopCar(blockLinewalker, g, p);
			OnCollisionEnemyCar(blockLinewalkerVector.elementAt(i), g, p);
		
		}
		

	}
	
	/**
	 * Removes every player bullet that overlaps a visible part of the block at stripLinewalker's
	 * Y. Zoom is read from element 0 of the list, so the list must not be empty when this is
	 * called.
	 */
	public void oncollisionToBullet(LineWalker stripLinewalker) {
		
		// Shapes 623, 626, 627 and 628 are the four block rectangles, scaled to the zoom of the first block
		int leftMostX=(Constants.SCREEN_WIDTH >> 1)+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623)).getX(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        // All X positions are offsets from the screen centre, which matches where paint() draws
        // the effect.
        int leftX=(Constants.SCREEN_WIDTH >> 1)+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626)).getX(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightX=(Constants.SCREEN_WIDTH >> 1)+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627)).getX(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightMostX=(Constants.SCREEN_WIDTH >> 1)+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628)).getX(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
       
        
        // Y positions are offsets from the given walker's Y. Heights and widths below are just the
        // shape sizes at the same zoom.
        int leftMostY=stripLinewalker.getY()+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623)).getY(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int leftY=stripLinewalker.getY()+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626)).getY(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightY=stripLinewalker.getY()+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627)).getY(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightMostY=stripLinewalker.getY()+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628)).getY(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
       
        
        int leftMostHeight=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623)).getHeight(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int leftHeight= Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626)).getHeight(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightHeight=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627)).getHeight(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightMostHeight=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628)).getHeight(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        
        
        int leftMostWidth=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623)).getWidth(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int leftWidth= Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626)).getWidth(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightWidth=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627)).getWidth(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightMostWidth=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628)).getWidth(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
       
          
        // The loop walks the bullets backwards, so removing the current bullet only shifts bullets
        // that were already checked.
        for (int j = UserCar.getInstance().getBulletVector().size() - 1; j >= 0; j--) {
			
			Bullet bullet=(Bullet) UserCar.getInstance().getBulletVector().elementAt(j);
		      
             // Each of the four checks is gated on its own layer. A bullet that hits two visible
             // parts is removed by the first hit, and the later removeElement call finds nothing.
             if (((EffectLayer)blockEffect.getEffectLayers().elementAt(0)).isVisibility()) {
            	 
            // The bullet box starts one bullet height above its current Y and is four heights tall
            // (<<2). For example, height 10 at Y 300 gives a box from Y 290 that is 40 tall, which
            // catches fast bullets that move past a thin block.
            if(com.garlevel.util.Util.isRectCollision(leftMostX, leftMostY, leftMostWidth, leftMostHeight, bullet.getBulletCurrentX(), bullet.getBulletCurrentY()-bullet.getHeight(), bullet.getWidth(), bullet.getHeight()<<2)){
            	// Removes the bullet by identity from the player's shared bullet list.
            	UserCar.getInstance().getBulletVector().removeElement(bullet);
            	}
             }
             if(((EffectLayer)blockEffect.getEffectLayers().elementAt(1)).isVisibility()){		
            	 
            if(com.garlevel.util.Util.isRectCollision(leftX, leftY, leftWidth, leftHeight,bullet.getBulletCurrentX(), bullet.getBulletCurrentY()-bullet.getHeight(), bullet.getWidth(), bullet.getHeight()<<2)){
            	UserCar.getInstance().getBulletVector().removeElement(bullet);
            	}
             }
             if(((EffectLayer)blockEffect.getEffectLayers().elementAt(2)).isVisibility()){   
            if(com.garlevel.util.Util.isRectCollision(rightX, rightY, rightWidth, rightHeight, bullet.getBulletCurrentX(), bullet.getBulletCurrentY()-bullet.getHeight(), bullet.getWidth(), bullet.getHeight()<<2)){
            	UserCar.getInstance().getBulletVector().removeElement(bullet);
            	}
             }
             if(((EffectLayer)blockEffect.getEffectLayers().elementAt(3)).isVisibility()){
           if(com.garlevel.util.Util.isRectCollision(rightMostX, rightMostY, rightMostWidth, rightMostHeight, bullet.getBulletCurrentX(), bullet.getBulletCurrentY()-bullet.getHeight(), bullet.getWidth(), bullet.getHeight()<<2)){
            	UserCar.getInstance().getBulletVector().removeElement(bullet);
            	}
			}
				
		}  
         
		}
	
	/**
	 * Ends the run when the player car overlaps any visible block part. The car box uses the car's
	 * X, its left Y, and its width and height.
	 */
	private void OnCollision(LineWalker stripLinewalker,Canvas g, Paint p){
        // This geometry repeats what oncollisionToBullet computes. Zoom comes from the first
        // walker, and Y is offset from the walker passed in.
        int leftMostX=(Constants.SCREEN_WIDTH >> 1)+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623)).getX(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int leftX=(Constants.SCREEN_WIDTH >> 1)+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626)).getX(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightX=(Constants.SCREEN_WIDTH >> 1)+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627)).getX(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightMostX=(Constants.SCREEN_WIDTH >> 1)+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628)).getX(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
       
        
        int leftMostY=stripLinewalker.getY()+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623)).getY(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int leftY=stripLinewalker.getY()+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626)).getY(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightY=stripLinewalker.getY()+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627)).getY(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightMostY=stripLinewalker.getY()+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628)).getY(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
       
        
        int leftMostHeight=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623)).getHeight(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int leftHeight= Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626)).getHeight(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightHeight=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627)).getHeight(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightMostHeight=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628)).getHeight(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        
        
        int leftMostWidth=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623)).getWidth(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int leftWidth= Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626)).getWidth(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightWidth=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627)).getWidth(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightMostWidth=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628)).getWidth(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
       
        
		 // The four checks do not stop at the first hit, so touching two parts repeats the sound
		 // and sets the same flags again.
		 if(((EffectLayer)blockEffect.getEffectLayers().elementAt(0)).isVisibility()){ 
			 
		if (com.garlevel.util.Util.isRectCollision(leftMostX, leftMostY, leftMostWidth, leftMostHeight, UserCar.getInstance ().getUserCarX(),  UserCar.getInstance ().getLeftUserCarY(),  UserCar.getInstance ().getUserCarWidth(),  UserCar.getInstance ().getUserCarHeight())){
			// The blast sound plays only when sound is on and the game state is not already game
			// over. This stops it replaying after the run has ended.
			if(SoundManager.getInstance().isSoundOff() == false){
				if(MafiaDriverRevengeCanvas.getInstance().getGamestate()!=Constants.STATE_GAME_OVER){
					SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BLAST_MUSIC);
				
				}
				
			}
			        // Both loss flags are set whatever the sound setting. Other code reads them to
			        // end the level.
			        LevelGenerator.IS_GAME_LOST = true;
					Constants.IS_CRASHED=true;
		
			}
		}
		  if(((EffectLayer)blockEffect.getEffectLayers().elementAt(1)).isVisibility()){ 
		  	if (com.garlevel.util.Util.isRectCollision(leftX, leftY, leftWidth, leftHeight, UserCar.getInstance ().getUserCarX(),  UserCar.getInstance ().getLeftUserCarY(),  UserCar.getInstance ().getUserCarWidth(),  UserCar.getInstance ().getUserCarHeight())){
				if(SoundManager.getInstance().isSoundOff() == false){
					if(MafiaDriverRevengeCanvas.getInstance().getGamestate()!=Constants.STATE_GAME_OVER){
					SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BLAST_MUSIC);
					}
				}
				
				        LevelGenerator.IS_GAME_LOST = true;
						Constants.IS_CRASHED=true;
			}
		  }
		  if(((EffectLayer)blockEffect.getEffectLayers().elementAt(2)).isVisibility()){ 
		  	if (com.garlevel.util.Util.isRectCollision(rightX, rightY, rightWidth, rightHeight, UserCar.getInstance ().getUserCarX(),  UserCar.getInstance ().getLeftUserCarY(),  UserCar.getInstance ().getUserCarWidth(),  UserCar.getInstance ().getUserCarHeight())) {
				if(SoundManager.getInstance().isSoundOff() == false){
					if(MafiaDriverRevengeCanvas.getInstance().getGamestate()!=Constants.STATE_GAME_OVER){
					SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BLAST_MUSIC);
					}
				}
				
				        LevelGenerator.IS_GAME_LOST = true;
						Constants.IS_CRASHED=true;
			}
		  }
		  if(((EffectLayer)blockEffect.getEffectLayers().elementAt(3)).isVisibility()){ 
			  	if (com.garlevel.util.Util.isRectCollision(rightMostX, rightMostY, rightMostWidth, rightMostHeight, UserCar.getInstance ().getUserCarX(),  UserCar.getInstance ().getLeftUserCarY(),  UserCar.getInstance ().getUserCarWidth(),  UserCar.getInstance ().getUserCarHeight())){
					if(SoundManager.getInstance().isSoundOff() == false){
						if(MafiaDriverRevengeCanvas.getInstance().getGamestate()!=Constants.STATE_GAME_OVER){
						SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BLAST_MUSIC);
					}
					}
					
					        LevelGenerator.IS_GAME_LOST = true;
							Constants.IS_CRASHED=true;
				}
			  }
		
	}
	
	
	/**
	 * Sets the boat car's life span to 0 when it overlaps a visible block part. Which boat
	 * singleton is tested depends on whether the object generator reports an attacking cop car.
	 */
	private void OnCollisionCopCar(LineWalker stripLinewalker,Canvas g, Paint p){

        int leftMostX=(Constants.SCREEN_WIDTH >> 1)+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623)).getX(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int leftX=(Constants.SCREEN_WIDTH >> 1)+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626)).getX(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightX=(Constants.SCREEN_WIDTH >> 1)+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627)).getX(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightMostX=(Constants.SCREEN_WIDTH >> 1)+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628)).getX(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
       
        
        int leftMostY=stripLinewalker.getY()+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623)).getY(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int leftY=stripLinewalker.getY()+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626)).getY(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightY=stripLinewalker.getY()+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627)).getY(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightMostY=stripLinewalker.getY()+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628)).getY(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
       
        
        int leftMostHeight=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623)).getHeight(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int leftHeight= Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626)).getHeight(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightHeight=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627)).getHeight(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightMostHeight=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628)).getHeight(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        
        
        int leftMostWidth=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623)).getWidth(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int leftWidth= Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626)).getWidth(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightWidth=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627)).getWidth(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightMostWidth=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628)).getWidth(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
       
       
        // Only one boat car is checked per frame: BoatCar when attacking, otherwise
        // NonAttackingBoatCar. Both expose the same cop-car geometry getters.
        if( ObjectGenerator.getInstance().IsAttackingCopCar() == true){
        if(((EffectLayer)blockEffect.getEffectLayers().elementAt(0)).isVisibility()){ 
			 
		if (com.garlevel.util.Util.isRectCollision(leftMostX, leftMostY, leftMostWidth, leftMostHeight, BoatCar.getInstance().getCopCarX(), BoatCar.getInstance().getCopCarY(), BoatCar.getInstance().getCopCarWidth(), BoatCar.getInstance().getCopCarHeight())){
				// A life span of 0 is the only effect this class has on the boat car. Its removal
				// is left to the boat's own update.
				BoatCar.getInstance().setLifeSpan(0);	
			}	
		}
		  if(((EffectLayer)blockEffect.getEffectLayers().elementAt(1)).isVisibility()){ 
		  	if (com.garlevel.util.Util.isRectCollision(leftX, leftY, leftWidth, leftHeight, BoatCar.getInstance().getCopCarX(), BoatCar.getInstance().getCopCarY(), BoatCar.getInstance().getCopCarWidth(), BoatCar.getInstance().getCopCarHeight())){
				
            BoatCar.getInstance().setLifeSpan(0);	
			}
		  }
		 if(((EffectLayer)blockEffect.getEffectLayers().elementAt(2)).isVisibility()){ 
		  	if (com.garlevel.util.Util.isRectCollision(rightX, rightY, rightWidth, rightHeight, BoatCar.getInstance().getCopCarX(), BoatCar.getInstance().getCopCarY(), BoatCar.getInstance().getCopCarWidth(), BoatCar.getInstance().getCopCarHeight())) {
			
          BoatCar.getInstance().setLifeSpan(0);	
			}
		  }
		 if(((EffectLayer)blockEffect.getEffectLayers().elementAt(3)).isVisibility()){ 
		  	if (com.garlevel.util.Util.isRectCollision(rightMostX, rightMostY, rightMostWidth, rightMostHeight, BoatCar.getInstance().getCopCarX(), BoatCar.getInstance().getCopCarY(), BoatCar.getInstance().getCopCarWidth(), BoatCar.getInstance().getCopCarHeight())){
				
            BoatCar.getInstance().setLifeSpan(0);	
			}
		  }	
		
       }else{
       
    	   // Same four layer-gated tests as the attacking branch, applied to the non-attacking
    	   // boat singleton.
    	   if(((EffectLayer)blockEffect.getEffectLayers().elementAt(0)).isVisibility()){ 
 			 
   			if (com.garlevel.util.Util.isRectCollision(leftMostX, leftMostY, leftMostWidth, leftMostHeight, NonAttackingBoatCar.getInstance().getCopCarX(), NonAttackingBoatCar.getInstance().getCopCarY(), NonAttackingBoatCar.getInstance().getCopCarWidth(), NonAttackingBoatCar.getInstance().getCopCarHeight())){
   				NonAttackingBoatCar.getInstance().setLifeSpan(0);	
   			}	
   		}
   		  if(((EffectLayer)blockEffect.getEffectLayers().elementAt(1)).isVisibility()){ 
   		  	if (com.garlevel.util.Util.isRectCollision(leftX, leftY, leftWidth, leftHeight, NonAttackingBoatCar.getInstance().getCopCarX(), NonAttackingBoatCar.getInstance().getCopCarY(), NonAttackingBoatCar.getInstance().getCopCarWidth(), NonAttackingBoatCar.getInstance().getCopCarHeight())){
   				
                NonAttackingBoatCar.getInstance().setLifeSpan(0);	
   			}
   		  }
   		 if(((EffectLayer)blockEffect.getEffectLayers().elementAt(2)).isVisibility()){ 
   		  	if (com.garlevel.util.Util.isRectCollision(rightX, rightY, rightWidth, rightHeight, NonAttackingBoatCar.getInstance().getCopCarX(), NonAttackingBoatCar.getInstance().getCopCarY(), NonAttackingBoatCar.getInstance().getCopCarWidth(), NonAttackingBoatCar.getInstance().getCopCarHeight())) {
   			
             NonAttackingBoatCar.getInstance().setLifeSpan(0);	
   			}
   		  }
   		 if(((EffectLayer)blockEffect.getEffectLayers().elementAt(3)).isVisibility()){ 
   		  	if (com.garlevel.util.Util.isRectCollision(rightMostX, rightMostY, rightMostWidth, rightMostHeight, NonAttackingBoatCar.getInstance().getCopCarX(), NonAttackingBoatCar.getInstance().getCopCarY(), NonAttackingBoatCar.getInstance().getCopCarWidth(), NonAttackingBoatCar.getInstance().getCopCarHeight())){
   				
                NonAttackingBoatCar.getInstance().setLifeSpan(0);	
   			}
   		  }	
       }
		
	}

	
	/**
	 * Every enemy car that overlaps a visible block part gets a life span of 0, so the block
	 * destroys traffic as well as stopping the player.
	 */
	private void OnCollisionEnemyCar(LineWalker stripLinewalker,Canvas g, Paint p){
      
        int leftMostX=(Constants.SCREEN_WIDTH >> 1)+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623)).getX(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int leftX=(Constants.SCREEN_WIDTH >> 1)+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626)).getX(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightX=(Constants.SCREEN_WIDTH >> 1)+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627)).getX(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightMostX=(Constants.SCREEN_WIDTH >> 1)+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628)).getX(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
       
        
        int leftMostY=stripLinewalker.getY()+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623)).getY(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int leftY=stripLinewalker.getY()+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626)).getY(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightY=stripLinewalker.getY()+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627)).getY(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightMostY=stripLinewalker.getY()+ Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628)).getY(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
       
        
        int leftMostHeight=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623)).getHeight(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int leftHeight= Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626)).getHeight(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightHeight=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627)).getHeight(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightMostHeight=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628)).getHeight(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        
        
        int leftMostWidth=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 623)).getWidth(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int leftWidth= Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 626)).getWidth(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightWidth=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 627)).getWidth(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
        int rightMostWidth=Util.getScaleValue(((ERect)Util.findShape(Constants.ROADS_EFFECTS_GROUP, 628)).getWidth(), getZoomCount(blockLinewalkerVector.elementAt(0).getY()));
       
       
        // The generator's car list is read fresh on each pass and is not changed here, so forward
        // iteration is enough.
        for (int i = 0; i < ObjectGenerator.getInstance().getCarLinewalkerVector().size(); i++) {
       // Every element of the generator's car list is cast to EnemyCar, so the list must hold only
       // EnemyCar objects.
       EnemyCar enemycar=(EnemyCar) ObjectGenerator.getInstance().getCarLinewalkerVector().elementAt(i);
		 
         
		 // The same car can match several parts. Setting the life span to 0 again has no further
		 // effect in this method.
		 if(((EffectLayer)blockEffect.getEffectLayers().elementAt(0)).isVisibility()){ 
			 
		if (com.garlevel.util.Util.isRectCollision(leftMostX, leftMostY, leftMostWidth, leftMostHeight, enemycar.getCurrentCarX(),  enemycar.getCurrentCarY(),  enemycar.getCarWidth(), enemycar.getCarHeight())) {
				enemycar.setLifeSpan(0);	
			}	
		}
		  if(((EffectLayer)blockEffect.getEffectLayers().elementAt(1)).isVisibility()){ 
		  	if (com.garlevel.util.Util.isRectCollision(leftX, leftY, leftWidth, leftHeight, enemycar.getCurrentCarX(),  enemycar.getCurrentCarY(),  enemycar.getCarWidth(),  enemycar.getCarHeight())){
				
				enemycar.setLifeSpan(0);
			}
		  }
		 if(((EffectLayer)blockEffect.getEffectLayers().elementAt(2)).isVisibility()){ 
		  	if (com.garlevel.util.Util.isRectCollision(rightX, rightY, rightWidth, rightHeight, enemycar.getCurrentCarX(),  enemycar.getCurrentCarY(),  enemycar.getCarWidth(),  enemycar.getCarHeight())) {
			
				enemycar.setLifeSpan(0);	
			}
		  }
		 if(((EffectLayer)blockEffect.getEffectLayers().elementAt(3)).isVisibility()){ 
		  	if (com.garlevel.util.Util.isRectCollision(rightMostX, rightMostY, rightMostWidth, rightMostHeight, enemycar.getCurrentCarX(),  enemycar.getCurrentCarY(),  enemycar.getCarWidth(),  enemycar.getCarHeight())) {
				enemycar.setLifeSpan(0);	
			}
		  }
		
       }
		
		}
	
	
	/**
	 * Retires the block once its walker reaches or passes the Y of the last road layer.
	 */
	private void isOver(LineWalker stripLinewalker) {
		// The last LAYER_ARRAY entry is the bottom Y of the walker's path, the same end Y given to
		// init().
		if (stripLinewalker.getY() >= Constants.LAYER_ARRAY[Constants.LAYER_ARRAY.length-1]) {
				// The block counter is decremented but kept from going below zero.
				if (Constants.BLOCKS_COUNT > 0) {
					Constants.BLOCKS_COUNT--;
				}
				// Removes the last element rather than the walker passed in. The two are the same
				// because init adds a walker only when the list is empty.
				blockLinewalkerVector.removeElement(blockLinewalkerVector.lastElement());
				index = 0;
				// reset() clears the list and nulls the singleton. After this, a SimpleBlocks
				// field read by caller code still points at the retired object.
				reset();
			
		}

	}
	
	
	/**
	 * Used by reset() to drop the singleton. Passing null makes the next getInstance() rebuild the
	 * block.
	 */
	public static void setInstance(SimpleBlocks instance) {
		SimpleBlocks.instance = instance;
	}
	
	
	// Zoom grows linearly from minzoom at the top of the background image towards maxzoom at its bottom
	public int getZoomCount(int currentY) {
		// Integer maths, with a divisor of image height / 60. With a 1200-pixel image the divisor
		// is 20, so Y 0 gives -29, Y 600 gives 1 and Y 1200 gives 31. The image must be at least
		// 60 pixels tall, or the divisor is 0 and the division throws.
		return minzoom + (currentY / (Constants.BGIMAGE.getHeight() / (maxzoom - minzoom)));
	}


	/**
	 * Creates the one walker and picks the block's shape, but only when the list is empty. On a
	 * non-empty list it does nothing.
	 */
	private void initStripLineWalkerVector() {
		

		if (blockLinewalkerVector.isEmpty()) {
			
			index = 0;
			
			// Randomly picks which middle part (layer 1 or layer 2) is solid and visible. Layers 0
			// and 3 keep whatever visibility the effect reset left.
			switch (com.garlevel.util.Util.getRandomNumber(0, 2)) {
		// Case 0 hides layer 1 and shows layer 2 (shape 627), leaving a gap on the left-centre.
		case 0:
			((EffectLayer)blockEffect.getEffectLayers().elementAt(1)).setVisibility(false);
			((EffectLayer)blockEffect.getEffectLayers().elementAt(2)).setVisibility(true);
			break;
		// Case 1 shows layer 1 (shape 626) and hides layer 2, leaving the gap on the right-centre.
		case 1:
			((EffectLayer)blockEffect.getEffectLayers().elementAt(1)).setVisibility(true);
			((EffectLayer)blockEffect.getEffectLayers().elementAt(2)).setVisibility(false);
			break;

			
		// Any other random value leaves both middle layers as the effect reset left them.
		default:
			break;
		}
			
			blockLinewalkerVector.addElement(new LineWalker());
			// The walker runs from the first divider X at the scaled start Y to the last divider X
			// at the bottom layer Y. Both depths are maxZ, and the strip reduction percentage is
			// applied.
			blockLinewalkerVector.lastElement().init(Constants.DIVIDER_STRIP_X_ARRAY[0], stripArrayY[0],Constants.DIVIDER_STRIP_X_ARRAY[Constants.DIVIDER_STRIP_X_ARRAY.length-1],Constants.LAYER_ARRAY[Constants.LAYER_ARRAY.length-1], maxZ, maxZ, Constants.LineWalkerReductionPercentageForStrip);
			
		}
	}
	
	
	
	/**
	 * Retires the block. Callers should stop using this object afterwards, because getInstance()
	 * will build a new one.
	 */
	public void reset(){
		  // Clears the shared static list that paint(), update() and the collision methods
		  // iterate.
		  getBlockLinewalkerVector().removeAllElements();
		  // Also sets the global cop-death counter to 0 whenever a block is retired.
		  Constants.CURRENT_COP_DIE_COUNT=0;
		  // Nulling the singleton makes the next getInstance() rebuild the list, reset the effect
		  // and pick a new random gap.
		  setInstance(null);
		 
	  }
	

}
