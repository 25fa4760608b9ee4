package com.garlevel.util;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Paints the DrawView's canvas FPS times a second while its surface exists. DrawView starts one
 * per surface and stops it with setRunning(false) and join.
 */
public class GameThread extends Thread {

	/**
	 * Frames per second. Constants computes its speeds from it when it loads, so it must not be 0.
	 */
	public static int FPS = 14;

	private SurfaceHolder surfaceHolder;
	private DrawView view;
	private volatile boolean running = false;

	public GameThread(SurfaceHolder surfaceHolder, DrawView view) {
		this.surfaceHolder = surfaceHolder;
		this.view = view;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	/**
	 * Each frame: lock the surface, let the view paint (paint also updates the game), post, then
	 * sleep what is left of 1000 / FPS ms. A frame that throws is caught by DrawView.onDraw.
	 */
	@Override
	public void run() {
		while (running && !view.getCanvas().isShutDown) {
			long start = System.currentTimeMillis();
			Canvas c = surfaceHolder.lockCanvas();
			if (c != null) {
				try {
					view.onDraw(c);
				} finally {
					surfaceHolder.unlockCanvasAndPost(c);
				}
			}
			long wait = 1000 / FPS - (System.currentTimeMillis() - start);
			if (wait > 0) {
				try {
					sleep(wait);
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
