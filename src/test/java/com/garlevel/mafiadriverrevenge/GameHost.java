package com.garlevel.mafiadriverrevenge;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;

import com.garlevel.menus.Objective;
import com.garlevel.util.DrawView;
import com.garlevel.util.GlobalStorage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The host's part of running the game under Robolectric, as a phone would: it launches
 * MafiaDriverRevengeMidlet on a 480x800 portrait screen, brings DrawView's surface up and down
 * (a surface whose canvas draws into a bitmap), delivers touches, Back, leaving and returning,
 * presses dialog buttons, keeps the main looper running, and keeps the app's preferences in a
 * folder between runs. The game itself runs through its own code.
 */
public class GameHost {

	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	/** Robolectric configuration for a 480x800 portrait screen at density 1. */
	public static final String QUALIFIERS = "w480dp-h800dp-port-mdpi";

	static final Screen SCREEN = new Screen();

	public final ActivityController<MafiaDriverRevengeMidlet> controller;
	public final MafiaDriverRevengeMidlet activity;
	private final File prefsStore;
	private final boolean threaded;
	private boolean surfaceUp;

	/**
	 * @param prefsStore folder whose shared_prefs are the app's stored data, or null for none
	 * @param threaded true runs the game's own GameThread; false paints frames only on frames()
	 */
	public GameHost(File prefsStore, boolean threaded) throws IOException {
		this.prefsStore = prefsStore;
		this.threaded = threaded;
		ShadowLog.stream = System.out;
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(300, 0));
		if (prefsStore != null) {
			copyDir(new File(prefsStore, "shared_prefs"), prefsDir());
		}
		controller = Robolectric.buildActivity(MafiaDriverRevengeMidlet.class).setup();
		activity = controller.get();
		surfaceUp();
	}

	private static File prefsDir() {
		return new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
	}

	private static void copyDir(File from, File to) throws IOException {
		File[] files = from.listFiles();
		if (files == null) {
			return;
		}
		to.mkdirs();
		for (File f : files) {
			Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/** Writes the app's preferences back to the store, between frames (the game writes them while painting). */
	public void save() throws IOException {
		if (prefsStore != null) {
			SCREEN.frame.lock();
			try {
				copyDir(prefsDir(), new File(prefsStore, "shared_prefs"));
			} finally {
				SCREEN.frame.unlock();
			}
		}
	}

	public DrawView view() {
		return activity.getCanvas();
	}

	public int state() {
		return MafiaDriverRevengeCanvas.getInstance().getGamestate();
	}

	private void surfaceUp() {
		if (surfaceUp || !threaded) {
			return;
		}
		surfaceUp = true;
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(SCREEN.callbacks)) {
			callback.surfaceCreated(SCREEN);
			callback.surfaceChanged(SCREEN, android.graphics.PixelFormat.RGBA_8888, WIDTH, HEIGHT);
		}
	}

	private void surfaceDown() {
		if (!surfaceUp) {
			return;
		}
		surfaceUp = false;
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(SCREEN.callbacks)) {
			callback.surfaceDestroyed(SCREEN);
		}
	}

	/** Lets ms of time pass with the main looper running; unthreaded, a frame is painted each 50 ms. */
	public void waitMs(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			if (!threaded) {
				paintFrame();
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(threaded ? 20 : 50);
		} while (System.currentTimeMillis() < end && !activity.isFinishing());
	}

	/** Lets time pass until the game is in the given state; false if it isn't within maxMs. */
	public boolean waitForState(int state, long maxMs) throws InterruptedException {
		long end = System.currentTimeMillis() + maxMs;
		while (state() != state && System.currentTimeMillis() < end) {
			waitMs(50);
		}
		return state() == state;
	}

	/** Paints frames with no pause until the game is in the given state; false if not within max. */
	public boolean framesUntilState(int state, int max) {
		for (int i = 0; i < max && state() != state; i++) {
			frames(1);
		}
		return state() == state;
	}

	/** Boots to the splash, touches it, and waits for the main menu; false if it doesn't show. */
	public boolean toMainMenu() throws InterruptedException {
		if (!waitForState(2, 10000)) {
			return false;
		}
		tap(WIDTH / 2, HEIGHT / 2);
		return waitForState(3, 5000);
	}

	/**
	 * Stores level idx as the one reached with both helps seen, then starts it from the main menu's
	 * Play and continues through its briefing; false if play (state 6) doesn't start.
	 */
	public boolean playLevel(int level) throws Exception {
		GlobalStorage.getInstance().addValue(MafiaDriverRevengeCanvas.MAFIA_RMS_CURRENTLEVEL, level);
		GlobalStorage.getInstance().addValue("SHOOT_HELP", true);
		GlobalStorage.getInstance().addValue("NITRO_HELP", true);
		if (!toMainMenu()) {
			return false;
		}
		tap(240, 343);
		return waitForState(7, 5000) && continueToPlay();
	}

	/** Taps the briefing's Continue button (state 7) where the game last painted it. */
	public void tapContinue() throws Exception {
		waitMs(100);
		Field x = Objective.class.getDeclaredField("continueX");
		Field y = Objective.class.getDeclaredField("continueY");
		x.setAccessible(true);
		y.setAccessible(true);
		tap(x.getInt(Objective.getInstance()) + 40, y.getInt(Objective.getInstance()) + 40);
	}

	/**
	 * From the main menu: opens the level grid, taps the box at (x, y) and continues through the
	 * briefing into play; false if play doesn't start.
	 */
	public boolean playFromGrid(int x, int y) throws Exception {
		tap(96, 585);
		tap(x, y);
		return framesUntilState(7, 100) && continueToPlay();
	}

	/** Taps the briefing's Continue until play (state 6) starts; false if it doesn't. */
	public boolean continueToPlay() throws Exception {
		for (int i = 0; i < 3 && state() == 7; i++) {
			tapContinue();
		}
		return state() == 6;
	}

	/** Paints n frames through the game's canvas, running posted work after each. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			paintFrame();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void paintFrame() {
		Canvas c = SCREEN.lockCanvas();
		try {
			view().getCanvas().paint(c);
		} finally {
			SCREEN.unlockCanvasAndPost(c);
		}
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		view().dispatchTouchEvent(e);
		e.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void press(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void drag(int x, int y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void release(int x, int y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Press, one beat, release: the game sees the press before the release. */
	public void tap(int x, int y) throws InterruptedException {
		press(x, y);
		waitMs(100);
		release(x, y);
	}

	public void back() {
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The player leaves the app: it is paused and stopped, and its surface goes. */
	public void home() {
		controller.pause();
		surfaceDown();
		controller.stop();
	}

	/** The player comes back to the app. */
	public void resume() {
		controller.restart().start().resume();
		surfaceUp();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The dialog on show, or null. */
	public static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** Presses the button so labelled on the dialog showing; false when there is none. */
	public boolean dialog(String label) {
		Dialog d = dialog();
		if (d instanceof AlertDialog) {
			for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL }) {
				Button b = ((AlertDialog) d).getButton(which);
				if (b != null && b.getText().toString().equalsIgnoreCase(label)) {
					b.performClick();
					shadowOf(Looper.getMainLooper()).idle();
					return true;
				}
			}
		}
		return false;
	}

	/** Intents the game started since the last call. */
	public List<Intent> startedIntents() {
		List<Intent> list = new ArrayList<Intent>();
		Intent i;
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			list.add(i);
		}
		return list;
	}

	/** The screen as last posted. */
	public Bitmap screen() {
		return SCREEN.copy();
	}

	public void shot(File file) throws IOException {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}

	/** Takes the surface down, so the game thread ends, and stores the preferences. */
	public void close() throws IOException {
		surfaceDown();
		save();
	}

	/** A surface whose canvas draws into a 480x800 bitmap; the posted frame is the screen. */
	static class Screen implements SurfaceHolder {
		final List<Callback> callbacks = new ArrayList<Callback>();
		/** Held from lockCanvas to unlockCanvasAndPost, while a frame is painted. */
		final ReentrantLock frame = new ReentrantLock();
		private final Bitmap back = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		private final Bitmap front = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);

		synchronized Bitmap copy() {
			return front.copy(Bitmap.Config.ARGB_8888, false);
		}

		@Override
		public void addCallback(Callback callback) {
			callbacks.add(callback);
		}

		@Override
		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		@Override
		public boolean isCreating() {
			return false;
		}

		@Override
		public void setType(int type) {
		}

		@Override
		public void setFixedSize(int width, int height) {
		}

		@Override
		public void setSizeFromLayout() {
		}

		@Override
		public void setFormat(int format) {
		}

		@Override
		public void setKeepScreenOn(boolean screenOn) {
		}

		@Override
		public Canvas lockCanvas() {
			frame.lock();
			return new Canvas(back);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (this) {
				new Canvas(front).drawBitmap(back, 0, 0, null);
			}
			frame.unlock();
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, WIDTH, HEIGHT);
		}

		@Override
		public Surface getSurface() {
			return null;
		}
	}

	/** Gives every SurfaceView the screen above as its surface. */
	@Implements(SurfaceView.class)
	public static class ScreenSurfaceView extends ShadowSurfaceView {
		@Override
		@Implementation
		protected SurfaceHolder getHolder() {
			return SCREEN;
		}
	}
}
