package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;

import com.prinozo.mjwy.server.StandInServer;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstanceTest {
	@Test
	public void instanceFormShowsTheStages() throws Exception {
		StandInServer server = new StandInServer(Paths.get("src/main/assets/dmeproject/Property.json"), 17);
		try {
			GameDriver.start(server);
			GameDriver.createCharacter();
			c_sGsCity city = GameDriver.city();
			GameGlobals.g_mediamgr.p_SetSoundEnable(false);
			city.m_mapBottomBar.m_mainBtEvent.p_OnClick(city.m_mapBottomBar.m_btInstance, 0, 0, 0);
			GameDriver.frames(() -> city.p_GetFormByNameId(14, true) != null && ((c_sInstanceForm) city.p_GetFormByNameId(14, true)).m_inited);
			c_sInstanceForm form = (c_sInstanceForm) city.p_GetFormByNameId(14, true);
			assertEquals(1, form.m_cardList.p_Count());
			c_sInstanceCard card = (c_sInstanceCard) form.m_cardList.p_Get2(0);
			assertEquals("0/3", card.m_lbProgress.m_valueS);
			form.m_formEvent.p_OnClick(card.m_btBorder, 0, 0, 0);
			c_sInstanceMap map = form.p_FindInstanceMap(100);
			c_sInstanceStageNode first = map.m_stageList.p_Get2(0);
			assertEquals("stage_101_1_1", first.m_btEnter.m_name);
			assertEquals("stage_102_1_0", map.m_stageList.p_Get2(1).m_btEnter.m_name);
			assertEquals("stage_103_1_0", map.m_stageList.p_Get2(2).m_btEnter.m_name);
			form.m_formEvent.p_OnClick(first.m_btEnter, 0, 0, 0);
			GameDriver.frames(() -> form.m_enterForm != null && form.m_enterForm.m__init_inited && form.m_enterForm.m_armyIcons.p_Count() == 1);
			c_sEnterStageForm enter = form.m_enterForm;
			enter.m_formEvent.p_OnClick(enter.m_btEnter, 0, 0, 0);
			int group = GameGlobals.g_gamecity.m_ArmyGroupList.p_Get2(0).m_id;
			// the army group form (issue 20's) hands the chosen group back as its march button does
			enter.m_armyForm.p_RequestToMarch(group, 108, 2, -1, 0, 0);
			GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sBattleScene && GameGlobals.g_game.m_gameScene.m_isLoaded);
			c_sBattleScene battle = (c_sBattleScene) GameGlobals.g_game.m_gameScene;
			GameDriver.frames(() -> battle.m_battleState == 5);
			battle.m_sceneEvent.p_OnClick(battle.m_battleGui.m_storyMask, 0, 0, 0);
			GameDriver.frames(() -> battle.m_battleState == 2 && battle.m_battleGui.m_cardSlotList.p_First().m_card.m_state == 1);
			c_sBattleCardSlot slot = battle.m_battleGui.m_cardSlotList.p_First();
			battle.m_sceneEvent.p_OnFocus(slot.m_card.m_picBgImg);
			int y = (int) ((194 * battle.m_ctrlLayer.m_yScale + battle.m_ctrlLayer.m_offsetY) * bb_display.g_Display.m_yScale + bb_display.g_Display.m_realOffsetY);
			battle.m_sceneEvent.p_OnPress(battle.m_ctrlLayer, 400, y, 0);
			battle.m_sceneEvent.p_OnPressUp(battle.m_ctrlLayer, 400, y, 0);
			GameDriver.frames(() -> battle.p_GetFormByNameId(107, true) != null);
			assertEquals(1, GameGlobals.g_game.m_battleCfg.m_result);
		} finally {
			server.stop();
		}
	}
}
