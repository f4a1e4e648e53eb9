package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rankings: the bottom bar's rank button opens the rank form on the players' board (GetRank);
 * the guilds' tab lists the guilds (GetGuilds) in the order of their prestige, which a member's
 * joining raises; a guild searched by name (GetPublicGuildInfoByName) is focused on its row; the
 * PvP board lists the arena's players, a VIP one among them (its row shows its VIP badge).
 */
@RunWith(RobolectricTestRunner.class)
public class RankTest {
	@Test
	public void rankFormListsPlayersAndGuildsAndFindsAGuild() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			GameDriver.start(server);
			int[] guilds = new int[2];
			c_sGsCity city = GameDriver.enterWith(server, me -> {
				int bob = GameDriver.otherPlayer(server, 20002, "Bob");
				int cid = GameDriver.otherPlayer(server, 20003, "Cid");
				int dan = GameDriver.otherPlayer(server, 20004, "Dan");
				guilds[0] = GameDriver.request(server, "CreateGuild", "cid=" + bob + "&n=%E9%98%BF%E5%B0%94%E6%B3%95%20A&f=A&c=1").getInt("GuildId");
				guilds[1] = GameDriver.request(server, "CreateGuild", "cid=" + cid + "&n=Beta&f=B&c=2").getInt("GuildId");
				GameDriver.request(server, "ApplyForGuild", "cid=" + dan + "&gid=" + guilds[1]);
				GameDriver.request(server, "AgreeGuildApply", "cid=" + cid + "&tcid=" + dan);
				// Bob fights in the arena and buys VIP 1 for its CP (Vip.json)
				GameDriver.joinArena(server, bob);
				Holdings.property(server, bob, "CP", 30);
				GameDriver.request(server, "BuyVip", "cid=" + bob + "&lv=1");
			});
			int alpha = guilds[0];
			int beta = guilds[1];

			c_sGsMapBottomBar bar = city.m_mapBottomBar;
			bar.m_mainBtEvent.p_OnClick(bar.m_btRank, 0, 0, 0);
			GameDriver.frames(() -> city.p_GetFormByNameId(17, true) != null && rows((c_sLv2RankForm) city.p_GetFormByNameId(17, true)).size() == 4);
			c_sLv2RankForm form = (c_sLv2RankForm) city.p_GetFormByNameId(17, true);
			// equal tower levels: the older character first
			assertEquals(GameGlobals.g_gamenet.m_CharacterId, rows(form).get(0).m_player.m_Id);
			assertEquals("Bob", rows(form).get(1).m_player.m_GameProperty.p_GetStringValue("Name"));
			assertEquals(1, rows(form).get(0).m_rank);

			tab(form, "4");
			GameDriver.frames(() -> form.m_nowState == 4 && rows(form).size() == 2);
			// Beta's prestige grew with Dan's joining
			assertEquals(beta, rows(form).get(0).m_guild.m_Id);
			assertEquals(2, rows(form).get(0).m_guild.m_NowMember);
			assertEquals("阿尔法 A", rows(form).get(1).m_guild.m_Name);

			form.m_searchEditor.p_SetValue("阿尔法 a");
			form.m_formEvent.p_OnClick(form.m_searchBtn, 0, 0, 0);
			GameDriver.frames(() -> form.m_focusGuildId != 0);
			assertEquals(alpha, form.m_focusGuildId);
			assertEquals(2, form.m_toIdxInPage);
			assertEquals(2, GameGlobals.g_gamecity.p_FindGuild(alpha).m_Rank);

			tab(form, "2");
			// Bob, the arena's only player, then the player's own row
			GameDriver.frames(() -> form.m_nowState == 2 && rows(form).size() == 2);
			assertEquals("Bob", rows(form).get(0).m_player.m_GameProperty.p_GetStringValue("Name"));
			assertEquals(1, rows(form).get(0).m_player.m_GameProperty.p_GetIntValue("VIP"));
		} finally {
			server.stop();
		}
	}

	/** A tap on the form's tab of that rank id. */
	static void tab(c_sLv2RankForm form, String rankId) {
		for (c_Enumerator13 e = form.m_tabBtns.p_ObjectEnumerator(); e.p_HasNext();) {
			c_sButton tab = e.p_NextObject();
			if (tab.m_name.equals(rankId)) {
				form.m_formEvent.p_OnClick(tab, 0, 0, 0);
			}
		}
	}

	/** The rows of the form's page. */
	static List<c_sRank> rows(c_sLv2RankForm form) {
		List<c_sRank> rows = new ArrayList<>();
		for (c_Enumerator66 e = form.m_rankList.p_ObjectEnumerator(); e.p_HasNext();) {
			rows.add(e.p_NextObject());
		}
		return rows;
	}
}
