package com.garlevel.gtantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GFontTest {
	static final String SOFTKEY = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.~<>'/";

	/**
	 * The splash prompt (MafiaDriverRevengeCanvas.paintSplash): spaces advance, EXTRA_SPACE_WIDTH
	 * counts, it fits one line on 480 and wraps at spaces in a narrow box; drawPage centres it.
	 */
	@Test
	public void splashPromptMeasuresWrapsAndCentres() throws Exception {
		GFont font = new GFont(GTantraTest.read("softkeyfont.GT"), SOFTKEY, true);
		String s = " Touch to continue ";
		int plain = font.getStringWidth(s);
		font.EXTRA_SPACE_WIDTH = -2;
		assertTrue(font.getCharWidth(' ') > 0);
		assertEquals(plain - 2 * s.length(), font.getStringWidth(s));
		assertEquals(1, font.getNumberOfLines(s, 480, 800));
		assertEquals(3, font.getNumberOfLines(s, font.getStringWidth(" Touch"), 800));

		int height = 2 * font.getMaxCharHeight(s);
		Bitmap strip = Bitmap.createBitmap(480, height, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		font.drawPage(new Canvas(strip), s, 0, 0, 480, height, 272, paint);
		int left = 480, right = 0;
		for (int x = 0; x < 480; x++) {
			for (int y = 0; y < height; y++) {
				if (strip.getPixel(x, y) == Color.WHITE) {
					left = Math.min(left, x);
					right = Math.max(right, x);
				}
			}
		}
		assertTrue(left < right);
		assertTrue(Math.abs((480 - right) - left) < 12);
	}

	/** A character the font lacks is skipped: a negative speed on the dial draws only its digits. */
	@Test
	public void unknownCharactersAreSkipped() throws Exception {
		GFont numbers = new GFont(GTantraTest.read("fontnumber.GT"), "0123456789", true);
		assertEquals(numbers.getStringWidth("12"), numbers.getStringWidth("-12"));
		assertTrue(numbers.getStringWidth("12") > 0);
	}
}
