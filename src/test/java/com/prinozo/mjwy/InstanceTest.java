package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Instances and the battle they start: the bottom bar's instance button opens the
 * instance form with the stages of Instance.json/InstanceLevel.json in the state InstanceGetState
 * holds; a stage's enter form starts its battle against InstanceLevel.json's armies; the game plays
 * it, the player's card sends soldiers down a line, and the result the game computed goes up with
 * InstanceUploadLog and decides the stage's state.
 */
@RunWith(RobolectricTestRunner.class)
public class InstanceTest {
	StandInServer server;
	c_sGsCity city;
	int[] factionHeroes = new int[2];

	@Before
	public void setUp() throws Exception {
		server = GameDriver.server();
		city = GameDriver.returningPlayer(server, id -> {
			// faction heroes of rarity 3 and 2 (Hero.json 1203, 1202) with soldiers wait in the cards bag
			for (int i = 0; i < 2; i++) {
				factionHeroes[i] = Holdings.hero(server, id, 1203 - i);
				Holdings.heroes(server, id).get(factionHeroes[i]).put(8, 100);
			}
		});
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void wonStagesOpenTheNextAndThePerfectAwardIsClaimed() throws Exception {
		c_sInstanceForm form = openInstance();
		c_sInstanceCard card = (c_sInstanceCard) form.m_cardList.p_Get2(0);
		assertEquals("0/2", card.m_lbProgress.m_valueS);
		c_sInstanceMap map = form.p_FindInstanceMap(100);
		assertEquals("stage_101_1_1", map.m_stageList.p_Get2(0).m_btEnter.m_name);
		assertEquals("stage_102_1_0", map.m_stageList.p_Get2(1).m_btEnter.m_name);

		c_sBattleScene battle = enterStage(form, 0);
		c_sBattleCfg cfg = GameGlobals.g_game.m_battleCfg;
		assertEquals(2, cfg.m_battleType);
		// the scene's background and the soldiers of both sides are loaded
		assertEquals(4, battle.m_sceneResource.p_GetTotalFrameByName("bg"));
		assertTrue(battle.m_attackCampRes.p_FindSlotResource(cfg.m_AttackSide.m_Slots.p_Get2(1).m_GId).m_SoldierImgRes.p_GetTotalFrameByName("Walk") > 0);
		assertTrue(battle.m_defendCampRes.p_FindSlotResource(cfg.m_DefendSide.m_Slots.p_Get2(1).m_GId).m_SoldierImgRes.p_GetTotalFrameByName("Walk") > 0);
		playCard(battle, 0);
		c_sBattleResultForm result = result(battle);
		assertEquals(1, cfg.m_result);
		assertTrue(cfg.m_isFirstDown);
		// the enemy sent its soldiers too, and the log sent up holds the card played down line 0
		assertTrue(cfg.m_DefendSide.m_Slots.p_Get2(1).m_ArmyNum < 4);
		assertTrue(cfg.m_InstanceLog, cfg.m_InstanceLog.matches("\\d+,0,0"));
		closeResult(result);

		// back in the city the instance form opens again on the instance: stage 101 is passed
		form = instanceFormAgain();
		card = (c_sInstanceCard) form.m_cardList.p_Get2(0);
		assertEquals("1/2", card.m_lbProgress.m_valueS);
		map = form.p_FindInstanceMap(100);
		assertEquals("stage_102_1_1", map.m_stageList.p_Get2(1).m_btEnter.m_name);
		// the stage's award (InstanceLevel.json) is the player's
		GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Wood") == 100);

		battle = enterStage(form, 1);
		playCard(battle, 2);
		result = result(battle);
		assertEquals(1, GameGlobals.g_game.m_battleCfg.m_result);
		closeResult(result);
		c_sInstanceForm passed = instanceFormAgain();
		c_sInstanceMap passedMap = passed.p_FindInstanceMap(100);
		assertTrue(GameGlobals.g_gamecity.p_GetInstanceSav(1, 100).p_IsPass());
		// the next difficulty opens: the card shows its progress
		assertEquals("0/2", ((c_sInstanceCard) passed.m_cardList.p_Get2(0)).m_lbProgress.m_valueS);
		// both stages passed: the perfect award (Instance.json's PerfectAward1) waits behind the flashing button
		assertTrue(passedMap.m_btReward1.m_visible);
		int cp = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP");
		passed.m_formEvent.p_OnClick(passedMap.m_btReward1, 0, 0, 0);
		c_sCommonMessageBox box = (c_sCommonMessageBox) city.m__gameMessageBox;
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> !passedMap.m_btReward1.m_visible);
		assertEquals(cp + 50, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
		assertEquals(1, GameGlobals.g_gamecity.p_GetInstanceSav(1, 100).m_awardFlag);
	}

	@Test
	public void aLostBattleLeavesTheStageAndALockedStageDoesNotOpen() throws Exception {
		c_sInstanceForm form = openInstance();
		// a locked stage: the form says so and asks the server nothing
		c_sInstanceMap map = form.p_FindInstanceMap(100);
		form.m_formEvent.p_OnClick(map.m_stageList.p_Get2(1).m_btEnter, 0, 0, 0);
		assertEquals(GameGlobals.g_langmgr.p_Get3("Error", "Game.InstanceBattle", "InstanceNotOpen", false), GameDriver.shownMessage());
		assertNull(form.m_enterForm);
		assertNull(GameDriver.pending("GetInstanceArmys"));

		// the player sends no soldiers: the enemy takes the player's base
		c_sBattleScene battle = enterStage(form, 0);
		c_sBattleResultForm result = result(battle);
		assertEquals(0, GameGlobals.g_game.m_battleCfg.m_result);
		assertEquals(0, GameGlobals.g_game.m_battleCfg.m_InstanceResult);
		closeResult(result);
		form = instanceFormAgain();
		assertEquals("0/2", ((c_sInstanceCard) form.m_cardList.p_Get2(0)).m_lbProgress.m_valueS);
		assertNull(GameGlobals.g_gamecity.p_GetInstanceSav(1, 100));
	}

	@Test
	public void aGroupLedByFactionHeroesWinsAStage() throws Exception {
		c_sArmyGroup group = GameGlobals.g_gamecity.m_ArmyGroupList.p_Get2(0);
		GameGlobals.g_gamenet.p_SendSetArmyGroupHero(group.m_id, factionHeroes[0], 1);
		GameGlobals.g_gamenet.p_SendSetArmyGroupHero(group.m_id, factionHeroes[1], 2);
		GameDriver.frames(() -> group.m_heroIds[0] == factionHeroes[0] && group.m_heroIds[1] == factionHeroes[1]);
		// the battle loads their soldiers (faction 300's cavalry, faction 200's archers) and the first card sends 1203's down a line
		c_sBattleScene battle = enterStage(openInstance(), 0);
		assertEquals(1203, GameGlobals.g_game.m_battleCfg.m_AttackSide.m_Slots.p_Get2(1).m_HeroId);
		playCard(battle, 0);
		result(battle);
		assertEquals(1, GameGlobals.g_game.m_battleCfg.m_result);
	}

	c_sInstanceForm openInstance() throws Exception {
		city.m_mapBottomBar.m_mainBtEvent.p_OnClick(city.m_mapBottomBar.m_btInstance, 0, 0, 0);
		GameDriver.frames(() -> GameDriver.form(14) != null && ((c_sInstanceForm) GameDriver.form(14)).m_inited);
		c_sInstanceForm form = GameDriver.form(14);
		form.m_formEvent.p_OnClick(((c_sInstanceCard) form.m_cardList.p_Get2(0)).m_btBorder, 0, 0, 0);
		return form;
	}

	c_sInstanceForm instanceFormAgain() throws Exception {
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsCity && GameGlobals.g_game.m_gameScene.m_isLoaded
				&& GameDriver.form(14) != null && ((c_sInstanceForm) GameDriver.form(14)).m_inited);
		city = (c_sGsCity) GameGlobals.g_game.m_gameScene;
		return GameDriver.form(14);
	}

	/** The stage's enter form, its enemies, and the player's army group sent from the army group form; returns the battle scene. */
	static c_sBattleScene enterStage(c_sInstanceForm form, int stage) throws Exception {
		c_sInstanceMap map = form.p_FindInstanceMap(100);
		form.m_formEvent.p_OnClick(map.m_stageList.p_Get2(stage).m_btEnter, 0, 0, 0);
		GameDriver.frames(() -> form.m_enterForm != null && form.m_enterForm.m__init_inited && form.m_enterForm.m_armyIcons.p_Count() == 1);
		c_sEnterStageForm enter = form.m_enterForm;
		enter.m_formEvent.p_OnClick(enter.m_btEnter, 0, 0, 0);
		// the army group form: the player's group goes to battle
		armyButton(enter.m_armyForm, 108);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sBattleScene && GameGlobals.g_game.m_gameScene.m_isLoaded);
		c_sBattleScene battle = (c_sBattleScene) GameGlobals.g_game.m_gameScene;
		// a stage not passed yet opens with its story: a tap goes on
		GameDriver.frames(() -> battle.m_battleState == 5);
		battle.m_sceneEvent.p_OnClick(battle.m_battleGui.m_storyMask, 0, 0, 0);
		GameDriver.frames(() -> battle.m_battleState == 2);
		return battle;
	}

	/** The player presses the first card and lets go over a line: the card's soldiers go down that line. */
	static void playCard(c_sBattleScene battle, int line) throws Exception {
		GameDriver.frames(() -> battle.m_battleGui.m_cardSlotList.p_First().m_card.m_state == 1);
		c_sBattleCardSlot slot = battle.m_battleGui.m_cardSlotList.p_First();
		battle.m_sceneEvent.p_OnFocus(slot.m_card.m_picBgImg);
		// the middle of the line in the control layer (c_BattleGUI.m_rtTop, m_rtHs) on the screen
		int y = (int) ((battle.m_battleGui.m_rtTop[line + 1] + 36) * battle.m_ctrlLayer.m_yScale + battle.m_ctrlLayer.m_offsetY);
		y = (int) (y * bb_display.g_Display.m_yScale + bb_display.g_Display.m_realOffsetY);
		battle.m_sceneEvent.p_OnPress(battle.m_ctrlLayer, 400, y, 0);
		battle.m_sceneEvent.p_OnPressUp(battle.m_ctrlLayer, 400, y, 0);
	}

	/** In an army group form the player presses the first group's button of that id. */
	static void armyButton(c_sArmyGroupForm form, int id) throws Exception {
		int group = GameGlobals.g_gamecity.m_ArmyGroupList.p_Get2(0).m_id;
		c_sButton[] button = new c_sButton[1];
		GameDriver.frames(() -> {
			c_sArmyItem item = form.m__init_inited ? form.p_ArmyItemFind(group) : null;
			for (c_Enumerator13 e = item == null ? null : item.m_ctrlBtnList.p_ObjectEnumerator(); e != null && e.p_HasNext();) {
				c_sButton b = e.p_NextObject();
				if (b.m_id == id) {
					button[0] = b;
				}
			}
			return button[0] != null;
		});
		form.m_formEvent.p_OnClick(button[0], 0, 0, 0);
	}

	static c_sBattleResultForm result(c_sBattleScene battle) throws Exception {
		return GameDriver.awaitForm(107);
	}

	/** A won first clear drops a box: the player opens it and taps on; a lost one has its OK button. */
	static void closeResult(c_sBattleResultForm result) throws Exception {
		if (result.m_box != null && result.m_boxDrop != null) {
			GameDriver.frames(() -> result.m_box.m_box.p_IsVisible());
			result.m_box.p_OnClick(result.m_box.m_box, 0, 0, 0);
			GameDriver.frames(() -> result.m_box.m_tipMask.p_IsVisible());
			result.m_formEvent.p_OnClick(result.m_box.m_tipMask, 0, 0, 0);
		} else {
			result.m_formEvent.p_OnClick(result.m_btOk, 0, 0, 0);
		}
	}
}
