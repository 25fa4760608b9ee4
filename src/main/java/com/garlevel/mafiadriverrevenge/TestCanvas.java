/*
 * Singleton view that wraps MafiaDriverRevengeCanvas and forwards update, paint, touch and
 * visibility calls to it. Each call is made under one shared lock, so a game update and a repaint
 * never run at the same time. The constructor passes the view size to MafiaDriverRevengeCanvas
 * before creating its instance. run paces a frame loop on the wait time.
 */
package com.garlevel.mafiadriverrevenge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.movingobject.UserCar;
import com.garlevel.util.GameCanvas;

public class TestCanvas extends GameCanvas implements Runnable {

	public static TestCanvas testcanvas;
	/**
	 * Copied once when the object is built, so later changes to the static waittime are not seen
	 * here.
	 */
	int waittime = MafiaDriverRevengeCanvas.waittime;
	MafiaDriverRevengeCanvas gameCanvas;
	
	/**
	 * -1 marks that no frame start time has been taken yet.
	 */
	private long timeTakenToRepaint = -1;
	/**
	 * Single lock shared by update, paint, touch and visibility forwarding.
	 */
	private Object syncObj = new Object(); 

	public static GameCanvas getNewInstance(Context context) {

		return getTestCanvasInstance(context);
	}

	private Paint paintObject;
	
	public TestCanvas(Context context) {
		super(context);
		// The size is set before the game canvas instance is created.
		MafiaDriverRevengeCanvas.setSize(getWidth(), getHeight());
		gameCanvas = MafiaDriverRevengeCanvas.getNewInstance(context);
		
		paintObject = new Paint();
	}

	/**
	 * Synchronized so concurrent first calls create only one instance; once it exists, the context
	 * argument is ignored.
	 */
	public static synchronized TestCanvas getTestCanvasInstance(Context context) {
		if (testcanvas == null) {
			testcanvas = new TestCanvas(context);
		}
		return testcanvas;
	}

	public void update() {
		synchronized (syncObj) {
			gameCanvas.updateGame();
		}
	}
	
	@Override
	public void paint(Canvas canvas) {
		synchronized (syncObj) {
			gameCanvas.paint(canvas, paintObject);
		}
	}

	@Override
	public void pointerPressed(int x, int y) {
		synchronized (syncObj) {
				gameCanvas.pointerPressed(x, y);
		}
	}
	
	@Override
	public void pointerDragged(int x, int y) {
		synchronized (syncObj) {
				gameCanvas.pointerDragged(x, y);
		}
	}

	@Override
	public void pointerReleased(int x, int y) {
		synchronized (syncObj) {
				gameCanvas.pointerReleased(x, y);
		}
	}

	@Override
	public void hideNotify() {
		synchronized (syncObj) {
			gameCanvas.hideNotify();
		}
	}

	@Override
	public void showNotify() {
		synchronized (syncObj) {
			gameCanvas.showNotify();
		}
	}

	/**
	 * Never returns: each pass yields until waittime milliseconds have passed since the last mark,
	 * then resets the mark; e.g. with waittime 40, a pass begun at t=1000 ends at t>=1040.
	 */
	@Override
	public void run() {
		while (true){
			if (timeTakenToRepaint == -1) {
				timeTakenToRepaint = System.currentTimeMillis();
			}
			long difference = (System.currentTimeMillis() - timeTakenToRepaint);
			while ((difference) < waittime) {
				Thread.yield();
				difference = (System.currentTimeMillis() - timeTakenToRepaint);
			}
			timeTakenToRepaint = System.currentTimeMillis();
		}
	}
	
	public void accelerometerListener(int deltax) {
		// Tilt input reaches the car only when touch control is off, a user car exists, and the
		// game is in the gameplay state.
		if (!MafiaDriverRevengeCanvas.getInstance().IsCarTouchControllable && UserCar.getInstance() != null) {
			if( MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play ) {
				UserCar.getInstance().accelerometerListener(deltax);
			}
		}
	}

	public void controlSwitchToggle() {
		// Flips between touch and tilt steering; accelerometerListener checks this flag.
		MafiaDriverRevengeCanvas.getInstance().IsCarTouchControllable = !MafiaDriverRevengeCanvas.getInstance().IsCarTouchControllable;
	}
	
}
