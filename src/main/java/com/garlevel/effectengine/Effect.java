package com.garlevel.effectengine;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/**
 * An animation of steps frames over layers of shapes. Each paint draws the current step at the
 * anchor and then moves on one step. Looping wraps to step 0; a one-shot stops on the last step,
 * is over from then on and keeps drawing that step.
 */
public class Effect {

	private final Vector<EffectLayer> layers = new Vector<EffectLayer>();
	private final int steps;
	private int step;
	private boolean over;

	Effect(int steps) {
		this.steps = steps;
	}

	public void paint(Canvas g, int x, int y, boolean loop, Paint p) {
		paint(g, x, y, loop, 0, 0, 0, 0, p);
	}

	/**
	 * rotation is in degrees clockwise about the anchor; zoom is the percent change applied to
	 * positions and sizes (-72 gives 28 %). The two trailing ints are unused.
	 */
	public void paint(Canvas g, int x, int y, boolean loop, int rotation, int zoom, int unused1, int unused2, Paint p) {
		draw(g, x, y, rotation, zoom);
		if (step < steps - 1) {
			step++;
		} else if (loop) {
			step = 0;
		} else {
			over = true;
		}
	}

	/**
	 * Draws the current step without moving on.
	 */
	public void paintOnPause(Canvas g, int x, int y, boolean loop, Paint p) {
		draw(g, x, y, 0, 0);
	}

	private void draw(Canvas g, int x, int y, int rotation, int zoom) {
		g.save();
		g.translate(x, y);
		g.rotate(rotation);
		for (EffectLayer layer : layers) {
			if (layer.isVisibility()) {
				layer.draw(g, step, zoom);
			}
		}
		g.restore();
	}

	/**
	 * Back to the first step and not over; layer visibility stays as it is.
	 */
	public void reset() {
		step = 0;
		over = false;
	}

	public boolean isEffectOver() {
		return over;
	}

	/**
	 * True from the last step on.
	 */
	public boolean isEffectGoingToOver() {
		return step == steps - 1;
	}

	/**
	 * A copy with its own step and its own layers (so its own visibility); the shapes are
	 * shared.
	 */
	public Effect clone() {
		Effect copy = new Effect(steps);
		copy.step = step;
		copy.over = over;
		for (EffectLayer layer : layers) {
			copy.layers.addElement(new EffectLayer(layer.isVisibility(), layer.shapes));
		}
		return copy;
	}

	/**
	 * The live layers, in index order.
	 */
	public Vector<EffectLayer> getEffectLayers() {
		return layers;
	}
}
