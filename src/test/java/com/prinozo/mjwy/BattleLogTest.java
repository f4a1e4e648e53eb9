package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.StandInServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A battle report replayed: another player challenges the player in the arena; the report
 * mail that battle left comes in the player's mail, its replay button asks for the battle's log
 * (GetBattleLog with the battle's id and the report's combat values) and the battle scene replays
 * it, then the city comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleLogTest {
	@Test
	public void theReportMailOfAnArenaBattleReplaysIt() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			c_sGsCity city = GameDriver.returningPlayer(server, id -> { });
			int me = GameGlobals.g_gamenet.m_CharacterId;
			// the player's arena army group was set before; the other player's client sets its own and challenges the player
			int other = GameDriver.otherPlayer(server, 20001, "rival");
			GameDriver.joinArena(server, me);
			GameDriver.joinArena(server, other);
			GameDriver.request(server, "PVPStartBattle", "cid=" + other + "&tcId=" + me + "&tRank=1");
			// and the player's client challenges back (the challenger lost, rank 2)
			GameDriver.request(server, "PVPStartBattle", "cid=" + me + "&tcId=" + other + "&tRank=2");

			// the next poll brings the reports: the player's attack, its text filled in whole
			GameGlobals.g_gamenet.m_lastEmailRecvTick -= 60000;
			GameDriver.frames(() -> GameGlobals.g_gamecity.m_emailMap.m_emailCount == 2);
			city.m_sceneEvent.p_OnClick(city.m_btEmail, 0, 0, 0);
			c_sLv2EmailForm form = GameDriver.awaitForm(102);
			c_sEmail attack = form.m_emailItemList.p_Get2(0).m_mail;
			assertEquals(1004, attack.m_mailKind);
			form.m_formEvent.p_OnClick(form.m_emailItemList.p_Get2(0).m_bg, 0, 0, 0);
			GameDriver.frames(() -> form.m_content != null && form.m_recvReplayBtn.m_visible);
			assertTrue(attack.m_content, attack.m_content.contains("失败") && !attack.m_content.contains("{"));

			// the next: the challenge the player defended, the player's hero against the challenger's
			c_sEmail report = form.m_emailItemList.p_Get2(1).m_mail;
			assertEquals(1006, report.m_mailKind);
			form.m_formEvent.p_OnClick(form.m_recvNextBtn, 0, 0, 0);
			GameDriver.frames(() -> form.m_content != null && form.m_recvReplayBtn.m_visible);
			assertEquals(1001, form.m_content.m_ourArmyLists.p_Get2(0).m_id);
			assertEquals(1001, form.m_content.m_enemyArmyLists.p_Get2(0).m_id);
			form.m_formEvent.p_OnClick(form.m_recvReplayBtn, 0, 0, 0);

			GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sBattleScene && GameGlobals.g_game.m_gameScene.m_isLoaded);
			c_sBattleScene replay = (c_sBattleScene) GameGlobals.g_game.m_gameScene;
			c_sBattleCfg cfg = GameGlobals.g_game.m_battleCfg;
			assertEquals(1, cfg.m_battleType);
			// the challenger on the left, the player defending; each side's combat value as the report gave it (100 soldiers of hero 1001)
			assertEquals(other, cfg.m_LeftId);
			assertEquals(me, cfg.m_RightId);
			assertEquals(1001, cfg.m_DefendSide.m_Slots.p_Get2(0).m_HeroId);
			assertEquals(100 * (700 + 50 + 30), cfg.m_LeftCombatVal);
			assertEquals(100 * (700 + 50 + 30), cfg.m_RightCombatVal);
			GameDriver.frames(() -> replay.m_battleState >= 2);
			replay.m_sceneEvent.p_OnClick(replay.m_battleGui.m_btExit, 0, 0, 0);
			GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsCity && GameGlobals.g_game.m_gameScene.m_isLoaded);
		} finally {
			server.stop();
		}
	}
}
