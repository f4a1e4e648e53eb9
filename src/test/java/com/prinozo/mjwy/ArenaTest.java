package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.StandInServer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The PvP arena (D4): a second player already fights in the arena; the player taps the arena at
 * the city's pvpArenaPos and enters it; with no army group set the mirror form opens and the player
 * sets one (PvpChangeArmyGroup); the arena shows the player's rank (PVPMyInfo) and finds the other
 * player (PVPFindPlayer); the player looks at its army (PVPDetect), challenges it (PVPStartBattle)
 * and watches the battle; back in the arena the rank award is claimed (PVPGetAward, PvpAward.json)
 * and a challenge is bought (PVPBuyTimes).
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
			assertEquals(1001, arena.m_tipHeroList.p_First().m_NameId);
			int bp = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP");
			arena.m_formEvent.p_OnClick(rival.m_btnTiaoZhan, 0, 0, 0);
			GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sBattleScene && GameGlobals.g_game.m_gameScene.m_isLoaded);
			c_sBattleScene battle = (c_sBattleScene) GameGlobals.g_game.m_gameScene;
			c_sBattleCfg cfg = GameGlobals.g_game.m_battleCfg;
			assertEquals(4, cfg.m_battleType);
			assertEquals(other, cfg.m_RightId);
			assertEquals(1001, cfg.m_DefendSide.m_Slots.p_Get2(0).m_HeroId);
			// the armies are even, so the better ranked one holds: a loss and the loser's BP
			assertEquals(0, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPWin"));
			assertEquals(bp + 10, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP"));
			GameDriver.frames(() -> battle.m_battleState == 2);
			battle.m_sceneEvent.p_OnClick(battle.m_battleGui.m_btExit, 0, 0, 0);
			assertTrue(battle.m_battleGui.m_resAni instanceof c_sBattleLoseAni);

			// back in the arena: the report, the rank award, a bought challenge
			GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsCity && GameGlobals.g_game.m_gameScene.m_isLoaded
					&& GameDriver.form(21) != null);
			c_sLv2PVPForm back = GameDriver.form(21);
			GameDriver.frames(() -> back.m_btnReceive.m_visible && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpUsedToday") == 1);
			assertEquals(4, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPChallengeTimes"));
			int cp = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP");
			back.m_formEvent.p_OnClick(back.m_btnReceive, 0, 0, 0);
			GameDriver.frames(() -> back.m_btnisReceive.m_visible);
			assertEquals(cp + 100, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			back.m_formEvent.p_OnClick(back.m_btnBuyCount, 0, 0, 0);
			TowerTest.okBox(109);
			GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPChallengeTimes") == 5);
			assertEquals(cp + 100 - 20, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			assertNotNull(server.battleOps());
		} finally {
			server.stop();
		}
	}
}
