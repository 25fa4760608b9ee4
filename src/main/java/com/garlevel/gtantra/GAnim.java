package com.garlevel.gtantra;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Plays one animation of a GTantra, one frame per render call. The frames are read from the
 * GTantra at each call, since it may be unloaded and loaded again while this object lives on.
 */
public class GAnim {
	private GTantra gTantra;
	private int animId;
	private int current;
	private boolean animationOver;

	public GAnim(GTantra gTantra, int animId) {
		this.gTantra = gTantra;
		this.animId = animId;
	}

	/**
	 * Draws the current frame at (x, y) with the paint's alpha and steps to the next one. After the
	 * last frame the animation is over; with loop it starts again, without it stays on the last.
	 * flags is always 0 (no transform).
	 */
	public void render(Canvas g, int x, int y, int flags, boolean loop, Paint paint) {
		int frames[] = gTantra.anims[animId];
		gTantra.drawFrame(g, frames[current], x, y, paint);
		if (++current == frames.length) {
			current = loop ? 0 : frames.length - 1;
			animationOver = true;
		}
	}

	public int getCurrentFrameWidth() {
		return gTantra.getFrameWidth(gTantra.anims[animId][current]);
	}

	public boolean isAnimationOver() {
		return animationOver;
	}

	public void reset() {
		current = 0;
		animationOver = false;
	}
}
