package com.garlevel.effectengine;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Loads .effect files and finds their shapes.
 *
 * The .effect format is plain text, one item a line; blank lines and lines starting with # are
 * skipped, and numbers are separated by spaces:
 *
 * <pre>
 * effect STEPS                                   the next effect (0, 1, 2 ... in file order), STEPS frames long
 * layer                                          the next layer of that effect, shown at first
 * layer hidden                                   the same, hidden at first
 * rect ID X Y W H FILL BORDER [FROM TO]          a rectangle in that layer
 * arc  ID X Y W H START SWEEP FILL BORDER [FROM TO]   an arc of the oval in X Y W H
 * </pre>
 *
 * X, Y, W and H are screen pixels (480x800 portrait) at zoom 0, the top left relative to the
 * effect's anchor, y downwards. ID is the number findShape looks it up by; it is unique in the
 * file, and 0 means none. FILL and BORDER are AARRGGBB in hex; 0 draws nothing. START and SWEEP
 * are degrees clockwise from three o'clock. FROM and TO are the first and last step on which
 * the shape is drawn (both included); without them it is drawn on every step.
 */
public class Util {

	public static EffectGroup loadEffect(byte[] data) throws IOException {
		EffectGroup group = new EffectGroup();
		Vector<EffectLayer> layers = null;
		Vector<EShape> shapes = null;
		BufferedReader in = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(data), "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			String[] t = line.trim().split("\\s+");
			if (t[0].equals("effect")) {
				Effect effect = new Effect(Integer.parseInt(t[1]));
				group.effects.addElement(effect);
				layers = effect.getEffectLayers();
			} else if (t[0].equals("layer")) {
				shapes = new Vector<EShape>();
				layers.addElement(new EffectLayer(t.length == 1, shapes));
			} else if (t[0].equals("rect") || t[0].equals("arc")) {
				EShape shape;
				int i = 6;
				if (t[0].equals("arc")) {
					EArc arc = new EArc();
					arc.startAngle = Integer.parseInt(t[i++]);
					arc.sweepAngle = Integer.parseInt(t[i++]);
					shape = arc;
				} else {
					shape = new ERect();
				}
				shape.x = Integer.parseInt(t[2]);
				shape.y = Integer.parseInt(t[3]);
				shape.width = Integer.parseInt(t[4]);
				shape.height = Integer.parseInt(t[5]);
				shape.bgColor = (int) Long.parseLong(t[i++], 16);
				shape.borderColor = (int) Long.parseLong(t[i++], 16);
				shape.from = t.length > i ? Integer.parseInt(t[i]) : 0;
				shape.to = t.length > i ? Integer.parseInt(t[i + 1]) : Integer.MAX_VALUE;
				shapes.addElement(shape);
				int id = Integer.parseInt(t[1]);
				if (id != 0) {
					group.shapes.put(id, shape);
				}
			}
		}
		return group;
	}

	/**
	 * The shape with this id in any effect and layer of the group, hidden or not: the object that
	 * is drawn, so changing it changes the drawing. null if the group has none.
	 */
	public static EShape findShape(EffectGroup group, int id) {
		return group.shapes.get(id);
	}

	public static int getScaleValue(int value, int percent) {
		return com.garlevel.util.Util.getScaleValue(value, percent);
	}
}
