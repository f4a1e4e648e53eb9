package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
 * The jump assistant: a jump "type,formId[,p1[,p2]]" from a task, weal or assist item
 * opens the form its id names (the forms themselves belong to their own jobs; this checks the
 * one the jump makes), and the assist form lists where to go, each row a jump.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistJumpTest {
	private StandInServer server;
	private c_sGsCity city;

	@Before
	public void enterCity() throws Exception {
		server = GameDriver.server();
		// a player at a plain task (GuideTask 430), before the gamble hall's and the tower's guide states
		city = GameDriver.returningPlayer(server, id -> Holdings.property(server, id, "GuideTaskState", 420));
	}

	@After
	public void stop() {
		server.stop();
	}

	private c_sLv2BaseForm jump(String jump, int nameId) {
		GameGlobals.g_game.p_AssistJump(jump, null);
		c_sLv2BaseForm form = city.p_GetFormByNameId(nameId, false);
		assertNotNull(jump, form);
		form.p_Discard();
		return form;
	}

	@Test
	public void eachJumpOpensTheFormItNames() throws Exception {
		assertTrue(jump("1,1", 1) instanceof c_sCardsBagForm);
		assertEquals(2, ((c_sCardsBagForm) jump("1,1,2", 1)).m_defaultPage);
		assertTrue(jump("1,2", 2) instanceof c_sArmyGroupForm);
		assertTrue(jump("1,4", 4) instanceof c_sLv2CardcombineForm);
		assertTrue(jump("1,6", 6) instanceof c_sZXGForm);
		c_sInstanceForm instance = (c_sInstanceForm) jump("1,14,100,2", 14);
		assertEquals(100, instance.m_defaultFocus);
		assertEquals(2, instance.m_defaultFocusDifficulty);
		assertTrue(jump("1,18", 18) instanceof c_sLv2TaskForm);
		assertEquals(1, ((c_sLv2TaskForm) jump("0,18,1", 18)).m_defautlTab);
		assertTrue(jump("1,19", 19) instanceof c_sShopForm);
		assertTrue(jump("1,20", 20) instanceof c_sLv2WorldMapForm);
		assertTrue(jump("1,21", 21) instanceof c_sLv2PVPForm);
		assertTrue(jump("1,29", 29) instanceof c_sMagicFormByCocos);
		assertTrue(jump("1,111", 111) instanceof c_sLv2SigninForm);
		assertTrue(jump("1,118", 118) instanceof c_sRechargeFormByCocos);
		assertTrue(jump("1,129", 129) instanceof c_sLv2SelFactionForm);

		// the gamble hall (5) and the tower (13) are not open yet: their message instead
		GameGlobals.g_game.p_AssistJump("1,5", null);
		assertNull(city.p_GetFormByNameId(5, false));
		assertEquals("珍宝阁尚未开启。", GameDriver.shownMessage());
		GameGlobals.g_game.p_AssistJump("1,13", null);
		assertNull(city.p_GetFormByNameId(13, false));
		assertEquals("通天塔尚未开启。", GameDriver.shownMessage());
		// a player with no union gets the box to make or join one; 1000 and 1001 are boxes too
		GameGlobals.g_game.p_AssistJump("1,15", null);
		assertTrue(city.m__gameMessageBox instanceof c_sCreateUnionBox);
		GameGlobals.g_game.p_AssistJump("0,1000", null);
		assertTrue(city.m__gameMessageBox instanceof c_sGiftCodeBox);
		GameGlobals.g_game.p_AssistJump("0,1001", null);
		assertTrue(city.m__gameMessageBox instanceof c_sWealBox);
		city.p_CloseMessageBox();

		// type 2 goes to the world first and opens the form there
		GameGlobals.g_game.p_AssistJump("2,20", null);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsWorld && GameGlobals.g_game.m_gameScene.p_GetFormByNameId(20, false) != null);
		assertEquals(0, GameGlobals.g_game.m_gameAssist.m_targetFormNameId);
	}

	/** The go button of each row the assist form lists, in order. */
	private static java.util.List<c_sObject> rows(c_sAssistForm form) {
		java.util.List<c_sObject> list = new java.util.ArrayList<>();
		for (c_Enumerator123 rows = form.m_list.p_ObjectEnumerator(); rows.p_HasNext();) {
			for (c_Enumerator7 e = rows.p_NextObject().m_group.m_objectList.p_ObjectEnumerator(); e.p_HasNext();) {
				c_sObject o = e.p_NextObject();
				if (o.m_name.startsWith("btGo_")) {
					list.add(o);
				}
			}
		}
		return list;
	}

	@Test
	public void assistFormListsWhereToGoAndItsRowsJump() throws Exception {
		city.m_sceneEvent.p_OnClick(city.m_btAssist, 0, 0, 0);
		c_sAssistForm form = GameDriver.awaitForm(124);
		// UI.AssistForm: two tabs; the second lists the gift code, whose row opens its box
		assertEquals(2, form.m_tabList.p_Count());
		form.m_formEvent.p_OnClick(form.m_tabList.p_Get2(1), 0, 0, 0);
		assertEquals(1, rows(form).size());
		form.m_formEvent.p_OnClick(rows(form).get(0), 0, 0, 0);
		assertTrue(city.m__gameMessageBox instanceof c_sGiftCodeBox);
		city.p_CloseMessageBox();
		// the first lists the sign-in and the daily tasks; a form a row opens takes the assist form's place
		form.m_formEvent.p_OnClick(form.m_tabList.p_Get2(0), 0, 0, 0);
		assertEquals("btGo_0,111", rows(form).get(0).m_name);
		assertEquals("btGo_0,18,2", rows(form).get(1).m_name);
		form.m_formEvent.p_OnClick(rows(form).get(0), 0, 0, 0);
		assertTrue(city.p_GetFormByNameId(111, false) instanceof c_sLv2SigninForm);
		assertNull(city.p_GetFormByNameId(124, false));
	}
}
