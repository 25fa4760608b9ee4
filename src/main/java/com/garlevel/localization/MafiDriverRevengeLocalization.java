/*
 * Sets up the game's English text and softkey font and then starts the splash screen. Each paint
 * call runs this English setup, whatever the state field holds. Only the English case loads text
 * into the shared vector, builds the softkey font and changes the game state. The other language
 * IDs just raise a global flag. getVector hands the loaded strings out by index.
 */
package com.garlevel.localization;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeCanvas;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeMidlet;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.util.Resources;

import java.util.Vector;

public class MafiDriverRevengeLocalization {

	public static final int SHOW_MENU = 1;
	public static final int LOAD_MENU = 0;

	/**
	 * Starts at LOAD_MENU, and update moves it to SHOW_MENU after calling loadMenu. paint never
	 * reads it.
	 */
	private int state = LOAD_MENU;

	/**
	 * Creates the instance lazily on the first call and returns that same object on every later
	 * call.
	 */
	public static MafiDriverRevengeLocalization getInstance() {
		if (mafiaDriverRevengeLocalization == null) {
			mafiaDriverRevengeLocalization = new MafiDriverRevengeLocalization();
		}
		return mafiaDriverRevengeLocalization;
	}

	private static MafiDriverRevengeLocalization mafiaDriverRevengeLocalization = null;

	/**
	 * Holds the strings LoadText reads for the chosen language. getVector casts them back to
	 * String by position.
	 */
	private Vector vector = new Vector();

	private LoadText loadText;

	private ScrollableContainer langMenuContainer;

	public void paint(Canvas g, Paint paint) {

		// every state falls through to the English language setup
		switch (state) {
		default:
			languageSelected(Constants.LANGUAGE_ENGLISH);
			break;
		}
	}

	/**
	 * On the first call it runs loadMenu once and switches to SHOW_MENU, so later calls fall into
	 * empty branches.
	 */
	private void update() {

		switch (state) {

		case LOAD_MENU:
			loadMenu();
			state = SHOW_MENU;
			break;

		case SHOW_MENU:

			break;

		default:
			break;
		}

	}

	public void loadMenu() {

	}

	public MafiDriverRevengeLocalization() {
		loadText = new LoadText();
	}

	public void languageSelected(int id) {
		switch (id) {

		case Constants.LANGUAGE_ENGLISH:
			loadText.loadText(vector, "MafiaDriverRevengeEx", 0);

			// The same charset string is passed to getMaxCharHeight below, so the measured height
			// covers exactly the glyphs this font maps.
			Constants.GFONT_SOFTKEY = new GFont(
					GTantra.getFileByteData("/softkeyfont.GT",
							MafiaDriverRevengeMidlet.getMidletInstance()),
					"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.~<>'/",
					true);

			// Puts the left softkey one tallest glyph above the bottom edge. For example, a screen
			// height of 480 and a max char height of 20 give a MENU_LSK_Y of 460.
			Constants.MENU_LSK_Y = Constants.SCREEN_HEIGHT
					- Constants.GFONT_SOFTKEY
							.getMaxCharHeight("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.~<>'/");
			Constants.ISENGLISH_SELECTED = true;
			// This is set on the font instance just created, so it must come after the assignment
			// above.
			Constants.GFONT_SOFTKEY.EXTRA_SPACE_WIDTH = -2;
			MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_SPLASH_SCREEN);

			break;
		// These IDs only set a flag and load no text or font, so the vector and game state stay as
		// they were. LANGUAGE_SPAIN and LANGUAGE_SPANISH_AMERICAN both set the Spanish flag.
		case Constants.LANGUAGE_SPAIN:
			Constants.ISSPANISH_SELECTED = true;
			break;
		case Constants.LANGUAGE_THAI:
			Constants.ISTHAI_SELECTED = true;
			break;
		case Constants.LANGUAGE_SPANISH_AMERICAN:
			Constants.ISSPANISH_SELECTED = true;
			break;
		case Constants.LANGUAGE_RUSSIAN:
			Constants.ISRUSSIAN_SELECTED = true;
			break;
		case Constants.LANGUAGE_CHINISE:
			Constants.ISCHINISE_SELECTED = true;
			break;
		}
		if (vector.isEmpty()) {

		}
	}

	/**
	 * Adds a leading slash, so "bg.png" is requested as "/bg.png". Returns null if createImage
	 * throws.
	 */
	public Bitmap loadImage(String imagePath) {
		Bitmap image = null;
		try {
			image = Resources.createImage("/" + imagePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	public void unLoadLangMenu() {
		// The language menu is never built (loadMenu is empty), so there may be no container.
		if (langMenuContainer != null)
			langMenuContainer.cleanup();
		ResourceManager.getInstance().clear();
	}

	/**
	 * Resolves the path like loadImage does. Returns null instead of throwing if reading or
	 * building the font fails.
	 */
	public GFont loadGFont(String fontPath, String charset) {
		GFont font = null;
		try {
			font = new GFont(GTantra.getFileByteData("/" + fontPath,
					MafiaDriverRevengeMidlet.getMidletInstance()), charset, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return font;
	}

	public void pointerPressed(int x, int y) {
		switch (state) {

		case SHOW_MENU:

			break;

		default:
			break;
		}

	}

	public void pointerReleased(int x, int y) {
		switch (state) {

		case SHOW_MENU:

			break;

		default:
			break;
		}

	}

	public void pointerDragged(int x, int y) {
		switch (state) {

		case SHOW_MENU:

			break;

		default:
			break;
		}

	}

	public void keyPressed(int keyCode, int gamekey) {
		switch (state) {

		case SHOW_MENU:

			break;

		default:
			break;
		}

	}

	public void keyReleased(int keyCode, int gamekey) {
		switch (state) {

		case SHOW_MENU:

			break;

		default:
			break;
		}

	}

	public void keyRepeated(int keyCode, int gamekey) {
		switch (state) {

		case SHOW_MENU:

			break;

		default:
			break;
		}

	}

	/**
	 * id must lie within 0 to size()-1, or elementAt throws ArrayIndexOutOfBoundsException.
	 */
	public String getVector(int id) {
		return (String) vector.elementAt(id);
	}

	/**
	 * This is separate from languageSelected(int), which never writes it. Only setLanguageSelected
	 * changes it.
	 */
	private int languageSelected;

	public int getLanguageSelected() {
		return languageSelected;
	}

	public void setLanguageSelected(int languageSelected) {
		this.languageSelected = languageSelected;
	}

	public ScrollableContainer getLangMenuContainer() {
		return langMenuContainer;
	}
}
