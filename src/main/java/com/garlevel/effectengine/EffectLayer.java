package com.garlevel.effectengine;

import android.graphics.Canvas;

import java.util.Vector;

/**
 * One layer of an effect. A hidden layer is not drawn; the game also skips its hit tests.
 */
public class EffectLayer {

	private boolean visibility;
	final Vector<EShape> shapes;

	EffectLayer(boolean visibility, Vector<EShape> shapes) {
		this.visibility = visibility;
		this.shapes = shapes;
	}

	public boolean isVisibility() {
		return visibility;
	}

	public void setVisibility(boolean visibility) {
		this.visibility = visibility;
	}

	void draw(Canvas g, int step, int zoom) {
		for (EShape shape : shapes) {
			if (step >= shape.from && step <= shape.to) {
				shape.draw(g, zoom);
			}
		}
	}
}
