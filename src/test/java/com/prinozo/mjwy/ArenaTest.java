package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The PvP arena: a second player already fights in the arena; the player taps the arena at
 * the city's pvpArenaPos and enters it; with no army group set the mirror form opens and the player
 * sets one (PvpChangeArmyGroup); the arena shows the player's rank (PVPMyInfo) and finds the other
 * player (PVPFindPlayer); the player looks at its army (PVPDetect), challenges it (PVPStartBattle)
 * and watches the battle won; back in the arena the rank won is held, its award is claimed
 * (PVPGetAward, PvpAward.json, told as the award box shows it) and a challenge is bought by a tap
 * at the buy button's point on the screen (PVPBuyTimes).
 */
@RunWith(RobolectricTestRunner.class)
public class ArenaTest {
	@Test
	public void thePlayerChallengesAnotherAndClaimsTheRankAward() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			// the other player's client sets its arena army group
			int other = GameDriver.otherPlayer(server, 20001, "rival");
			int group = GameDriver.request(server, "GetArmyGroups", "cid=" + other).getJSONArray("ArmyGroups").getJSONArray(0).getInt(0);
			// it defends with its second hero, for whom it has drafted no soldiers yet
			JSONArray heros = GameDriver.request(server, "GetHeros", "cid=" + other).getJSONArray("Heros");
			for (int i = 0; i < heros.length(); i++) {
				if (heros.getJSONArray(i).getInt(2) == 1002) {
					GameDriver.request(server, "SetArmyGroupHero", "cid=" + other + "&aId=" + group + "&hId=" + heros.getJSONArray(i).getInt(0) + "&s=1");
				}
			}
			JSONObject joined = GameDriver.request(server, "PvpChangeArmyGroup", "cid=" + other + "&aid=" + group);
			assertEquals(1, joined.getInt("Rank"));

			c_sGsCity city = GameDriver.returningPlayer(server, id -> { });
			GameDriver.tap(city, city.m_gamemap.m_pvpArenaPos);
			city.m_mapMenu.m_menuEvent.p_OnClick(city.m_mapMenu.m_btEnter, 0, 0, 0);

			// no army group in the arena yet: the mirror form asks for one, and the player chooses
			// its group in the army group form
			c_sLv3PVPMirrorForm mirror = GameDriver.awaitForm(122);
			c_sLv2PVPForm arena = (c_sLv2PVPForm) city.p_GetFormByNameId(21, true);
			mirror.m_formEvent.p_OnClick(mirror.m_choosearmyBtn, 0, 0, 0);
			InstanceTest.armyButton(GameDriver.awaitForm(2), 115);
			int mine = GameGlobals.g_gamecity.m_ArmyGroupList.p_Get2(0).m_id;
			GameDriver.frames(() -> arena.m_PVPPlayerGroupList.p_Get2(0).m_pId != 0 && !arena.m__waitingLayer.m_visible);
			assertEquals(2, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPMyRank"));
			assertEquals(mine, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpArmyGroupId"));
			c_sPlayerPVPForm rival = arena.m_PVPPlayerGroupList.p_Get2(0);
			assertEquals(other, rival.m_pId);
			assertEquals(1, rival.m_rank);
			assertEquals("rival", rival.m_textName.m_valueS);

			// its army, then the challenge
			arena.m_formEvent.p_OnClick(rival.m_playerBg, 0, 0, 0);
			GameDriver.frames(() -> arena.m_tipHeroList.p_Count() == 1);
			assertEquals(1002, arena.m_tipHeroList.p_First().m_NameId);
			int bp = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP");
			arena.m_formEvent.p_OnClick(rival.m_btnTiaoZhan, 0, 0, 0);
			GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sBattleScene && GameGlobals.g_game.m_gameScene.m_isLoaded);
			c_sBattleScene battle = (c_sBattleScene) GameGlobals.g_game.m_gameScene;
			c_sBattleCfg cfg = GameGlobals.g_game.m_battleCfg;
			assertEquals(4, cfg.m_battleType);
			assertEquals(other, cfg.m_RightId);
			assertEquals(1002, cfg.m_DefendSide.m_Slots.p_Get2(0).m_HeroId);
			// the player's army is the stronger: a win and the winner's BP
			assertEquals(1, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPWin"));
			assertEquals(bp + 20, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP"));
			GameDriver.frames(() -> battle.m_battleState == 2);
			battle.m_sceneEvent.p_OnClick(battle.m_battleGui.m_btExit, 0, 0, 0);
			assertTrue(battle.m_battleGui.m_resAni instanceof c_sBattleWinAni);

			// back in the arena: the report, the rank won (the city's PvP board lists the arena's
			// ranking), its award, a bought challenge at the price its box shows
			GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsCity && GameGlobals.g_game.m_gameScene.m_isLoaded
					&& GameDriver.form(21) != null);
			c_sLv2PVPForm back = GameDriver.form(21);
			GameDriver.frames(() -> back.m_btnReceive.m_visible && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpUsedToday") == 1);
			assertEquals(4, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPChallengeTimes"));
			assertEquals(1, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpRank"));
			assertEquals(GameGlobals.g_gamenet.m_CharacterId, GameGlobals.g_gamecity.m_RankMgr.p_GetRank(2, 1).m_player.m_Id);
			int cp = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP");
			back.m_formEvent.p_OnClick(back.m_btnReceive, 0, 0, 0);
			GameDriver.frames(() -> back.m_btnisReceive.m_visible);
			assertEquals(cp + 100, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			// the award told as the award box shows it: the CP icon and the count
			assertEquals("领取了\ue001 x100 ", GameDriver.shownMessage());
			// the buy button taken by a tap at its point on the screen
			GameDriver.tap(back.m_btnBuyCount.m_boundImage.m_bound);
			TowerTest.okBox(109);
			GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPChallengeTimes") == 5);
			assertEquals(cp + 100 - 10, Holdings.property(server, GameGlobals.g_gamenet.m_CharacterId, "CP"));
			assertEquals(cp + 100 - 10, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
		} finally {
			server.stop();
		}
	}

	/** Two reports of challenges the player held, then the report list rebuilt (as a full list is): both rows stay, one under the other; a report that comes in then adds its one row. */
	@Test
	public void theRebuiltReportListShowsEveryReport() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			int rival = GameDriver.otherPlayer(server, 20001, "rival");
			c_sGsCity city = GameDriver.returningPlayer(server, me -> {
				GameDriver.joinArena(server, me);
				GameDriver.joinArena(server, rival);
				GameDriver.request(server, "PVPStartBattle", "cid=" + rival + "&tcId=" + me + "&tRank=1");
				GameDriver.request(server, "PVPStartBattle", "cid=" + rival + "&tcId=" + me + "&tRank=1");
			});
			GameDriver.tap(city, city.m_gamemap.m_pvpArenaPos);
			city.m_mapMenu.m_menuEvent.p_OnClick(city.m_mapMenu.m_btEnter, 0, 0, 0);
			c_sLv2PVPForm arena = GameDriver.awaitForm(21);
			assertEquals(2, rows(arena).size());
			arena.p_ReCreateReport();
			assertEquals(Arrays.asList(0, 45), rows(arena));
			// a third report comes in while the arena is open (the server's PVPR message): three rows
			GameGlobals.g_gameevtmsg.p_OnRecvMsg("PVPR,0," + rival + ",rival,0,1");
			assertEquals(Arrays.asList(0, 45, 90), rows(arena));
		} finally {
			server.stop();
		}
	}

	/** The report rows the arena lists, each by its place (y) in the report view. */
	private static List<Integer> rows(c_sLv2PVPForm arena) {
		List<Integer> rows = new ArrayList<>();
		for (c_Enumerator70 it = arena.m_reportFromList.p_ObjectEnumerator(); it.p_HasNext();) {
			rows.add(it.p_NextObject().m_reportText.m_y);
		}
		return rows;
	}
}
