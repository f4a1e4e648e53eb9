package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.StandInServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tower: the player taps the tower at the city's tongtiantaPos and enters it from the map
 * menu; the tower form follows GetBabelState; a run starts (ResetBabel), floor 1 is won in a manual
 * battle against Babel.json's armies, a supply box and hearten are bought with its award, the run
 * is left (BabelLeaveChallenges) and a new one climbs on auto (BabelAutoBattle) until stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class TowerTest {
	@Test
	public void thePlayerClimbsTheTowerAndBuysItsHelp() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			c_sGsCity city = GameDriver.returningPlayer(server, id -> { });
			c_sLv2Tower tower = enterTower(city);
			c_sBattleCfg cfg = GameGlobals.g_game.m_battleCfg;
			// no run under way: the tower's ranking side with its challenge button
			GameDriver.frames(() -> cfg.m_BabelUpdatetick != 0 && tower.m_btnChallengeTower.m_visible);
			assertEquals(-1, cfg.m_BabelState);

			// a free run starts at the first floor
			tower.m_formEvent.p_OnClick(tower.m_btnChallengeTower, 0, 0, 0);
			GameDriver.frames(() -> cfg.m_BabelState == 0 && !tower.m__waitingLayer.m_visible);
			assertEquals(1, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BabelResetsToday"));
			assertTrue(tower.m_btnChallenge.m_visible);

			int cp = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP");
			// floor 1 in a manual battle with the player's army group
			tower.m_formEvent.p_OnClick(tower.m_btnChallenge, 0, 0, 0);
			InstanceTest.armyButton(tower.m_armyForm, 108);
			GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sBattleScene && GameGlobals.g_game.m_gameScene.m_isLoaded);
			c_sBattleScene battle = (c_sBattleScene) GameGlobals.g_game.m_gameScene;
			assertEquals(3, cfg.m_battleType);
			assertNotNull(cfg.m_babelCfg);
			GameDriver.frames(() -> battle.m_battleState == 2);
			InstanceTest.playCard(battle, 0);
			GameDriver.frames(() -> battle.m_battleState == 6);
			assertEquals(1, cfg.m_result);
			// after the result the game goes back to the city and into the tower again
			c_sLv2Tower again = towerForm();
			GameDriver.frames(() -> cfg.m_BabelLevel == 1 && !again.m__waitingLayer.m_visible);
			assertEquals(1, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BestBabelLevel"));
			// floor 1's award (Babel.json)
			GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP") == cp + 50);

			// a supply box (BabelSupplyBoxPrice) and hearten (BabelHeartenPrice) from floor 1's award
			again.m_formEvent.p_OnClick(again.m_btnSupply, 0, 0, 0);
			okBox(1006);
			GameDriver.frames(() -> cfg.m_BabelSupplyBox == 1 && !again.m__waitingLayer.m_visible);
			again.m_formEvent.p_OnClick(again.m_btnHearten, 0, 0, 0);
			okBox(1007);
			GameDriver.frames(() -> cfg.m_BabelHearten == 1 && !again.m__waitingLayer.m_visible);
			assertEquals(cp + 50 - 10 - 10, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			assertTrue(again.m_spSupplyEffect.m_visible && again.m_spHeartenEffect.m_visible);

			// the run is left, and a new one goes on auto
			again.m_formEvent.p_OnClick(again.m_btnReset, 0, 0, 0);
			okBox(1011);
			GameDriver.frames(() -> cfg.m_BabelState == -1 && !again.m__waitingLayer.m_visible && again.m_btnChallengeTower.m_visible);
			GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BabelResetsToday") == 1);
			again.m_formEvent.p_OnClick(again.m_btnChallengeTower, 0, 0, 0);
			GameDriver.frames(() -> cfg.m_BabelState == 0 && !again.m__waitingLayer.m_visible && again.m_btnAuto.m_visible);
			again.m_formEvent.p_OnClick(again.m_btnAuto, 0, 0, 0);
			c_sBabelAutoBox auto = (c_sBabelAutoBox) GameGlobals.g_game.m_gameScene.m__gameMessageBox;
			// no target floor: the box says so and sends nothing
			auto.m_layerNumInput.p_SetValue("0");
			auto.m_formEvent.p_OnClick(auto.m_btOk, 0, 0, 0);
			assertEquals(GameGlobals.g_langmgr.p_Get3("UI", "MsgPop", "BabelTargetError", false), GameDriver.shownMessage());
			assertNull(again.m_armyForm);
			assertNull(GameDriver.pending("BabelAutoBattle"));
			again.m_formEvent.p_OnClick(again.m_btnAuto, 0, 0, 0);
			auto = (c_sBabelAutoBox) GameGlobals.g_game.m_gameScene.m__gameMessageBox;
			auto.m_layerNumInput.p_SetValue("1");
			auto.m_formEvent.p_OnClick(auto.m_btOk, 0, 0, 0);
			InstanceTest.armyButton(again.m_armyForm, 108);
			GameDriver.frames(() -> cfg.m_BabelState == 2 && !again.m__waitingLayer.m_visible);
			assertTrue(again.m_btnStopAuto.m_visible);
			again.m_formEvent.p_OnClick(again.m_btnStopAuto, 0, 0, 0);
			GameDriver.frames(() -> cfg.m_BabelState == 1 && !again.m__waitingLayer.m_visible);
			assertTrue(again.m_btnStopAutoDisable.m_visible);
		} finally {
			server.stop();
		}
	}

	/** Taps the tower in the city and enters it from the map menu. */
	static c_sLv2Tower enterTower(c_sGsCity city) throws Exception {
		GameDriver.tap(city, city.m_gamemap.m_tongtiantaPos);
		city.m_mapMenu.m_menuEvent.p_OnClick(city.m_mapMenu.m_btEnter, 0, 0, 0);
		return towerForm();
	}

	static c_sLv2Tower towerForm() throws Exception {
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsCity && GameGlobals.g_game.m_gameScene.m_isLoaded
				&& GameDriver.form(13) != null && !GameDriver.form(13).m__waitingLayer.m_visible);
		return GameDriver.form(13);
	}

	/** The player confirms the message box the form opened with its OK button. */
	static void okBox(int id) {
		c_sCommonMessageBox box = (c_sCommonMessageBox) GameGlobals.g_game.m_gameScene.m__gameMessageBox;
		assertEquals(id, box.m_btOk.m_id);
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
	}
}
