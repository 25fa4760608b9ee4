/*
 * A SurfaceView that hosts the GameCanvas. It passes drawing to canvas.paint and forwards touch
 * down, up and move as pointer calls with integer coordinates. The constructor either reuses a
 * canvas handed in by GameActivity or creates one and sets the game state to the logo state.
 * Surface creation starts a GameThread and surface destruction stops and joins it.
 */
package com.garlevel.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeCanvas;

public class DrawView extends SurfaceView implements SurfaceHolder.Callback {
	
	GameCanvas canvas;
	private GameThread _thread;
	

	public DrawView(Context context, Object savedCanvas) {
		super(context);
		getHolder().setFormat(PixelFormat.RGBA_8888);
		getHolder().addCallback(this);
		// savedCanvas is the canvas GameActivity keeps in savedObject. Reusing it keeps game state
		// across a rebuilt view.
		if(savedCanvas != null){
			canvas = (GameCanvas) savedCanvas;
		}else{
			canvas = GameCanvas.getNewInstance(context);
	    	MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_APPON_LOGO);
	    	canvas.setParent(this);
		}
		// Runs in both branches so that a reused canvas points at this new view.
		canvas.setParent(this);
	}

	public GameCanvas getCanvas() {
		return canvas;
	}

	@Override
	protected void onDraw(Canvas g) {

		try {
			// Exceptions from painting are printed and dropped, so the draw pass returns normally.
			canvas.paint(g);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Ignores the measure specs and always takes the full default display size.
		setMeasuredDimension(display.getWidth(), display.getHeight());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (canvas != null) {

			// Coordinates are truncated to int. Other actions, such as cancel, fall through and
			// return false.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				canvas.pointerPressed((int) event.getX(), (int) event.getY());
				return true;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				canvas.pointerReleased((int) event.getX(), (int) event.getY());
				return true;
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

				canvas.pointerDragged((int) event.getX(), (int) event.getY());
				return true;
			}
		}
		return false;

	}


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new thread is made on each surface creation because a Java Thread that has finished
		// cannot be started again.
		_thread = new GameThread(getHolder(), this);
		_thread.setRunning(true);
		_thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		// The running flag is cleared before joining, so the thread is told to stop before this
		// callback waits on it. An interrupt only restarts the wait.
		_thread.setRunning(false);
		// Keep waiting until the game thread has actually stopped
		while (retry) {
			try {
				_thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}

	}
}
