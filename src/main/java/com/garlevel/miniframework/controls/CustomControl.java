package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Control;

/**
 * A control the game draws itself. The layout names its class, which the loader builds through
 * its (int) constructor; it is sized by its own preferred size at every layout and painted from
 * its top-left once per paintUI.
 */
public abstract class CustomControl extends Control {

	public abstract int getPreferredWidth();

	public abstract int getPreferredHeight();

	public abstract void paint(Canvas g, Paint paint);
}
