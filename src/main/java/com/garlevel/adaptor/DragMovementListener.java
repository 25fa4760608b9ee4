package com.garlevel.adaptor;

/**
 * Told by TouchNevigation, every update while a press is held, which way it drags.
 */
public interface DragMovementListener {

	/**
	 * @param direction the game action: Constants.LEFT (2) or Constants.RIGHT (5)
	 */
	void dragEventOccuredLinear(int direction);
}
