package com.garlevel.mafiadriverrevenge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.movingobject.UserCar;
import com.garlevel.util.GameCanvas;

public class TestCanvas extends GameCanvas implements Runnable {

	public static TestCanvas testcanvas;
	int waittime = 83;
	MafiaDriverRevengeCanvas cavas;
	
	/**
	 * -1 means no frame time has been taken yet; the first pass of run() replaces it.
	 */
	private long timeTakenToRepaint = -1;
	/**
	 * This one lock means update, paint, input and visibility calls made through this class never
	 * overlap on the game object.
	 */
	private Object syncObj = new Object(); 

	public static GameCanvas getNewInstance(Context context) {

		return getTestCanvasInstance(context);
	}

	private Paint paintObject;
	
	public TestCanvas(Context context) {
		super(context);
		MafiaDriverRevengeCanvas.setSize(getWidth(), getHeight());
		cavas = MafiaDriverRevengeCanvas.getNewInstance(context);
		
		paintObject = new Paint();
	}

	/**
	 * Synchronized so that concurrent first calls create only one canvas. Later calls ignore the
	 * context they pass.
	 */
	public static synchronized TestCanvas getTestCanvasInstance(Context context) {
		if (testcanvas == null) {
			testcanvas = new TestCanvas(context);
		}
		return testcanvas;
	}

	public void update() {
		synchronized (syncObj) {
			cavas.updateGame();
		}
	}
	
	@Override
	public void paint(Canvas canvas) {
		synchronized (syncObj) {
			cavas.paint(canvas, paintObject);
		}
	}

	@Override
	public void pointerPressed(int x, int y) {
		synchronized (syncObj) {
				cavas.pointerPressed(x, y);
		}
	}
	
	@Override
	public void pointerDragged(int x, int y) {
		synchronized (syncObj) {
				cavas.pointerDragged(x, y);
		}
	}

	@Override
	public void pointerReleased(int x, int y) {
		synchronized (syncObj) {
				cavas.pointerReleased(x, y);
		}
	}

	@Override
	public void hideNotify() {
		synchronized (syncObj) {
			cavas.hideNotify();
		}
	}

	@Override
	public void showNotify() {
		synchronized (syncObj) {
			cavas.showNotify();
		}
	}

	/**
	 * Spins with yield until waittime (83 ms, about 12 per second) has passed since the last mark,
	 * then resets the mark. The loop never exits and neither updates nor paints.
	 */
	@Override
	public void run() {
		while (true){
			if (timeTakenToRepaint == -1) {
				timeTakenToRepaint = System.currentTimeMillis();
			}
			long diffrence = (System.currentTimeMillis() - timeTakenToRepaint);
			while ((diffrence) < waittime) {
				Thread.yield();
				diffrence = (System.currentTimeMillis() - timeTakenToRepaint);
			}
			timeTakenToRepaint = System.currentTimeMillis();
		}
	}
	
	/**
	 * Tilt reaches the car only when touch control is off, a car exists and the state is 6.
	 */
	public void accelorometerListener(int deltax) {
		if (!MafiaDriverRevengeCanvas.getInstance().IsCarTouchControllable && UserCar.getInstance() != null) {
			if( MafiaDriverRevengeCanvas.getInstance().getGamestate() == 6 ) {
				UserCar.getInstance().accelorometerListener(deltax);
			}
		}
	}

	public void controlSwitchToggle() {
		MafiaDriverRevengeCanvas.getInstance().IsCarTouchControllable = !MafiaDriverRevengeCanvas.getInstance().IsCarTouchControllable;
	}
	
}
