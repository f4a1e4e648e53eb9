/*
 * Checks bb_std_lang's static helpers on fixed inputs: split and replace treat their separator or
 * target literally, as returns null on a type mismatch or null, and slice clamps its bounds and
 * counts negative starts from the end.
 */
package com.prinozo.mjwy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StdLangTest {
	@Test
	public void splitIsLiteralAndKeepsEveryField() {
		// A trailing separator keeps its trailing empty field.
		assertArrayEquals(new String[] {"1", "", "3", ""}, bb_std_lang.split("1||3|", "|"));
		assertArrayEquals(new String[] {"a", "b"}, bb_std_lang.split("a.b", "."));
		assertArrayEquals(new String[] {"x", "y|z"}, bb_std_lang.split("x||y|z", "||"));
		assertArrayEquals(new String[] {""}, bb_std_lang.split("", ","));
	}

	@Test
	public void replaceIsLiteralAndDoesNotRescan() {
		assertEquals("a 5 b 5", bb_std_lang.replace("a {VAL} b {VAL}", "{VAL}", "5"));
		assertEquals("x\ny", bb_std_lang.replace("x\\ny", "\\n", "\n"));
		// The inserted "aa" is not searched again, so one replacement gives "aab".
		assertEquals("aab", bb_std_lang.replace("ab", "a", "aa"));
	}

	@Test
	public void asGivesNullOnMismatch() {
		assertNull(bb_std_lang.as(String.class, Integer.valueOf(1)));
		assertNull(bb_std_lang.as(String.class, null));
		assertEquals("s", bb_std_lang.as(String.class, "s"));
	}

	@Test
	public void sliceClampsAndCountsFromTheEnd() {
		// Start -2 on length 4 becomes index 2 and end 10 clamps to 4, giving "cd".
		assertEquals("cd", bb_std_lang.slice("abcd", -2, 10));
		assertEquals("", bb_std_lang.slice("abcd", 3, 1));
		assertArrayEquals(new String[] {"b", "c"}, (String[]) bb_std_lang.sliceArray(new String[] {"a", "b", "c"}, 1));
	}
}
