package com.garlevel.effectengine;

import java.util.HashMap;
import java.util.Vector;

/**
 * The effects of one .effect file and its shapes by id.
 */
public class EffectGroup {

	final Vector<Effect> effects = new Vector<Effect>();
	final HashMap<Integer, EShape> shapes = new HashMap<Integer, EShape>();

	/**
	 * The stored effect itself, the same object on every call; callers clone it for their own
	 * copy.
	 */
	public Effect getEffect(int index) {
		return effects.elementAt(index);
	}
}
