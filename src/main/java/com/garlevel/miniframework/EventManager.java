package com.garlevel.miniframework;

/**
 * Set on the root; receives the events of every control in the tree.
 */
public interface EventManager {

	void event(Event event);
}
