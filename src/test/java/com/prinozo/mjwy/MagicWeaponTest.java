package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The magic weapons (form 29, assist jump 29): the first weapon's page lists what its next level
 * takes (Weapon.json's Expend, the stuffs 16 and 17, each compounded of two others in
 * WeaponStuff.json) against the stuffs held (GetWeaponStuffs); while a stuff is missing the
 * weapon's compound button stays hidden; the two stuffs are compounded (CompoundWeaponStuff), then
 * the weapon (CompoundWeapon), the counts following each reply as the stand-in holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicWeaponTest {
	@Test
	public void playerCompoundsTwoStuffsThenTheWeapon() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			int[] cid = new int[1];
			GameDriver.returningPlayer(server, id -> {
				cid[0] = id;
				for (int stuff = 11; stuff <= 14; stuff++) {
					Holdings.stuff(server, id, stuff, 2);
				}
			});
			GameGlobals.g_game.p_AssistJump2(0, 29, -1, -1, null);
			c_sMagicFormByCocos form = GameDriver.awaitForm(29);
			form.m_formMagicEvent.p_OnClick(form.m_magicBtns[0], 0, 0, 0);
			assertEquals(2, form.m_magicStat);
			// one button a stuff that can be compounded; none yet for the weapon, whose stuffs are missing
			assertEquals("btupdateLv_16", form.m_btsUpdate[0].m_name);
			assertEquals("btupdateLv_17", form.m_btsUpdate[1].m_name);
			assertNull(form.m_btsUpdate[2]);

			form.m_formMagicEvent.p_OnClick(form.m_btsUpdate[0], 0, 0, 0);
			assertTrue(GameDriver.pending("CompoundWeaponStuff").m_sendText.contains("&sId=16&"));
			GameDriver.frames(() -> !form.m__isWaiting && stuff(16) == 1);
			assertEquals(0, stuff(11));
			assertEquals(0, stuff(12));
			form.m_formMagicEvent.p_OnClick(form.m_btsUpdate[1], 0, 0, 0);
			GameDriver.frames(() -> !form.m__isWaiting && stuff(17) == 1);
			assertEquals("btupdateLv_1", form.m_btsUpdate[2].m_name);
			assertTrue(form.m_btsUpdate[2].m_visible);

			form.m_formMagicEvent.p_OnClick(form.m_btsUpdate[2], 0, 0, 0);
			assertTrue(GameDriver.pending("CompoundWeapon").m_sendText.contains("&wId=1&"));
			GameDriver.frames(() -> !form.m__isWaiting && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Weapon1") == 1);
			assertEquals(1, Holdings.property(server, cid[0], "Weapon1"));
			for (int stuff = 11; stuff <= 17; stuff++) {
				assertEquals(Holdings.stuff(server, cid[0], stuff), stuff(stuff));
			}
			assertEquals(0, stuff(16));
			// the page now shows level 2's stuffs, none of them held
			assertTrue(!form.m_btsUpdate[2].m_visible);
		} finally {
			server.stop();
		}
	}

	/**
	 * A data file updated so that the second weapon's first level takes the stuff 16 alone: after
	 * the first weapon's page shows all three upgrade buttons, the second's shows two, and the
	 * third, still named for the first weapon, is hidden.
	 */
	@Test
	public void weaponWithFewerRowsHidesTheLastButton() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			String weapons = new String(Files.readAllBytes(Paths.get("src/main/assets/dmeproject/Weapon.json")), StandardCharsets.UTF_8);
			String second = "{\"Id\": 2, \"Level\": [{\"Level\": 1, \"HP\": 100, \"INT\": 10, \"ATK\": 10, \"Expend\": [[16, 1]";
			weapons = weapons.replace(second + ", [17, 1]", second);
			Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Weapon.json").toPath(), weapons.getBytes(StandardCharsets.UTF_8));
			GameDriver.returningPlayer(server, id -> {
				Holdings.stuff(server, id, 16, 1);
				Holdings.stuff(server, id, 17, 1);
			});
			GameGlobals.g_game.p_AssistJump2(0, 29, -1, -1, null);
			c_sMagicFormByCocos form = GameDriver.awaitForm(29);
			form.m_formMagicEvent.p_OnClick(form.m_magicBtns[0], 0, 0, 0);
			assertEquals("btupdateLv_1", form.m_btsUpdate[2].m_name);
			assertTrue(form.m_btsUpdate[2].m_visible);

			form.m_formMagicEvent.p_OnClick(form.m__btGoBack, 0, 0, 0);
			form.m_formMagicEvent.p_OnClick(form.m_magicBtns[1], 0, 0, 0);
			assertEquals("btupdateLv_2", form.m_btsUpdate[1].m_name);
			assertTrue(form.m_btsUpdate[1].m_visible);
			assertFalse(form.m_btsUpdate[2].m_visible);
		} finally {
			server.stop();
		}
	}

	/** The count of that stuff the game holds, 0 when it holds none. */
	private static int stuff(int id) {
		c_sStuff held = GameGlobals.g_gamecity.m_stuffMap.p_Get2(id);
		return held == null ? 0 : held.m_Num;
	}
}
