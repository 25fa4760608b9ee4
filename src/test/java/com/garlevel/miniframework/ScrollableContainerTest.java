/*
 * Loads the game's menu layouts from assets onto a 480x800 screen and drives them with pointer
 * presses and releases. The tests check which controls raise events, how rows move when controls
 * are removed or hidden and the container is realigned, and which pixels a paint leaves. Before
 * each test, fillSlots puts a solid square of a known colour in every image slot, so a painted
 * pixel tells which slot was drawn. load installs an event manager that records each event, and
 * press and release aim at the centre of a control found by its id.
 */
package com.garlevel.miniframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The menus' layouts as MainMenu, InGameMenu and GameWin use them, on the 480x800 screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScrollableContainerTest {

	/** Stands in for Mycustomcontrol, whose size needs a finished level. */
	public static class Box extends CustomControl {
		/**
		 * The argument the layout passes to the custom control; the first test expects 0 for
		 * control 18.
		 */
		int arg;

		public Box(int arg) {
			this.arg = arg;
		}

		/**
		 * Fixed sizes keep the layout's positions the same on every run.
		 */
		public int getPreferredWidth() {
			return 300;
		}

		public int getPreferredHeight() {
			return 200;
		}

		public void paint(Canvas g, Paint paint) {
		}
	}

	/**
	 * Each entry is eventId * 100 + source id, so 405 reads as event 4 from control 5.
	 */
	private final List<Integer> clicked = new ArrayList<Integer>();
	private ScrollableContainer root;

	/** Slot i is a solid square of its own colour; slots 0 and 1 are the larger backgrounds. */
	@Before
	public void fillSlots() throws Exception {
		ResourceManager.getInstance().clear();
		for (int i = 0; i <= 16; i++) {
			// Slots 0 and 1 are 80 px and the rest 40 px, so a background drawn from slot 0 shows
			// around a 40 px icon.
			Bitmap image = Bitmap.createBitmap(i < 2 ? 80 : 40, i < 2 ? 80 : 40, Bitmap.Config.ARGB_8888);
			image.eraseColor(colour(i));
			ResourceManager.getInstance().setImageResource(i, image);
		}
	}

	private static int colour(int slot) {
		// Every slot from 0 to 16 gets its own colour; slot 4, for example, is rgb(60, 195, 100).
		return Color.rgb(slot * 15, 255 - slot * 15, 100);
	}

	private void load(String name, boolean font) throws Exception {
		if (font) {
			// Only layouts drawn with text need the font; the pause menu is loaded without it.
			ResourceManager.getInstance().setFontResource(0, new GFont(Files.readAllBytes(Paths.get("assets/all/softkeyfont.GT")),
					"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.~<>'/", true));
		}
		String layout = new String(Files.readAllBytes(Paths.get("assets/all", name)), "UTF-8");
		// The class name is replaced so the loader builds a Box, and the layout is scaled from
		// 240x320 units to 480x800 pixels.
		root = Util.loadContainer(layout.replace("com.garlevel.mafiadriverrevenge.Mycustomcontrol", Box.class.getName()).getBytes("UTF-8"),
				240, 320, 480, 800, true);
		root.setEventManager(new EventManager() {
			public void event(Event event) {
				clicked.add(event.getEventId() * 100 + event.getSource().getId());
			}
		});
	}

	private Control find(int id) {
		return Util.findControl(root, id);
	}

	private void press(int id) {
		// The pointer lands at the control's centre, as it is laid out now.
		root.pointerPressed(find(id).x + find(id).width / 2, find(id).y + find(id).height / 2);
	}

	private void release(int id) {
		root.pointerReleased(find(id).x + find(id).width / 2, find(id).y + find(id).height / 2);
	}

	@Test
	public void nestedButtonsClickOnlyWhenPressAndReleaseLandOnThem() throws Exception {
		load("gamewinlose.menuex", true);
		assertEquals(0, ((Box) find(18)).arg);
		assertEquals(18, find(18).getId());

		// Pressing one control and releasing on another raises no event.
		press(3);
		release(4);
		assertEquals(0, clicked.size());

		// Next (5, inside container 2) reaches the root's manager; the handler unloads the menu
		// there, as setGamestate does, and a later touch or paint finds nothing.
		root.setEventManager(new EventManager() {
			public void event(Event event) {
				clicked.add(event.getEventId() * 100 + event.getSource().getId());
				// The container is cleaned up inside the handler, during the release that raised
				// the event.
				root.cleanup();
			}
		});
		Control next = find(5);
		press(5);
		// One pixel in from the corner is still inside control 5, so the release lands on the
		// pressed control.
		root.pointerReleased(next.x + 1, next.y + 1);
		assertEquals("[405]", clicked.toString());
		root.pointerPressed(next.x + 1, next.y + 1);
		root.pointerReleased(next.x + 1, next.y + 1);
		// After the cleanup a touch and a paint run without raising any event.
		root.paintUI(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)), new Paint());
		assertEquals(1, clicked.size());
		assertNull(find(5));
	}

	@Test
	public void removedAndHiddenRowsTakeNoRoomAfterRealigning() throws Exception {
		load("gamewinlose.menuex", true);
		// laid out on load: the layout's 8 units above control 18 are 20 px on 800
		assertEquals(20, find(18).getY());

		// GameWin on a won level with two objective rows
		((Container) find(1)).removeChildren((ImageControl) find(17));
		((Container) find(1)).removeChildren((MultilineTextControl) find(16));
		((ImageControl) find(10)).setIcon(ResourceManager.getInstance().getImage(9));
		((TextControl) find(11)).setText(" 3/5");
		((ImageControl) find(13)).setIcon(ResourceManager.getInstance().getImage(9));
		((TextControl) find(14)).setText("50");
		// These positions are taken after the two removals and text changes, so only the next
		// removal is measured.
		Util.reallignContainer(root);
		int rowB = find(9).getY(), rowC = find(12).getY(), buttons = find(2).getY();
		((Container) find(15)).removeChildren((Container) find(9));
		// Removing row B moves row C up to row B's old y, and the buttons move up by the same gap
		// (rowC - rowB).
		Util.reallignContainer(root);
		assertEquals(rowB, find(12).getY());
		assertEquals(buttons - (rowC - rowB), find(2).getY());

		// row C keeps only its own gap (4 units, 10 px) once row A is hidden
		int rowA = find(6).getY();
		find(6).setVisible(false);
		((Container) find(2)).getRelativeLocation().setAdditionalPaddingY(-40);
		Util.reallignContainer(root);
		assertEquals(rowA + 10, find(12).getY());
		// Because of the -40 padding set on container 2, the buttons end up 40 px higher than
		// their usual gap below row C.
		assertEquals(find(12).getY() + find(12).height + 75 - 40, find(2).getY());
	}

	@Test
	public void soundToggleFlipsItsIconAndMenusPaintNoBackground() throws Exception {
		load("mainmenu.menuex", true);
		((TextControl) find(10)).setText("StoryMode");
		((TextControl) find(8)).setVisible(false);
		((ImageControl) find(12)).setVisible(false);
		((ImageControl) find(13)).setVisible(false);
		Control sound = find(6);
		((ToggleIconControl) sound).setIsToggleSelected(false);
		Util.reallignContainer(root);

		// The screen starts blue, so any pixel the menu does not paint stays blue.
		Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.eraseColor(Color.BLUE);
		root.paintUI(new Canvas(screen), new Paint());
		int x = sound.x + sound.width / 2, y = sound.y + sound.height / 2;
		// The unselected toggle draws slot 4 at its centre, and the 80 px slot 0 background shows
		// near its corner.
		assertEquals(colour(4), screen.getPixel(x, y));
		assertEquals(colour(0), screen.getPixel(sound.x + 2, sound.y + 2));
		// The screen corner is still blue because the menu paints no full-screen background.
		assertEquals(Color.BLUE, screen.getPixel(2, 2));

		press(6);
		release(6);
		root.paintUI(new Canvas(screen), new Paint());
		// After the click the toggle draws slot 5, and event 4 from control 6 is recorded.
		assertEquals(colour(5), screen.getPixel(x, y));
		assertEquals("[406]", clicked.toString());

		// The pause menu has no font and the same toggle.
		fillSlots();
		// clicked is kept from the main menu, so the events from this layout are added after its
		// 406.
		load("ingamemenu.menuex", false);
		((ToggleIconControl) find(6)).setIsToggleSelected(true);
		press(6);
		release(6);
		press(2);
		release(2);
		// The selected toggle also raises 406, and control 2 raises event 4.
		assertEquals("[406, 406, 402]", clicked.toString());
	}
}
