package com.garlevel.miniframework;

/**
 * What a menu's EventManager receives. Id 4 is a click: a press and its release on the same
 * selectable control, which is the source.
 */
public class Event {

	public static final int CLICKED = 4;

	private int eventId;
	private Control source;

	Event(int eventId, Control source) {
		this.eventId = eventId;
		this.source = source;
	}

	public int getEventId() {
		return eventId;
	}

	public Control getSource() {
		return source;
	}
}
