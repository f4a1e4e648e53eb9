package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.StandInServer;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Guild (E4): a player with no guild gets the create-or-join box from the bottom bar's union
 * button and creates a guild (CreateGuild).
 */
@RunWith(RobolectricTestRunner.class)
public class GuildTest {
	@Test
	public void playerCreatesAndRunsAGuild() throws Exception {
		StandInServer server = new StandInServer(Paths.get("src/main/assets/dmeproject/Property.json"), 17);
		try {
			GameDriver.start(server);
			GameDriver.createCharacter();
			c_sGsCity city = GameDriver.city();
			GameGlobals.g_mediamgr.p_SetSoundEnable(false);
			c_sLv2UnionForm form = createGuild(city, "Oaks");
			assertTrue(form.m_gId != 0);
		} finally {
			server.stop();
		}
	}

	/** The player creates a guild from the union button's box, then opens the union form. */
	static c_sLv2UnionForm createGuild(c_sGsCity city, String name) throws Exception {
		c_sGsMapBottomBar bar = city.m_mapBottomBar;
		bar.m_mainBtEvent.p_OnClick(bar.m_btUnion, 0, 0, 0);
		c_sCreateUnionBox box = (c_sCreateUnionBox) city.m__gameMessageBox;
		box.m_formEvent.p_OnClick(box.m_btCreate, 0, 0, 0);
		box.m_codeInput.p_SetValue(name);
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		box.m_codeInput.p_SetValue("O");
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId") != 0 && city.m__gameMessageBox == null);
		bar.m_mainBtEvent.p_OnClick(bar.m_btUnion, 0, 0, 0);
		GameDriver.frames(() -> city.p_GetFormByNameId(15, true) != null && city.p_GetFormByNameId(15, true).m__init_inited);
		return (c_sLv2UnionForm) city.p_GetFormByNameId(15, true);
	}
}
