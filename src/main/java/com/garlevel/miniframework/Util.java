package com.garlevel.miniframework;

import android.graphics.Bitmap;

import com.garlevel.gtantra.GFont;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Builds menus from .menuex layouts. A layout is UTF-8 text, one control a line, parents before
 * their children and children in order; blank lines and lines starting with # are skipped:
 *
 * TYPE ID PARENT X Y [KEY=VALUE | selectable] ...
 *
 * TYPE is root (the ScrollableContainer, on the first line, PARENT -1), container, image, toggle
 * (ToggleIconControl), text, multiline (MultilineTextControl) or custom. PARENT is the id of the
 * root or container holding it. X and Y are in units of the layout's design size, scaled to the
 * screen in x and in y separately. What they mean depends on the parent's layout:
 * free (for the root, which covers the screen): X is the control's centre and Y its top;
 * column: children stack downwards, centred across; Y is the gap above the control, X moves it;
 * row: children line up rightwards, centred up and down; X is the gap before it, Y moves it.
 * A column or row container takes the size of its visible children; hidden or removed controls
 * take no room. Keys, where numbers name ResourceManager slots:
 * layout=free|column|row (root and container; column if not given);
 * bg, selbg, border: background, background while pressed, border over it while pressed;
 * icon (image, toggle); toggled: the toggle's icon while toggle-selected;
 * font (text, multiline); width: the wrap width of a multiline, in design units;
 * class (custom): the CustomControl class, built through its (int) constructor with arg;
 * selectable: presses and clicks reach the control.
 */
public class Util {

	/**
	 * Builds and lays out the layout's tree from the slots filled now. The menus take only the
	 * pointer, so isTouch changes nothing.
	 */
	public static ScrollableContainer loadContainer(byte[] data, int designWidth, int designHeight, int screenWidth, int screenHeight,
			boolean isTouch) throws Exception {
		int xScale = (screenWidth - designWidth) * 100 / designWidth;
		int yScale = (screenHeight - designHeight) * 100 / designHeight;
		ResourceManager resources = ResourceManager.getInstance();
		ScrollableContainer root = null;
		BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(data), "UTF-8"));
		String line;
		while ((line = reader.readLine()) != null) {
			String fields[] = line.trim().split("\\s+");
			if (fields[0].length() == 0 || fields[0].startsWith("#")) {
				continue;
			}
			HashMap<String, String> keys = new HashMap<String, String>();
			for (int i = 5; i < fields.length; i++) {
				int equals = fields[i].indexOf('=');
				keys.put(equals < 0 ? fields[i] : fields[i].substring(0, equals), fields[i].substring(equals + 1));
			}
			String type = fields[0];
			GFont font = keys.containsKey("font") ? resources.getFont(Integer.parseInt(keys.get("font"))) : null;
			Control control;
			if (type.equals("root")) {
				control = root = new ScrollableContainer(screenWidth, screenHeight);
			} else if (type.equals("container")) {
				control = new Container();
			} else if (type.equals("image")) {
				control = new ImageControl();
			} else if (type.equals("toggle")) {
				control = new ToggleIconControl(image(keys, "toggled"));
			} else if (type.equals("text")) {
				control = new TextControl(font);
			} else if (type.equals("multiline")) {
				control = new MultilineTextControl(font, getScaleValue(Integer.parseInt(keys.get("width")), xScale));
			} else if (type.equals("custom")) {
				control = (Control) Class.forName(keys.get("class")).getConstructor(int.class).newInstance(Integer.parseInt(keys.get("arg")));
			} else {
				throw new Exception("unknown control type " + type);
			}
			control.id = Integer.parseInt(fields[1]);
			control.location.x = getScaleValue(Integer.parseInt(fields[3]), xScale);
			control.location.y = getScaleValue(Integer.parseInt(fields[4]), yScale);
			control.selectable = keys.containsKey("selectable");
			if (control instanceof Container) {
				String layout = keys.get("layout");
				((Container) control).layout = "free".equals(layout) ? Container.FREE : "row".equals(layout) ? Container.ROW : Container.COLUMN;
			} else if (!type.equals("custom")) {
				control.setBgImage(image(keys, "bg"));
				control.setSelectionBgImage(image(keys, "selbg"));
				control.setSelectionBorderImage(image(keys, "border"));
				if (control instanceof ImageControl) {
					((ImageControl) control).setIcon(image(keys, "icon"));
				}
			}
			if (control != root) {
				((Container) root.find(Integer.parseInt(fields[2]))).children.addElement(control);
			}
		}
		reallignContainer(root);
		return root;
	}

	private static Bitmap image(HashMap<String, String> keys, String key) {
		return keys.containsKey(key) ? ResourceManager.getInstance().getImage(Integer.parseInt(keys.get(key))) : null;
	}

	/** Depth-first through the whole tree; null when no control has the id. */
	public static Control findControl(Container root, int id) {
		return root.find(id);
	}

	/** Lays the tree out again from what it holds now. */
	public static void reallignContainer(Container root) {
		root.measure();
		root.place();
	}

	public static int getScaleValue(int value, int percent) {
		return com.garlevel.util.Util.getScaleValue(value, percent);
	}
}
