/*
 * Tests how c_sGameConfig loads its JSON tables. setUp repeats the start's order: activity,
 * bbInit, device, then config. write puts a table in internal storage, where the loader finds it
 * before the bundled asset. The tests check the exact load-failure messages, text-image
 * substitution, values for Global keys that are left out, and how the debug file replaces the
 * login settings.
 */
package com.prinozo.mjwy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameConfigTest {
	/**
	 * A new config is built for each test in setUp, so no table loaded by one test carries over
	 * into another.
	 */
	private c_sGameConfig cfg;

	@Before
	public void setUp() {
		dmeGame.activity = Robolectric.buildActivity(dmeGame.class).get();
		// as the start does: bbInit (the shared JSON token, the colours), the device, then the config
		GameGlobals.bbInit();
		bb_app.g_device = new c_AppDevice();
		cfg = (new c_sGameConfig()).m_sGameConfig_new();
	}

	// g_LoadString finds a file in internal storage before the bundled asset; an empty one
	// stands for a missing table
	private static void write(String name, String json) {
		assertEquals(0, dmeData.saveString("@internal:" + name, json));
	}

	/**
	 * Runs load and requires a RuntimeException whose message matches msg exactly; a load that
	 * returns normally fails the test.
	 */
	private static void assertError(String msg, Runnable load) {
		try {
			load.run();
			fail("no error: " + msg);
		} catch (RuntimeException e) {
			assertEquals(msg, e.getMessage());
		}
	}

	@Test
	public void tableNeedsItsFileAndTopKey() {
		write("TextImage.json", "");
		// An empty file fails as "load failed", while JSON without the top key "TextImage" fails
		// as "File Error".
		assertError("[TextImage.json] load failed.", () -> cfg.p_LoadTextImageCfg());
		write("TextImage.json", "{\"Text\":[]}");
		assertError("[TextImage.json] File Error", () -> cfg.p_LoadTextImageCfg());
		write("TextImage.json", "{\"TextImage\":[{\"Id\":\"{gold}\",\"Str1\":\"G\",\"Str2\":\"5\"}]}");
		cfg.p_LoadTextImageCfg();
		// A known text id maps to 4 and an unknown one to -1; TextImageApply replaces "{gold}"
		// with the entry's Str1, "G".
		assertEquals(4, cfg.p_Text2IconId("{gold}"));
		assertEquals(-1, cfg.p_Text2IconId("{wood}"));
		assertEquals("100G", cfg.p_TextImageApply("100{gold}", ""));
	}

	@Test
	public void globalKeepsDefaultsOfAbsentKeys() {
		// Both writes share these keys, so the first load fails only on the missing HeroExpTable.
		String lists = "\"PvpBuyPrice\":\"1,2,3,4,5\",\"PVP_Battle_Award_BP\":\"1,2\",\"Pvp_BuyTimes\":\"1,2,3,4\","
				+ "\"Pvp_FreeTimes\":\"1,1,1,1\",\"ZXG_Spec_Heros\":\"1\",\"Practice_Exp_Plus\":\"1\","
				+ "\"Hero_Property_Arg\":\"1\",\"Babel_BuyTimes\":\"1\",\"GuildNameLength\":\"2,8\","
				+ "\"CompositeHeroArmys\":\"1\",\"BuyHeroMaxPrice\":\"1\",\"BuySkillMaxPrice\":\"1\","
				+ "\"BuyArmyGroupPrice\":\"1\",\"Shop_Discount\":\"80\",\"March_Force_Price\":\"10,5,30\","
				+ "\"BabelSupplyBoxPrice\":\"1\",\"BabelSupplyBoxRise\":\"1\"";
		write("Global.json", "{\"Global\":{" + lists + "}}");
		assertError("[Global.json] File Error: no [HeroExpTable] data", () -> cfg.p_LoadGlobalCfg());
		write("Global.json", "{\"Global\":{\"Territory_Max\":\"7\",\"HeroExpTable\":\"100, 300\"," + lists + "}}");
		cfg.p_LoadGlobalCfg();
		assertEquals(7, cfg.m_Territory_Max);
		// The space in "100, 300" does not stop it parsing to two ints.
		assertArrayEquals(new int[]{100, 300}, cfg.m_HeroExpTable);
		assertArrayEquals(new int[]{1, 2, 3, 4}, cfg.m_Pvp_BuyTimes);
		// These fields keep nonzero values although the file never names them.
		assertEquals(10, cfg.m_HeroEPToplimit);
		assertEquals(200, cfg.m_BATTLESCENE_FRAME_MS);
		assertEquals(86400, cfg.m_GuildApplyExpireTime);
		// an absent key gives "0" here, not the field's initial 3
		assertEquals(0, cfg.m_BabelFailedCountLimit);
	}

	@Test
	public void debugFileOverridesTheLoginUrl() {
		write("_Debug.json", "");
		// An empty debug file leaves the debug flag off and the login URL at its built-in value.
		cfg.p_LoadDebugConfig();
		assertFalse(cfg.m_IsDebugCfg);
		assertEquals("http://login.example:8004/S/{method}", cfg.m_LSUrl);
		// The Debug object sets the login URL and puts "f" into ServerFlag; with no "ver" key,
		// ApiVersion stays 17.
		write("_Debug.json", "{\"Debug\":{\"login_url\":\"http://localhost:8004/S/{method}\",\"f\":\"2\"}}");
		cfg.p_LoadDebugConfig();
		assertTrue(cfg.m_IsDebugCfg);
		assertEquals("http://localhost:8004/S/{method}", cfg.m_LSUrl);
		assertEquals("2", cfg.m_ServerFlag);
		assertEquals(17, cfg.m_ApiVersion);
	}
}
