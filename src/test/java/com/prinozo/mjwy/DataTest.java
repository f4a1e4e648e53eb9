/*
 * Tests dmeData storage under Robolectric, setting dmeGame.activity before each use: saved state
 * is read back after a new activity is built, and a file saved with the "@internal:" prefix is
 * what loadString later returns for the bare name.
 */
package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
	@Test
	public void stateIsKeptForTheNextStart() {
		dmeGame.activity = Robolectric.buildActivity(dmeGame.class).get();
		assertEquals("", dmeData.LoadState());
		// SaveState returns 1 here, while saveString below returns 0.
		assertEquals(1, dmeData.SaveState("3,,1,"));
		dmeGame.activity = Robolectric.buildActivity(dmeGame.class).get();
		assertEquals("3,,1,", dmeData.LoadState());
	}

	@Test
	public void internalFileIsReadFirst() {
		dmeGame.activity = Robolectric.buildActivity(dmeGame.class).get();
		assertEquals("", dmeData.loadString("update_test.json"));
		assertEquals(0, dmeData.saveString("@internal:update_test.json", "{\"v\":2}"));
		assertEquals("{\"v\":2}", dmeData.loadString("update_test.json"));
	}
}
