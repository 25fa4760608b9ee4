package com.garlevel.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class ImageLoadInfoTest {

	/**
	 * PickUps reads NOS_ICON's size without a loadImage; GallaryScreen clears images never
	 * loaded; menus keep the bitmap after a clear.
	 */
	@Test
	public void imageLoadsOnDemandAndClearKeepsTheBitmap() {
		Resources.init(RuntimeEnvironment.getApplication());
		ImageLoadInfo nos = new ImageLoadInfo("powerup_nos.png", Resources.RESIZE_NONE);
		nos.clear();
		assertTrue(nos.isNull());
		assertTrue(nos.getWidth() > 0);
		Bitmap image = nos.getImage();
		nos.clear();
		assertTrue(nos.isNull());
		assertFalse(image.isRecycled());
	}
}
