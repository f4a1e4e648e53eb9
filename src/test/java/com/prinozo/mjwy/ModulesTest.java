/*
 * Calls two static helpers directly: URI component encoding, checked against fixed strings, and
 * the packing of city coordinates into signed position ids.
 */
package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ModulesTest {
	@Test
	public void uriEncodingKeepsOnlyUnreservedCharacters() {
		assertEquals("a%20b%26c%3Dd%2F%3F%25-_.!~*'()", bb_uri.g_EncodeURIComponent("a b&c=d/?%-_.!~*'()"));
		assertEquals("%E4%B8%AD%F0%9F%98%80", bb_uri.g_EncodeURIComponent("\u4e2d\ud83d\ude00"));
		// the request text keeps its structure and encoded values; only non-ASCII is encoded
		assertEquals("seq=1&n=%E4%B8%AD&t=a%2Fb", bb_uri.g_EncodeUTF8("seq=1&n=\u4e2d&t=a%2Fb"));
	}

	@Test
	public void cityPositionIdsKeepTheSigns() {
		// As the three cases show, 3 and 5 give 3 * 10000 + 5 = 30005; a positive x adds
		// 1000000000, and a positive y adds 100000000.
		assertEquals(1100030005, bb_sg_gamecity.g_CPos2PosId(3, 5));
		assertEquals(30005, bb_sg_gamecity.g_CPos2PosId(-3, -5));
		assertEquals(1000030005, bb_sg_gamecity.g_CPos2PosId(3, -5));
	}
}
