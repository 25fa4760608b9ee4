/*
 * Turns a held touch into repeated left or right steering. Press and drag record the latest x and
 * release ends the hold. Each update call during a hold sends LEFT to the registered listener when
 * x lies left of half the screen width, otherwise RIGHT. Set the listener before update runs with
 * a press.
 */
package com.garlevel.util;

import com.garlevel.adaptor.DragMovementListener;
import com.garlevel.mafiadriverrevenge.Constants;

public class TouchNevigation {
	
	private static TouchNevigation instance;
	private int storedX;
	
	public static TouchNevigation getInstance() {
		if(instance == null) {
			instance = new TouchNevigation();
		}
		return instance;
	}
	
	private TouchNevigation() {
		
	}
	
	boolean isPointerPressed = false;
	
	public void pointerPressed(int x, int y) {
		isPointerPressed = true;
		storedX = x;
	}
	
	public void pointerReleased(int x, int y) {
		isPointerPressed = false;
	}
	
	public void update() {
		if(isPointerPressed) {
			if(storedX < Constants.SCREEN_WIDTH>>1) {
				dragMovementListener.dragEventOccuredLinear(Constants.LEFT);	//Left
			} else {
				dragMovementListener.dragEventOccuredLinear(Constants.RIGHT);	//Right
			}
		}
	}
	
	public void pointerDragged(int x, int y) {
		storedX = x;
	}
	
	DragMovementListener dragMovementListener;
	public void setDragMovementListener(DragMovementListener dragMovementListener) {
		this.dragMovementListener = dragMovementListener;
	}

}
