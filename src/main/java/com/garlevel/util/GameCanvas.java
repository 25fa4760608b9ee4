package com.garlevel.util;

import android.content.Context;
import android.graphics.Canvas;

import com.garlevel.mafiadriverrevenge.TestCanvas;

/**
 * The game screen that DrawView shows and a GameThread paints. Not a View: its size is the
 * display size from the start, so a subclass can read it in its constructor.
 */
public abstract class GameCanvas {

	private DrawView parent;
	private int width;
	private int height;
	/**
	 * Set by shutDown; the GameThread then paints no more frames.
	 */
	boolean isShutDown = false;

	/**
	 * Resources.init runs first, so the game's constructors can read the resolution folder and
	 * load files.
	 */
	public GameCanvas(Context context) {
		Resources.init(context);
		width = Resources.ACTUL_IMAGE_WIDTH_RESOLUTION;
		height = Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION;
	}

	/**
	 * The game's canvas, one per process.
	 */
	public static GameCanvas getNewInstance(Context context) {
		return TestCanvas.getTestCanvasInstance(context);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setParent(DrawView parent) {
		this.parent = parent;
	}

	/**
	 * Draws one frame; the game updates itself inside.
	 */
	public abstract void paint(Canvas g);

	public abstract void pointerPressed(int x, int y);

	public abstract void pointerDragged(int x, int y);

	public abstract void pointerReleased(int x, int y);

	public abstract void hideNotify();

	public abstract void showNotify();

	/**
	 * Ends the frame loop for good; the app is closing.
	 */
	public void shutDown() {
		isShutDown = true;
	}
}
