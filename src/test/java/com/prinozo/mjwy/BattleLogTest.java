package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.StandInServer;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A battle report replayed (D5): the player wins a stage with a card played down line 1; the
 * stand-in keeps the log the game uploaded; the report's battle is asked for as the mail form's
 * report button does (GetBattleLog with the battle's id) and the battle scene replays it.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleLogTest {
	@Test
	public void aReportReplaysTheBattleThePlayerFought() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			c_sGsCity city = GameDriver.returningPlayer(server, id -> { });
			city.m_mapBottomBar.m_mainBtEvent.p_OnClick(city.m_mapBottomBar.m_btInstance, 0, 0, 0);
			GameDriver.frames(() -> GameDriver.form(14) != null && ((c_sInstanceForm) GameDriver.form(14)).m_inited);
			c_sInstanceForm form = GameDriver.form(14);
			form.m_formEvent.p_OnClick(((c_sInstanceCard) form.m_cardList.p_Get2(0)).m_btBorder, 0, 0, 0);
			c_sBattleScene battle = InstanceTest.enterStage(form, 0);
			InstanceTest.playCard(battle, 1);
			InstanceTest.closeResult(InstanceTest.result(battle));
			GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsCity && GameGlobals.g_game.m_gameScene.m_isLoaded);

			// the report's button asks for its battle's log
			List<Integer> logs = server.battleOps().battleLogs(GameGlobals.g_gamenet.m_CharacterId);
			assertEquals(1, logs.size());
			GameGlobals.g_gamenet.p_SendGetBattleLog(logs.get(0), 0, 0);
			GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sBattleScene && GameGlobals.g_game.m_gameScene.m_isLoaded);
			c_sBattleScene replay = (c_sBattleScene) GameGlobals.g_game.m_gameScene;
			c_sBattleCfg cfg = GameGlobals.g_game.m_battleCfg;
			assertEquals(1, cfg.m_battleType);
			assertEquals(GameGlobals.g_gamenet.m_CharacterId, cfg.m_LeftId);
			// the sides as they fought: the player's hero and the stage's soldiers
			assertEquals(1001, cfg.m_AttackSide.m_Slots.p_Get2(0).m_HeroId);
			assertEquals(5001, cfg.m_DefendSide.m_Slots.p_Get2(0).m_HeroId);
			// the card's soldiers come down line 1 again, and the replay ends as the battle did
			GameDriver.frames(() -> replay.m_battleLogic != null && replay.m_battleLogic.m_AttackUnits.p_Count() > 1);
			c_sIUnit sent = null;
			for (c_Enumerator61 e = replay.m_battleLogic.m_AttackUnits.p_ObjectEnumerator(); e.p_HasNext();) {
				c_sIUnit unit = e.p_NextObject();
				if (!unit.m_Attribute.m_IsBoss) {
					sent = unit;
				}
			}
			assertEquals(1, sent.m_Line);
			GameDriver.frames(() -> replay.m_battleState >= 3);
			assertEquals(1, cfg.m_result);
			GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsCity && GameGlobals.g_game.m_gameScene.m_isLoaded);
			assertTrue(GameGlobals.g_gamecity.p_GetInstanceSav(1, 100).p_GetStagePassState(0) == 1);
		} finally {
			server.stop();
		}
	}
}
