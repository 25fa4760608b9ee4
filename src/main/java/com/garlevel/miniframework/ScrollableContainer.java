package com.garlevel.miniframework;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The root of a menu: it covers the screen and takes the pointer. A press and a release on the
 * same selectable control send event 4 with that control to the EventManager. The menus fit the
 * screen, so nothing scrolls, and they are touch only: the key calls do nothing.
 */
public class ScrollableContainer extends Container {

	private int screenWidth, screenHeight;
	private EventManager eventManager;
	private Control pressed;

	ScrollableContainer(int screenWidth, int screenHeight) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	public void setEventManager(EventManager eventManager) {
		this.eventManager = eventManager;
	}

	void measure() {
		super.measure();
		width = screenWidth;
		height = screenHeight;
	}

	/** Paints the controls over what the screen shows; the root has no background. */
	public void paintUI(Canvas g, Paint paint) {
		paint(g, paint);
	}

	public void pointerPressed(int x, int y) {
		pressed = controlAt(x, y);
		if (pressed != null) {
			pressed.selected = true;
		}
	}

	/** The pressed look follows whether the pointer is still on the pressed control. */
	public void pointerDragged(int x, int y) {
		if (pressed != null) {
			pressed.selected = controlAt(x, y) == pressed;
		}
	}

	public void pointerReleased(int x, int y) {
		Control clicked = pressed;
		if (clicked == null) {
			return;
		}
		pressed = null;
		clicked.selected = false;
		if (clicked == controlAt(x, y) && eventManager != null) {
			clicked.clicked();
			// The handler may change the game state, which cleans this menu up, so nothing of it
			// is touched after this call.
			eventManager.event(new Event(Event.CLICKED, clicked));
		}
	}

	public void keyPressed(int keyCode, int gameAction) {
	}

	public void keyReleased(int keyCode, int gameAction) {
	}

	public void keyRepeated(int keyCode, int gameAction) {
	}

	/** Drops the controls and the event manager; the bitmaps belong to their owners. */
	public void cleanup() {
		children.removeAllElements();
		eventManager = null;
		pressed = null;
	}
}
