/*
 * Tests the JSON reader directly, with no Robolectric runner. A fresh reusable token is installed
 * before each test because that token is static state shared by every parse. The tests cover every
 * value kind, reads of missing keys and of the wrong kind, and malformed text, which comes back as
 * an error item.
 */
package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class JsonTest {
	@Before
	public void resetToken() {
		// as GameGlobals.bbInit does
		c_JSONToken.m_reusableToken = (new c_JSONToken()).m_JSONToken_new(c_JSONToken.m_TOKEN_UNKNOWN, null);
	}

	private static c_JSONObject read(String text) {
		return bb_std_lang.as(c_JSONObject.class, c_JSONData.m_ReadJSON(text));
	}

	@Test
	public void parsesEveryValueKind() {
		c_JSONObject o = read("// comment\n{\"s\":\"a\\\"b\\\\\\/c\\u4e2d\\n\", \"end\":\"x\\\\\",\r\n"
				+ "\t\"i\":-12, \"f\":2.75, /* block */ \"e\":1e2, \"t\":true, \"n\":null,\n"
				+ "\"a\":[1,[\"p\",{\"k\":3}],{}]}");
		assertNotNull(o);
		assertEquals("a\"b\\/c\u4e2d\n", o.p_GetItem2("s", ""));
		// A value ending in an escaped backslash must still end at the quote right after it.
		assertEquals("x\\", o.p_GetItem2("end", ""));
		assertEquals(-12, o.p_GetItem3("i", 0));
		assertEquals(2.75f, o.p_GetItem4("f", 1.0f), 0.0f);
		assertEquals(100.0f, o.p_GetItem("e").p_ToFloat(), 0.0f);
		assertTrue(o.p_GetItem5("t", false));
		// JSON null is kept as an item whose string form is "NULL", not as a Java null.
		assertEquals("NULL", o.p_GetItem("n").p_ToString());
		c_JSONArray a = bb_std_lang.as(c_JSONArray.class, o.p_GetItem("a"));
		assertEquals(3, a.m_values.p_Count());
		assertEquals(1, a.m_values.p_Get2(0).p_ToInt());
		c_JSONArray inner = bb_std_lang.as(c_JSONArray.class, a.m_values.p_Get2(1));
		assertEquals("p", inner.m_values.p_Get2(0).p_ToString());
		assertEquals(3, bb_std_lang.as(c_JSONObject.class, inner.m_values.p_Get2(1)).p_GetItem3("k", 0));
		c_Enumerator8 e = a.p_ObjectEnumerator();
		int n = 0;
		while (e.p_HasNext()) {
			e.p_NextObject();
			n += 1;
		}
		assertEquals(3, n);
		// keys come in sorted order, not file order
		c_KeyEnumerator2 k = o.p_Names().p_ObjectEnumerator();
		assertEquals("a", k.p_NextObject());
		assertEquals("e", k.p_NextObject());
	}

	@Test
	public void missingKeysAndWrongKinds() {
		c_JSONObject o = read("{\"s\":\"7\",\"b\":true,\"i\":1,\"f\":-2.9,\"n\":null}");
		assertNull(o.p_GetItem("x"));
		assertEquals(5, o.p_GetItem3("x", 5));
		assertEquals("d", o.p_GetItem2("x", "d"));
		// a present value is converted, never replaced by the default
		assertEquals(-1, o.p_GetItem3("s", 0));
		assertEquals(-1, o.p_GetItem3("b", 0));
		assertFalse(o.p_GetItem5("i", true));
		assertEquals("True", o.p_GetItem2("b", ""));
		// The float -2.9 is truncated toward zero to -2.
		assertEquals(-2, o.p_GetItem3("f", 0));
		assertNotNull(o.p_GetItem("n"));
		assertNull(bb_std_lang.as(c_JSONArray.class, o.p_GetItem("n")));
	}

	@Test
	public void badTextGivesAnErrorItem() {
		// A trailing comma in the array makes the whole text an error item: non-null, but not an
		// object.
		c_JSONDataItem d = c_JSONData.m_ReadJSON("{\"a\":[1,2,],\"b\":1}");
		assertNotNull(d);
		assertNull(bb_std_lang.as(c_JSONObject.class, d));
		// A bare string at the top level is read, but not as an array.
		assertNull(bb_std_lang.as(c_JSONArray.class, c_JSONData.m_ReadJSON("\"text\"")));
		// An unterminated string leaves read returning null, because the result is no object.
		assertNull(read("{\"a\":\"open}"));
	}
}
