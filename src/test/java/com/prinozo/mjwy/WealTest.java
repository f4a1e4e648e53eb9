package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * The event jobs of a new player's city against the stand-in server: the sign-in form, the
 * weal form, the active form, the activities, the gift code box, the weal box
 * and the help's rule form, each reached as a player reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class WealTest {
	private StandInServer server;
	private c_sGsCity city;

	@Before
	public void enterCity() throws Exception {
		server = GameDriver.server();
		city = GameDriver.returningPlayer(server, id -> { });
	}

	@After
	public void stop() {
		server.stop();
	}

	private static int property(String name) {
		return GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue(name);
	}

	private c_sGiftCodeBox giftCodeBox() {
		GameGlobals.g_game.p_AssistJump2(0, 1000, -1, -1, null);
		return (c_sGiftCodeBox) city.m__gameMessageBox;
	}

	@Test
	public void signInShowsTheDaysAndClaimsTodaysAward() throws Exception {
		GameGlobals.g_game.p_AssistJump2(0, 111, -1, -1, null);
		c_sLv2SigninForm form = GameDriver.awaitForm(111);
		// seven days of PlayerAward.json; only day 1 can be claimed by a new player
		int day = 0;
		c_sSignInItem first = null;
		for (c_Enumerator99 e = form.m_getAwardItemList.p_ObjectEnumerator(); e.p_HasNext();) {
			c_sSignInItem item = e.p_NextObject();
			day++;
			assertEquals(day, item.m_days);
			assertEquals(day == 1, item.m_btn.m_visible);
			assertEquals(1, item.m_itemList.p_Count());
			if (day == 1) {
				first = item;
			}
		}
		assertEquals(7, day);
		form.m_formEvent.p_OnClick(first.m_btn, 0, 0, 0);
		GameDriver.frames(() -> property("PlayerAward") == 1);
		// day 1's award (Food 100); day 1 is now signed and nothing more is claimable today
		assertEquals(100, property("Food"));
		assertEquals(1, property("PlayerAwardStateToday"));
		for (c_Enumerator99 e = form.m_getAwardItemList.p_ObjectEnumerator(); e.p_HasNext();) {
			c_sSignInItem item = e.p_NextObject();
			assertFalse(item.m_btn.m_visible);
			assertEquals(item.m_days == 1, item.m_finishImg.m_visible);
		}
	}

	@Test
	public void giftCodeAwardLandsInTheProperty() throws Exception {
		c_sGiftCodeBox box = giftCodeBox();
		box.m_codeInput.p_SetValue("WELCOME100");
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		assertNull(city.m__gameMessageBox);
		GameDriver.frames(() -> property("CP") == 100);
		assertEquals("兑换成功。", GameDriver.shownMessage());
		// the stand-in holds it too: the CP the game reads back, and the code once only
		assertEquals(100, Holdings.property(server, 1001, "CP"));
		box = giftCodeBox();
		box.m_codeInput.p_SetValue("WELCOME100");
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> GameDriver.shownMessage().equals("兑换码已使用。"));
		assertEquals(100, property("CP"));
		// a code that gives a hero: it joins the player's cards bag and the stand-in's heroes
		box = giftCodeBox();
		box.m_codeInput.p_SetValue("HERO1002");
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> GameDriver.shownMessage().equals("兑换成功。"));
		org.json.JSONArray all = GameDriver.request(server, "GetHeros", "cid=1001").getJSONArray("Heros");
		org.json.JSONArray hero = all.getJSONArray(all.length() - 1);
		assertEquals(1002, hero.getInt(2));
		assertEquals(1002, GameGlobals.g_gamecity.m_CardsBag.p_FindHero(hero.getInt(0)).m_NameId);
	}

	@Test
	public void emptyGiftCodeOnlyShowsItsMessage() throws Exception {
		int sent = GameGlobals.g_gamenet.m_lastSendPktSeq;
		c_sGiftCodeBox box = giftCodeBox();
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		assertEquals("请输入兑换码。", GameDriver.shownMessage());
		// no packet went out and the box stays for another try
		assertEquals(sent, GameGlobals.g_gamenet.m_lastSendPktSeq);
		assertEquals(box, city.m__gameMessageBox);
	}

	@Test
	public void wealBoxShowsTodaysWeal() throws Exception {
		GameGlobals.g_game.p_AssistJump2(0, 1001, -1, -1, null);
		c_sWealBox box = (c_sWealBox) city.m__gameMessageBox;
		String[] today = GameGlobals.g_langmgr.p_Get3("UI", "DayEvent", String.valueOf(GameGlobals.g_gamenet.m_sWeekDay), false).split("\\|");
		assertEquals(3, today.length);
		assertEquals("每日福利", box.m_wealTitle.p_GetValue());
		assertEquals(today[0], box.m_weakWeal.p_GetValue());
		assertEquals(today[1], box.m_lbEventTime.p_GetValue());
		assertEquals(1, box.m_lbContentList.p_Count());
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		assertNull(city.m__gameMessageBox);
	}

	@Test
	public void wealFormListsItsItemsAndEachJumpsWhereItSays() throws Exception {
		c_sGsMapBottomBar bar = city.m_mapBottomBar;
		bar.m_mainBtEvent.p_OnClick(bar.m_btWeal, 0, 0, 0);
		c_sEveryDayWealForm form = GameDriver.awaitForm(25);
		assertNotNull(form.p_FindDayItem(3));
		assertNull(form.p_FindDayItem(4));
		assertEquals("btnGo_0,111", form.p_FindDayItem(1).m_btnGo.m_name);
		// the gift code item opens the gift code box, the weal day item the weal box
		form.m_btnLayer.m_callback.p_OnClick(form.p_FindDayItem(2).m_btnGo, 0, 0, 0);
		assertTrue(city.m__gameMessageBox instanceof c_sGiftCodeBox);
		form.m_btnLayer.m_callback.p_OnClick(form.p_FindDayItem(3).m_btnGo, 0, 0, 0);
		assertTrue(city.m__gameMessageBox instanceof c_sWealBox);
		city.p_CloseMessageBox();
		// the sign-in item opens the sign-in form in place of the weal form
		form.m_btnLayer.m_callback.p_OnClick(form.p_FindDayItem(1).m_btnGo, 0, 0, 0);
		GameDriver.awaitForm(111);
		assertNull(city.p_GetFormByNameId(25, false));
	}

	@Test
	public void activeFormShowsTheDaysCompletedTasksAgainstItsAwards() throws Exception {
		c_sGsMapBottomBar bar = city.m_mapBottomBar;
		bar.m_mainBtEvent.p_OnClick(bar.m_btActive, 0, 0, 0);
		c_sEveryDayActiveForm form = GameDriver.awaitForm(26);
		// it asks for the day's DailyTaskCompletedNum and waits for it: none of the two done yet
		GameDriver.frames(() -> !form.m__isWaiting);
		assertNotNull(form.p_FindDayItem(2));
		assertNull(form.p_FindDayItem(3));
		assertEquals(0, form.p_FindDayItem(1).m_flag);
		assertFalse(form.p_FindDayItem(1).m_completeImg.m_visible);
		// the daily task item's jump makes the daily tasks' form (task form, tab 2)
		form.m_everyDayActiveEvent.p_OnClick(form.p_FindDayItem(1).m_btnGo, 0, 0, 0);
		assertEquals(2, ((c_sLv2TaskForm) city.p_GetFormByNameId(18, false)).m_defautlTab);
	}

	@Test
	public void activitiesListTheirStateAndGiveAnAward() throws Exception {
		c_sGsMapBottomBar bar = city.m_mapBottomBar;
		bar.m_mainBtEvent.p_OnClick(bar.m_btActivities, 0, 0, 0);
		GameDriver.frames(() -> GameDriver.form(27) != null && ((c_sActivitiesForm) GameDriver.form(27)).m_activeSubItemFormMap.p_Get("12") != null
				&& !GameDriver.form(27).m__isWaiting);
		c_sActivitiesForm form = GameDriver.form(27);
		// the stand-in's activity 1 is listed and selected, with the state of its two awards
		assertEquals(1, GameGlobals.g_gamecity.m_activeItemList.p_Count());
		assertEquals("1", form.m_activeItem.m_ID);
		assertNotNull(form.m_btActiveMap.p_Get("1"));
		c_sActiveSubItemForm level1 = form.m_activeSubItemFormMap.p_Get("11");
		c_sActiveSubItemForm level5 = form.m_activeSubItemFormMap.p_Get("12");
		GameDriver.frames(() -> level1.m_awardItem != null);
		// city level 1 is reached, city level 5 not
		assertTrue(level1.m_btn.m_visible);
		assertFalse(level5.m_btn.m_visible);
		assertEquals("未达成", level5.m_disBtn.m_textImage.p_GetValue());

		form.m_scene_event.p_OnClick(level1.m_btn, 0, 0, 0);
		GameDriver.frames(() -> property("Food") == 300);
		assertEquals(1, level1.m_awardItem.m_awardCount);
		assertFalse(level1.m_btn.m_visible);
		assertEquals("已领取", level1.m_disBtn.m_textImage.p_GetValue());
	}

	@Test
	public void helpShowsTheRuleText() throws Exception {
		c_SettingPanel panel = city.m_setPanel;
		panel.p_OnClick(panel.m_settingOpenBtn, 0, 0, 0);
		panel.p_OnClick(panel.m_helpBtn, 0, 0, 0);
		c_sRuleForm form = GameDriver.awaitForm(110);
		assertEquals(GameGlobals.g_langmgr.p_Get3("UI", "Help", "Text", false), form.m_introText);
		// a heading line and three two-column rows, each a section of the list
		assertNotNull(form.m_sectionPosMap.p_FindNode2(3));
		assertNull(form.m_sectionPosMap.p_FindNode2(4));
		form.m_formEvent.p_OnClick(form.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> city.p_GetFormByNameId(110, false) == null);
	}
}
