/*
 * Writes an int, an int array and a Boolean into GlobalStorage after init, reads each back and
 * checks that a key never written comes back null.
 */
package com.garlevel.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalStorageTest {

	@Test
	public void valuesComeBackThroughTheSamePreferencesFile() {
		GlobalStorage storage = GlobalStorage.getInstance();
		storage.init(RuntimeEnvironment.getApplication());
		storage.addValue("mafiadriverrevengechallange", 7);
		storage.addValue("LEVELWISE_STARCOUNT", new int[] { 3, 2, 0 });
		storage.addValue("SHOOT_HELP", Boolean.TRUE);

		assertEquals(7, storage.getValue("mafiadriverrevengechallange"));
		// The array comes back as an int[] with the same three values.
		assertArrayEquals(new int[] { 3, 2, 0 }, (int[]) storage.getValue("LEVELWISE_STARCOUNT"));
		assertEquals(Boolean.TRUE, storage.getValue("SHOOT_HELP"));
		assertNull(storage.getValue("NITRO_HELP"));
	}
}
