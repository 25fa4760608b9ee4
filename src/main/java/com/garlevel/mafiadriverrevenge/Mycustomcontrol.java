/*
 * Custom control whose size is derived from rectangle shape 2630 in the game-over effects group;
 * painting is delegated to GameWin, and only for id 0.
 */
package com.garlevel.mafiadriverrevenge;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Util;
import com.garlevel.menus.GameWin;
import com.garlevel.miniframework.controls.CustomControl;

public class Mycustomcontrol extends CustomControl {

	public boolean isControlSelected = false;
	public int id;

	public Mycustomcontrol(int id) {
		this.id = id;
	}

	
	/**
	 * Height grows by a quarter (height >> 2) when the current regular level is won, and always in
	 * endless mode, e.g. 80 becomes 100.
	 */
	public int getPreferredHeight() {
		int height = ((ERect) Util.findShape(Constants.GAME_OVER_EFFECTS_GROUP, 2630)).getHeight();

		if (LevelGenerator.getInstance().getCurrentlevel() != Constants.ENDLESS_LEVEL_NO) {
			if (LevelGenerator.getInstance().isLevelWon(LevelGenerator.getInstance().getCurrentlevel())) {
				height = height + (height >> 2);
			}
		} else {
			height = height + (height >> 2);
		}
		return height;
	}

	
	public int getPreferredWidth() {
		int width = ((ERect) Util.findShape(Constants.GAME_OVER_EFFECTS_GROUP, 2630)).getWidth();
		// Width grows by half (width >> 1), e.g. 120 becomes 180.
		width = width + (width >> 1);
		return width;
	}

	
	public void paint(Canvas canvas, Paint paintObject) {
		// Controls with any id other than 0 draw nothing.
		if (id == 0) {
			GameWin.getInstance().paintCustomControl(canvas, id, getPreferredWidth(), getPreferredHeight(), paintObject);
		}
	}

	public int getClassCode() {
		return 0;
	}
}
