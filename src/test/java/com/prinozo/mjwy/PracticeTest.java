package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The practice job: once the guide has opened practice (GuideTaskState 220), the army group's
 * practice button opens the practice form; Practice puts the group into timed practice from
 * Practice.json (mode 1: 20 BP an hour a hero, 60 exp an hour) and StopPractice ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
	StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = GameDriver.server();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void playerPutsTheGroupIntoPracticeAndStopsIt() throws Exception {
		GameDriver.returningPlayer(server, id -> {
			Holdings.property(server, id, "BP", 100);
		});
		int cid = GameGlobals.g_gamenet.m_CharacterId;
		c_sArmyGroupForm form = ArmyJobs.openArmyGroups();
		c_sArmyGroup group = form.m_focusItem.m_armyGroup;
		form.m_formEvent.p_OnClick(ArmyJobs.ctrlButton(form.m_focusItem, 113), 0, 0, 0);
		c_sPracticeForm practice = GameDriver.awaitForm(112);
		c_sPracticeItem row = practice.m_practiceTable.p_Values().p_ObjectEnumerator().p_NextObject();
		// the form opens at Practice 1's MaxHour (8): 8 * 20 BP is more than the player has
		assertEquals(8, practice.m_optionPHour);
		assertEquals(160, practice.m_totalCostVal);
		assertFalse(practice.m_btBegin.m_visible);
		// down to 2 hours: 40 BP, and the hero would gain 2 * 60 exp (twice that in the week's
		// double hours, c_sGameCity.p_PracticeRate)
		for (int i = 0; i < 6; i++) {
			practice.m_formEvent.p_OnClick(practice.m_btSub, 0, 0, 0);
		}
		assertEquals(40, practice.m_totalCostVal);
		assertEquals(String.valueOf(120 * GameGlobals.g_gamecity.p_PracticeRate(0)), row.m_lbExp.m_valueS);
		assertTrue(practice.m_btBegin.m_visible);
		tap(practice.m_btBegin);

		// the group is in practice for 2 hours (state 4, "mode,hours,vip"), the BP paid
		GameDriver.frames(() -> group.m_state == 4 && practice.m_btEnd.m_visible);
		assertEquals("1,2,0", group.m_flagStr);
		assertEquals(2, practice.m_optionPHour);
		assertTrue(group.m_time > 7100 && group.m_time <= 7200);
		assertEquals(60, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP"));

		// stopped at once: the group is home again, the hero's experience as the server counts it
		c_sHero hero = row.m_hero;
		practice.m_formEvent.p_OnClick(practice.m_btEnd, 0, 0, 0);
		GameDriver.frames(() -> group.m_state == 0 && practice.m_btBegin.m_visible);
		JSONArray stored = DraftTest.find(GameDriver.request(server, "GetHeros", "cid=" + cid).getJSONArray("Heros"), hero.m_Id);
		assertEquals(stored.getInt(28), hero.m_EXP);
		assertEquals(stored.getInt(3), hero.m_Level);

		// the form's close, at its screen point, closes it
		tap(practice.m__btClose);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene.p_GetFormByNameId(112, true) == null);
	}

	/** A player's tap on a shown button: on the display, once the next frame has readied it for touches. */
	static void tap(c_sButton button) throws Exception {
		c_sDisplay display = bb_display.g_Display;
		assertTrue(button.m_x + "," + button.m_y + " is off the screen", button.m_x >= 0 && button.m_x < display.m_width && button.m_y >= 0 && button.m_y < display.m_height);
		GameDriver.frames(() -> button.p_IsTouchable());
		GameDriver.tapDisplay(button.m_x, button.m_y);
	}

	@Test
	public void theSecondPracticeCostsCpAndWithoutEnoughItCannotBegin() throws Exception {
		GameDriver.returningPlayer(server, id -> {
			Holdings.property(server, id, "BP", 1000);
			Holdings.property(server, id, "CP", 3);
		});
		c_sArmyGroupForm form = ArmyJobs.openArmyGroups();
		form.m_formEvent.p_OnClick(ArmyJobs.ctrlButton(form.m_focusItem, 113), 0, 0, 0);
		c_sPracticeForm practice = GameDriver.awaitForm(112);
		c_sPracticeItem row = practice.m_practiceTable.p_Values().p_ObjectEnumerator().p_NextObject();
		practice.m_formEvent.p_OnClick(practice.m_rdMode1, 0, 0, 0);
		for (int i = 0; i < 6; i++) {
			practice.m_formEvent.p_OnClick(practice.m_btSub, 0, 0, 0);
		}
		// Practice 2: 2 CP an hour a hero and 120 exp an hour; 4 CP is more than the 3 held
		assertEquals(2, practice.m_optionPId);
		assertEquals(4, practice.m_totalCostVal);
		assertEquals(String.valueOf(240 * GameGlobals.g_gamecity.p_PracticeRate(0)), row.m_lbExp.m_valueS);
		assertTrue(practice.m_warnGroup.m_visible);
		assertFalse(practice.m_btBegin.m_visible);
		// an hour costs 2: it can begin
		practice.m_formEvent.p_OnClick(practice.m_btSub, 0, 0, 0);
		assertEquals(2, practice.m_totalCostVal);
		assertFalse(practice.m_warnGroup.m_visible);
		assertTrue(practice.m_btBegin.m_visible);
	}
}
